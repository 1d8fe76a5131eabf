/*
 * One order line in the shipment request: name, sku, units and selling price, all Strings, so
 * quantities and prices are sent as text.
 */
package com.vallevik.app.bean.accept_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderItem
{
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("units")
    @Expose
    private String units;
    @SerializedName("selling_price")
    @Expose
    private String sellingPrice;

}
