/*
 * Holds one order as Gson decodes it from JSON, with each property bound to a snake_case key, and
 * lets that order be passed between Android components as a Parcelable. An instance comes from
 * Gson, from the all-arguments constructor, or from CREATOR.createFromParcel, which calls the
 * private Parcel constructor. That constructor reads values back in exactly the order
 * writeToParcel writes them, then hands them to the all-arguments constructor. The three nested
 * lists are written element by element behind a presence flag, and the two Boolean flags are
 * written as ints. equals, hashCode and toString all cover every one of the 66 properties.
 */
package com.vallevik.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralretro.utils.StringUtils

/**
 * Every property is a mutable var with no initializer, which Kotlin accepts only because both
 * constructors end in the all-arguments one that assigns them all. The class has no no-argument
 * constructor, so Gson builds instances without running either constructor. Keys missing from the
 * JSON therefore leave fields at JVM defaults: null for strings and lists, false for
 * isBillMandatary and isHoldCheck. Since the class is final, equals never needs to handle
 * subclasses.
 */
class Orders : Parcelable {

    /**
     * Nearly every value, including numeric-looking ones such as total, weight and the ids, is
     * kept as a nullable String exactly as received. Any arithmetic or comparison has to parse
     * them first and must handle null or non-numeric text.
     */
    @SerializedName("order_id")
    var orderId: String?

    @SerializedName("order_product_id")
    var orderProductId: String?

    @SerializedName("accept_reject_status")
    var acceptRejectStatus: String?

    @SerializedName("shipping_option")
    var shippingOption: String?

    @SerializedName("accept_date_time")
    var acceptDateTime: String?

    @SerializedName("invoice_number")
    var invoiceNumber: String?

    @SerializedName("store_name")
    var storeName: String?

    @SerializedName("store_url")
    var storeUrl: String?

    @SerializedName("customer_id")
    var customerId: String?

    @SerializedName("firstname")
    var firstname: String?

    @SerializedName("lastname")
    var lastname: String?

    @SerializedName("email")
    var email: String?

    @SerializedName("telephone")
    var telephone: String?

    @SerializedName("mobile")
    var mobile: String?

    @SerializedName("shipping_firstname")
    var shippingFirstname: String?

    @SerializedName("shipping_lastname")
    var shippingLastname: String?

    @SerializedName("shipping_mobile")
    var shippingMobile: String?

    @SerializedName("shipping_company")
    var shippingCompany: String?

    @SerializedName("shipping_address_1")
    var shippingAddress1: String?

    @SerializedName("shipping_address_2")
    var shippingAddress2: String?

    @SerializedName("shipping_city")
    var shippingCity: String?

    @SerializedName("shipping_zone")
    var shippingZone: String?

    @SerializedName("shipping_postcode")
    var shippingPostcode: String?

    @SerializedName("shipping_country")
    var shippingCountry: String?

    @SerializedName("shipping_method")
    var shippingMethod: String?

    @SerializedName("client_order_id")
    var clientOrderId: String?

    @SerializedName("payment_firstname")
    var paymentFirstname: String?

    @SerializedName("payment_lastname")
    var paymentLastname: String?

    @SerializedName("payment_mobile")
    var paymentMobile: String?

    @SerializedName("payment_company")
    var paymentCompany: String?

    @SerializedName("payment_address_1")
    var paymentAddress1: String?

    @SerializedName("payment_address_2")
    var paymentAddress2: String?

    @SerializedName("payment_city")
    var paymentCity: String?

    @SerializedName("payment_zone")
    var paymentZone: String?

    @SerializedName("payment_postcode")
    var paymentPostcode: String?

    @SerializedName("payment_country")
    var paymentCountry: String?

    @SerializedName("payment_method")
    var paymentMethod: String?

    @SerializedName("payment_code")
    var paymentCode: String?

    @SerializedName("comment")
    var comment: String?

    @SerializedName("total")
    var total: String?

    @SerializedName("weight")
    var weight: String?

    @SerializedName("weight_class_id")
    var weightClassId: String?

    @SerializedName("weight_unit")
    var weightUnit: String?

    @SerializedName("weight_value")
    var weightValue: String?

    @SerializedName("weight_in_kg")
    var weightInKg: String?

