/*
 * Holds one total value, kept as a nullable string rather than a number.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TotalData : Serializable {
    @SerializedName("total")
    @Expose
    var total: String? = null

}
