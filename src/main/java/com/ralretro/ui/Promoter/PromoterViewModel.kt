package com.ralretro.ui.Promoter

import android.app.Application
import android.util.Log
import androidx.lifecycle.q
import app.request.PromoterSuperVisorRequest
import app.franchise.model.SimpleResponse2
import app.franchise.model.UserDetailResponse
import app.remote.service.PromoterRepository
import com.ralretro.ui.base.BasePresenter
import com.ralretro.utils.AppUtils
import h.a.l_2

class PromoterViewModel(application: Application) :
    BasePresenter<PromoterView?>(application) {
    val promoterList = q<UserDetailResponse.Promoter>()
    val supervisorData = q<UserDetailResponse.Supervisor>()
    /**
     * Each fetch reassigns this from its argument before use, so it always holds the repository
     * from the most recent call.
     */
    private lateinit var promoterRepository: PromoterRepository

    fun addPromoter(request: PromoterSuperVisorRequest?, repository: PromoterRepository) {
        this.promoterRepository = repository
        view?.showLoading()
        promoterRepository
            .addPromoter(request)
            .h(h.a.s.a.c())
            .f(h.a.n.b.a.a())
            .b(object : h.a.p.a {
                override fun run() {
                    view?.hideLoading()
                }
            })
            .c(PromoterResponseUnwrapper)
            .a(object : l_2<SimpleResponse2?> {
                override fun a(d: h.a.o.b_2) {
                    // The subscription handle is passed to the repository's compositeDisposable,
                    // so its lifetime follows that repository rather than this presenter.
                    repository.compositeDisposable.b(d)
                }

                override fun onSuccess(response: SimpleResponse2) {
                    // A reply with success false shows its error and stops here, so only one of
                    // showErrors or showMessage runs per reply.
                    if (!response.success) {
                        view?.showErrors(response.error)
                        return
                    }
                    view?.showMessage(response.message)
                }

                // Thrown failures go to the shared handler, not to showErrors.
                override fun b(e: Throwable) {
                    AppUtils.handleError(e, view)
                }
            })
    }

    fun fetchSupervisor(repository: PromoterRepository) {
        this.promoterRepository = repository
        promoterRepository
            .getSupervisors()
            .h(h.a.s.a.c())
            .f(h.a.n.b.a.a())
            .b(object : h.a.p.a {
                override fun run() {
                    view?.hideLoading()
                }
            })
            .c(SupervisorResponseUnwrapper)
            .a(object : l_2<UserDetailResponse?> {
                override fun a(d: h.a.o.b_2) {
                    repository.compositeDisposable.b(d)
                }

                override fun onSuccess(promoterSupervisorResponse: UserDetailResponse) {
                    // A null data payload means there is no supervisor to show, so showEmpty runs
                    // instead of showSupervisor. Only the mobile number is passed on.
                    if (promoterSupervisorResponse.data == null) {
                        view?.showEmpty()
                        return
                    }
                    view?.showSupervisor(promoterSupervisorResponse.data.mobile)
                    Log.d(
                        "PromoterViewModelDebug",
                        promoterSupervisorResponse.success.toString()
                    )
                }

                override fun b(e: Throwable) {
                    AppUtils.handleError(e, view)
                }
            })
    }

}
