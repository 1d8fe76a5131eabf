/*
 * Holds one product option value as Gson maps it from snake_case JSON keys, with plain setters and
 * getters for direct access. Nearly every value is kept as a String, including price, quantity,
 * weight and the start and end dates, so any parsing or arithmetic is left to callers. The @Expose
 * marks only matter if the Gson instance is built with excludeFieldsWithoutExposeAnnotation;
 * otherwise Gson reads and writes each field by its serialized name anyway. Apart from the barcode
 * default, a field has no value until Gson or a setter assigns one.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductVariant {

    @Expose
    @SerializedName("product_option_value_id")
    private String productOptionValueId;
    @Expose
    @SerializedName("option_value_id")
    private String optionValueId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * Kept as text, so a caller comparing stock levels must parse it and handle null or
     * non-numeric values itself.
     */
    @Expose
    @SerializedName("quantity")
    private String quantity;
    @Expose
    @SerializedName("subtract")
    private String subtract;
    /**
     * Price and its prefix arrive as separate strings, and nothing in this class combines them, so
     * the caller decides how the prefix applies.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("price_prefix")
    private String pricePrefix;
    @Expose
    @SerializedName("weight")
    private String weight;
    @Expose
    @SerializedName("weight_prefix")
    private String weightPrefix;

    @Expose
    @SerializedName("special_price")
    private String specialPrice;
    /**
     * Stored as raw strings; no date format is checked or parsed in this class.
     */
    @Expose
    @SerializedName("date_start")
    private String dateStart;
    @Expose
    @SerializedName("date_end")
    private String dateEnd;
    @Expose
    @SerializedName("op_status")
    private String opStatus;

    @Expose
    @SerializedName("aisle_id")
    private String aisleId;
    @Expose
    @SerializedName("aisle_name")
    private String aisleName;

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    /**
     * Declared after its getter and setter, which Java allows; like the other String fields, it
     * stays null when the JSON has no "mrp" key.
     */
    @Expose
    @SerializedName("mrp")
    private String mrp;

    @Expose
    @SerializedName("priority")
    private String priority;

    @Expose
    @SerializedName("sku")
    private String sku;
    /**
     * Unlike the other fields this is a primitive int, so a missing "status" key leaves it at 0
     * rather than null, and getStatus never returns null.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("imageoption")
    private String imageOption;
    @Expose
    @SerializedName("ean")
    private String ean;
    /**
     * Starts as the empty string; Gson builds this class through its no-argument constructor, so
     * the initializer runs first and a response without a "barcode" key keeps "" instead of null.
     */
    @Expose
    @SerializedName("barcode")
    private String barcode = "";

    public void setName(String name) {
        this.name = name;
    }

    public void setOpStatus(String opStatus) {
        this.opStatus = opStatus;
    }

    public void setOptionValueId(String optionValueId) {
        this.optionValueId = optionValueId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricePrefix(String pricePrefix) {
        this.pricePrefix = pricePrefix;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProductOptionValueId(String productOptionValueId) {
        this.productOptionValueId = productOptionValueId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtract(String subtract) {
        this.subtract = subtract;
    }


    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightPrefix(String weightPrefix) {
        this.weightPrefix = weightPrefix;
    }

    public String getAisleId() {
        return aisleId;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getEan() {
        return ean;
    }

    public String getImage() {
        return image;
    }

    public String getImageOption() {
        return imageOption;
    }

    public String getName() {
        return name;
    }

    public String getOpStatus() {
        return opStatus;
    }

    public String getOptionValueId() {
        return optionValueId;
    }

    public String getPrice() {
        return price;
    }

    public String getPriority() {
        return priority;
    }

    public String getProductOptionValueId() {
        return productOptionValueId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSku() {
        return sku;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public int getStatus() {
        return status;
    }

    public String getWeight() {
        return weight;
    }

    public void setAisleId(String aisleId) {
        this.aisleId = aisleId;
    }

    @Override
    public String toString() {
        // Prints only the two ids, the name, the barcode and opStatus, each on its own line after
        // a leading newline; unset fields appear as the text null, and fields such as price never
        // show up in this output.
        return "\nProductOptionValueId: " + productOptionValueId+
                "\nOptionValueId: " + optionValueId+
                 "\nName: " + name+
                "\nBarcode: " + barcode+
                "\nOpStatus: " + opStatus ;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageOption(String imageOption) {
        this.imageOption = imageOption;
    }
}
