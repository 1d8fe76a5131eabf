/*
 * Binds a reply's success flag, message, code and DataPayload through Gson; it has no errors list,
 * and code is nullable, so a missing key stays null.
 */
package app.franchise.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DataResponse : Serializable {
    @SerializedName("success")
    var success = false

    @SerializedName("message")
    var message: String? = null

    @SerializedName("code")
    var code: Int? = null

    @SerializedName("data")
    var data: DataPayload? = null

}
