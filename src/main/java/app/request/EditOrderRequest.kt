/*
 * Mutable request body for editing an order. A caller creates it empty, fills the parts it needs
 * through setters, and Gson reads the private fields by reflection to build JSON, since the class
 * has no getters. Every field starts null, and with Gson's default settings a null field is left
 * out of the output, so only the values that were set are sent. Keys come from @SerializedName
 * rather than the Kotlin names, so renaming a property leaves the wire format unchanged. Order
 * products and totals travel as nested arrays of EditOrderProduct and EditOrderTotal.
 */
package app.request

import com.google.gson.annotations.SerializedName
import com.vallevik.app.bean.EditOrderProduct
import com.vallevik.app.bean.EditOrderTotal

class EditOrderRequest {
    /**
     * Without a use-site target, this annotation still lands on the backing field, which is where
     * Gson looks for it. The same holds for every field below.
     */
    @SerializedName("weight")
    private var weight: String? = null

    @SerializedName("weight_class_id")
    private var weightClassId: String? = null

    @SerializedName("weight_unit")
    private var weightUnit: String? = null

    @SerializedName("weight_value")
    private var weightValue: String? = null

    /**
     * Set on its own: nothing here computes it from weight, weight_unit or weight_value, so
     * keeping them consistent is the caller's job.
     */
    @SerializedName("weight_in_kg")
    private var weightInKg: String? = null

    /**
     * telephone, mobile, payment_mobile and shipping_mobile are separate keys, each filled by its
     * own setter, and none is copied from another.
     */
    @SerializedName("telephone")
    private var telephone: String? = null

    @SerializedName("payment_address_2")
    private var paymentAddress2: String? = null

    @SerializedName("payment_address_1")
    private var paymentAddress1: String? = null

    @SerializedName("payment_country_id")
    private var paymentCountryId: Int? = null

    @SerializedName("lastname")
    private var lastname: String? = null

    /**
     * The key is singular although it carries the whole list. Elements may be null, and inside an
     * array Gson writes a null element as JSON null instead of dropping it.
     */
    @SerializedName("order_product")
    private var orderProducts: List<EditOrderProduct?>? = null

    @SerializedName("country_code")
    private var countryCode: String? = null

    @SerializedName("payment_address")
    private var paymentAddress: Int? = null

    /**
     * Unlike order_product, this list's element type is non-null, so each total must be a real
     * EditOrderTotal.
     */
    @SerializedName("order_total")
    private var orderTotals: List<EditOrderTotal>? = null

    @SerializedName("affiliate")
    private var affiliate: String? = null

    /**
     * Sent as a JSON number, while the other request classes here that carry order_id send it as a
     * string.
     */
    @SerializedName("order_id")
    private var orderId: Long? = null

    @SerializedName("shipping_zone_id")
    private var shippingZoneId: Int? = null

    /**
     * order_status_id and status are distinct keys with separate setters, so setting one does not
     * fill the other.
     */
    @SerializedName("order_status_id")
    private var orderStatusId: String? = null

    @SerializedName("status")
    private var status: String? = null

    @SerializedName("payment_zone_id")
    private var paymentZoneId: Int? = null

    @SerializedName("firstname")
    private var firstname: String? = null

    @SerializedName("shipping_code")
    private var shippingCode: String? = null

    @SerializedName("affiliate_id")
    private var affiliateId: Int? = null

    @SerializedName("shipping_city")
    private var shippingCity: String? = null

    @SerializedName("shipping_address_1")
    private var shippingAddress1: String? = null

    @SerializedName("shipping_address_2")
    private var shippingAddress2: String? = null

    @SerializedName("payment_lastname")
    private var paymentLastname: String? = null

    @SerializedName("payment_mobile")
    private var paymentMobile: String? = null

    @SerializedName("shipping_country_id")
    private var shippingCountryId: Int? = null

    @SerializedName("shipping_method")
    private var shippingMethod: String? = null

    /**
     * Postcodes are Int?, so they go out as JSON numbers while the surrounding address parts are
     * strings. A text postcode must be parsed before it is passed in.
     */
    @SerializedName("payment_postcode")
    private var paymentPostcode: Int? = null

    @SerializedName("shipping_mobile")
    private var shippingMobile: String? = null

    @SerializedName("commission")
    private var commission: Int? = null

    @SerializedName("shipping_address")
    private var shippingAddress: Int? = null

