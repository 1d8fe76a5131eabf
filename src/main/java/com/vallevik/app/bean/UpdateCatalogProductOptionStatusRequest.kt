/*
 * Request body for updating a catalog product option's status, serialized by Gson under the
 * SerializedName keys. The properties are private and have no accessors, so their values are only
 * reached through serialization. The identifier fields and opStatus are required, while price,
 * sprice, SKU, value name, weight, priority and image may be null.
 */
package com.vallevik.app.bean

import com.google.gson.annotations.SerializedName

class UpdateCatalogProductOptionStatusRequest(
    @SerializedName("vendor_id") private var vendorId: String,
    @SerializedName("product_id") private var productId: String,
    @SerializedName("product_option_id") private var productOptionId: String,
    @SerializedName("product_option_value_id") private var productOptionValueId: String,
    @SerializedName("op_status") private var opStatus: Int,
    @SerializedName("option_id") private var optionId: String,
    @SerializedName("option_value_id") private var optionValueId: String,
    @SerializedName("price") private var price: String?,
    @SerializedName("sprice") private var sprice: String?,
    @SerializedName("option_sku") private var optionSku: String?,
    @SerializedName("option_value_name") private var optionValueName: String?,
    @SerializedName("weight") private var weight: String?,
    @SerializedName("priority") private var priority: String?,
    @SerializedName("imageoption") private var imageOption: String?
)
