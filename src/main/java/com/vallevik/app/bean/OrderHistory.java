package com.vallevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of an order's "order_history", parcelled inside Orders. No member of it is read, so
 * nothing is kept and the parcel form is empty.
 */
public class OrderHistory implements Parcelable {

    public static final Creator<OrderHistory> CREATOR = new Creator<OrderHistory>() {
        @Override
        public OrderHistory createFromParcel(Parcel in) {
            return new OrderHistory();
        }

        @Override
        public OrderHistory[] newArray(int size) {
            return new OrderHistory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
