/*
 * Callbacks the sign-up screen implements to receive agreement, city, success and message results;
 * showError defaults to doing nothing, so implementers may omit it.
 */
package com.ralretro.ui.signup

import com.ralretro.ui.base.BaseView

import app.franchise.model.StoreAgreementResponse
import app.franchise.model.CityResponse

interface SignupView : BaseView {
    fun showStoreAgreement(agreement: StoreAgreementResponse)
    fun showToast(error: String)
    fun showSuccess(s: String)
    fun showError(message: String) {}
    fun showCity(response: CityResponse?)
}
