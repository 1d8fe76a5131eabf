/*
 * Holds a franchise profile (id, username, email, first and last names, status, date added) plus
 * an API key and auth token, all as nullable strings that Gson fills from their snake_case keys.
 */
package app.franchise.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FranchiseDetail : Serializable {
    @SerializedName("franchise_id")
    @Expose
    var franchiseId: String? = null

    @SerializedName("username")
    @Expose
    var username: String? = null

    @SerializedName("franchise_email")
    @Expose
    var franchiseEmail: String? = null

    @SerializedName("firstname")
    @Expose
    var firstname: String? = null

    @SerializedName("lastname")
    @Expose
    var lastname: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * Kept as the raw JSON string; nothing here parses it as a date.
     */
    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null

    @SerializedName("api_key")
    @Expose
    var apiKey: String? = null

    @SerializedName("auth_token")
    @Expose
    var authToken: String? = null

}
