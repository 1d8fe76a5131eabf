/*
 * Immutable Gson body pairing an order id with a reference number and an order status id, all sent
 * as strings.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class OrderPaymentStatusRequest(
    @field:SerializedName("order_id")
    private val orderId: String,
    @field:SerializedName("reference_no")
    private val referenceNo: String,
    @field:SerializedName("order_status_id")
    private val orderStatusId: String,
)
