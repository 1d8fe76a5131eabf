package com.vallevik.app.bean.catalogue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the productNeev reply: the success flag and the product with its options.
 */
public class CatalogueProductDetail {

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("product")
    @Expose
    private Product product;

    public Product getProduct() {
        return product;
    }

    /**
     * The product part of the reply: its id and its options.
     */
    public static class Product {

        @SerializedName("product_id")
        @Expose
        private String productId;

        @SerializedName("options")
        @Expose
        private List<Option> options;

        public String getProductId() {
            return productId;
        }

        public List<Option> getOptions() {
            return options;
        }
    }
}
