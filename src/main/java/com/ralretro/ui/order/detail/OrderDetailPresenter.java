/*
 * Drives the order-detail screens. Each public method starts one request on OrderService, runs it
 * on the io scheduler, switches to the main thread and hands the outcome to an OrderDetailView
 * callback. Most chains share one path: a terminate hook resets progress or the submit button,
 * then a flatMap turns the Retrofit Response into a model. It takes the body on HTTP success and
 * parses the error body with Gson otherwise, and an observer routes success and failure to the
 * view. Each subscription's Disposable is added to the repository's getDisposables() collection,
 * and only loadOrderDetail carries state between steps, through the responseCode field.
 */
package com.ralretro.ui.order.detail;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallevik.app.bean.OrderOtpResponse;
import com.vallevik.app.bean.Orders;
import com.vallevik.app.bean.orders.OrderPickedupRequest;
import com.vallevik.app.bean.orders.RetailerOrderResponse;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;

import app.franchise.model.BaseResponse;
import app.franchise.model.BaseResponse2;
import app.franchise.model.HoldCheckResponse;
import app.franchise.model.OrderErrorInfo;
import app.franchise.model.VendorListResponse2;
import app.request.OrderPaymentStatusRequest;
import app.request.ShippingOrderRequest;
import app.remote.service.OrderService;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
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

