/*
 * Immutable shipping-address payload for one order, every value a non-null string, using the same
 * keys as EditOrderRequest's shipping fields and Java-Serializable.
 */
package app.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only order_id is public, so it is the one value Kotlin code can read after construction; the
 * address parts are reached only through Gson's reflection.
 */
class ShippingOrderRequest(
    @field:SerializedName("shipping_firstname")
    private val shipping_firstname: String,
    @field:SerializedName("shipping_lastname")
    private val shipping_lastname: String,
    @field:SerializedName("shipping_mobile")
    private val shipping_mobile: String,
    @field:SerializedName("shipping_address_1")
    private val shipping_address_1: String,
    @field:SerializedName("shipping_address_2")
    private val shipping_address_2: String,
    @field:SerializedName("shipping_city")
    private val shipping_city: String,
    @field:SerializedName("shipping_company")
    private val shipping_company: String,
    @field:SerializedName("order_id")
    val order_id: String,
) : Serializable
