/*
 * Carries one retailer product record that Gson fills from JSON and that Android components can
 * pass around as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, because a Parcel is read back by position; a new field has to go in at
 * the same spot in both. CREATOR is what Android calls to rebuild single instances and arrays from
 * a Parcel.
 */
package com.vallevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallevik.app.bean.retailerproductdata.RetailerProductSpecialBean;

import java.util.ArrayList;
import java.util.List;

public class RetailerProductDataBean implements Parcelable {

    public static final Creator<RetailerProductDataBean> CREATOR = new Creator<RetailerProductDataBean>() {
        @Override
        public RetailerProductDataBean createFromParcel(Parcel in) {
            return new RetailerProductDataBean(in);
        }

        @Override
        public RetailerProductDataBean[] newArray(int size) {
            return new RetailerProductDataBean[size];
        }
    };
    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * Gson accepts either "name" or "product_name" from JSON into this field, but writes it back
     * out under "name".
     */
    @SerializedName(value = "name", alternate = "product_name")
    @Expose
    private String productName;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("special")
    @Expose
    private List<RetailerProductSpecialBean> special = null;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("weight_parameter")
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
    private String status;

    @SerializedName("vendor_id")
    @Expose
    private String vendorId;

    /**
     * Gson and callers create instances through this no-argument constructor; the Parcel
     * constructor is only used through CREATOR.
     */
    public RetailerProductDataBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(price);
        // A marker byte records whether the list was null, so the reader can restore null rather
        // than an empty list: null writes only 0x00 and no list data, while a list writes 0x01 and
        // then the list.
        if (special == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(special);
        }
        dest.writeString(weight);
        dest.writeString(weightParameter);
        dest.writeString(image);
        dest.writeString(quantity);
        dest.writeString(status);

        dest.writeString(vendorId);
    }

    protected RetailerProductDataBean(Parcel in) {
        productId = in.readString();
        productName = in.readString();
        price = in.readString();
        // Only the byte 0x01 means a list follows; any other value, including 0x00, leaves special
        // null and reads no list data, so the following reads line up with weight.
        if (in.readByte() == 0x01) {
            special = new ArrayList<RetailerProductSpecialBean>();
            // The element class's loader is needed to rebuild the elements written by writeList.
            in.readList(special, RetailerProductSpecialBean.class.getClassLoader());
        } else {
            special = null;
        }
        weight = in.readString();
        weightParameter = in.readString();
        image = in.readString();
        quantity = in.readString();
        status = in.readString();

        vendorId = in.readString();
    }


}
