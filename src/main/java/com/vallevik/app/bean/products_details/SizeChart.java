/*
 * A product's size chart text with its label and a Boolean status, decoded from Product's
 * "sizeChart" key.
 */
package com.vallevik.app.bean.products_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SizeChart {
    @SerializedName("sizechart")
    @Expose
    private String sizeChartValue;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("status")
    @Expose
    private Boolean status;
}
