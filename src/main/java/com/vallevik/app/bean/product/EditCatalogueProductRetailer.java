/*
 * Holds the editable catalogue fields of one product for Gson, each bound to a snake_case JSON
 * key, with images, categories and a nested ProductOption list. Within this class only the product
 * id and the option list can be set from code; every other field gets its value only from
 * deserialization.
 */
package com.vallevik.app.bean.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditCatalogueProductRetailer {

    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("name")
    @Expose
    private String productName;
    @SerializedName("vendor_visible")
    @Expose
    private  String vendorVisible;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("manufacturer_id")
    @Expose
    private Integer manufacturerId;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("download_images")
    @Expose
    private Integer downloadImages;
    @SerializedName("tax_class_id")
    @Expose
    private String taxClassId;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("weight_parameter")
    @Expose
    private Integer weightParameter;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("product_image")
    @Expose
    private List<String> productImage = null;
    @SerializedName("product_category")
    @Expose
    private List<String> productCategory = null;
    @SerializedName("product_option")
    @Expose
    private List<ProductOption> productOption = null;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here.
     */
    public void setProductOption(List<ProductOption> productOption) {
        this.productOption = productOption;
    }
}
