/*
 * Binds a reply through the generic BaseResponse with CityData, one nullable city name, as its
 * type argument.
 */
package app.franchise.model

import com.google.gson.annotations.SerializedName

class CityResponse : BaseResponse<CityResponse.CityData>() {
    data class CityData(
        @SerializedName("city")
        val city: String?
    ) {
        override fun toString(): String = "Data(cityName=$city)"
    }
}
