/*
 * Runs two repository calls for the promoter screen and hands their results to the attached
 * PromoterDetailView. Each call stores the given repository, runs the request on the io scheduler,
 * switches to the main thread and hides loading when the Single ends. It then passes the retrofit
 * Response through an unwrapper that turns both success and error replies into a body. The
 * observer routes that body to the view, while thrown failures go to AppUtils.handleError.
 * Subscriptions are kept in the repository's compositeDisposable, so clearing it stops pending
 * calls.
 */
package com.ralretro.ui.Promoter

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.request.PromoterSuperVisorRequest
import app.franchise.model.SimpleResponse2
import app.franchise.model.UserDetailResponse
import app.remote.service.PromoterRepository
import com.ralretro.ui.base.BasePresenter
import com.ralretro.utils.AppUtils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

class PromoterViewModel(application: Application) :
    BasePresenter<PromoterDetailView?>(application) {
    val promoterList = MutableLiveData<UserDetailResponse.Promoter>()
    val supervisorData = MutableLiveData<UserDetailResponse.Supervisor>()
    /**
     * Set again by each public call before use; reading it before either call has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var promoterRepository: PromoterRepository

    fun addPromoter(request: PromoterSuperVisorRequest?, repository: PromoterRepository) {
        this.promoterRepository = repository
        view?.showLoading()
        promoterRepository
            .addPromoter(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(object : Action {
                override fun run() {
                    view?.hideLoading()
                }
            })
            .flatMap(PromoterResponseUnwrapper)
            .subscribe(object : SingleObserver<SimpleResponse2?> {
                override fun onSubscribe(d: Disposable) {
                    // Adding the Disposable here lets whoever clears
                    // repository.compositeDisposable cancel this request.
                    repository.compositeDisposable.add(d)
                }

                override fun onSuccess(response: SimpleResponse2) {
                    // A reply with success false shows its error and stops here, so only one of
                    // showGenericError or onSaveSuccess runs per reply.
                    if (!response.success) {
                        view?.showGenericError(response.error)
                        return
                    }
                    view?.onSaveSuccess(response.message)
                }

                // Thrown failures go to the shared handler, not to showGenericError.
                override fun onError(e: Throwable) {
                    AppUtils.handleError(e, view)
                }
            })
    }

    fun fetchSupervisor(repository: PromoterRepository) {
        this.promoterRepository = repository
        promoterRepository
            .getSupervisors()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(object : Action {
                override fun run() {
                    view?.hideLoading()
                }
            })
            .flatMap(SupervisorResponseUnwrapper)
            .subscribe(object : SingleObserver<UserDetailResponse?> {
                override fun onSubscribe(d: Disposable) {
                    repository.compositeDisposable.add(d)
                }

                override fun onSuccess(promoterSupervisorResponse: UserDetailResponse) {
                    // A null data payload means there is no one to show, so showDetails gets null
                    // and the screen shows its empty text.
                    if (promoterSupervisorResponse.data == null) {
                        view?.showDetails(null)
                        return
                    }
                    // Only the userDetail part of data is passed on, and the log line after it
                    // records the success flag.
                    view?.showDetails(promoterSupervisorResponse.data?.userDetail)
                    Log.d(
                        "PromoterViewModelDebug",
                        promoterSupervisorResponse.success.toString()
                    )
                }

                override fun onError(e: Throwable) {
                    AppUtils.handleError(e, view)
                }
            })
    }

}
