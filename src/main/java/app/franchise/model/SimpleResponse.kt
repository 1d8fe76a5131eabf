/*
 * Binds a minimal reply with no code or data; success is a nullable Boolean, so a missing key
 * reads as null, not false.
 */
package app.franchise.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SimpleResponse : Serializable {
    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("errors")
    var errors: ArrayList<String>? = null
}
