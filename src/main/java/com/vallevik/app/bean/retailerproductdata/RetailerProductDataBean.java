/*
 * Holds one product record in a single shape that Gson can fill from two JSON layouts, because
 * several fields accept an alternate key, and that EditedProducts.toProductDataBean fills through
 * the setters. It travels between components as a Parcelable: writeToParcel and the Parcel
 * constructor move the fields in one fixed order, with the nested specials and options parcelled
 * through their own creators. Any new parcelled field needs a matching write and read in the same
 * position.
 */
package com.vallevik.app.bean.retailerproductdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerProductDataBean implements Parcelable {

    public static final Creator<RetailerProductDataBean> CREATOR = new Creator<RetailerProductDataBean>() {
        @Override
        public RetailerProductDataBean createFromParcel(Parcel parcel) {
            return new RetailerProductDataBean(parcel);
        }

        @Override
        public RetailerProductDataBean[] newArray(int size) {
            return new RetailerProductDataBean[size];
        }
    };

    @SerializedName("weight_unit")
    @Expose
    private String weightUnit;

    @SerializedName("product_id")
    @Expose
    private String productId;

    /**
     * With alternate keys, Gson reads whichever of the two names appears in the JSON, e.g.
     * product_name into name or mrp into price, but writes the first name when serializing.
     */
    @SerializedName(value = "name", alternate = "product_name")
    @Expose
    private String name;

    @SerializedName(value = "price", alternate = "mrp")
    @Expose
    private String price;

    @SerializedName("weight")
    @Expose
    private String weight;

    @SerializedName(value = "weight_parameter", alternate = "weight_class_id")
    @Expose
    private String weightParameter;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("quantity")
    @Expose
    private String quantity;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("vendor_id")
    @Expose
    private String vendorId;

    /**
     * Special prices and options are nested Parcelable lists; toProductDataBean does not set them,
     * so beans built that way carry null lists.
     */
    @SerializedName("special")
    @Expose
    private List<RetailerProductSpecialBean> specials;

    @SerializedName("options")
    @Expose
    private List<RetailerProductOptionsBean> options;

    @SerializedName("barcode")
    @Expose
    private String barcode;

    @SerializedName("product_type")
    @Expose
    private String productType;

    @SerializedName(value = "selling_price", alternate = "special_price")
    @Expose
    private String sellingPrice;

    @SerializedName("product_option_id")
    @Expose
    private String productOptionId;

    @SerializedName("product_option_value_id")
    @Expose
    private String productOptionValueId;


    /**
     * The no-argument constructor lets toProductDataBean create an empty bean and fill it through
     * the setters; Gson can also use it when deserializing.
     */
    public RetailerProductDataBean() {

    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightParameter(String weightParameter) {
        this.weightParameter = weightParameter;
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

    public List<RetailerProductOptionsBean> getOptions() {
        return options;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductOptionId() {
        return productOptionId;
    }

    public String getProductOptionValueId() {
        return productOptionValueId;
    }

    public String getProductType() {
        return productType;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public List<RetailerProductSpecialBean> getSpecials() {
        return specials;
    }

    public Integer getStatus() {
        return status;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightParameter() {
        return weightParameter;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductOptionId(String productOptionId) {
        this.productOptionId = productOptionId;
    }

    public void setProductOptionValueId(String productOptionValueId) {
        this.productOptionValueId = productOptionValueId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor one to one, including the two lists between
     * vendorId and barcode.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productId);
        parcel.writeString(name);
        parcel.writeString(price);
        parcel.writeString(weight);
        parcel.writeString(weightParameter);
        parcel.writeString(image);
        parcel.writeString(quantity);
        // status is written as a value so that a null status survives the parcel.
        // toProductDataBean always sets it.
        parcel.writeValue(status);
        parcel.writeString(vendorId);
        // writeTypedList records a null list as a -1 count, which createTypedArrayList turns back
        // into null, so null and empty lists stay distinct after unparceling.
        parcel.writeTypedList(specials);
        parcel.writeTypedList(options);
        parcel.writeString(barcode);
        parcel.writeString(productType);
        parcel.writeString(sellingPrice);
        parcel.writeString(productOptionId);
        parcel.writeString(productOptionValueId);
    }

    protected RetailerProductDataBean(Parcel in) {
        productId = in.readString();
        name = in.readString();
        price = in.readString();
        weight = in.readString();
        weightParameter = in.readString();
        image = in.readString();
        quantity = in.readString();
        // readValue returns the boxed Integer or null, matching the writeValue call on the writing
        // side.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        vendorId = in.readString();
        // Each nested list is rebuilt with its element type's CREATOR, so
        // RetailerProductSpecialBean and RetailerProductOptionsBean must keep their own read and
        // write orders in step.
        specials = in.createTypedArrayList(RetailerProductSpecialBean.CREATOR);
        options = in.createTypedArrayList(RetailerProductOptionsBean.CREATOR);
        barcode = in.readString();
        productType = in.readString();
        sellingPrice = in.readString();
        productOptionId = in.readString();
        productOptionValueId = in.readString();
    }
}
