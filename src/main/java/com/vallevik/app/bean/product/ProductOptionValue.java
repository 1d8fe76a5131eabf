/*
 * Holds one selectable value of a product option: stock, pricing, weight, barcode (ean),
 * special-price window, aisle and display fields, each mapped to its JSON key. Only the ean,
 * option value id and product option value id can be read back; most other fields have setters
 * only, and name, image, quantity, subtract, pricePrefix and weightPrefix have neither.
 */
package com.vallevik.app.bean.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  class ProductOptionValue     {
    @SerializedName("product_option_value_id")
    @Expose
    private Integer productOptionValueId;
    @SerializedName("option_value_id")
    @Expose
    private String optionValueId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("option_sku")
    @Expose
    private String optionSku;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("subtract")
    @Expose
    private String subtract;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * The prefix is a separate String beside price, so combining the two is left to whoever reads
     * this data; weight and weight_prefix pair the same way.
     */
    @SerializedName("price_prefix")
    @Expose
    private String pricePrefix;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("weight_prefix")
    @Expose
    private String weightPrefix;
    @SerializedName("ean")
    @Expose
    private String ean;
    @SerializedName("special_price")
    @Expose
    private String specialPrice;
    /**
     * Start and end of the special-price window stay raw Strings; no date parsing happens here.
     */
    @SerializedName("date_start")
    @Expose
    private String dateStart;
    @SerializedName("date_end")
    @Expose
    private String dateEnd;
    @SerializedName("aisle_id")
    @Expose
    private String aisleId;
    /**
     * Primitive int, so it reads 0 when the JSON omits status, and a JSON null also leaves 0
     * because Gson does not assign null to primitive fields.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("option_value_name")
    @Expose
    private String optionValueName;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("imageoption")
    @Expose
    private String imageOption;

    public  String getEan() {
        return ean;
    }

    public  String getOptionValueId() {
        return optionValueId;
    }

    public  Integer getProductOptionValueId() {
        return productOptionValueId;
    }

    public void setAisleId(String aisleId) {
        this.aisleId = aisleId;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setImageOption(String imageOption) {
        this.imageOption = imageOption;
    }

    public void setOptionSku(String optionSku) {
        this.optionSku = optionSku;
    }

    public void setOptionValueId(String optionValueId) {
        this.optionValueId = optionValueId;
    }

    public void setOptionValueName(String optionValueName) {
        this.optionValueName = optionValueName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProductOptionValueId(Integer productOptionValueId) {
        this.productOptionValueId = productOptionValueId;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
