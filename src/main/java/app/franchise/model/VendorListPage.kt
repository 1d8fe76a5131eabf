/*
 * Binds the envelope (success, message, code, errors) around a list of VendorItem entries, with
 * fields identical to VendorListResponse; data stays null when absent.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VendorListPage : Serializable {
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
