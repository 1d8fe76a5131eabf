/*
 * Models one edited product option record that Gson decodes from snake_case JSON keys and that
 * Android passes between components as a Parcelable. writeToParcel and the Parcel constructor move
 * the same 23 string fields in one fixed order, so both must change together. getDiscountValue
 * parses the discount text, and toProductDataBean copies a subset of the fields, with renames and
 * defaults, into a RetailerProductDataBean.
 */
package com.vallevik.app.bean.retailerproductdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditedProducts implements Parcelable{

    /**
     * Android rebuilds instances through this creator, which hands the parcel to the protected
     * Parcel constructor.
     */
    public static final Creator<EditedProducts> CREATOR = new Creator<EditedProducts>() {
        @Override
        public EditedProducts createFromParcel(Parcel parcel) {
            return new EditedProducts(parcel);
        }

        @Override
        public EditedProducts[] newArray(int size) {
            return new EditedProducts[size];
        }
    };

    /**
     * Every field stays a string as received, including prices, dates, status codes and the
     * discount, so any numeric use needs explicit parsing.
     */
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("product_option_name")
    @Expose
    private String productOptionName;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("product_option_id")
    @Expose
    private String productOptionId;
    @SerializedName("product_option_value_id")
    @Expose
    private String productOptionValueId;
    @SerializedName("pricecurrency")
    @Expose
    private String priceCurrency;
    @SerializedName("mrp")
    @Expose
    private String mrp;
    @SerializedName("special_price")
    @Expose
    private String specialPrice;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("date_start")
    @Expose
    private String dateStart;
    @SerializedName("date_end")
    @Expose
    private String dateEnd;
    @SerializedName("date_added")
    @Expose
    private String dateAdded;
    @SerializedName("date_modified")
    @Expose
    private String dateModified;
    @SerializedName("op_status")
    @Expose
    private String opStatus;
    @SerializedName("option_status")
    @Expose
    private String optionStatus;
    @SerializedName("reject_reason")
    @Expose
    private String rejectReason;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("product_type")
    @Expose
    private String productType;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("weight_class_id")
    @Expose
    private String weightClassId;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; since all are strings, a
     * swapped pair would not fail but would put one field's value into another.
     */
    protected EditedProducts(Parcel in) {
        vendorId = in.readString();
        productId = in.readString();
        productOptionName = in.readString();
        image = in.readString();
        productOptionId = in.readString();
        productOptionValueId = in.readString();
        priceCurrency = in.readString();
        mrp = in.readString();
        specialPrice = in.readString();
        discount = in.readString();
        dateStart = in.readString();
        dateEnd = in.readString();
        dateAdded = in.readString();
        dateModified = in.readString();
        opStatus = in.readString();
        optionStatus = in.readString();
        rejectReason = in.readString();
        name = in.readString();
        productType = in.readString();
        sku = in.readString();
        barcode = in.readString();
        weight = in.readString();
        weightClassId = in.readString();
    }

    /**
     * Returns the discount as an int, or 0 when it is null or not a whole decimal number: "15"
     * gives 15, while "15.5" or "" make parseInt throw NumberFormatException and give 0.
     */
    public int getDiscountValue() {
        try {
            if(discount!=null) {
                return Integer.parseInt(discount);
            }
        }catch (NumberFormatException e) {
            return 0;
        }
        return 0;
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

    public String getPriceCurrency() {
        return priceCurrency;
    }

    /**
     * Builds a new RetailerProductDataBean from this record: mrp becomes price, specialPrice
     * becomes selling price and weightClassId becomes weight parameter, while sku, dates,
     * discount, currency, option name, option status and reject reason are not carried over, and
     * specials and options are left unset.
     */
    public RetailerProductDataBean toProductDataBean() {
        RetailerProductDataBean data = new RetailerProductDataBean();
        data.setProductId(productId);
        data.setName(name);
        data.setPrice(mrp);
        data.setBarcode(barcode);
        data.setWeight(weight);
        data.setWeightParameter(weightClassId);
        data.setImage(image);
        // Quantity is fixed to "0" whatever this record holds; status starts at 0 and is replaced
        // only by a parsed op_status, so "2" yields 2, and a null or empty op_status skips parsing
        // altogether.
        data.setQuantity("0");
        data.setStatus(0);
        try {
            if(!TextUtils.isEmpty(opStatus))
            data.setStatus(Integer.valueOf(opStatus));
        }catch (Exception e) {
            // status stays 0 when op_status is not a number
        }
        // product type code: "hul" -> 1, "non hul" -> 2, anything else -> 3
        String typeValue="3";
        // A null or empty product type skips the comparisons and keeps "3"; matching ignores case,
        // so "HUL" and "Non Hul" map to "1" and "2", but a variant such as "non  hul" with two
        // spaces falls through to "3".
        if(productType!=null&&productType.length()>0) {
            if("hul".equalsIgnoreCase(productType)) {
                typeValue="1";
            }else if("non hul".equalsIgnoreCase(productType)) {
                typeValue="2";
            }else{
                typeValue="3";
            }
        }
        data.setProductType(typeValue);
        data.setVendorId(vendorId);
        data.setSellingPrice(specialPrice);
        data.setProductOptionId(productOptionId);
        data.setProductOptionValueId(productOptionValueId);
        return data;
    }

    public String getProductOptionId() {
        return productOptionId;
    }

    public String getProductOptionName() {
        return productOptionName;
    }

    public String getProductOptionValueId() {
        return productOptionValueId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; null strings are carried
     * as null, and the flags argument is unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(vendorId);
        parcel.writeString(productId);
        parcel.writeString(productOptionName);
        parcel.writeString(image);
        parcel.writeString(productOptionId);
        parcel.writeString(productOptionValueId);
        parcel.writeString(priceCurrency);
        parcel.writeString(mrp);
        parcel.writeString(specialPrice);
        parcel.writeString(discount);
        parcel.writeString(dateStart);
        parcel.writeString(dateEnd);
        parcel.writeString(dateAdded);
        parcel.writeString(dateModified);
        parcel.writeString(opStatus);
        parcel.writeString(optionStatus);
        parcel.writeString(rejectReason);
        parcel.writeString(name);
        parcel.writeString(productType);
        parcel.writeString(sku);
        parcel.writeString(barcode);
        parcel.writeString(weight);
        parcel.writeString(weightClassId);
    }
}