/**
 * Every view call is guarded by getView() != null because results arrive later on the main thread
 * and no view may be attached by then; with no view, the result is dropped, not queued.
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailView>{

    private final String logTag = OrderDetailPresenter.class.getSimpleName();

    /**
     * Built once in the constructor and used by every method; its getDisposables() collection
     * receives the Disposable of every request started here.
     */
    private OrderService orderRepository;

    /**
     * HTTP status of the latest loadOrderDetail reply, written in that chain's flatMap and read by
     * its observer to choose between the invoice and reject callbacks.
     */
    private int responseCode;

    /**
     * BasePresenter and the OrderService are built from the same Application, so requests can be
     * made as soon as the presenter exists.
     */
    public OrderDetailPresenter(Application application) {
        super(application);
        orderRepository = new OrderService(application);

    }

    /**
     * Fetches an order as raw JSON and sends it to showInvoiceResult when the status was 200 and
     * to showRejectResult for any other status. It uses a Maybe, so a reply with no usable body
     * completes empty and the same two callbacks get null. No progress is shown here, but it is
     * hidden when the request terminates.
     */
    public void loadOrderDetail(String orderId, int actionType) {
        // Reset before each request; the flatMap overwrites it as soon as a reply arrives, and a
        // transport error goes to onError without reading it.
        responseCode = 200;
        orderRepository.getOrders(orderId, actionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<JsonObject>, MaybeSource<JsonObject>>() {
                    @Override
                    public MaybeSource<JsonObject> apply(Response<JsonObject> apiResponse) throws Exception {
                        // Only exactly 200 counts as the invoice case later: a 201 is successful,
                        // so its body is used, but the observer still routes it to
                        // showRejectResult.
                        responseCode = apiResponse.code();
                        JsonObject result = null;
                        if (apiResponse.isSuccessful()) {
                            result = apiResponse.body();
                        } else {
                            if (apiResponse.errorBody() != null) {
                                // An IOException from string() or a JsonSyntaxException from Gson
                                // is thrown out of apply and reaches onError instead of a
                                // callback.
                                String error = apiResponse.errorBody().string();
                                result = new Gson().fromJson(error, JsonObject.class);
                            }
                        }
                        // Empty instead of a null item: a 2xx with no body, a non-2xx with no
                        // error body, or an empty error body (which Gson parses to null) all end
                        // in onComplete.
                        return result == null ? Maybe.<JsonObject>empty() : Maybe.just(result);
                    }
                })
                .subscribe(new MaybeObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is registered in the repository's collection so it is
                        // held there with those of the other requests.
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(JsonObject resultStr) {
                        // Example: a 404 whose error body is {"message":"x"} sets responseCode to
                        // 404, parses to a JsonObject and lands in showRejectResult with that
                        // object.
                        if(responseCode == 200) {
                            if (getView() != null)
                                getView().showInvoiceResult(resultStr);
                        } else {
                            if (getView() != null)
                                getView().showRejectResult(resultStr);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // With an empty result, the status still picks the callback: a 200 with no
                        // body gives showInvoiceResult(null) and a 500 with no error body gives
                        // showRejectResult(null).
                        if(responseCode == 200) {
                            if (getView() != null)
                                getView().showInvoiceResult(null);
                        } else {
                            if (getView() != null)
                                getView().showRejectResult(null);
                        }

                    }
                });

    }

    /**
     * Loads retailer orders for an order id and type and passes the model to showRetailerOrders.
     * Progress is shown before the call and hidden on terminate, whether the call succeeds or
     * fails.
     */
    public void loadRetailerOrder(String orderId, int orderType){
        if(getView() != null) {
            getView().showProgress();
        }
        orderRepository.getRetailerOrders(orderId, orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<RetailerOrderResponse>, SingleSource<RetailerOrderResponse>>() {
                    @Override
                    public SingleSource<RetailerOrderResponse> apply(Response<RetailerOrderResponse> apiResponse) throws Exception {
                        // This fresh instance is kept only for a non-2xx reply without an error
                        // body; every other path replaces it with the body or the parsed error
                        // body.
                        RetailerOrderResponse response = new RetailerOrderResponse();
                        if (apiResponse.isSuccessful()) {
                            response = apiResponse.body();
                        } else {
                            if (apiResponse.errorBody() != null) {
                                // An error body is parsed into the same RetailerOrderResponse
                                // type, so server error details reach the view through the same
                                // callback as a normal result.
                                response = new Gson().fromJson(apiResponse.errorBody().string(),
                                        RetailerOrderResponse.class);
                            }
                        }
                        return Single.just(response);
                    }
                })
                .subscribe(new SingleObserver<RetailerOrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(RetailerOrderResponse response) {
                        if (getView() != null)
                            getView().showRetailerOrders(response);
                    }
                });
    }

    /**
     * Same flow as loadRetailerOrder, but it looks the order up with getOrderById and reports
     * through showRetailerOrderList instead.
     */
    public void loadRetailerOrderByCode(String orderId){
        if(getView() != null) {
            getView().showProgress();
        }
        orderRepository.getOrderById(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<RetailerOrderResponse>, SingleSource<RetailerOrderResponse>>() {
                    @Override
                    public SingleSource<RetailerOrderResponse> apply(Response<RetailerOrderResponse> apiResponse) throws Exception {
                        // As in loadRetailerOrder, this default instance reaches the view only for
                        // a non-2xx reply without an error body.
                        RetailerOrderResponse response = new RetailerOrderResponse();
                        if (apiResponse.isSuccessful()) {
                            response = apiResponse.body();
                        } else {
                            if (apiResponse.errorBody() != null) {
                                response = new Gson().fromJson(apiResponse.errorBody().string(),
                                        RetailerOrderResponse.class);
                            }
                        }
                        return Single.just(response);
                    }
                })
                .subscribe(new SingleObserver<RetailerOrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(RetailerOrderResponse response) {
                        if (getView() != null)
                            getView().showRetailerOrderList(response);
                    }
                });
    }

    /*
    * Order Action Requests
    * */
    public void updateOrderStatus(Orders order, boolean isPositiveRequest){

        // Submit is disabled while the request runs. It is enabled again when the request
        // terminates or when the device is offline, and both the offline path and onError report
        // through showCancelError.
        if(getView() != null)
            getView().setSubmitEnabled(false);
        // The offline check runs only while a view is attached; with no view the request is sent
        // anyway. When offline, the button is re-enabled by hand because no stream runs whose
        // terminate hook could do it.
        if(getView() != null && !getView().isNetworkAvailable()){
            getView().setSubmitEnabled(true);
            getView().showCancelError(new SocketTimeoutException("No Internet Connection"));
            return;
        }
        // The cancel endpoint is called whatever isPositiveRequest is; the flag is only passed
        // through to showOrder together with the reply.
        orderRepository.cancelOrder(order.getOrderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    // Runs when the cancel call succeeds or fails, so the button comes back after
                    // every request that was actually sent.
                    @Override
                    public void run() throws Exception {
                        if(getView() != null)
                            getView().setSubmitEnabled(true);
                    }
                })
                .flatMap(new Function<Response<ResponseBody>, SingleSource<HoldCheckResponse>>() {
                    @Override
                    public SingleSource<HoldCheckResponse> apply(Response<ResponseBody> apiResponse) throws Exception {
                        String result = "";
                        // Both bodies are read as raw text rather than through a converter, so
                        // success and error replies go through the one Gson parse below into
                        // HoldCheckResponse.
                        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                            try {
                                result = apiResponse.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (apiResponse.errorBody() != null) {
                                try {
                                    result = apiResponse.errorBody().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Gson returns null for an empty string. A missing body, or a read that
                        // threw, leaves result as "", which parses to null and is reported
                        // through onError as "Invalid Response".
                        HoldCheckResponse response = new Gson().fromJson(result, HoldCheckResponse.class);
                        // Malformed JSON makes fromJson throw instead; that exception leaves apply
                        // and also arrives at onError, so the view sees it through
                        // showCancelError.
                        if (response == null)
                            return Single.<HoldCheckResponse>error(new Throwable("Invalid Response"));
                        return Single.just(response);
                    }
                })
                .subscribe(new SingleObserver<HoldCheckResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures, exceptions thrown out of apply and the Invalid
                        // Response error all reach showCancelError here, not AppUtils.handleError.
                        if (getView() != null)
                            getView().showCancelError(e);
                    }

                    @Override
                    public void onSuccess(HoldCheckResponse response) {
                        /* cancel response*/
                        if(getView() != null) {
                            // Progress is turned off here as well, while the terminate hook only
                            // re-enables the submit button.
                            getView().setProgressVisible(false);
                        }
                        if(response == null) {
                            if (getView() != null)
                                getView().showCancelError(new Throwable("Invalid Response"));
                            return;
                        }

                        // The view receives the parsed reply, the original order and the flag,
                        // whatever status fields the reply itself carries.
                        if (getView() != null)
                            getView().showOrder(response, order, isPositiveRequest);


                    }
                });
    }

    /**
     * Sends a ShippingOrderRequest with an action string through updateOrderStatus and reports the
     * server's message or errors. There is no flatMap: the observer inspects the Retrofit Response
     * itself.
     */
    public void verifyPickupOtp(ShippingOrderRequest request, String action){
        if(getView() != null)
            getView().showProgress();

        orderRepository.updateOrderStatus(request, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getView() != null)
                            getView().hideProgress();
                    }
                })
                .subscribe(new SingleObserver<Response<BaseResponse2>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse2> response) {
                        // Success needs a body, a 2xx status and getSuccess() true; only then is
                        // the server's message shown.
                        if (response.body() != null && response.isSuccessful() && response.body().getSuccess()) {

                            if(getView() != null)
                                getView().showMessage(response.body().getMessage());

                        } else {

                            if(response.body() != null &&
                                    response.body().getErrors() != null) {
                                // The string form of the errors value is flattened for display:
                                // every [ and ] is removed and each backslash-slash pair becomes a
                                // comma, so the text [a\/b] ends up as a,b.
                                String message = response.body().getErrors().toString();
                                String msg = message.replace("[", "");
                                String msg2 = msg.replace("]", "");
                                String msg3 = msg2.replace("\\/", ",");

                                if(getView() != null)
                                    getView().showGenericError(msg3);
                            } else {
                                // Reached for a 2xx reply with success false and no errors, and
                                // for every non-2xx reply, because Retrofit leaves body() null
                                // when the status is not successful.
                                if(getView() != null)
                                    getView().showGenericError();
                            }
                        }

                    }
                });
    }
    /**
     * Fetches order tracking JSON for the id and passes it to showOtpResult; failures go to
     * showLoadError rather than the shared AppUtils handler.
     */
    public void loadOrderSummary(String orderId) {
        if (getView() != null)
            getView().showProgress();
        orderRepository.getOrderTracking(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                    @Override
                    public SingleSource<JsonObject> apply(Response<JsonObject> apiResponse) throws Exception {
                        // Starts as an empty object, which survives only for a non-2xx reply
                        // without an error body, so the view then gets {} instead of server
                        // details.
                        JsonObject result = new JsonObject();
                        if (apiResponse.isSuccessful()) {
                            result = apiResponse.body();
                        } else {
                            if (apiResponse.errorBody() != null) {
                                result = new Gson().fromJson(apiResponse.errorBody().string(), JsonObject.class);
                            }
                        }
                        return Single.just(result);
                    }
                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null)
                            getView().showLoadError(e);
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getView() == null)
                            return;

                        if (getView() != null)

                            getView().showOtpResult(jsonObject);
                    }
                });

    }

    /* Create order*/
    public void submitOrder(OrderPaymentStatusRequest request){

        // Progress goes on first and is turned off on every exit: by hand on the offline return,
        // by the terminate hook after the request, and again in onSuccess.
        if(getView() != null)
            getView().setProgressVisible(true);
        // As in updateOrderStatus, the offline check needs an attached view; when offline, the
        // request is skipped and showUpdateError gets a SocketTimeoutException whose message
        // reports no connection.
        if(getView() != null && !getView().isNetworkAvailable()){
            getView().setProgressVisible(false);
            getView().showUpdateError(new SocketTimeoutException("No Internet Connection"));
            return;
        }
        // createOrder's reply is read as raw text so that both success and error bodies are parsed
        // into OrderErrorInfo by the same Gson call.
        orderRepository.createOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getView() != null)
                            getView().setProgressVisible(false);
                    }
                })
                .flatMap(new Function<Response<ResponseBody>, SingleSource<OrderErrorInfo>>() {
                    @Override
                    public SingleSource<OrderErrorInfo> apply(Response<ResponseBody> apiResponse) throws Exception {
                        String result = "";
                        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                            try {
                                result = apiResponse.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (apiResponse.errorBody() != null) {
                                try {
                                    result = apiResponse.errorBody().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // An empty or unreadable body leaves result as "", which Gson parses to
                        // null and which becomes the Invalid Response error; malformed JSON makes
                        // fromJson throw, which also ends in onError.
                        OrderErrorInfo response = new Gson().fromJson(result, OrderErrorInfo.class);
                        if (response == null)
                            return Single.<OrderErrorInfo>error(new Throwable("Invalid Response"));
                        return Single.just(response);
                    }
                })
                .subscribe(new SingleObserver<OrderErrorInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures, the Invalid Response error and parse exceptions all
                        // reach showUpdateError here.
                        if (getView() != null)
                            getView().showUpdateError(e);
                    }

                    @Override
                    public void onSuccess(OrderErrorInfo response) {
                        if(getView() != null) {
                            getView().setProgressVisible(false);
                        }
                        if(response == null) {
                            if (getView() != null)
                                getView().showUpdateError(new Throwable("Invalid Response"));
                            return;
                        }

                        // Every parsed reply goes to showOrderError, including one from a 2xx
                        // status; the view has to read OrderErrorInfo to tell success from
                        // failure.
                        if (getView() != null)
                            getView().showOrderError(response);

                    }
                });
    }

    /*Order Settings*/

    public void fetchOrderSettings(){
        // Loads order settings through getOrderSummary and passes them to showOrderStatus; no
        // progress is shown or hidden, and the terminate hook does nothing.
        orderRepository.getOrderSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .flatMap(new Function<Response<VendorListResponse2>, SingleSource<VendorListResponse2>>() {
                    @Override
                    public SingleSource<VendorListResponse2> apply(Response<VendorListResponse2> apiResponse) throws Exception {
                        VendorListResponse2 vendorResponse = null;
                        if (apiResponse.isSuccessful()) {
                            vendorResponse = apiResponse.body();
                        } else {
                            if (apiResponse.errorBody() != null) {
                                String error = apiResponse.errorBody().string();
                                vendorResponse = new Gson().fromJson(error, VendorListResponse2.class);
                            }
                        }
                        // A null body, a missing error body or an empty error body is replaced by
                        // a new empty VendorListResponse2, so showOrderStatus is never handed
                        // null.
                        if (vendorResponse == null)
                            vendorResponse = new VendorListResponse2();
                        return Single.just(vendorResponse);
                    }
                })
                .subscribe(new SingleObserver<VendorListResponse2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(VendorListResponse2 response) {
                        if(getView() != null)
                            getView().showOrderStatus(response);
                    }
                });
    }

    /**
     * Passes the track number, courier label, download path and order type to getOrderReport and
     * reports the resulting BaseResponse through showOrderAction.
     */
    public void loadShipmentDetails(String trackNo, String courierLabel, String downloadPath, int orderType){
        if(getView() != null)
            getView().showProgress();
        orderRepository.getOrderReport(trackNo, courierLabel, downloadPath, orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<BaseResponse>, SingleSource<BaseResponse>>() {
                    @Override
                    public SingleSource<BaseResponse> apply(Response<BaseResponse> apiResponse) throws Exception {
                        // This new BaseResponse is kept only for a non-2xx reply without an error
                        // body; other paths replace it.
                        BaseResponse response = new BaseResponse();
                        if (apiResponse.isSuccessful()) {
                            response = apiResponse.body();
                        } else {
                            if (apiResponse.errorBody() != null) {
                                response = new Gson().fromJson(apiResponse.errorBody().string(), BaseResponse.class);
                            }
                        }
                        return Single.just(response);
                    }
                })
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to showDeliveryError, not the shared AppUtils handler.
                        if (getView() != null)
                            getView().showDeliveryError(e);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (getView() != null)
                            getView().showOrderAction(response);
                    }
                });
    }

    /*Retailer Order Details*/
    public void loadRetailerOrderDetail(String orderId) {
        // Loads full retailer order details and passes them to showRetailerOrderDetail. It does
        // not show progress itself, yet hides it on terminate.
        orderRepository.getRetailerOrderDetails(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<RetailerOrderResponse>, SingleSource<RetailerOrderResponse>>() {
                    @Override
                    public SingleSource<RetailerOrderResponse> apply(Response<RetailerOrderResponse> apiResponse) throws Exception {
                        RetailerOrderResponse orderResponse = null;
                        if (apiResponse.isSuccessful()) {
                            orderResponse = apiResponse.body();
                        } else {
                            if (apiResponse.errorBody() != null) {
                                String error = apiResponse.errorBody().string();
                                // The error body is parsed into the same RetailerOrderResponse
                                // type, so failures with details reach showRetailerOrderDetail
                                // rather than onError.
                                orderResponse = new Gson().fromJson(error, RetailerOrderResponse.class);
                            }
                        }
                        return Single.just(orderResponse);
                    }
                })
                .subscribe(new SingleObserver<RetailerOrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(RetailerOrderResponse response) {
                        if(getView() != null)
                            getView().showRetailerOrderDetail(response);
                    }
                });
    }

    /*Order Actions*/
    public void requestOrderOtp(String orderId){
        if(getView() != null)
            getView().showProgress();
        // Asks getOrderOtp for an OTP for the order and hands the OrderOtpResponse to
        // showOtpVerified; failures go to showActionError instead of the shared handler.
        orderRepository.getOrderOtp(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<OrderOtpResponse>, SingleSource<OrderOtpResponse>>() {
                    @Override
                    public SingleSource<OrderOtpResponse> apply(Response<OrderOtpResponse> apiResponse) throws Exception {
                        // This default instance is kept only for a non-2xx reply without an error
                        // body; otherwise the body or the parsed error body replaces it.
                        OrderOtpResponse response = new OrderOtpResponse();
                        if (apiResponse.isSuccessful()) {
                            response = apiResponse.body();
                        } else {
                            if (apiResponse.errorBody() != null) {
                                response = new Gson().fromJson(apiResponse.errorBody().string(), OrderOtpResponse.class);
                            }
                        }
                        return Single.just(response);
                    }
                })
                .subscribe(new SingleObserver<OrderOtpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null)
                            getView().showActionError(e);
                    }

                    @Override
                    public void onSuccess(OrderOtpResponse response) {
                        if (getView() != null)
                            getView().showOtpVerified(response);
                    }
                });
    }

    /**
     * Sends the pick-up request and passes the JSON reply, or the parsed error body on a non-2xx
     * status, to showOrderUpdate. Like loadRetailerOrderDetail, it hides progress on terminate
     * without showing it.
     */
    public void markOrderPickedUp(OrderPickedupRequest request) {
        orderRepository.markOrderPickedUp(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                    @Override
                    public SingleSource<JsonObject> apply(Response<JsonObject> apiResponse) throws Exception {
                        JsonObject json = null;
                        if (apiResponse.isSuccessful()) {
                            json = apiResponse.body();
                        } else {
                            if (apiResponse.errorBody() != null) {
                                String error = apiResponse.errorBody().string();
                                // A non-2xx error body is parsed into a JsonObject so it reaches
                                // showOrderUpdate like a normal reply; a read or parse exception
                                // goes to AppUtils.handleError instead.
                                json = new Gson().fromJson(error, JsonObject.class);
                            }
                        }
                        return Single.just(json);
                    }
                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        orderRepository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(JsonObject object) {
                        if (getView() != null)
                            getView().showOrderUpdate(object);
                    }
                });
    }
}
