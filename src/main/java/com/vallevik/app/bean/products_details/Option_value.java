/*
 * One value of a product option as decoded in product details, with its stock, price, weight and
 * special-price data; Options holds a list of these.
 */
package com.vallevik.app.bean.products_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Option_value {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("option_value_id")
    @Expose
    private Integer optionValueId;
    @SerializedName("product_option_value_id")
    @Expose
    private Integer productOptionValueId;
    @SerializedName("subtract")
    @Expose
    private Integer subtract;
    @SerializedName("price_prefix")
    @Expose
    private String pricePrefix;
    /**
     * Price, special price and weight are Double here, unlike the String fields in
     * ProductOptionValue, so they hold parsed numbers rather than raw text.
     */
    @SerializedName("weight")
    @Expose
    private Double weight;
    @SerializedName("date_end")
    @Expose
    private String dateEnd;
    @SerializedName("weight_prefix")
    @Expose
    private String weightPrefix;
    @SerializedName("date_start")
    @Expose
    private String dateStart;
    @SerializedName("ean")
    @Expose
    private String ean;
    @SerializedName("special_price")
    @Expose
    private Double specialPrice;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Typed Object, so Gson gives back whatever shape arrives: a String, a Double for any number,
     * a List, a Map, a Boolean or null.
     */
    @SerializedName("sku")
    @Expose
    private Object sku;
    @SerializedName("op_status")
    @Expose
    private Integer opStatus;

}
