/*
 * Binds the envelope (success, message, code, errors) around a TotalData payload; success defaults
 * to false and code to 0 when their keys are missing.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TotalResponse : Serializable {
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
    var data: TotalData? = null

}
