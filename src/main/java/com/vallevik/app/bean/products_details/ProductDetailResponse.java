/*
 * Product detail reply: a success flag and one Product, both left null when their keys are absent.
 */
package com.vallevik.app.bean.products_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailResponse {


    @SerializedName("product")
    @Expose
    private Product product;
    @SerializedName("success")
    @Expose
    private Boolean success;

}
