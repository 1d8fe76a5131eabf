/*
 * Holds the franchise and vendor ids together with an API key and auth token, bound by Gson; each
 * field stays null when its key is absent.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FranchiseAuth : Serializable {
    @SerializedName("franchise_id")
    @Expose
    var franchiseId: String? = null

    @SerializedName("vendor_id")
    @Expose
    var vendorId: String? = null

    @SerializedName("api_key")
    @Expose
    var apiKey: String? = null

    @SerializedName("auth_token")
    @Expose
    var authToken: String? = null

}
