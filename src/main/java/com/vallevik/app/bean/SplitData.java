/*
 * Maps the cgst, sgst and igst rates and amounts from JSON. The cgst and sgst values are Integers,
 * so a fractional number there fails to parse, while the igst values are kept as Strings.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SplitData {

    @Expose
    @SerializedName("cgst_rate")
    private Integer cgstRate;
    @Expose
    @SerializedName("sgst_rate")
    private Integer sgstRate;
    @Expose
    @SerializedName("igst_rate")
    private String igstRate;
    @Expose
    @SerializedName("cgst")
    private Integer cgst;
    @Expose
    @SerializedName("sgst")
    private Integer sgst;
    @Expose
    @SerializedName("igst")
    private String igst;
}
