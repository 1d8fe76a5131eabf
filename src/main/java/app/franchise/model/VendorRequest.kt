/*
 * Holds a single vendor id, which Gson maps to and from the vendor_id key.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VendorRequest : Serializable {
    @SerializedName("vendor_id")
    @Expose
    var vendorId: String? = null

}
