/*
 * Immutable store details payload of nine non-null strings serialized by Gson. Pincode and mobile
 * are strings, so leading zeros are kept.
 */
package app.request

import com.google.gson.annotations.SerializedName

/**
 * Neither a data class nor Serializable, so it has no field-based equality or toString and cannot
 * go through Java serialization.
 */
class StoreDetailsRequest(
    @field:SerializedName("store_name")
    private val store_name: String,
    @field:SerializedName("contact_name")
    private val contact_name: String,
    @field:SerializedName("pincode")
    private val pincode: String,
    @field:SerializedName("mobile")
    private val mobile: String,
    @field:SerializedName("city")
    private val city: String,
    @field:SerializedName("address")
    private val address: String,
    @field:SerializedName("email")
    private val email: String,
    @field:SerializedName("hul_code")
    private val hul_code: String,
    @field:SerializedName("nav_url")
    private val nav_url: String
)
