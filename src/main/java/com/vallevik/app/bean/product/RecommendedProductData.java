/*
 * Carries a recommended product's id, name, model, image, status and timestamps as Strings filled
 * by Gson, and implements Parcelable so it can travel inside a Bundle or Intent. writeToParcel and
 * the Parcel constructor move the eight fields in one fixed order, and CREATOR lets Android
 * rebuild instances from a Parcel.
 */
package com.vallevik.app.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendedProductData implements Parcelable {
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("status_int")
    @Expose
    private String statusInt;
    @SerializedName("date_added")
    @Expose
    private String dateAdded;
    @SerializedName("date_modified")
    @Expose
    private String dateModified;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping two lines here without
     * swapping them there would put, for example, the name into productId.
     */
    protected RecommendedProductData(Parcel in) {
        productId = in.readString();
        name = in.readString();
        model = in.readString();
        image = in.readString();
        status = in.readString();
        statusInt = in.readString();
        dateAdded = in.readString();
        dateModified = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(image);
        dest.writeString(status);
        dest.writeString(statusInt);
        dest.writeString(dateAdded);
        dest.writeString(dateModified);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendedProductData> CREATOR = new Creator<RecommendedProductData>() {
        @Override
        public RecommendedProductData createFromParcel(Parcel in) {
            return new RecommendedProductData(in);
        }

        @Override
        public RecommendedProductData[] newArray(int size) {
            return new RecommendedProductData[size];
        }
    };
}
