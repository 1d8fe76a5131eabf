/*
 * Data-class payload holding up to three bill URLs for an order, each with its own integer
 * is_deleted value, plus customer details and an amount string.
 */
package app.request

import com.google.gson.annotations.SerializedName

/**
 * Only the three bill URLs are var, so a caller can replace a URL on the same instance, while the
 * delete values stay fixed from construction unless copy() makes a new object.
 */
data class UploadBillRequest(
    @field:SerializedName("order_id")
    val orderId: String,
    @field:SerializedName("mobile")
    private val mobile: String,
    @field:SerializedName("customer_id")
    private val customerId: String,
    @field:SerializedName("customer_name")
    private val customerName: String,
    @field:SerializedName("bill_url")
    var billUrl: String,

    @field:SerializedName("bill_url_2")
    var billUrl2: String,

    @field:SerializedName("bill_url_3")
    var billUrl3: String,

    @field:SerializedName("is_deleted_bill_url")
    private val isDeletedBillUrl: Int,

    @field:SerializedName("is_deleted_bill_url_2")
    private val isDeletedBillUrl2: Int,

    @field:SerializedName("is_deleted_bill_url_3")
    private val isDeletedBillUrl3: Int,

    @field:SerializedName("amount")
    private val amount: String,

    )
