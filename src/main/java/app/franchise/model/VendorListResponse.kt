/*
 * Binds the envelope (success, message, code, errors) around a list of VendorItem entries; data
 * stays null, rather than empty, when its key is absent.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VendorListResponse : Serializable {
    @SerializedName("success")
    @Expose
    var success = false

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("code")
    @Expose
    var code = 0

    @SerializedName("errors")
    @Expose
    var errors: ArrayList<String>? = null

    @SerializedName("data")
    @Expose
    var data: ArrayList<VendorItem>? = null

}
