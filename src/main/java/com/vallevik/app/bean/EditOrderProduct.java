/*
 * Maps one product line of an order being edited to and from JSON: ids, quantity, prices, tax,
 * totals, catalogue codes and weight details. Callers fill it through setters; splitData and
 * priceFinal have no setter, so they get values only when Gson reads JSON.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditOrderProduct {
    @SerializedName("order_product_id")
    @Expose
    private String orderProductId;
    @SerializedName("reward")
    @Expose
    private Integer reward;
    @SerializedName("total")
    @Expose
    private Double total;
    /**
     * quantity is an Integer, so only whole units fit; a fractional amount such as 1.5 cannot be
     * held.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("mrp")
    @Expose
    private Double mrp;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * SplitData is read as a nested JSON object under the split_data key.
     */
    @SerializedName("split_data")
    @Expose
    private SplitData splitData;
    /**
     * priceFinal is kept as a String while mrp, price, total and tax are Doubles, so it needs
     * parsing before any arithmetic.
     */
    @SerializedName("price_final")
    @Expose
    private String priceFinal;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("tax")
    @Expose
    private Double tax;
    @SerializedName("hsn_code")
    @Expose
    private String hsnCode;
    @SerializedName("sku")
    @Expose
    private String sku;
    /**
     * All five weight fields are Strings, so values such as the weight in kilograms pass through
     * as text with no unit conversion here.
     */
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("weight_class_id")
    @Expose
    private String weightClassId;
    @SerializedName("weight_unit")
    @Expose
    private String weightUnit;
    @SerializedName("weight_value")
    @Expose
    private String weightValue;
    @SerializedName("weight_in_kg")
    @Expose
    private String weightInKg;
    @SerializedName("vendor_id")
    @Expose
    private Integer vendorId;

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderProductId(String orderProductId) {
        this.orderProductId = orderProductId;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightClassId(String weightClassId) {
        this.weightClassId = weightClassId;
    }

    public void setWeightInKg(String weightInKg) {
        this.weightInKg = weightInKg;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setWeightValue(String weightValue) {
        this.weightValue = weightValue;
    }
}
