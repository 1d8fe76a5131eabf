/*
 * Gson target for a product list reply holding a total count, a success flag and a
 * RetailerProductDataBean list; its private fields have no accessors.
 */
package com.vallevik.app.bean.retailerproductdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerProductBean {

    @SerializedName("total_count")
    @Expose
    private Integer totalCount;

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("data")
    @Expose
    private List<RetailerProductDataBean> data;
}
