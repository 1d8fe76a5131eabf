/*
 * Holds a product's editable retail details, mapped by Gson to the annotated JSON keys: identity,
 * price, special-price window, weight, barcode, type and option value. It can be built in one step
 * through the full constructor, or field by field through the no-argument constructor and setters.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProductRetailer {

    /**
     * status is the one field the full constructor does not take; it stays null until setStatus is
     * called or JSON supplies it.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * price is held as a String while specialPrice is a Double, so comparing them means parsing
     * price first.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("vendor_id")
    @Expose
    private Integer vendorId;
    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("p_special_price")
    @Expose
    private Double specialPrice;
    /**
     * specialStart and specialEnd are plain strings; nothing here checks their format or that
     * start comes before end.
     */
    @SerializedName("special_start")
    @Expose
    private String specialStart;
    @SerializedName("special_end")
    @Expose
    private String specialEnd;

    @SerializedName("weight")
    @Expose
    private Double weight;
    @SerializedName("weight_parameter")
    @Expose
    private Integer weightParameter;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName("product_type")
    @Expose
    private String productType;
    /**
     * Fields without a getter here (status, the special dates, weight, productType,
     * productOptionValueId) leave this object only through JSON serialization.
     */
    @SerializedName("product_option_value_id")
    @Expose
    private String productOptionValueId;

    /**
     * Arguments are stored as given, including nulls; the boxed types let any of them be absent.
     */
    public EditProductRetailer(Integer productId, String name, String price, Integer vendorId, String image,
                               Double specialPrice, String specialStart, String specialEnd,
                               Double weight, Integer weightParameter, String barcode, String productType, String productOptionValueId) {
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.vendorId = vendorId;
        this.image = image;
        this.specialPrice = specialPrice;
        this.specialStart = specialStart;
        this.specialEnd = specialEnd;
        this.weight = weight;
        this.weightParameter = weightParameter;
        this.barcode = barcode;
        this.productType = productType;
        this.productOptionValueId = productOptionValueId;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public Integer getProductId() {
        return productId;
    }

    public Double getSpecialPrice() {
        return specialPrice;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public Integer getWeightParameter() {
        return weightParameter;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSpecialEnd(String specialEnd) {
        this.specialEnd = specialEnd;
    }

    public void setSpecialPrice(Double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setSpecialStart(String specialStart) {
        this.specialStart = specialStart;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setWeightParameter(Integer weightParameter) {
        this.weightParameter = weightParameter;
    }

    /**
     * No-argument constructor for building through setters; Gson can also use it when reading
     * JSON.
     */
    public EditProductRetailer() {
    }
}
