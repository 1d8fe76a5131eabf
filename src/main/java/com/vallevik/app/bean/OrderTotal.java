/*
 * A Gson-filled holder of four fields, carried inside Orders and rebuilt from a parcel through
 * CREATOR. code, title and text are strings. value is a boxed Double sent through writeValue, so
 * an absent amount comes back as null rather than 0.0.
 */
package com.vallevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One total line of an order ("order_total"), parcelled inside Orders. text is the formatted
 * amount and may hold HTML; value is the number.
 */
public class OrderTotal implements Parcelable {

    /**
     * The parcel machinery finds this by its name, so the field must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<OrderTotal> CREATOR = new Creator<OrderTotal>() {
        @Override
        public OrderTotal createFromParcel(Parcel in) {
            return new OrderTotal(in);
        }

        @Override
        public OrderTotal[] newArray(int size) {
            return new OrderTotal[size];
        }
    };

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Null when the reply has no value. Summing totals with unboxing would throw on it.
     */
    @SerializedName("value")
    @Expose
    private Double value;

    /**
     * Lets Gson or a caller build an instance without a parcel, with every field null.
     */
    public OrderTotal() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected OrderTotal(Parcel in) {
        code = in.readString();
        title = in.readString();
        text = in.readString();
        // The cast matches the Double that writeToParcel stores with writeValue. A different boxed
        // type in this slot would throw ClassCastException.
        value = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeValue(value);
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returned as it came, so any HTML markup is still in it and must be rendered or stripped by
     * the reader.
     */
    public String getText() {
        return text;
    }

    public Double getValue() {
        return value;
    }
}
