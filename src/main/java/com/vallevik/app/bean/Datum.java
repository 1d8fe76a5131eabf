/*
 * Maps MRP, edit-order percent and order SLA entries from JSON keys into private String fields, so
 * any numeric value arrives as text and has no accessor here.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("mrp_conf")
    @Expose
    private String mrpConf;
    @SerializedName("vendor_catalog_mrp")
    @Expose
    private String vendorCatalogMrp;
    @SerializedName("vendor_catalog_mrp_discount")
    @Expose
    private String vendorCatalogMrpDiscount;
    @SerializedName("edit_order_mrp_percent")
    @Expose
    private String editOrderMrpPercent;
    @SerializedName("order_sla")
    @Expose
    private String orderSla;
    @SerializedName("order_expire_sla")
    @Expose
    private String orderExpireSla;

}
