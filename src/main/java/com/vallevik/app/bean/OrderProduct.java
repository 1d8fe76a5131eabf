/*
 * Gson fills this from an order reply. It then travels inside Orders through a Parcel, and the
 * edit screen can change its numbers in place through the setters. The parcel constructor and
 * writeToParcel share one fixed order of seventeen fields. Strings go through writeString and
 * readString. Boxed numbers go through writeValue and readValue, which store a type tag with each
 * value. A field missing from the reply is null, and unboxing such a field in arithmetic throws
 * NullPointerException.
 */
package com.vallevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product line of an order, read from "order_product" and parcelled inside Orders. Amounts are
 * Doubles and quantity an Integer, as in EditOrderProduct, which the edit screen fills from it.
 */
public class OrderProduct implements Parcelable {

    /**
     * Looked up by name to rebuild the object, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<OrderProduct> CREATOR = new Creator<OrderProduct>() {
        @Override
        public OrderProduct createFromParcel(Parcel in) {
            return new OrderProduct(in);
        }

        @Override
        public OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };

    @SerializedName("order_product_id")
    @Expose
    private String orderProductId;
    /**
     * An Integer, not an int, so an absent key leaves null instead of 0.
     */
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * Null when the reply has no quantity. Multiplying it by price before setQuantity has run
     * would throw on unboxing.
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
    /**
     * Stored separately from price and quantity, and nothing here recomputes it. With price 40.0,
     * moving the quantity from 2 to 3 leaves total at 80.0 until setTotal(120.0) is called.
     */
    @SerializedName("total")
    @Expose
    private Double total;
    @SerializedName("tax")
    @Expose
    private Double tax;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("hsn_code")
    @Expose
    private String hsnCode;
    /**
     * This and the four other weight fields stay as text. None of them is parsed or converted to a
     * unit here.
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
    @SerializedName("promotion")
    @Expose
    private String promotion;

    /**
     * Gives Gson and other callers an empty object, with every field null until it is filled.
     */
    public OrderProduct() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; boxed numbers go through readValue so null
     * stays null.
     */
    protected OrderProduct(Parcel in) {
        orderProductId = in.readString();
        // The cast must match what writeValue stored for this slot. A Double read back as Integer
        // would throw ClassCastException.
        productId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        model = in.readString();
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        mrp = (Double) in.readValue(Double.class.getClassLoader());
        price = (Double) in.readValue(Double.class.getClassLoader());
        total = (Double) in.readValue(Double.class.getClassLoader());
        tax = (Double) in.readValue(Double.class.getClassLoader());
        sku = in.readString();
        hsnCode = in.readString();
        weight = in.readString();
        weightClassId = in.readString();
        weightUnit = in.readString();
        weightValue = in.readString();
        weightInKg = in.readString();
        promotion = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderProductId);
        // writeValue puts a type tag in front of the number. That costs more than writeInt, but it
        // keeps null apart from 0.
        dest.writeValue(productId);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeValue(quantity);
        dest.writeValue(mrp);
        dest.writeValue(price);
        dest.writeValue(total);
        dest.writeValue(tax);
        dest.writeString(sku);
        dest.writeString(hsnCode);
        dest.writeString(weight);
        dest.writeString(weightClassId);
        dest.writeString(weightUnit);
        dest.writeString(weightValue);
        dest.writeString(weightInKg);
        dest.writeString(promotion);
    }

    public String getOrderProductId() {
        return orderProductId;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getMrp() {
        return mrp;
    }

    public Double getPrice() {
        return price;
    }

    public Double getTotal() {
        return total;
    }

    public Double getTax() {
        return tax;
    }

    public String getSku() {
        return sku;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightClassId() {
        return weightClassId;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public String getWeightValue() {
        return weightValue;
    }

    public String getWeightInKg() {
        return weightInKg;
    }

    public String getPromotion() {
        return promotion;
    }

    /**
     * These setters take primitives and autobox them, so they can set a number but never set it
     * back to null.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The caller keeps total in step with price and quantity. This setter only stores the value it
     * is given.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }
}
