/*
 * Carries a claims reply bound by Gson from JSON: a status envelope plus a summary of claim
 * records with claim and cod totals. It is also Parcelable, and writing goes outer to inner: the
 * envelope is written first, then ClaimSummary writes its records, then each ClaimRecord writes
 * its strings. Each CREATOR reads the same values back in exactly the same order, so any field
 * added to one side must be added at the same position on the other. The nullable errors list and
 * data summary are each preceded by a 1/0 presence int, so null survives the round trip.
 */
package app.franchise.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, which lets Gson leave
 * these defaults in place for missing keys.
 */
class ClaimResponse(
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
    var data: ClaimSummary? = null
) : Parcelable {

    class ClaimSummary(
        @SerializedName("claim_records")
        @Expose
        var claimRecords: List<ClaimRecord> = ArrayList(),

        @SerializedName("claim_total")
        @Expose
        var claimTotal: Int = 0,

        @SerializedName("cod_total")
        @Expose
        var codTotal: Int = 0
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so createFromParcel knows how many records follow; for example,
            // 2 records with totals 5 and 3 write 2, fourteen strings, 5, then 3.
            dest.writeInt(claimRecords.size)
            // Records have no presence flag of their own, and each one writes exactly seven
            // strings.
            for (item in claimRecords) item.writeToParcel(dest, 0)
            dest.writeInt(claimTotal)
            dest.writeInt(codTotal)
        }

        companion object CREATOR : Parcelable.Creator<ClaimSummary> {
            override fun createFromParcel(parcel: Parcel): ClaimSummary {
                val size = parcel.readInt()
                val records = ArrayList<ClaimRecord>(size).apply {
                    // A count of 0 yields an empty list, not null.
                    repeat(size) { add(ClaimRecord.CREATOR.createFromParcel(parcel)) }
                }
                // Arguments are evaluated left to right, so the first readInt fills claimTotal and
                // the second fills codTotal, matching the write order.
                return ClaimSummary(records, parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<ClaimSummary?> = arrayOfNulls(size)
        }
    }

    class ClaimRecord(
        @SerializedName("claim")
        @Expose
        var claim: String? = null,

        @SerializedName("date")
        @Expose
        var date: String? = null,

        @SerializedName("cod")
        @Expose
        var cod: String? = null,

        @SerializedName("claim_text")
        @Expose
        var claimText: String? = null,

        @SerializedName("cod_text")
        @Expose
        var codText: String? = null,

        @SerializedName("cod_status")
        @Expose
        var codStatus: String? = null,

        @SerializedName("claim_status")
        @Expose
        var claimStatus: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes seven strings in constructor order; Parcel reads a written null back as null, so
         * every nullable field round-trips.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(claim)
            dest.writeString(date)
            dest.writeString(cod)
            dest.writeString(claimText)
            dest.writeString(codText)
            dest.writeString(codStatus)
            dest.writeString(claimStatus)
        }

        companion object CREATOR : Parcelable.Creator<ClaimRecord> {
            override fun createFromParcel(parcel: Parcel) = ClaimRecord(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ClaimRecord?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean travels as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        dest.writeInt(code)
        dest.apply {
            // The presence flag comes first: null writes only 0, while an empty list writes 1 then
            // 0, so the two stay distinct after reading.
            if (errors != null) {
                writeInt(1)
                writeInt(errors!!.size)
                for (item in errors!!) writeString(item)
            } else writeInt(0)
        }
        dest.apply {
            if (data != null) {
                writeInt(1)
                // The nested summary writes its count, records and totals directly after the flag.
                data!!.writeToParcel(dest, 0)
            } else writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClaimResponse> {
        // Null entries are read back as they were written
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = ClaimResponse(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() != 0) ArrayList<String?>().apply {
                // Reads the count, then that many strings, into a list typed as nullable before
                // the cast.
                repeat(parcel.readInt()) { add(parcel.readString()) }
            } as ArrayList<String> else null,
            if (parcel.readInt() != 0) ClaimSummary.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<ClaimResponse?> = arrayOfNulls(size)
    }
}
