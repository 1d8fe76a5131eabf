/*
 * Holds one special price with its start and end dates, all as strings from Gson, and parcels them
 * as three strings in one fixed order that writeToParcel and the Parcel constructor share.
 */
package com.vallevik.app.bean.retailerproductdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailerProductSpecialBean implements Parcelable {

    /**
     * RetailerProductDataBean rebuilds its specials list through this creator with
     * createTypedArrayList, so each element is read by the protected constructor.
     */
    public static final Creator<RetailerProductSpecialBean> CREATOR = new Creator<RetailerProductSpecialBean>() {
        @Override
        public RetailerProductSpecialBean createFromParcel(Parcel parcel) {
            return new RetailerProductSpecialBean(parcel);
        }

        @Override
        public RetailerProductSpecialBean[] newArray(int size) {
            return new RetailerProductSpecialBean[size];
        }
    };

    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("date_start")
    @Expose
    private String dateStart;
    @SerializedName("date_end")
    @Expose
    private String dateEnd;

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(price);
        parcel.writeString(dateStart);
        parcel.writeString(dateEnd);
    }

    /**
     * A null price or date reads back as null, because writeString and readString carry null
     * values.
     */
    protected RetailerProductSpecialBean(Parcel in) {
        price = in.readString();
        dateStart = in.readString();
        dateEnd = in.readString();
    }
}
