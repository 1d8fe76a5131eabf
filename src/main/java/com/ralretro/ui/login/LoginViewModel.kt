package com.ralretro.ui.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.franchise.model.FranchiseAuthResponse
import app.franchise.model.FranchiseResponse
import app.franchise.model.VendorListPage
import app.franchise.model.VendorListResponse
import app.franchise.model.VendorProfileResponse
import app.franchise.model.VendorRequest
import app.remote.service.BannerService
import app.request.LoginRequest
import com.ralretro.ui.base.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.io.IOException

/**
 * Login and franchise store selection, through BannerService. Each call builds a new LiveData, which
 * gets the body only when the server reports success; every failure goes to the view instead.
 * BannerService reads the stored api key when it is made, so each call makes its own.
 */
class LoginViewModel(application: Application) : BasePresenter<LoginView>(application) {

  private val disposables = CompositeDisposable()

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }

  /**
   * Vendor login with the mobile number and password.
   */
  fun login(mobile: String, password: String): LiveData<VendorProfileResponse> {
    return request(BannerService(getApplication()).getBannerDetails(LoginRequest(mobile, "vendor", password)),
        { it.success }, { it.errors?.firstOrNull() })
  }

  /**
   * Franchise login with the mobile number and password.
   */
  fun franchiseLogin(mobile: String, password: String): LiveData<FranchiseResponse> {
    return request(BannerService(getApplication()).getBannerStatus(LoginRequest(mobile, "franchise", password)),
        { it.success }, { it.errors?.firstOrNull() ?: it.message })
  }

  /**
   * The stores of the franchise whose auth token is given.
   */
  fun fetchStoreDetails(token: String): LiveData<VendorListResponse> {
    return request(BannerService(getApplication()).getBanners(token),
        { it.success }, { it.errors?.firstOrNull() ?: it.message })
  }

  /**
   * The delay and new-order counts of the franchise's stores.
   */
  fun fetchFranchiseDetails(token: String): LiveData<VendorListPage> {
    return request(BannerService(getApplication()).getBannerItems(token),
        { it.success }, { it.errors?.firstOrNull() ?: it.message })
  }

  /**
   * A session for the chosen store of the franchise.
   */
  fun submitProfile(token: String, vendorRequest: VendorRequest): LiveData<FranchiseAuthResponse> {
    return request(BannerService(getApplication()).updateBanner(token, vendorRequest),
        { it.success }, { it.errors?.firstOrNull() ?: it.message })
  }

  private fun <T> request(call: Single<Response<T>>, success: (T) -> Boolean,
                          message: (T) -> String?): LiveData<T> {
    val liveData = MutableLiveData<T>()
    view?.showLoading()
    disposables.add(call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { view?.hideLoading() }
        .subscribe({ response ->
          val body = response.body()
          if (response.isSuccessful && body != null && success(body)) {
            liveData.value = body
          } else if (body != null && !message(body).isNullOrEmpty()) {
            view?.onRequestFailedWithMessage(message(body)!!)
          } else {
            view?.onRequestFailed()
          }
        }, { error ->
          if (error is IOException) {
            view?.onNoConnection()
          } else {
            view?.onRequestFailed()
          }
        }))
    return liveData
  }
}