    @SerializedName("order_status_id")
    var orderStatusId: String?

    @SerializedName("currency_code")
    var currencyCode: String?

    @SerializedName("date_added")
    var dateAdded: String?

    @SerializedName("date_modified")
    var dateModified: String?

    @SerializedName("import_order_id")
    var importOrderId: String?

    @SerializedName("status")
    var status: String?

    @SerializedName("user_agent")
    var userAgent: String?

    @SerializedName("order_product")
    var orderProducts: List<OrderProduct>?

    @SerializedName("order_total")
    var orderTotals: List<OrderTotal>?

    @SerializedName("order_history")
    var orderHistory: List<OrderHistory>?

    @SerializedName("self_ship")
    var selfShip: String?

    @SerializedName("order_partner")
    var orderPartner: String?

    @SerializedName("payment_bill_url")
    var paymentBillUrl: String?

    @SerializedName("payment_bill_url_2")
    var paymentBillUrl2: String?

    @SerializedName("payment_bill_url_3")
    var paymentBillUrl3: String?

    @SerializedName("is_bill_mandatary")
    var isBillMandatary: Boolean

    /**
     * isBillMandatary, just above, and isHoldCheck, below, are the only non-null primitives in the
     * class. Each is parcelled as a single int between its neighbouring strings, so its position
     * in the read and write sequences must stay the same.
     */
    @SerializedName("payment_reference_no")
    var paymentReferenceNo: String?

    @SerializedName("is_order_verified")
    var isOrderVerified: String?

    @SerializedName("is_hold_check")
    var isHoldCheck: Boolean

    /**
     * promoAlert and orderComment are the last two values in the parcel layout. A new property is
     * easiest to add after orderComment in the all-arguments constructor, the Parcel constructor,
     * writeToParcel, equals, hashCode and toString together, so that the order stays the same in
     * all six.
     */
    @SerializedName("promo_alert")
    var promoAlert: String?

    @SerializedName("order_comment")
    var orderComment: String?

