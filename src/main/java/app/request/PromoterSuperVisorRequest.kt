/*
 * Gson request body. mobile is a Long, so ten-digit values such as 9000000000, past Int's
 * 2147483647 limit, fit.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class PromoterSuperVisorRequest(
    @field:SerializedName("vendor_id")
    private val vendorId: Int,
    @field:SerializedName("mobile")
    private val mobile: Long,
    @field:SerializedName("name")
    private val name: String,
    @field:SerializedName("type")
    private val type: String,
)
