/*
 * Holds a Gson-mapped response made of a success flag, a message, an error list and nested
 * OrdersData, and flattens it into an Android Parcel. writeToParcel and Creator.createFromParcel
 * must agree field for field, in the order success, message, errors, data. Each nullable value
 * other than message is preceded by an int marker: 1 for present, 0 for null. The nested data is
 * delegated to OrdersData's own write method and CREATOR.
 */
package com.vallevik.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderDetailsBean(
    @SerializedName("success") private val success : Boolean?,
    @SerializedName("message") private val message : String?,
    @SerializedName("errors") private val errors : ArrayList<String>?,
    @SerializedName("data") val data : OrdersData?
) : Parcelable {

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Boolean? takes two ints, the marker and then the value: true writes 1,1, false writes
        // 1,0, and null writes a single 0.
        if (success != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // writeString encodes null itself, so message needs no separate marker.
        parcel.writeString(message)
        if (errors != null) {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many strings to read; for
            // example, ["a","b"] writes 1, 2, "a", "b".
            parcel.writeInt(errors.size)
            for (item in errors) {
                parcel.writeString(item)
            }
        } else {
            parcel.writeInt(0)
        }
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<OrderDetailsBean> {
        override fun createFromParcel(parcel: Parcel): OrderDetailsBean {
            // The value int is read only when the marker is non-zero, which matches how
            // writeToParcel wrote it.
            val success = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val message = parcel.readString()
            val errors: ArrayList<String>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<String>(size).apply {
                    var count = size
                    while (count != 0) {
                        add(parcel.readString()!!)
                        count--
                    }
                }
            } else null
            // The marker must be read before delegating, because OrdersData's creator starts
            // reading at the current parcel position.
            val data = if(parcel.readInt() != 0) OrdersData.CREATOR.createFromParcel(parcel) else null
            return OrderDetailsBean(success,message,errors,data)
        }

        override fun newArray(size: Int): Array<OrderDetailsBean?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderDetailsBean> = Creator()
    }
}
