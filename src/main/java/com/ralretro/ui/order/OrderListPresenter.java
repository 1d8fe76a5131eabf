/*
 * Fetches a page of orders on a background thread and hands the result to the attached OrdersView
 * on the main thread. loadOrders and reloadOrders build the same pipeline and differ only in the
 * repository call, getOrderListing or getPendingOrders. Each one shows progress, hides it when the
 * request ends, reads a listing from the error body of an unsuccessful response, and sends
 * failures to onStatusUpdated or onOrdersError according to the view's status filter. The view may
 * be detached at any time, so each callback reads getView() again and skips its work when that is
 * null.
 */
package com.ralretro.ui.order;

import android.app.Application;

import com.google.gson.Gson;
import com.vallevik.app.R;
import com.vallevik.app.bean.orders.OrderListingResponse;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.StringUtils;

import app.remote.service.OrderService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public class OrderListPresenter extends BasePresenter<OrdersView> {

    private final String TAG = OrderListPresenter.class.getSimpleName();
    /**
     * Makes the network calls and holds the container where each subscription registers its
     * Disposable.
     */
    private OrderService repository;

    public OrderListPresenter(Application application) {
        super(application);
        repository = new OrderService(application);
    }

    /**
     * Asks for one page of orders for the given status and search text; the view is updated later,
     * not by the time this returns.
     */
    public void loadOrders(String status, String search, int pageNo) {
        if (getView() != null)
            getView().showProgress();

        // subscribeOn runs the request on the io scheduler, and observeOn moves every later step
        // onto the main thread, including the flatMap below.
        repository.getOrderListing(status, search, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs after success, after error or on disposal, so the progress indicator is
                    // hidden whatever the outcome.
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<OrderListingResponse>, SingleSource<OrderListingResponse>>() {
                    @Override
                    public SingleSource<OrderListingResponse> apply(Response<OrderListingResponse> result) throws Exception {
                        // This stays null when a failed call has no error body, or when a
                        // successful call has no body. Single.just then throws a
                        // NullPointerException, which reaches onError and is shown as
                        // server_error.
                        OrderListingResponse orderList = null;

                        if (result.isSuccessful()) {
                            orderList = result.body();
                        } else {
                            // Unsuccessful calls still carry a listing response in the error body
                            if (result.errorBody() != null) {
                                // string() consumes the body, so it can be read only once; it is
                                // parsed as though it had the same shape as a successful listing.
                                String errorBodyString = result.errorBody().string();
                                orderList = new Gson().fromJson(errorBodyString, OrderListingResponse.class);
                            }
                        }
                        return Single.just(orderList);
                    }
                })
                .subscribe(new SingleObserver<OrderListingResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets whoever clears the repository's
                        // disposables cancel this request.
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With a status filter of "0" or empty, failures go to onStatusUpdated,
                        // and with any other filter they go to onOrdersError. HttpException and
                        // IOException become internet_error and anything else becomes
                        // server_error, so a Gson parse failure shows server_error.
                        if (getView() == null)
                            return;
                        else if (getView().getStatusFilter().equalsIgnoreCase("0") || StringUtils.isNullOrEmpty(getView().getStatusFilter())) {
                            if (e instanceof HttpException || e instanceof IOException)
                                getView().onStatusUpdated(getApplication().getString(R.string.internet_error));
                            else
                                getView().onStatusUpdated(getApplication().getString(R.string.server_error));
                        } else if (e instanceof HttpException || e instanceof IOException)
                            getView().onOrdersError(getApplication().getString(R.string.internet_error));
                        else
                            getView().onOrdersError(getApplication().getString(R.string.server_error));
                    }

                    @Override
                    public void onSuccess(OrderListingResponse orderList) {
                        // A listing parsed from an error body arrives here as well, so the view
                        // cannot treat every delivered listing as a success.
                        if (getView() != null)
                            getView().onOrdersLoaded(orderList);
                    }
                });
    }

    /**
     * Same pipeline as loadOrders but fetched through getPendingOrders.
     */
    public void reloadOrders(String status, String search, int pageNo) {
        if (getView() != null)
            getView().showProgress();

        repository.getPendingOrders(status, search, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<OrderListingResponse>, SingleSource<OrderListingResponse>>() {
                    @Override
                    public SingleSource<OrderListingResponse> apply(Response<OrderListingResponse> result) throws Exception {
                        OrderListingResponse orderList = null;

                        if (result.isSuccessful()) {
                            orderList = result.body();
                        } else {
                            if (result.errorBody() != null) {
                                String errorBodyString = result.errorBody().string();
                                orderList = new Gson().fromJson(errorBodyString, OrderListingResponse.class);
                            }
                        }
                        return Single.just(orderList);
                    }
                })
                .subscribe(new SingleObserver<OrderListingResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null)
                            return;

                        // The test is written the other way round from loadOrders, but it sends
                        // the same filter values to the same view methods.
                        if (!StringUtils.isNullOrEmpty(getView().getStatusFilter()) && !getView().getStatusFilter().equalsIgnoreCase("0")) {
                            if (e instanceof HttpException || e instanceof IOException)
                                getView().onOrdersError(getApplication().getString(R.string.internet_error));
                            else
                                getView().onOrdersError(getApplication().getString(R.string.server_error));
                        } else {
                            if (e instanceof HttpException || e instanceof IOException) {
                                if (getView() != null)
                                    getView().onStatusUpdated(getApplication().getString(R.string.internet_error));
                            } else {
                                if (getView() != null)
                                    getView().onStatusUpdated(getApplication().getString(R.string.server_error));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(OrderListingResponse orderList) {
                        if (getView() != null)
                            getView().onOrdersLoaded(orderList);
                    }
                });
    }
}
