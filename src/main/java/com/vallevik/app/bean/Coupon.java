/*
 * A Parcelable holder of ten text fields that Gson fills from the serialized keys, so a coupon can
 * travel between activities. A Parcel is read back by position, so the parcel constructor and
 * writeToParcel must list the fields in the same order. A new field needs the same slot in both. A
 * field whose key is absent from the JSON stays null.
 */
package com.vallevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One coupon as a coupon list hands it to CreateCouponsActivity in the "coupon" extra. Keys are
 * those of Coupon2. The id and the discount stay text: the edit screen parses the id and shows the
 * discount as it is.
 */
public class Coupon implements Parcelable {

    /**
     * Kept as text even though it is an id. A reader that needs a number has to parse it, and
     * parsing fails on null or non-numeric text.
     */
    @SerializedName("coupon_id")
    @Expose
    private String couponId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("max_discount")
    @Expose
    private String maxDiscount;

    @SerializedName("total")
    @Expose
    private String total;

    @SerializedName("uses_customer")
    @Expose
    private String usesCustomer;

    @SerializedName("date_start")
    @Expose
    private String dateStart;

    @SerializedName("date_end")
    @Expose
    private String dateEnd;

    /**
     * Reads the ten strings in writeToParcel's order. If two reads were swapped, for example code
     * and discount, each would come back holding the other's value.
     */
    protected Coupon(Parcel in) {
        couponId = in.readString();
        name = in.readString();
        code = in.readString();
        discount = in.readString();
        type = in.readString();
        maxDiscount = in.readString();
        total = in.readString();
        usesCustomer = in.readString();
        dateStart = in.readString();
        dateEnd = in.readString();
    }

    /**
     * The parcel machinery finds this field by its name to rebuild a Coupon, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public String getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDiscount() {
        return discount;
    }

    public String getType() {
        return type;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public String getTotal() {
        return total;
    }

    public String getUsesCustomer() {
        return usesCustomer;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    @Override
    public int describeContents() {
        // 0, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString both accept null, so a key missing from the JSON comes back
        // as null after the round trip.
        dest.writeString(couponId);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(discount);
        dest.writeString(type);
        dest.writeString(maxDiscount);
        dest.writeString(total);
        dest.writeString(usesCustomer);
        dest.writeString(dateStart);
        dest.writeString(dateEnd);
    }
}
