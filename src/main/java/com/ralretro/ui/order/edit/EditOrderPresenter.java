/*
 * Runs the three network calls behind the order-edit screen through OrderService: submitting an
 * edited order, checking edited products against the order's invoice, and updating an order's
 * items. Each call shows loading on the attached view, runs the request on the IO scheduler and
 * observes on the main thread. A flatMap turns the HTTP response into a model, and the result or
 * error is then handed to the view. Each subscription is added to the service's disposable
 * container. Most view calls first check getView() for null, since the view may be detached while
 * a request runs.
 */
package com.ralretro.ui.order.edit;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;

import app.franchise.model.BaseResponse;
import app.remote.service.OrderService;
import app.request.EditOrderRequest;
import app.request.OrderProductsRequest;
import app.request.UploadBillRequest;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class EditOrderPresenter
        extends BasePresenter<EditOrderView> {
    private final String TAG = EditOrderPresenter.class.getSimpleName();
    /**
     * Built once in the constructor from the Application; its getDisposables() container receives
     * the subscription of every call made here.
     */
    private OrderService repository;
    private MutableLiveData<Response<ResponseBody>> resultLiveData = new MutableLiveData<>();

    public EditOrderPresenter(Application application) {
        super(application);
        this.repository = new OrderService(application);
    }

    /**
     * Submits the whole edited order. showProgress here pairs with the hideProgress callback
     * attached below.
     */
    public void editOrder(EditOrderRequest editOrderRequest) {
        if (getView() != null) {
            getView().showProgress();
        }
        // doOnTerminate sits before flatMap, so hideProgress runs on the main thread as soon as
        // the request itself ends, before the body is parsed and before onOrderEdited or
        // onEditOrderError is called.
        repository.submitOrder(editOrderRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
            @Override
            public void run()
                    throws Exception {
                if (getView() != null) {
                    getView().hideProgress();
                }
            }
        }).flatMap(new Function<Response<ResponseBody>, SingleSource<BaseResponse>>() {
            @Override
            public SingleSource<BaseResponse> apply(Response<ResponseBody> response)
                    throws Exception {
                // Holds whichever body is present: the success body when the call succeeded with
                // content, otherwise the error body, so both outcomes are parsed into BaseResponse
                // the same way.
                String errorResponse = "";
                BaseResponse baseResponse = new BaseResponse();
                if ((response.isSuccessful()) && (response.body() != null)) {
                    try {
                        errorResponse = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.errorBody() != null) {
                    try {
                        errorResponse = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // If reading throws IOException, errorResponse stays empty and the default
                // BaseResponse is passed on in place of a missing parse result.
                BaseResponse parsed = new Gson().fromJson(errorResponse, BaseResponse.class);
                if (parsed != null) {
                    baseResponse = parsed;
                }
                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable disposable)
            {
                repository.getDisposables().add(disposable);
            }

            @Override
            public void onError(Throwable error)
            {
                // A non-2xx status does not arrive here, because it is parsed in flatMap and goes
                // to onOrderEdited; only request failures and exceptions thrown inside the chain
                // reach this method.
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
     * Sends edited products for an invoice check; the JSON reply goes to onValidationPassed
     * whether the server accepted the edit or rejected it, so the receiver decides from its
     * fields.
     */
    public void checkEditedOrder(OrderProductsRequest request) {
        if (getView() != null) {
            getView().showProgress();
        }
        repository.getOrderInvoice(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
            @Override
            public void run()
                    throws Exception {
                if (getView() != null) {
                    getView().hideProgress();
                }
            }
        }).flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
            @Override
            public SingleSource<JsonObject> apply(Response<JsonObject> response)
                    throws Exception {
                // Starts as an empty object, which is what is passed on when the call failed and
                // there is no error body.
                JsonObject response1 = new JsonObject();
                if ((response.isSuccessful())) {
                    response1 = response.body();
                } else if (response.errorBody() != null) {
                    // Unlike the other two calls, an IOException from reading the error body is
                    // not caught here, so it ends the chain in onError and AppUtils.handleError.
                    response1 = new Gson().fromJson(response.errorBody().string(), JsonObject.class);
                }
                return Single.just(response1);
            }
        }).subscribe(new SingleObserver<JsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable)
            {
                repository.getDisposables().add(disposable);
            }

            @Override
            public void onError(Throwable error)
            {
                // Errors go to the shared AppUtils.handleError with the current view rather than
                // to a screen-specific callback.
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
     * isSilent is handed back unchanged with every setLoading, error and success call, so the view
     * gets back the same flag it was given.
     */
    public void updateOrder(final String orderId, UploadBillRequest updateOrderRequest, final boolean isSilent) {
        if (getView() != null) {
            getView().setLoading(true, isSilent);
        }
        // Without a connection the request is never sent: the loading state just set is cleared
        // again and the view gets a SocketTimeoutException with the message "No Internet
        // Connection". When no view is attached this check is skipped.
        if ((getView() != null) && (!getView().isNetworkAvailable())) {
            getView().setLoading(false, isSilent);
            getView().onRequestError(new SocketTimeoutException("No Internet Connection"), isSilent);
            return;
        }
        repository.updateOrderItems(orderId, updateOrderRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
            @Override
            public void run()
                    throws Exception {
                if (getView() != null) {
                    getView().setLoading(false, isSilent);
                }
            }
        }).flatMap(new Function<Response<ResponseBody>, SingleSource<BaseResponse>>() {
            @Override
            public SingleSource<BaseResponse> apply(Response<ResponseBody> response)
                    throws Exception {
                // Reads the body the same way as editOrder, but the Gson result is passed on as
                // is, with no default BaseResponse in its place.
                BaseResponse baseResponse = null;
                String errorResponse = "";
                if ((response.isSuccessful()) && (response.body() != null)) {
                    try {
                        errorResponse = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.errorBody() != null) {
                    try {
                        errorResponse = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                baseResponse = new Gson().fromJson(errorResponse, BaseResponse.class);

                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable disposable)
            {
                repository.getDisposables().add(disposable);
            }

            @Override
            public void onError(Throwable error)
            {
                // Receives request failures and exceptions from the parsing step, tagged with the
                // caller's isSilent flag.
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
                if (data == null) {
                    if (getView() != null) {
                        getView().onRequestError(new Throwable("Invalid Response"), isSilent);
                    }
                } else if (getView() != null) {
                    getView().onOrderUpdated(data, null, isSilent);
                }
            }
        });
    }

}
