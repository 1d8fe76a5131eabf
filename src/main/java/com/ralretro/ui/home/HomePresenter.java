/*
 * Runs the home screen's network requests through StoreService, each subscribed on the io
 * scheduler with results delivered on the main thread. Every subscription adds its Disposable to
 * the repository's collection, and onCleared calls repository.dispose(). Three methods return a
 * fresh MutableLiveData that later gets one value: the unwrapped payload, or null on any failure.
 * Callers must observe it and treat null as an error. The other three return nothing and report to
 * the attached HomeView, checking getView() each time because the view may be gone when the
 * response arrives.
 */
package com.ralretro.ui.home;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.ralretro.ui.base.BasePresenter;

import app.remote.service.StoreService;
import app.request.ConsentRequest;
import app.request.GcmRequest;
import app.franchise.model.SimpleResponse;
import app.franchise.model.ConfigResponse;
import app.franchise.model.DataResponse;
import app.franchise.model.DataPayload;
import app.franchise.model.SalesSummary;
import app.franchise.model.OrderDetailsResponse;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Created from the Application in the constructor and used by every request method.
     */
    private StoreService repository;

    public HomePresenter(Application application) {
        super(application);
        repository = new StoreService(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs when this activity-scoped ViewModel is cleared. The field is always set by the
        // constructor, so the check only guards the field itself.
        if (repository != null) {
            repository.dispose();
        }
    }

    /**
     * Sends the consent request via getStores. The returned LiveData gets the body on a 2xx
     * response with a body, and null for an error status, an empty body or a thrown error, so an
     * observer cannot tell these cases apart.
     */
    public MutableLiveData<SimpleResponse> fetchReport(ConsentRequest consentRequest) {
        MutableLiveData<SimpleResponse> liveData = new MutableLiveData<>();
        repository.getStores(consentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<SimpleResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable with the repository ties this call to
                        // repository.dispose(); every method below does the same step.
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(Response<SimpleResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            liveData.setValue(response.body());
                        } else {
                            liveData.setValue(null);
                        }
                    }
                });
        return liveData;
    }

    /**
     * Sends the request via getStoreDetails and turns both success and error responses into a
     * JsonObject, so showSubmitResult may receive a server error payload as well as a success.
     */
    public void submitRequest(GcmRequest gcmRequest) {
        repository.getStoreDetails(gcmRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                    @Override
                    public SingleSource<JsonObject> apply(Response<JsonObject> response) throws Exception {
                        JsonObject responseJson = null;
                        if (response.isSuccessful()) {
                            responseJson = response.body();
                        } else {
                            // an unsuccessful call may still carry a JSON error body
                            if (response.errorBody() != null) {
                                ResponseBody errorBody = response.errorBody();
                                Gson gson = new Gson();
                                // string() consumes the error body. A body that is not a JSON
                                // object makes fromJson throw, and the throw reaches onError.
                                responseJson = gson.fromJson(errorBody.string(), JsonObject.class);
                            }
                        }
                        // RxJava 2 rejects a null item here. A success without a body, or a
                        // failure without an error body, therefore ends in onError with a
                        // NullPointerException rather than in onSuccess.
                        return Single.just(responseJson);
                    }
                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures, unparsable error bodies and null results all land
                        // here.
                        if (getView() != null) {
                            getView().showSubmitError(e);
                        }
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        if (response == null || getView() == null) return;
                        getView().showSubmitResult(response);
                    }
                });
    }

    /**
     * Fetches via getStoreCategories. The payload is published only when the HTTP call succeeds
     * and the body's getSuccess() flag is true; otherwise the LiveData gets null.
     */
    public MutableLiveData<DataPayload> getOrderStatus() {
        MutableLiveData<DataPayload> liveData = new MutableLiveData<>();
        repository.getStoreCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<DataResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                            liveData.setValue(response.body().getData());
                        } else {
                            liveData.setValue(null);
                        }
                    }
                });
        return liveData;
    }

    /**
     * Passes period unchanged to getStoreById; the dashboard sends 1, 7, 30 or 0 from its period
     * selector. The data is published only when the body's isSuccess() flag is true; otherwise the
     * LiveData gets null.
     */
    public MutableLiveData<SalesSummary> getSalesSummary(int period) {
        MutableLiveData<SalesSummary> liveData = new MutableLiveData<>();
        repository.getStoreById(period)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<OrderDetailsResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.setValue(null);
                    }

                    @Override
                    public void onSuccess(Response<OrderDetailsResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            liveData.setValue(response.body().getData());
                        } else {
                            liveData.setValue(null);
                        }
                    }
                });
        return liveData;
    }

    /**
     * Fetches settings via getStoreSettings and reports one of three outcomes to the view: a
     * request error, an invalid configuration, or the first configuration entry.
     */
    public void loadVendorConfig() {
        repository.getStoreSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().onFetchComplete();
                        }
                    }
                })
                .subscribe(new SingleObserver<Response<ConfigResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showVendorError(e);
                        }
                    }

                    @Override
                    public void onSuccess(Response<ConfigResponse> response) {
                        if (!response.isSuccessful()) {
                            if (getView() != null) {
                                getView().showVendorError(new Throwable("Invalid Response"));
                            }
                            return;
                        }
                        ConfigResponse config = response.body();
                        // A 2xx response still counts as invalid when the body is null or its data
                        // list is null or empty. With a list of three entries, only the one at
                        // index 0 is shown.
                        if (config == null || config.getData() == null || config.getData().isEmpty()) {
                            if (getView() != null) {
                                getView().showVendorError(new Throwable("Invalid Vendor Configuration"));
                            }
                            return;
                        }
                        if (getView() != null) {
                            getView().showVendorConfig(config.getData().get(0));
                        }
                    }
                });
    }

    /**
     * Fetches raw text via getStoreBanners. Whenever a response arrives, the view gets a string:
     * the body on success, the error body otherwise, or an empty string when neither can be read.
     */
    public void downloadReport() {
        repository.getStoreBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().onFetchComplete();
                        }
                    }
                })
                .subscribe(new SingleObserver<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport failure the view gets nothing except the onFetchComplete
                        // call from doFinally.
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Response<ResponseBody> response) {
                        // Stays empty if the body is missing or string() throws, so the view
                        // cannot tell an empty report from a failed read.
                        String reportText = "";
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                reportText = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Error text is passed on as if it were the report, so success and
                            // failure reach the view the same way.
                            if (response.errorBody() != null) {
                                try {
                                    reportText = response.errorBody().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (getView() != null) {
                            getView().showReportText(reportText);
                        }
                    }
                });
    }
}
