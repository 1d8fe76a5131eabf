/*
 * Holds one product option with its id numbers, name, type, required flag and list of option
 * values, filled by Gson from snake_case keys. Parcelling puts a presence byte before each boxed
 * Integer and before the list so that null survives, while the two strings go through writeString
 * directly; the Parcel constructor must read the same sequence.
 */
package com.vallevik.app.bean.retailerproductdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RetailerProductOptionsBean implements Parcelable {

    public static final Creator<RetailerProductOptionsBean> CREATOR = new Creator<RetailerProductOptionsBean>() {
        @Override
        public RetailerProductOptionsBean createFromParcel(Parcel parcel) {
            return new RetailerProductOptionsBean(parcel);
        }

        @Override
        public RetailerProductOptionsBean[] newArray(int size) {
            return new RetailerProductOptionsBean[size];
        }
    };

    /**
     * Gson fills this list with RetailerProductOptionValueBean elements from the option_value
     * array, and it stays null when that key is absent.
     */
    @SerializedName("option_value")
    @Expose
    private List<RetailerProductOptionValueBean> optionValues;

    @SerializedName("product_option_id")
    @Expose
    private Integer productOptionId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("option_id")
    @Expose
    private Integer optionId;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("required")
    @Expose
    private Integer required;

    public String getName() {
        return name;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public List<RetailerProductOptionValueBean> getOptionValues() {
        return optionValues;
    }

    public Integer getProductOptionId() {
        return productOptionId;
    }

    public Integer getRequired() {
        return required;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // each nullable value is preceded by a presence byte: 0 = null, 1 = present
        if (optionValues == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            // writeList stores each element together with its class name, which readList needs to
            // find the element's CREATOR through the given class loader.
            parcel.writeList(optionValues);
        }
        if (productOptionId == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            // A present id writes the byte 1 and then the int, e.g. 12 becomes 01 followed by int
            // 12, while a null id writes only 00 and no int.
            parcel.writeInt(productOptionId);
        }
        parcel.writeString(name);
        if (optionId == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            parcel.writeInt(optionId);
        }
        parcel.writeString(type);
        if (required == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            parcel.writeInt(required);
        }
    }

    protected RetailerProductOptionsBean(Parcel in) {
        // The list flag is tested against 1 and the others against 0; both tests agree because the
        // writer emits only 0 or 1.
        if (in.readByte() == 0x01) {
            optionValues = new ArrayList<RetailerProductOptionValueBean>();
            // readList appends into the fresh ArrayList, so the rebuilt option values form a new
            // mutable list.
            in.readList(optionValues, RetailerProductOptionValueBean.class.getClassLoader());
        } else {
            optionValues = null;
        }
        if (in.readByte() != 0x00) {
            productOptionId = in.readInt();
        } else {
            productOptionId = null;
        }
        name = in.readString();
        if (in.readByte() != 0x00) {
            optionId = in.readInt();
        } else {
            optionId = null;
        }
        type = in.readString();
        if (in.readByte() != 0x00) {
            required = in.readInt();
        } else {
            required = null;
        }
    }
}
