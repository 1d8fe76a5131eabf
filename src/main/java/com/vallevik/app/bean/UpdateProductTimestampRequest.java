package com.vallevik.app.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of productupdatedetail: the product option whose modification time is brought up to date.
 */
public class UpdateProductTimestampRequest {

    @SerializedName("product_id")
    private String productId;

    @SerializedName("product_option_id")
    private String productOptionId;

    @SerializedName("product_option_value_id")
    private String productOptionValueId;

    public UpdateProductTimestampRequest(String productId, String productOptionId, String productOptionValueId) {
        this.productId = productId;
        this.productOptionId = productOptionId;
        this.productOptionValueId = productOptionValueId;
    }
}
