package com.ralretro.ui.order.edit;

import android.app.Application;

import androidx.lifecycle.q;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;

import app.franchise.model.BaseResponse;
import app.remote.service.OrderService;
import app.request.EditOrderRequest;
import app.request.OrderProductsRequest;
import app.request.UploadBillRequest;

import h.a.l_2;
import h.a.m_2;

import java.io.IOException;
import java.net.SocketTimeoutException;

import l.d0;

import retrofit2.k_2;

/**
 * Shared with OrderEditActivity through its ViewModel store. Every callback checks getView() for
 * null because the reply can arrive after the view is detached.
 */
public class EditOrderPresenter
        extends BasePresenter<EditOrderView> {
    private final String TAG = EditOrderPresenter.class.getSimpleName();
    private OrderService repository;
    private q<k_2<d0>> resultLiveData = new q<>();

    public EditOrderPresenter(Application application) {
        super(application);
        this.repository = new OrderService(application);
    }

    /**
     * Submits the whole edited order. showLoading here pairs with the hideLoading callback
     * attached below.
     */
    public void editOrder(EditOrderRequest editOrderRequest) {
        if (getView() != null) {
            getView().showLoading();
        }
        repository.submitOrder(editOrderRequest).h(h.a.s.a.c()).f(h.a.n.b.a.a()).b(new h.a.p.a() {
            @Override
            public void run()
                    throws Exception {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        }).c(new h.a.p.e_2<k_2<d0>, h.a.k_2<BaseResponse>>() {
            @Override
            public h.a.k_2<BaseResponse> apply(k_2<d0> response)
                    throws Exception {
                String errorResponse = "";
                BaseResponse baseResponse = new BaseResponse();
                if ((response.e()) && (response.a() != null)) {
                    try {
                        errorResponse = response.a().y();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.d() != null) {
                    try {
                        errorResponse = response.d().y();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // If reading throws IOException, errorResponse stays empty and the parse result is
                // passed on as is.
                baseResponse = new Gson().fromJson(errorResponse, BaseResponse.class);
                return h.a.k_2.d(baseResponse);
            }
        }).a(new l_2<BaseResponse>() {
            @Override
            public void a(h.a.o.b_2 disposable)
            {
                repository.getDisposables().b(disposable);
            }

            @Override
            public void b(Throwable error)
            {
                if (EditOrderPresenter.this.getView() != null) {
                    getView().onEditOrderError(error);
                }
            }

            @Override
            public void onSuccess(BaseResponse response)
            {
                if (EditOrderPresenter.this.getView() != null) {
                    getView().onOrderEdited(response);
                }
            }
        });
    }

    /**
     * Sends the single-row request built by EditOrderProductsAdapter. The resulting JsonObject is
     * handed to onValidationPassed.
     */
    public void checkEditedOrder(OrderProductsRequest request) {
        if (getView() != null) {
            getView().showLoading();
        }
        repository.getOrderInvoice(request).h(h.a.s.a.c()).f(h.a.n.b.a.a()).b(new h.a.p.a() {
            @Override
            public void run()
                    throws Exception {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        }).c(new h.a.p.e_2<k_2<JsonObject>, m_2<JsonObject>>() {
            @Override
            public m_2<JsonObject> apply(k_2<JsonObject> response)
                    throws Exception {
                JsonObject response1 = new JsonObject();
                if ((response.e())) {
                    response1 = response.a();
                } else if (response.d() != null) {
                    response1 = new Gson().fromJson(response.d().y(), JsonObject.class);
                }
                return h.a.k_2.d(response1);
            }
        }).a(new l_2<JsonObject>() {
            @Override
            public void a(h.a.o.b_2 disposable)
            {
                repository.getDisposables().b(disposable);
            }

            @Override
            public void b(Throwable error)
            {
                AppUtils.handleError(error, getView());
            }

            @Override
            public void onSuccess(JsonObject data)
            {
                if (EditOrderPresenter.this.getView() != null) {
                    getView().onValidationPassed(data);
                }
            }
        });
    }

    /**
     * Every view call for this request receives isSilent unchanged.
     */
    public void updateOrder(final String orderId, UploadBillRequest updateOrderRequest, final boolean isSilent) {
        if (getView() != null) {
            getView().setLoading(true, isSilent);
        }
        // With no connection the request is never sent. Loading is switched off first, then the
        // view gets a SocketTimeoutException saying "No Internet Connection".
        if ((getView() != null) && (!getView().isConnected())) {
            getView().setLoading(false, isSilent);
            getView().onRequestError(new SocketTimeoutException("No Internet Connection"), isSilent);
            return;
        }
        repository.updateOrderItems(orderId, updateOrderRequest).h(h.a.s.a.c()).f(h.a.n.b.a.a()).b(new h.a.p.a() {
            @Override
            public void run()
                    throws Exception {
                if (getView() != null) {
                    getView().setLoading(false, isSilent);
                }
            }
        }).c(new h.a.p.e_2<k_2<d0>, m_2<BaseResponse>>() {
            @Override
            public m_2<BaseResponse> apply(k_2<d0> response)
                    throws Exception {
                BaseResponse baseResponse = null;
                String errorResponse = "";
                if ((response.e()) && (response.a() != null)) {
                    try {
                        errorResponse = response.a().y();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.d() != null) {
                    try {
                        errorResponse = response.d().y();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                baseResponse = new Gson().fromJson(errorResponse, BaseResponse.class);

                return h.a.k_2.d(baseResponse);
            }
        }).a(new l_2<BaseResponse>() {
            @Override
            public void a(h.a.o.b_2 disposable)
            {
                repository.getDisposables().b(disposable);
            }

            @Override
            public void b(Throwable error)
            {
                if (getView() != null) {
                    getView().onRequestError(error, isSilent);
                }
            }

            @Override
            public void onSuccess(BaseResponse data)
            {
                if (getView() != null) {
                    getView().setLoading(false, isSilent);
                }
                // A null parse result is reported as an "Invalid Response" error and never reaches
                // onOrderUpdated.
                if (data == null) {
                    if (getView() != null) {
                        getView().onRequestError(new Throwable("Invalid Response"), isSilent);
                    }
                } else if (getView() != null) {
                    // No image upload belongs to this request, so the upload response is passed as
                    // null.
                    getView().onOrderUpdated(data, null, isSilent);
                }
            }
        });
    }

}
