/*
 * Wraps a nullable order list and writes it to a Parcel as a presence marker, then a count, then
 * each Orders element through its own writeToParcel. The Creator reads the values back in the same
 * sequence using Orders.CREATOR. OrderDetailsBean embeds this layout inline, so any change here
 * must match both sides.
 */
package com.vallevik.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrdersData(
    @SerializedName("orders") val orders : ArrayList<Orders>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (orders != null) {
            parcel.writeInt(1)
            parcel.writeInt(orders.size)
            for (item in orders) {
                // Elements are written inline with no marker of their own, so the element type
                // stays non-null.
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<OrdersData> {
        override fun createFromParcel(parcel: Parcel): OrdersData {
            val orders: ArrayList<Orders>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Orders>(size).apply {
                    var count = size
                    // The loop runs size times, so a count of 0 gives an empty list, which is
                    // different from a null list (marker 0).
                    while (count != 0) {
                        add(Orders.CREATOR.createFromParcel(parcel))
                        count--
                    }
                }
            } else null
            return OrdersData(orders)
        }

    override fun newArray(size: Int): Array<OrdersData?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrdersData> = Creator()
    }
}
