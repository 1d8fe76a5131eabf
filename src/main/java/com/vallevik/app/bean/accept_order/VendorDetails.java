/*
 * Pickup-side contact and address block nested under vendor_details in AcceptShipmentRequest.
 * Every field is a String, including pin_code and phone, so leading zeros and formatting are
 * serialized as set. The same pickup_location key also appears at the top level of
 * AcceptShipmentRequest, and nothing here keeps the two in step.
 */
package com.vallevik.app.bean.accept_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorDetails
{
    @SerializedName("pickup_location")
    @Expose
    private String pickupLocation;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("address_2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("pin_code")
    @Expose
    private String pinCode;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
}
