/*
 * Holds one aisle's id, label and sort order read from JSON keys, and can pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read the
 * three strings in the same order, and the platform rebuilds instances through CREATOR.
 */
package com.vallevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AisleModel implements Parcelable {
    @SerializedName("aisle_id")
    @Expose
    String aisleId;
    @SerializedName("aisle_label")
    @Expose
    String aisleLabel;
    /**
     * sortOrder has no setter; it is filled only by JSON mapping or by unparcelling.
     */
    @SerializedName("sort_order")
    @Expose
    String sortOrder;

    public String getAisleId() {
        return aisleId;
    }

    public String getAisleLabel() {
        return aisleLabel;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setAisleId(String aisleId) {
        this.aisleId = aisleId;
    }

    public void setAisleLabel(String aisleLabel) {
        this.aisleLabel = aisleLabel;
    }

    @Override
    public String toString() {
        return "AisleModel{" +
                "aisle_id='" + aisleId + '\'' +
                ", aisle_label='" + aisleLabel + '\'' +
                ", sort_order='" + sortOrder + '\'' +
                '}';
    }

    public static final Creator<AisleModel> CREATOR = new Creator<AisleModel>() {
        @Override
        public AisleModel createFromParcel(Parcel in) {
            return new AisleModel(in);
        }

        @Override
        public AisleModel[] newArray(int size) {
            return new AisleModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: id, label, sort order; the Parcel constructor reads back by position, so
        // reordering one side swaps field values.
        dest.writeString(aisleId);
        dest.writeString(aisleLabel);
        dest.writeString(sortOrder);
    }

    public AisleModel(){}

    public AisleModel(Parcel in){
        this.aisleId = in.readString();
        this.aisleLabel = in.readString();
        this.sortOrder = in.readString();
    }
}
