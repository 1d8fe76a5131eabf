/*
 * Request body carrying a first name, mobile, vendor id and an integer is_consent value,
 * serialized by Gson and also Java-Serializable.
 */
package app.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ConsentRequest(
    @field:SerializedName("first_name")
    private val first_name: String,
    @field:SerializedName("mobile")
    private val mobile: String,
    @field:SerializedName("is_consent")
    private val isConsent: Int,
    @field:SerializedName("vendor_id")
    private val vendor_id: String,
) : Serializable
