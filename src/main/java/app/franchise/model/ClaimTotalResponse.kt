/*
 * Carries a reply holding only claim and cod totals, bound by Gson and made Parcelable.
 * writeToParcel writes the envelope, then a 1/0 flag and size for errors, then a 1/0 flag followed
 * by the two totals. CREATOR reads these values back in the same order. The layout follows
 * ClaimResponse except that the payload has no record list.
 */
package app.franchise.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClaimTotalResponse(
    @SerializedName("success")
    @Expose
    var success: Boolean = false,

    @SerializedName("message")
    @Expose
    var message: String? = null,

    @SerializedName("code")
    @Expose
    var code: Int = 0,

    @SerializedName("errors")
    @Expose
    var errors: ArrayList<String>? = null,

    @SerializedName("data")
    @Expose
    var data: ClaimTotals? = null
) : Parcelable {

    /**
     * A flat payload of two ints that Gson leaves at 0 when their keys are missing.
     */
    class ClaimTotals(
        @SerializedName("claim_total")
        @Expose
        var claimTotal: Int = 0,

        @SerializedName("cod_total")
        @Expose
        var codTotal: Int = 0
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(claimTotal)
            dest.writeInt(codTotal)
        }

        companion object CREATOR : Parcelable.Creator<ClaimTotals> {
            /**
             * Left-to-right argument evaluation gives the first int to claimTotal and the second
             * to codTotal, the same order writeToParcel uses.
             */
            override fun createFromParcel(parcel: Parcel) = ClaimTotals(parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<ClaimTotals?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        dest.writeInt(code)
        // A null list writes 0 alone; otherwise 1, the size and each string follow, so for example
        // ["a"] writes 1, 1, "a".
        dest.apply {
            if (errors != null) {
                writeInt(1)
                writeInt(errors!!.size)
                for (item in errors!!) writeString(item)
            } else writeInt(0)
        }
        // When data is null only 0 is written, and the reader then skips ClaimTotals entirely.
        dest.apply {
            if (data != null) {
                writeInt(1)
                data!!.writeToParcel(dest, 0)
            } else writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClaimTotalResponse> {
        // Null entries are read back as they were written
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = ClaimTotalResponse(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() != 0) ArrayList<String?>().apply {
                // Reads exactly the size that was written; a size of 0 gives an empty list rather
                // than null.
                repeat(parcel.readInt()) { add(parcel.readString()) }
            } as ArrayList<String> else null,
            if (parcel.readInt() != 0) ClaimTotals.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<ClaimTotalResponse?> = arrayOfNulls(size)
    }
}
