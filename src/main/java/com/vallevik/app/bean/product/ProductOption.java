/*
 * Describes one product option, such as its name, type and required flag, with the
 * ProductOptionValue entries it offers; EditCatalogueProductRetailer holds a list of these. Every
 * field has a setter but none has a getter, so within this class values leave the object only when
 * it is serialized.
 */
package com.vallevik.app.bean.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOption {

    @SerializedName("product_option_id")
    @Expose
    private String productOptionId;
    @SerializedName("option_id")
    @Expose
    private String optionId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Kept as a String, so whatever the server sends is passed on without parsing.
     */
    @SerializedName("required")
    @Expose
    private String required;
    @SerializedName("product_option_value")
    @Expose
    private List<ProductOptionValue> productOptionValues = null;

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setProductOptionId(String productOptionId) {
        this.productOptionId = productOptionId;
    }

    public void setProductOptionValues(List<ProductOptionValue> productOptionValues) {
        this.productOptionValues = productOptionValues;
    }

    public void setRequired(String required) {
        this.required = required;
    }



    public void setType(String type) {
        this.type = type;
    }
}