    constructor(
        orderId: String?,
        orderProductId: String?,
        acceptRejectStatus: String?,
        shippingOption: String?,
        acceptDateTime: String?,
        invoiceNumber: String?,
        storeName: String?,
        storeUrl: String?,
        customerId: String?,
        firstname: String?,
        lastname: String?,
        email: String?,
        telephone: String?,
        mobile: String?,
        shippingFirstname: String?,
        shippingLastname: String?,
        shippingMobile: String?,
        shippingCompany: String?,
        shippingAddress1: String?,
        shippingAddress2: String?,
        shippingCity: String?,
        shippingZone: String?,
        shippingPostcode: String?,
        shippingCountry: String?,
        shippingMethod: String?,
        clientOrderId: String?,
        paymentFirstname: String?,
        paymentLastname: String?,
        paymentMobile: String?,
        paymentCompany: String?,
        paymentAddress1: String?,
        paymentAddress2: String?,
        paymentCity: String?,
        paymentZone: String?,
        paymentPostcode: String?,
        paymentCountry: String?,
        paymentMethod: String?,
        paymentCode: String?,
        comment: String?,
        total: String?,
        weight: String?,
        weightClassId: String?,
        weightUnit: String?,
        weightValue: String?,
        weightInKg: String?,
        orderStatusId: String?,
        currencyCode: String?,
        dateAdded: String?,
        dateModified: String?,
        importOrderId: String?,
        status: String?,
        userAgent: String?,
        orderProducts: List<OrderProduct>?,
        orderTotals: List<OrderTotal>?,
        orderHistory: List<OrderHistory>?,
        selfShip: String?,
        orderPartner: String?,
        paymentBillUrl: String?,
        paymentBillUrl2: String?,
        paymentBillUrl3: String?,
        isBillMandatary: Boolean,
        paymentReferenceNo: String?,
        isOrderVerified: String?,
        isHoldCheck: Boolean,
        promoAlert: String?,
        orderComment: String?
    ) {
        // This is the one place every property is set, because the Parcel constructor delegates
        // here. Values are stored as given, including the list references, so a caller that later
        // changes a mutable list it passed in also changes this order's contents.
        this.orderId = orderId;
        this.orderProductId = orderProductId;
        this.acceptRejectStatus = acceptRejectStatus;
        this.shippingOption = shippingOption;
        this.acceptDateTime = acceptDateTime;
        this.invoiceNumber = invoiceNumber;
        this.storeName = storeName;
        this.storeUrl = storeUrl;
        this.customerId = customerId;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.telephone = telephone;
        this.mobile = mobile;
        this.shippingFirstname = shippingFirstname;
        this.shippingLastname = shippingLastname;
        this.shippingMobile = shippingMobile;
        this.shippingCompany = shippingCompany;
        this.shippingAddress1 = shippingAddress1;
        this.shippingAddress2 = shippingAddress2;
        this.shippingCity = shippingCity;
        this.shippingZone = shippingZone;
        this.shippingPostcode = shippingPostcode;
        this.shippingCountry = shippingCountry;
        this.shippingMethod = shippingMethod;
        this.clientOrderId = clientOrderId;
        this.paymentFirstname = paymentFirstname;
        this.paymentLastname = paymentLastname;
        this.paymentMobile = paymentMobile;
        this.paymentCompany = paymentCompany;
        this.paymentAddress1 = paymentAddress1;
        this.paymentAddress2 = paymentAddress2;
        this.paymentCity = paymentCity;
        this.paymentZone = paymentZone;
        this.paymentPostcode = paymentPostcode;
        this.paymentCountry = paymentCountry;
        this.paymentMethod = paymentMethod;
        this.paymentCode = paymentCode;
        this.comment = comment;
        this.total = total;
        this.weight = weight;
        this.weightClassId = weightClassId;
        this.weightUnit = weightUnit;
        this.weightValue = weightValue;
        this.weightInKg = weightInKg;
        this.orderStatusId = orderStatusId;
        this.currencyCode = currencyCode;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.importOrderId = importOrderId;
        this.status = status;
        this.userAgent = userAgent;
        this.orderProducts = orderProducts;
        this.orderTotals = orderTotals;
        this.orderHistory = orderHistory;
        this.selfShip = selfShip;
        this.orderPartner = orderPartner;
        this.paymentBillUrl = paymentBillUrl;
        this.paymentBillUrl2 = paymentBillUrl2;
        this.paymentBillUrl3 = paymentBillUrl3;
        this.isBillMandatary = isBillMandatary;
        this.paymentReferenceNo = paymentReferenceNo;
        this.isOrderVerified = isOrderVerified;
        this.isHoldCheck = isHoldCheck;
        this.promoAlert = promoAlert;
        this.orderComment = orderComment;
    }

