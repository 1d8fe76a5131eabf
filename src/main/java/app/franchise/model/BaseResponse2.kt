/*
 * Holds a JSON reply's status envelope (success flag, message, numeric code, error strings), bound
 * by Gson, with no payload field.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BaseResponse2 {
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

}
