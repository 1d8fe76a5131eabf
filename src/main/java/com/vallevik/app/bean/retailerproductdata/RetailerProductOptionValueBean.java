/*
 * Holds one value of a product option, with its name, prices, weight, quantity, dates, status and
 * codes such as sku, ean and barcode, all kept as strings as Gson reads them from snake_case keys.
 * It is parcelled as an element of the option value list in RetailerProductOptionsBean, whose
 * writeList and readList reach this class's writeToParcel and CREATOR. The writer and the Parcel
 * constructor list the same 20 fields in the same order.
 */
package com.vallevik.app.bean.retailerproductdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailerProductOptionValueBean implements Parcelable {

    /**
     * readList finds this creator through the class loader passed in by
     * RetailerProductOptionsBean, so renaming or removing it stops option value lists from being
     * rebuilt.
     */
    public static final Creator<RetailerProductOptionValueBean> CREATOR = new Creator<RetailerProductOptionValueBean>() {
        @Override
        public RetailerProductOptionValueBean createFromParcel(Parcel parcel) {
            return new RetailerProductOptionValueBean(parcel);
        }

        @Override
        public RetailerProductOptionValueBean[] newArray(int size) {
            return new RetailerProductOptionValueBean[size];
        }
    };

    /**
     * Numeric-looking fields such as price, special_price, mrp, quantity and weight stay text, and
     * the price and weight prefixes are kept as separate strings, so callers parse and combine
     * them themselves.
     */
    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("quantity")
    @Expose
    private String quantity;

    @SerializedName("option_value_id")
    @Expose
    private String optionValueId;

    @SerializedName("product_option_value_id")
    @Expose
    private String productOptionValueId;

    @SerializedName("subtract")
    @Expose
    private String subtract;

    @SerializedName("price_prefix")
    @Expose
    private String pricePrefix;

    @SerializedName("weight")
    @Expose
    private String weight;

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
    private String specialPrice;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("sku")
    @Expose
    private String sku;

    @SerializedName("op_status")
    @Expose
    private String opStatus;

    @SerializedName("option_cancel_reason")
    @Expose
    private String optionCancelReason;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("barcode")
    @Expose
    private String barcode;

    @SerializedName("mrp")
    @Expose
    private String mrp;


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

    public String getMrp() {
        return mrp;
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

    public String getPricePrefix() {
        return pricePrefix;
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

    public String getSubtract() {
        return subtract;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightPrefix() {
        return weightPrefix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a string in declaration order; a null field is written as a null
     * string and read back as null, so no presence flags are needed.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(image);
        parcel.writeString(quantity);
        parcel.writeString(optionValueId);
        parcel.writeString(productOptionValueId);
        parcel.writeString(subtract);
        parcel.writeString(pricePrefix);
        parcel.writeString(weight);
        parcel.writeString(dateEnd);
        parcel.writeString(weightPrefix);
        parcel.writeString(dateStart);
        parcel.writeString(ean);
        parcel.writeString(specialPrice);
        parcel.writeString(price);
        parcel.writeString(name);
        parcel.writeString(sku);
        parcel.writeString(opStatus);
        parcel.writeString(optionCancelReason);
        parcel.writeString(status);
        parcel.writeString(barcode);
        parcel.writeString(mrp);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; since every entry is a string,
     * a mismatch would not fail but would shift values, e.g. price landing in special_price.
     */
    protected RetailerProductOptionValueBean(Parcel in) {
        image = in.readString();
        quantity = in.readString();
        optionValueId = in.readString();
        productOptionValueId = in.readString();
        subtract = in.readString();
        pricePrefix = in.readString();
        weight = in.readString();
        dateEnd = in.readString();
        weightPrefix = in.readString();
        dateStart = in.readString();
        ean = in.readString();
        specialPrice = in.readString();
        price = in.readString();
        name = in.readString();
        sku = in.readString();
        opStatus = in.readString();
        optionCancelReason = in.readString();
        status = in.readString();
        barcode = in.readString();
        mrp = in.readString();
    }
}
