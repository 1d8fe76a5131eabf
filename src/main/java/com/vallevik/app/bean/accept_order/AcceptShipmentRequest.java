/*
 * Describes an order as a shipment request body: order identity, a nested VendorDetails block,
 * billing name, address and contact fields, the list of OrderItem lines, charges and totals, and
 * package dimensions. Every scalar is a String, so amounts, weights and dimensions are sent
 * exactly as set, with no formatting or unit conversion here. With Gson's default settings a field
 * left null is left out of the output, so an unset value is absent rather than sent as null.
 */
package com.vallevik.app.bean.accept_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AcceptShipmentRequest {

    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("order_date")
    private String orderDate;
    @Expose
    @SerializedName("channel_id")
    private String channelId;
    /**
     * Written as a nested object under vendor_details, using VendorDetails's own key names.
     */
    @Expose
    @SerializedName("vendor_details")
    private VendorDetails vendorDetails;
    @Expose
    @SerializedName("billing_customer_name")
    private String billingCustomerName;
    @Expose
    @SerializedName("billing_last_name")
    private String billingLastName;
    @Expose
    @SerializedName("billing_address")
    private String billingAddress;
    @Expose
    @SerializedName("billing_address_2")
    private String billingAddress2;
    @Expose
    @SerializedName("billing_city")
    private String billingCity;
    @Expose
    @SerializedName("billing_pincode")
    private String billingPincode;
    @Expose
    @SerializedName("billing_state")
    private String billingState;
    @Expose
    @SerializedName("billing_country")
    private String billingCountry;
    @Expose
    @SerializedName("billing_email")
    private String billingEmail;
    @Expose
    @SerializedName("billing_phone")
    private String billingPhone;
    @Expose
    @SerializedName("billing_isd_code")
    private String billingIsdCode;
    /**
     * Kept as a String, so whatever text the caller sets is sent as is; no boolean conversion
     * happens here.
     */
    @Expose
    @SerializedName("shipping_is_billing")
    private String shippingIsBilling;
    /**
     * Starts null, so with default Gson settings the order_items key is left out until a list is
     * assigned, while an empty list would be written as [].
     */
    @Expose
    @SerializedName("order_items")
    private List<OrderItem> orderItems = null;
    @Expose
    @SerializedName("payment_method")
    private String paymentMethod;
    @Expose
    @SerializedName("shipping_charges")
    private String shippingCharges;
    @Expose
    @SerializedName("giftwrap_charges")
    private String giftwrapCharges;
    @Expose
    @SerializedName("transaction_charges")
    private String transactionCharges;
    @Expose
    @SerializedName("total_discount")
    private String totalDiscount;
    @Expose
    @SerializedName("sub_total")
    private String subTotal;
    @Expose
    @SerializedName("length")
    private String length;
    @Expose
    @SerializedName("breadth")
    private String breadth;
    @Expose
    @SerializedName("height")
    private String height;
    @Expose
    @SerializedName("weight")
    private String weight;
    @Expose
    @SerializedName("pickup_location")
    private String pickupLocation;
    @Expose
    @SerializedName("isd_code")
    private String isdCode;
}
