/*
 * Binds a reply whose BaseResponse type argument holds the store agreement text.
 */
package app.franchise.model

import com.google.gson.annotations.SerializedName

class StoreAgreementResponse : BaseResponse<StoreAgreementResponse.StoreAgreement>() {
    class StoreAgreement {
        @SerializedName("store_agreement")
        var storeAgreement: String = ""
    }
}
