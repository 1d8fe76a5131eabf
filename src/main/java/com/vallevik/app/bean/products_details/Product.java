/*
 * Full product detail record decoded from the "product" key of ProductDetailResponse. Besides
 * scalar fields for pricing, stock count, dimensions and status, it nests a SizeChart, a Stock and
 * a Seo object plus lists of Options and Attribute_groups. It declares no methods, so its fields
 * are reached only through reflection such as Gson's.
 */
package com.vallevik.app.bean.products_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product {

    @SerializedName("special")
    @Expose
    private Boolean special;
    @SerializedName("date_added")
    @Expose
    private String dateAdded;
    @SerializedName("date_modified")
    @Expose
    private String dateModified;
    @SerializedName("name")
    @Expose
    private String productName;
    @SerializedName("width")
    @Expose
    private Double width;
    /**
     * Object-typed fields take any JSON shape: a Map for an object, a List for an array, a Double
     * for a number, or null.
     */
    @SerializedName("productGrouping")
    @Expose
    private Object productGrouping;
    @SerializedName("minimum")
    @Expose
    private Integer minimum;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("product_type")
    @Expose
    private String productType;
    /**
     * Kept as a String here, while option value ids in Option_value are Integer.
     */
    @SerializedName("product_option_value_id")
    @Expose
    private String productOptionValueId;
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("pincode_widget")
    @Expose
    private Object pincodeWidget;
    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("sizeChart")
    @Expose
    private SizeChart sizeChart;
    @SerializedName("options")
    @Expose
    private List<Options> options;
    /**
     * Long, so the model value must be a whole number; a model containing letters makes Gson throw
     * a JsonSyntaxException for the whole response.
     */
    @SerializedName("model")
    @Expose
    private Long model;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Bound to the plain "id" key, unlike the "product_id" keys used by the other product classes.
     */
    @SerializedName("id")
    @Expose
    private Integer productId;
    @SerializedName("href")
    @Expose
    private String href;
    @SerializedName("vp_status")
    @Expose
    private Integer vpStatus;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("stock")
    @Expose
    private Stock stock;

    @SerializedName("seo")
    @Expose
    private Seo seo;
    @SerializedName("attribute_groups")
    @Expose
    private List<Attribute_groups> attributeGroups;
    @SerializedName("height")
    @Expose
    private Double height;
    @SerializedName("reward")
    @Expose
    private Object reward;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("contain_options")
    @Expose
    private Boolean containOptions;
    @SerializedName("length")
    @Expose
    private Double length;
    @SerializedName("weight")
    @Expose
    private Double weight;
    @SerializedName("tax")
    @Expose
    private Integer tax;
    @SerializedName("seo_h1")
    @Expose
    private Object seoH1;

}
