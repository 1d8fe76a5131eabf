/*
 * Runs four remote cart calls for the aisle screen and routes each outcome to the attached
 * AisleView. Each public method shows progress, subscribes to one CartService call on the io
 * scheduler, moves to the main thread, and unwraps the HTTP response. A successful response yields
 * its body; otherwise the error body is parsed with Gson into the same model. The result then goes
 * to one view callback, and any failure goes to AppUtils.handleError. Every subscription is
 * registered with the repository's disposables, and the repository built in the constructor is
 * disposed in onCleared.
 */
package com.ralretro.ui.aisle;

import android.app.Application;

import com.google.gson.Gson;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;

import app.franchise.model.AisleDataModel;
import app.franchise.model.SimpleResponse2;
import app.request.AisleSortRequest;
import app.remote.service.CartService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AislePresenter extends BasePresenter<AisleView> {
    /**
     * Created once per presenter and shared by all four calls; its disposables container collects
     * the subscription of every request started here.
     */
    private CartService repository;

    public AislePresenter(Application application) {
        super(application);
        repository = new CartService(application);
    }

    /**
     * Runs the base cleanup first, then disposes the repository that holds every subscription
     * added in onSubscribe; the null check covers a repository that was never assigned.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (repository != null) {
            repository.dispose();
        }
    }

    /**
     * Sends the request through addToCart. A response whose success flag is true reaches
     * onAisleAdded with its message; one whose flag is false reaches showGenericError with that
     * message.
     */
    public void fetchOrderDetails(AisleSortRequest request) {
        // Progress is shown before subscribing. The doFinally step hides it once the call ends in
        // success, error or disposal, so every started request clears the spinner.
        if (getView() != null) getView().showProgress();

        // subscribeOn puts the network call on the io scheduler. observeOn comes before doFinally
        // and flatMap, so those steps and the observer below all run on the main thread, where
        // view calls are made.
        repository.addToCart(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (getView() != null) getView().hideProgress();
                })
                .flatMap(response -> {
                    SimpleResponse2 data = null;
                    // isSuccessful holds for 2xx status codes. For example, a 200 uses the already
                    // parsed body, while a 400 that carries a body falls to the error-body branch
                    // and is parsed by hand.
                    if (response.isSuccessful()) {
                        data = response.body();
                    } else if (response.errorBody() != null) {
                        // a failed call still carries a response of the same shape in its error body
                        String json = response.errorBody().string();
                        data = new Gson().fromJson(json, SimpleResponse2.class);
                    }
                    return Single.just(data);
                })
                .subscribe(new SingleObserver<SimpleResponse2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable with the repository ties this in-flight call
                        // to the container that onCleared disposes.
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the call itself arrive here, as do an IOException from
                        // reading the error body and a Gson exception from malformed JSON, because
                        // both are thrown inside flatMap.
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(SimpleResponse2 response) {
                        if (response == null) {
                            if (getView() != null) getView().showGenericError();
                            return;
                        }
                        // When success is false the message is shown. Otherwise the value is
                        // passed to onAisleAdded.
                        if (!response.getSuccess()) {
                            if (getView() != null) getView().showGenericError(response.getMessage());
                        } else if (getView() != null) {
                            getView().onAisleAdded(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Follows the same steps as fetchOrderDetails, but sends the request through updateCart and
     * reports a true success flag through onAisleDeleted.
     */
    public void fetchOrderHistory(AisleSortRequest request) {
        if (getView() != null) getView().showProgress();

        repository.updateCart(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (getView() != null) getView().hideProgress();
                })
                .flatMap(response -> {
                    SimpleResponse2 data = null;
                    if (response.isSuccessful()) {
                        data = response.body();
                    } else if (response.errorBody() != null) {
                        // a failed call still carries a response of the same shape in its error body
                        String json = response.errorBody().string();
                        data = new Gson().fromJson(json, SimpleResponse2.class);
                    }
                    return Single.just(data);
                })
                .subscribe(new SingleObserver<SimpleResponse2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(SimpleResponse2 response) {
                        if (response == null) {
                            if (getView() != null) getView().showGenericError();
                            return;
                        }
                        if (!response.getSuccess()) {
                            if (getView() != null) getView().showGenericError(response.getMessage());
                        } else if (getView() != null) {
                            getView().onAisleDeleted(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Calls removeFromCart with the id. Here the body is an AisleDataModel and is handed whole to
     * onAisleListLoaded, with no success check.
     */
    public void fetchInvoice(String id) {
        if (getView() != null) getView().showProgress();

        repository.removeFromCart(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (getView() != null) getView().hideProgress();
                })
                .flatMap(response -> {
                    AisleDataModel model = null;
                    if (response.isSuccessful()) {
                        model = response.body();
                    } else if (response.errorBody() != null) {
                        // a failed call still carries a response of the same shape in its error body
                        String json = response.errorBody().string();
                        // Gson fills only the fields of AisleDataModel that the error JSON
                        // contains and leaves the rest at their defaults. That partial model is
                        // then passed on like a normal list.
                        model = new Gson().fromJson(json, AisleDataModel.class);
                    }
                    return Single.just(model);
                })
                .subscribe(new SingleObserver<AisleDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(AisleDataModel response) {
                        if (response == null) {
                            if (getView() != null) getView().showGenericError();
                            return;
                        }
                        if (getView() != null) {
                            getView().onAisleListLoaded(response);
                        }
                    }
                });
    }


    /**
     * Follows the same steps as fetchOrderDetails, but sends the request through checkoutCart and
     * reports a true success flag through onAisleUpdated.
     */
    public void fetchShipmentStatus(AisleSortRequest request) {
        if (getView() != null) getView().showProgress();

        repository.checkoutCart(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (getView() != null) getView().hideProgress();
                })
                .flatMap(response -> {
                    SimpleResponse2 data = null;
                    if (response.isSuccessful()) {
                        data = response.body();
                    } else if (response.errorBody() != null) {
                        // a failed call still carries a response of the same shape in its error body
                        String json = response.errorBody().string();
                        data = new Gson().fromJson(json, SimpleResponse2.class);
                    }
                    return Single.just(data);
                })
                .subscribe(new SingleObserver<SimpleResponse2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(SimpleResponse2 response) {
                        if (response == null) {
                            if (getView() != null) getView().showGenericError();
                            return;
                        }
                        if (!response.getSuccess()) {
                            if (getView() != null) getView().showGenericError(response.getMessage());
                        } else if (getView() != null) {
                            getView().onAisleUpdated(response.getMessage());
                        }
                    }
                });
    }
}
