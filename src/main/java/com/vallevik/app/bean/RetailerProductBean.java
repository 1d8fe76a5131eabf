/*
 * Top-level response shape: a total count, a success flag and the list of product records, all
 * boxed types that stay null when their key is missing.
 */
package com.vallevik.app.bean;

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
    private List<RetailerProductDataBean> data = null;

}
