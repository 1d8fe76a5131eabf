/*
 * Builds a request body that pairs one product id with its list of option entries; callers fill it
 * through the two setters, and Gson writes the fields under their snake_case keys.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallevik.app.bean.product.ProductOption;

import java.util.List;

public class ScanFLowEditProd {

    @Expose
    @SerializedName("product_id")
    String productId;
    @Expose
    @SerializedName("product_option")
    List<ProductOption> productOption;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductOption(List<ProductOption> productOption) {
        this.productOption = productOption;
    }
}
