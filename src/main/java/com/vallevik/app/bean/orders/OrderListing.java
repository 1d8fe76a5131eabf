/*
 * Holds one row of the order list as Gson fills it from the listing reply, each field matched to
 * the JSON key named in its @SerializedName. The getters hand every value on as the text received,
 * with no parsing or checking. Only two values can change after parsing: the status id, which has
 * a setter, and the selected flag, which never comes from the reply and lives only while the
 * object does.
 */
package com.vallevik.app.bean.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the order list. Every value is kept as the text received; date_added has the form
 * "yyyy-MM-dd HH:mm:ss". selected is screen state, not read from the reply.
 */
public class OrderListing {

    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("total")
    @Expose
    private String total;

    /**
     * A count sent as text, so any arithmetic needs a parse first; a key absent from the reply
     * leaves this null, not zero.
     */
    @SerializedName("order_item_count")
    @Expose
    private String orderItemCount;

    @SerializedName("shipping_method")
    @Expose
    private String shippingMethod;

    @SerializedName("express_type")
    @Expose
    private String expressType;

    @SerializedName("customer_name")
    @Expose
    private String customerName;

    @SerializedName("date_added")
    @Expose
    private String dateAdded;

    @SerializedName("shipping_option")
    @Expose
    private String shippingOption;

    @SerializedName("eta")
    @Expose
    private String eta;

    @SerializedName("order_status")
    @Expose
    private String orderStatus;

    /**
     * Kept as text like the rest, so comparing statuses means comparing strings; this is the one
     * reply value that code can overwrite later, through setOrderStatusId.
     */
    @SerializedName("order_status_id")
    @Expose
    private String orderStatusId;

    /**
     * Gson skips transient fields by default, so parsing never sets this and a freshly parsed row
     * always starts with false.
     */
    private transient boolean selected;

    public String getOrderId() {
        return orderId;
    }

    public String getTotal() {
        return total;
    }

    public String getOrderItemCount() {
        return orderItemCount;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getExpressType() {
        return expressType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getShippingOption() {
        return shippingOption;
    }

    public String getEta() {
        return eta;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusId() {
        return orderStatusId;
    }

    /**
     * Overwrites the status id in place on this object; the other reply values keep the text first
     * received.
     */
    public void setOrderStatusId(String orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
