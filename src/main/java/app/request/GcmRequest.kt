package app.request

import com.google.gson.annotations.SerializedName

/**
 * Registers the push token of this device for the store of the given user.
 */
class GcmRequest(
    @field:SerializedName("email")
    private val email: String?,
    @field:SerializedName("store_url")
    private val store_url: String?,
    @field:SerializedName("token")
    private val token: String?
)