    @SerializedName("shipping_firstname")
    private var shippingFirstname: String? = null

    @SerializedName("payment_city")
    private var paymentCity: String? = null

    @SerializedName("shipping_postcode")
    private var shippingPostcode: Int? = null

    @SerializedName("email")
    private var email: String? = null

    @SerializedName("payment_firstname")
    private var paymentFirstname: String? = null

    @SerializedName("shipping_lastname")
    private var shippingLastname: String? = null

    @SerializedName("payment_method")
    private var paymentMethod: String? = null

    @SerializedName("payment_company")
    private var paymentCompany: String? = null

    @SerializedName("payment_code")
    private var paymentCode: String? = null

    @SerializedName("shipping_company")
    private var shippingCompany: String? = null

    @SerializedName("mobile")
    private var mobile: String? = null


    /**
     * Each setter stores its argument as is, with no checks. Passing null clears the field and,
     * under Gson's defaults, removes the key from the JSON.
     */
    fun setShippingMobile(shippingMobile: String?) {
        this.shippingMobile = shippingMobile
    }

    fun setShippingPostcode(shippingPostcode: Int?) {
        this.shippingPostcode = shippingPostcode
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    fun setTelephone(telephone: String?) {
        this.telephone = telephone
    }

    fun setWeight(weight: String?) {
        this.weight = weight
    }

    fun setWeightClassId(weightClassId: String?) {
        this.weightClassId = weightClassId
    }

    fun setWeightInKg(weightInKg: String?) {
        this.weightInKg = weightInKg
    }

    fun setWeightUnit(weightUnit: String?) {
        this.weightUnit = weightUnit
    }

    fun setWeightValue(weightValue: String?) {
        this.weightValue = weightValue
    }

    fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setFirstname(firstname: String?) {
        this.firstname = firstname
    }

    fun setLastname(lastname: String?) {
        this.lastname = lastname
    }

    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    fun setOrderId(orderId: Long?) {
        this.orderId = orderId
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so changes made to that list before
     * serialization show up in the request.
     */
    fun setOrderProducts(orderProducts: List<EditOrderProduct?>?) {
        this.orderProducts = orderProducts
    }

    fun setOrderStatusId(orderStatusId: String?) {
        this.orderStatusId = orderStatusId
    }

    fun setOrderTotals(orderTotals: List<EditOrderTotal>?) {
        this.orderTotals = orderTotals
    }

    fun setPaymentAddress1(paymentAddress1: String?) {
        this.paymentAddress1 = paymentAddress1
    }

    fun setPaymentAddress2(paymentAddress2: String?) {
        this.paymentAddress2 = paymentAddress2
    }

    fun setPaymentCity(paymentCity: String?) {
        this.paymentCity = paymentCity
    }

    fun setPaymentCode(paymentCode: String?) {
        this.paymentCode = paymentCode
    }

    fun setPaymentCompany(paymentCompany: String?) {
        this.paymentCompany = paymentCompany
    }

    fun setPaymentFirstname(paymentFirstname: String?) {
        this.paymentFirstname = paymentFirstname
    }

    fun setPaymentLastname(paymentLastname: String?) {
        this.paymentLastname = paymentLastname
    }

    fun setPaymentMethod(paymentMethod: String?) {
        this.paymentMethod = paymentMethod
    }

    fun setPaymentMobile(paymentMobile: String?) {
        this.paymentMobile = paymentMobile
    }

    fun setPaymentPostcode(paymentPostcode: Int?) {
        this.paymentPostcode = paymentPostcode
    }

    fun setShippingAddress1(shippingAddress1: String?) {
        this.shippingAddress1 = shippingAddress1
    }

    fun setShippingAddress2(shippingAddress2: String?) {
        this.shippingAddress2 = shippingAddress2
    }

    fun setShippingCity(shippingCity: String?) {
        this.shippingCity = shippingCity
    }

    fun setShippingCompany(shippingCompany: String?) {
        this.shippingCompany = shippingCompany
    }

    fun setShippingFirstname(shippingFirstname: String?) {
        this.shippingFirstname = shippingFirstname
    }

    fun setShippingLastname(shippingLastname: String?) {
        this.shippingLastname = shippingLastname
    }

    fun setShippingMethod(shippingMethod: String?) {
        this.shippingMethod = shippingMethod
    }
}
