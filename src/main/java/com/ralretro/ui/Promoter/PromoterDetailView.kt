/*
 * Callbacks through which loaded details, a save result and loading state reach the promoter
 * detail screen.
 */
package com.ralretro.ui.Promoter

import app.franchise.model.UserDetailResponse
import com.ralretro.ui.base.BaseView

interface PromoterDetailView : BaseView {
    fun showDetails(data: UserDetailResponse.UserDetail?)
    fun onSaveSuccess(message: String?)
    fun showLoading()
    fun hideLoading()
}
