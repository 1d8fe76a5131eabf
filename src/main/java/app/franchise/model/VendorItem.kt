/*
 * Holds one vendor entry: franchise and vendor ids, a name, and three counters or flags stored as
 * nullable Ints that start at 0.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VendorItem : Serializable {
    @SerializedName("franchise_id")
    @Expose
    var franchiseId: String? = null

    @SerializedName("vendor_id")
    @Expose
    var vendorId: String? = null

    @SerializedName("vendor_name")
    @Expose
    var vendorName: String? = null

    @SerializedName("status_count")
    @Expose
    var statusCount: Int? = 0

    @SerializedName("date_diff_count")
    @Expose
    var dateDiffCount: Int? = 0

    @SerializedName("is_express")
    @Expose
    var isExpress: Int? = 0

}