    // Each list is stored as a presence flag, then its size, then its elements.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The presence flag was non-zero, so the next int is the element count. For two
            // products the stream holds 1, then 2, then two parcelables. An empty list holds 1
            // then 0, so it comes back as an empty list rather than null.
            val count = parcel.readInt()
            // The capacity is taken from the stored count. If reading has drifted out of step with
            // writeToParcel, count can be garbage, and a negative value makes the ArrayList
            // constructor throw IllegalArgumentException.
            val list = java.util.ArrayList<OrderProduct?>(count)
            // readParcelable reads the class name that writeParcelable stored and builds the
            // element through that class's CREATOR, looked up with this class's loader. repeat
            // reads exactly count elements, which leaves the parcel positioned at the next field.
            repeat(count) { list.add(parcel.readParcelable<OrderProduct>(Orders::class.java.classLoader)) }
            // The cast changes only the static type. No element is checked or copied, and the
            // ArrayList built above is the object that gets stored.
            list as List<OrderProduct>
        } else null,
        if (parcel.readInt() != 0) {
            // This follows the same flag, count and elements layout as orderProducts. It must be
            // read second because writeToParcel writes orderTotals second.
            val count = parcel.readInt()
            val list = java.util.ArrayList<OrderTotal?>(count)
            repeat(count) { list.add(parcel.readParcelable<OrderTotal>(Orders::class.java.classLoader)) }
            list as List<OrderTotal>
        } else null,
        if (parcel.readInt() != 0) {
            // orderHistory is the third and last list. After it the stream goes back to plain
            // strings, starting with selfShip.
            val count = parcel.readInt()
            val list = java.util.ArrayList<OrderHistory?>(count)
            repeat(count) { list.add(parcel.readParcelable<OrderHistory>(Orders::class.java.classLoader)) }
            list as List<OrderHistory>
        } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * This is a computed getter, so it is evaluated on every access from the current clientOrderId
     * and follows later assignments. What counts as having a value is decided entirely by
     * StringUtils.hasValue.
     */
    val hasClientOrderId get() = StringUtils.hasValue(clientOrderId)

    /**
     * Returning 0 is the Parcelable value that flags no special contents for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two orders are equal only when all 66 properties match. A check fails on the first
     * difference, so the order of the checks affects speed but not the result.
     */
    override fun equals(other: Any?): Boolean {
        // This identity shortcut skips the 66 comparisons when an order is compared with itself.
        if (this === other) return true

        // The smart cast after this check is what allows direct access to other's properties in
        // the lines below.
        if (other !is Orders) return false

        // != on nullable Strings calls equals, so text is compared by content. Two nulls count as
        // equal, but null and an empty string do not.
        if (orderId != other.orderId) return false
        if (orderProductId != other.orderProductId) return false
        if (acceptRejectStatus != other.acceptRejectStatus) return false
        if (shippingOption != other.shippingOption) return false
        if (acceptDateTime != other.acceptDateTime) return false
        if (invoiceNumber != other.invoiceNumber) return false
        if (storeName != other.storeName) return false
        if (storeUrl != other.storeUrl) return false
        if (customerId != other.customerId) return false
        if (firstname != other.firstname) return false
        if (lastname != other.lastname) return false
        if (email != other.email) return false
        if (telephone != other.telephone) return false
        if (mobile != other.mobile) return false
        if (shippingFirstname != other.shippingFirstname) return false
        if (shippingLastname != other.shippingLastname) return false
        if (shippingMobile != other.shippingMobile) return false
        if (shippingCompany != other.shippingCompany) return false
        if (shippingAddress1 != other.shippingAddress1) return false
        if (shippingAddress2 != other.shippingAddress2) return false
        if (shippingCity != other.shippingCity) return false
        if (shippingZone != other.shippingZone) return false
        if (shippingPostcode != other.shippingPostcode) return false
        if (shippingCountry != other.shippingCountry) return false
        if (shippingMethod != other.shippingMethod) return false
        if (clientOrderId != other.clientOrderId) return false
        if (paymentFirstname != other.paymentFirstname) return false
        if (paymentLastname != other.paymentLastname) return false
        if (paymentMobile != other.paymentMobile) return false
        if (paymentCompany != other.paymentCompany) return false
        if (paymentAddress1 != other.paymentAddress1) return false
        if (paymentAddress2 != other.paymentAddress2) return false
        if (paymentCity != other.paymentCity) return false
        if (paymentZone != other.paymentZone) return false
        if (paymentPostcode != other.paymentPostcode) return false
        if (paymentCountry != other.paymentCountry) return false
        if (paymentMethod != other.paymentMethod) return false
        if (paymentCode != other.paymentCode) return false
        if (comment != other.comment) return false
        if (total != other.total) return false
        if (weight != other.weight) return false
        if (weightClassId != other.weightClassId) return false
        if (weightUnit != other.weightUnit) return false
        if (weightValue != other.weightValue) return false
        if (weightInKg != other.weightInKg) return false
        if (orderStatusId != other.orderStatusId) return false
        if (currencyCode != other.currencyCode) return false
        if (dateAdded != other.dateAdded) return false
        if (dateModified != other.dateModified) return false
        if (importOrderId != other.importOrderId) return false
        if (status != other.status) return false
        if (userAgent != other.userAgent) return false
        // Lists are compared with List.equals: same size and pairwise-equal elements in the same
        // order. A null list and an empty list are unequal, and reordered items make two orders
        // unequal. Element equality comes from OrderProduct, OrderTotal and OrderHistory
        // themselves.
        if (orderProducts != other.orderProducts) return false
        if (orderTotals != other.orderTotals) return false
        if (orderHistory != other.orderHistory) return false
        if (selfShip != other.selfShip) return false
        if (orderPartner != other.orderPartner) return false
        if (paymentBillUrl != other.paymentBillUrl) return false
        if (paymentBillUrl2 != other.paymentBillUrl2) return false
        if (paymentBillUrl3 != other.paymentBillUrl3) return false
        // Booleans are compared by value. Because Gson leaves a missing key as false, an order
        // with the key absent equals one that sent false.
        if (isBillMandatary != other.isBillMandatary) return false
        if (paymentReferenceNo != other.paymentReferenceNo) return false
        if (isOrderVerified != other.isOrderVerified) return false
        if (isHoldCheck != other.isHoldCheck) return false
        if (promoAlert != other.promoAlert) return false
        if (orderComment != other.orderComment) return false

        return true
    }

    /**
     * This hashes the same 66 properties that equals compares, so equal orders always get equal
     * hashes. Each step multiplies the running result by 31 and adds the next field's hash, with
     * null counted as 0. Int overflow wraps silently, which is harmless for hashing.
     */
    override fun hashCode(): Int {
        // orderId seeds the result, so it ends up multiplied by 31 sixty-five times. Changing only
        // orderId therefore still changes the final value.
        var result = orderId?.hashCode() ?: 0
        result = 31 * result + (orderProductId?.hashCode() ?: 0)
        result = 31 * result + (acceptRejectStatus?.hashCode() ?: 0)
        result = 31 * result + (shippingOption?.hashCode() ?: 0)
        result = 31 * result + (acceptDateTime?.hashCode() ?: 0)
        result = 31 * result + (invoiceNumber?.hashCode() ?: 0)
        result = 31 * result + (storeName?.hashCode() ?: 0)
        result = 31 * result + (storeUrl?.hashCode() ?: 0)
        result = 31 * result + (customerId?.hashCode() ?: 0)
        result = 31 * result + (firstname?.hashCode() ?: 0)
        result = 31 * result + (lastname?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (telephone?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + (shippingFirstname?.hashCode() ?: 0)
        result = 31 * result + (shippingLastname?.hashCode() ?: 0)
        result = 31 * result + (shippingMobile?.hashCode() ?: 0)
        result = 31 * result + (shippingCompany?.hashCode() ?: 0)
        result = 31 * result + (shippingAddress1?.hashCode() ?: 0)
        result = 31 * result + (shippingAddress2?.hashCode() ?: 0)
        result = 31 * result + (shippingCity?.hashCode() ?: 0)
        result = 31 * result + (shippingZone?.hashCode() ?: 0)
        result = 31 * result + (shippingPostcode?.hashCode() ?: 0)
        result = 31 * result + (shippingCountry?.hashCode() ?: 0)
        result = 31 * result + (shippingMethod?.hashCode() ?: 0)
        result = 31 * result + (clientOrderId?.hashCode() ?: 0)
        result = 31 * result + (paymentFirstname?.hashCode() ?: 0)
        result = 31 * result + (paymentLastname?.hashCode() ?: 0)
        result = 31 * result + (paymentMobile?.hashCode() ?: 0)
        result = 31 * result + (paymentCompany?.hashCode() ?: 0)
        result = 31 * result + (paymentAddress1?.hashCode() ?: 0)
        result = 31 * result + (paymentAddress2?.hashCode() ?: 0)
        result = 31 * result + (paymentCity?.hashCode() ?: 0)
        result = 31 * result + (paymentZone?.hashCode() ?: 0)
        result = 31 * result + (paymentPostcode?.hashCode() ?: 0)
        result = 31 * result + (paymentCountry?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (paymentCode?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (weightClassId?.hashCode() ?: 0)
        result = 31 * result + (weightUnit?.hashCode() ?: 0)
        result = 31 * result + (weightValue?.hashCode() ?: 0)
        result = 31 * result + (weightInKg?.hashCode() ?: 0)
        result = 31 * result + (orderStatusId?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (dateAdded?.hashCode() ?: 0)
        result = 31 * result + (dateModified?.hashCode() ?: 0)
        result = 31 * result + (importOrderId?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (userAgent?.hashCode() ?: 0)
        // List.hashCode folds in the element hashes in order, so it agrees with the ordered
        // comparison in equals, and the same items in a different order usually hash differently.
        result = 31 * result + (orderProducts?.hashCode() ?: 0)
        result = 31 * result + (orderTotals?.hashCode() ?: 0)
        result = 31 * result + (orderHistory?.hashCode() ?: 0)
        result = 31 * result + (selfShip?.hashCode() ?: 0)
        result = 31 * result + (orderPartner?.hashCode() ?: 0)
        result = 31 * result + (paymentBillUrl?.hashCode() ?: 0)
        result = 31 * result + (paymentBillUrl2?.hashCode() ?: 0)
        result = 31 * result + (paymentBillUrl3?.hashCode() ?: 0)
        // A Boolean adds 1 or 0. With every other field null or false and only isBillMandatary
        // true, the result is 1 here and then is multiplied by 31 five more times, giving 31^5 =
        // 28629151.
        result = 31 * result + (if (isBillMandatary) 1 else 0)
        result = 31 * result + (paymentReferenceNo?.hashCode() ?: 0)
        result = 31 * result + (isOrderVerified?.hashCode() ?: 0)
        // With only isHoldCheck true, the result is 1 here, then 31 after promoAlert and 961 after
        // orderComment, so hashCode returns 961.
        result = 31 * result + (if (isHoldCheck) 1 else 0)
        result = 31 * result + (promoAlert?.hashCode() ?: 0)
        result = 31 * result + (orderComment?.hashCode() ?: 0)
        // The hash depends on mutable fields. An order used as a HashMap key or HashSet member and
        // then changed can no longer be found under its new hash.
        return result
    }


    /**
     * The string holds every field, including email, phone numbers, names and addresses, so
     * anything that logs an order logs all of those. Some labels use the JSON key spelling or a
     * different name from the property, so search logs by the label, not the property name.
     */
    override fun toString(): String {
        return "Orders(orderId=$orderId, order_product_id=$orderProductId, acceptRejectStatus=$acceptRejectStatus, shippingOption=$shippingOption, acceptDateTime=$acceptDateTime, invoiceNumber=$invoiceNumber, storeName=$storeName, storeUrl=$storeUrl, customerId=$customerId, firstname=$firstname, lastname=$lastname, email=$email, telephone=$telephone, mobile=$mobile, shippingFirstname=$shippingFirstname, shippingLastname=$shippingLastname, shippingMobile=$shippingMobile, shippingCompany=$shippingCompany, shippingAddress1=$shippingAddress1, shippingAddress2=$shippingAddress2, shippingCity=$shippingCity, shippingZone=$shippingZone, shippingPostcode=$shippingPostcode, shippingCountry=$shippingCountry, shippingMethod=$shippingMethod, whatsappOrderId=$clientOrderId, paymentFirstname=$paymentFirstname, paymentLastname=$paymentLastname, paymentMobile=$paymentMobile, paymentCompany=$paymentCompany, paymentAddress1=$paymentAddress1, paymentAddress2=$paymentAddress2, paymentCity=$paymentCity, paymentZone=$paymentZone, paymentPostcode=$paymentPostcode, paymentCountry=$paymentCountry, paymentMethod=$paymentMethod, paymentCode=$paymentCode, comment=$comment, total=$total, weight=$weight, weight_class_id=$weightClassId, weight_unit=$weightUnit, weight_value=$weightValue, weight_in_kg=$weightInKg, orderStatusId=$orderStatusId, currencyCode=$currencyCode, dateAdded=$dateAdded, dateModified=$dateModified, importOrderId=$importOrderId, status=$status, userAgent=$userAgent, orderProduct=$orderProducts, orderTotal=$orderTotals, orderHistory=$orderHistory, selfShip=$selfShip, orderPartner=$orderPartner, paymentBillUrl=$paymentBillUrl, paymentBillUrl2=$paymentBillUrl2, paymentBillUrl3=$paymentBillUrl3, isBillMandatory=$isBillMandatary, isPaymentReferenceNo=$paymentReferenceNo, isOrderVerified=$isOrderVerified, isHoldCheck=$isHoldCheck, promo_alert=$promoAlert, orderComment=$orderComment)"
    }

    /**
     * Values must be written in exactly the order the Parcel constructor reads them, because a
     * Parcel has no field names. Moving, adding or dropping a single write without the matching
     * read shifts every later value and breaks reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so nullable strings need no
        // flag of their own.
        parcel.writeString(orderId)
        parcel.writeString(orderProductId)
        parcel.writeString(acceptRejectStatus)
        parcel.writeString(shippingOption)
        parcel.writeString(acceptDateTime)
        parcel.writeString(invoiceNumber)
        parcel.writeString(storeName)
        parcel.writeString(storeUrl)
        parcel.writeString(customerId)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(email)
        parcel.writeString(telephone)
        parcel.writeString(mobile)
        parcel.writeString(shippingFirstname)
        parcel.writeString(shippingLastname)
        parcel.writeString(shippingMobile)
        parcel.writeString(shippingCompany)
        parcel.writeString(shippingAddress1)
        parcel.writeString(shippingAddress2)
        parcel.writeString(shippingCity)
        parcel.writeString(shippingZone)
        parcel.writeString(shippingPostcode)
        parcel.writeString(shippingCountry)
        parcel.writeString(shippingMethod)
        parcel.writeString(clientOrderId)
        parcel.writeString(paymentFirstname)
        parcel.writeString(paymentLastname)
        parcel.writeString(paymentMobile)
        parcel.writeString(paymentCompany)
        parcel.writeString(paymentAddress1)
        parcel.writeString(paymentAddress2)
        parcel.writeString(paymentCity)
        parcel.writeString(paymentZone)
        parcel.writeString(paymentPostcode)
        parcel.writeString(paymentCountry)
        parcel.writeString(paymentMethod)
        parcel.writeString(paymentCode)
        parcel.writeString(comment)
        parcel.writeString(total)
        parcel.writeString(weight)
        parcel.writeString(weightClassId)
        parcel.writeString(weightUnit)
        parcel.writeString(weightValue)
        parcel.writeString(weightInKg)
        parcel.writeString(orderStatusId)
        parcel.writeString(currencyCode)
        parcel.writeString(dateAdded)
        parcel.writeString(dateModified)
        parcel.writeString(importOrderId)
        parcel.writeString(status)
        parcel.writeString(userAgent)
        // The !! is needed because orderProducts is a mutable property, which Kotlin will not
        // smart-cast after the null check. The int 1 marks the list as present, and the size
        // written next tells the reader how many elements to expect.
        if (orderProducts != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderProducts!!.size)
            for (p in orderProducts!!) {
                // writeParcelable stores each element's class name before its contents, which is
                // what lets readParcelable rebuild the right type. The flags received here are
                // passed on to each element.
                parcel.writeParcelable(p, flags)
            }
        } else {
            // A null list is a single 0 with no size. The reader then consumes one int and moves
            // on to orderTotals.
            parcel.writeInt(0)
        }
        // This uses the same presence-flag layout as orderProducts and must stay in second
        // position to match the read side.
        if (orderTotals != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderTotals!!.size)
            for (p in orderTotals!!) {
                parcel.writeParcelable(p, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // orderHistory is written last of the three lists, in the same layout.
        if (orderHistory != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderHistory!!.size)
            for (p in orderHistory!!) {
                parcel.writeParcelable(p, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(selfShip)
        parcel.writeString(orderPartner)
        parcel.writeString(paymentBillUrl)
        parcel.writeString(paymentBillUrl2)
        parcel.writeString(paymentBillUrl3)
        // The Boolean becomes 1 or 0, and the Parcel constructor reads it back as true for any
        // non-zero int.
        parcel.writeInt(if (isBillMandatary) 1 else 0)
        parcel.writeString(paymentReferenceNo)
        parcel.writeString(isOrderVerified)
        // isHoldCheck is written between isOrderVerified and promoAlert, the same slot it takes in
        // the read sequence.
        parcel.writeInt(if (isHoldCheck) 1 else 0)
        parcel.writeString(promoAlert)
        parcel.writeString(orderComment)
    }

    /**
     * Android finds a Parcelable's factory through a static field named CREATOR. Naming the
     * companion object CREATOR makes Kotlin emit that field, so renaming it would stop these
     * orders from being unparcelled.
     */
    companion object CREATOR : Parcelable.Creator<Orders> {
        /**
         * This delegates to the private Parcel constructor, which is the only way that constructor
         * is reached.
         */
        override fun createFromParcel(parcel: Parcel): Orders {
            return Orders(parcel)
        }

        /**
         * Android uses this to size typed arrays when unparcelling arrays of orders. The slots
         * start as null and are filled afterwards.
         */
        override fun newArray(size: Int): Array<Orders?> {
            return arrayOfNulls(size)
        }
    }


}
