/*
 * Runs the network calls behind the product add screen and hands their results to a
 * ProductAddView. Most request methods show progress and subscribe to a ProductService request on
 * the io scheduler. They observe on the main thread, hide progress in doFinally and register their
 * Disposable with the service. Most of them turn a non-2xx reply's error body into the same result
 * type, so both outcomes reach the view's success callbacks. Search suggestions go instead to the
 * suggestions LiveData and update paging state kept in static fields of ProductAddActivity. init
 * and setSearchQuery must run before a search reply arrives.
 */
package com.ralretro.ui.product.add;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallevik.app.bean.product.BarcodeResponse;
import com.vallevik.app.bean.product.PendingBarcodeResponse;
import com.vallevik.app.bean.weightparams.WeightParametersResponse;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;
import com.ralretro.utils.Logger;

import app.api.RetailerApi;
import app.franchise.model.ImageUploadResponse;
import app.franchise.model.ProductListResponse;
import app.remote.service.ProductService;
import app.model.catalog.ProductBean;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Response;

public class ProductAddPresenter extends BasePresenter<ProductAddView> {

    /**
     * Log tag for the search suggestion messages.
     */
    private final String tag = ProductAddPresenter.class.getSimpleName();
    private RetailerApi productInfo;

    /**
     * Query that each search reply is checked against when it arrives, not when it is sent.
     */
    private String searchQuery;
    /**
     * Created by init and null until then. A search posts a page of product names, or null when
     * there is nothing to show on the first page or the request failed.
     */
    public MutableLiveData<ArrayList<String>> suggestions;
    /**
     * Starts at 10 and is replaced by the per-page value of each parsed search reply, so later
     * pages use the server's size.
     */
    public int pageSize = 10;
    private String userId;
    private String storeId;
    /**
     * Source of every request. Its disposables collection receives the subscription of each call
     * made here.
     */
    private ProductService repository;

    public ProductAddPresenter(Application application) {
        super(application);
        repository = new ProductService(application);
    }

    /**
     * Sends the product through scanBarcode and passes the reply's JSON, success or error body, to
     * onAddProductSuccess. A failure is recorded and given to AppUtils.handleError, but not to the
     * view's onError.
     */
    public void addProduct(ProductBean bean) {

        if (getView() != null) {
            getView().showProgress();
        }

        repository.scanBarcode(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                })

                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                    @Override
                    public SingleSource<JsonObject> apply(Response<JsonObject> response) throws Exception {

                        JsonObject object = null;

                        // When isSuccessful() is false, the text from errorBody().string() is parsed with Gson into the
                        // same type. The server's error payload then reaches onAddProductSuccess
                        // instead of the error path.
                        if (response.isSuccessful()) {
                            // A successful reply without a body becomes an empty JsonObject, so
                            // the view still gets onAddProductSuccess.
                            object = response.body() != null ? response.body() : new JsonObject();
                        } else if (response.errorBody() != null) {
                            object = new Gson().fromJson(response.errorBody().string(), JsonObject.class);
                        }

                        // Reached when the reply was unsuccessful and produced no object.
                        // Returning an error sends this case to onError with the HTTP code in the
                        // message.
                        if (object == null) {
                            return Single.error(new IllegalStateException("Empty response, code " + response.code()));
                        }

                        return Single.just(object);
                    }


                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Holding the disposable in the service lets all pending requests be
                        // cancelled together.
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getView() != null) {
                            getView().onAddProductSuccess(result);
                        }
                    }
                });
    }

    /**
     * Looks up a barcode with getPendingBarcode and passes the parsed reply, with the barcode it
     * was asked for, to onPendingBarcodeResponse.
     */
    public void fetchPendingBarcode(final String barcode) {
        if (getView() != null) {
            getView().showProgress();
        }

        repository.getPendingBarcode(barcode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })

                .flatMap(new Function<Response<PendingBarcodeResponse>, SingleSource<PendingBarcodeResponse>>() {
                    @Override
                    public SingleSource<PendingBarcodeResponse> apply(Response<PendingBarcodeResponse> result) throws Exception {
                        PendingBarcodeResponse resp = null;

                        // An unsuccessful reply is parsed from errorBody().string() into PendingBarcodeResponse. The
                        // view receives it through onPendingBarcodeResponse, not onError.
                        if (result.isSuccessful()) {
                            resp = result.body();
                        } else if (result.errorBody() != null) {
                            String data = result.errorBody().string();
                            resp = new Gson().fromJson(data, PendingBarcodeResponse.class);
                        }

                        // If resp is null, for example a successful reply with no body, RxJava 2's
                        // Single.just throws. flatMap turns that into an onError call, so the view
                        // sees onError rather than a null result.
                        return Single.just(resp);

                    }
                })
                .subscribe(new SingleObserver<PendingBarcodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        if (getView() != null) {
                            AppUtils.handleError(e, getView());
                            // Unlike addProduct, a failure here also reaches the view's own
                            // onError after the shared handling.
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(PendingBarcodeResponse result) {
                        if (getView() != null) {
                            // The barcode is the captured method argument, so the view learns
                            // which lookup this reply answers.
                            getView().onPendingBarcodeResponse(result, barcode);
                        }
                    }
                });
    }

    /**
     * Same flow as fetchPendingBarcode, using getBarcodeResponse and delivering to
     * onBarcodeResponse.
     */
    public void fetchBarcode(final String barcode) {

        if (getView() != null) {
            getView().showProgress();
        }
        repository.getBarcodeResponse(barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                })
                .flatMap(new Function<Response<BarcodeResponse>, SingleSource<BarcodeResponse>>() {
                    @Override
                    public SingleSource<BarcodeResponse> apply(Response<BarcodeResponse> result) throws Exception {

                        BarcodeResponse response = null;

                        // An error payload is parsed from errorBody().string() into BarcodeResponse, so the
                        // view must also handle error content in onBarcodeResponse.
                        if (result.isSuccessful()) {
                            response = result.body();
                        } else if (result.errorBody() != null) {
                            String data = result.errorBody().string();
                            response = new Gson().fromJson(data, BarcodeResponse.class);


                        }

                        // A null response here also makes Single.just throw, so the failure path
                        // handles it.
                        return Single.just(response);

                    }
                })
                .subscribe(new SingleObserver<BarcodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        if (getView() != null) {
                            AppUtils.handleError(e, getView());
                            getView().onError(e);
                        }

                    }

                    @Override
                    public void onSuccess(BarcodeResponse result) {
                        if (getView() != null) {
                            getView().onBarcodeResponse(result, barcode);
                        }
                    }
                });


    }

    /**
     * Requests one page of products for searchQuery, using pageSize as the page length. It reads
     * currentPage and writes isEnabled and nextPage on ProductAddActivity's static fields.
     * suggestions must already exist, which requires init.
     */
    public void fetchSearchSuggestions(int page, int limit) {
        // Marks a search as in progress on the activity's static LiveData. setValue must be called
        // from the main thread.
        ProductAddActivity.isLoading.setValue(true);

        Logger.log(tag, "inside getSearchSuggestionsApiHit() ");

        repository.getProductPrice(searchQuery, page, pageSize, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                })
                .subscribe(new SingleObserver<Response<ProductListResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        AppUtils.handleError(e, getView());
                        Logger.log(tag, "inside getSearchSuggestionsApiHit failure " + e);
                        // Clears the suggestions on failure, whatever page was requested.
                        suggestions.setValue(null);
                    }

                    @Override
                    public void onSuccess(Response<ProductListResponse> result) {


                        // A reply is matched to its query through the filter_name parameter,
                        // parsed from the URL string that raw().request().url() returns. If that parameter
                        // is absent, queryParam stays null, equalsIgnoreCase is false, and the
                        // reply is dropped.
                        String queryParam = Uri.parse(result.raw().request().url().toString()).getQueryParameter("filter_name");

                        if (queryParam != null) {
                            queryParam = queryParam.trim();
                        }

                        // ignore responses that belong to an outdated query
                        if (!searchQuery.trim().equalsIgnoreCase(queryParam)) {
                            return;
                        }

                        // Only a successful reply with a body and data is treated as results.
                        // Anything else falls to the final else, which stops paging.
                        if (result.isSuccessful() && result.body() != null && result.body().getData() != null) {


                            ProductListResponse response = result.body();

                            // An empty product list stops paging. Only on page 1 are the
                            // suggestions cleared, so on later pages the pages already shown stay.
                            if (response.getData().getProducts() != null && response.getData().getProducts().isEmpty()) {

                                ProductAddActivity.isEnabled = false;

                                if (ProductAddActivity.currentPage == 1) {
                                    suggestions.setValue(null);
                                }

                                return;
                            } else {

                                // Uses the page size in force before this reply. For example, page
                                // 3 with 10 per page counts 20 earlier results.
                                int currentSize = (ProductAddActivity.currentPage - 1) * pageSize;
                                int newSize = response.getData().getProducts().size();

                                // currentSize counts the results of the earlier pages, and total
                                // adds the new page to it.
                                int total = currentSize + newSize;

                                try {
                                    // perPage arrives as a string. When it parses, the new size is
                                    // used in the paging check below.
                                    pageSize = Integer.parseInt(response.getData().getPerPage());
                                } catch (NumberFormatException ex) {
                                    // keeps the previous page size
                                }

                                // A page short of pageSize ends paging: on page 2 with 10 per
                                // page, 10 held and 5 new give 15, below 20, so paging is off.
                                if (total < (ProductAddActivity.currentPage * pageSize)) {
                                    ProductAddActivity.isEnabled = false;
                                } else {
                                    ProductAddActivity.isEnabled = true;
                                }

                                // Records which page the next request should ask for. Whether it
                                // may be asked for depends on isEnabled set above.
                                ProductAddActivity.nextPage = ProductAddActivity.currentPage + 1;

                                // Posts only this page's products. Adding them to earlier pages is
                                // left to whoever observes suggestions.
                                suggestions.setValue(response.getData().getProducts());
                            }


                        } else {

                            // A failed or empty reply stops paging and clears suggestions only for
                            // the first page.
                            ProductAddActivity.isEnabled = false;

                            if (ProductAddActivity.currentPage == 1) {
                                suggestions.setValue(null);
                            }
                        }
                    }
                });


    }

    /**
     * Loads the weight parameters and passes them to onWeightParametersResponse. Error bodies are
     * parsed into the same type, and a null result fails in Single.just as in the barcode lookups.
     */
    public void fetchWeightParameters() {

        if (getView() != null) {
            getView().showProgress();
        }

        repository.getWeightParameters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                })
                .flatMap(new Function<Response<WeightParametersResponse>, SingleSource<WeightParametersResponse>>() {
                    @Override
                    public SingleSource<WeightParametersResponse> apply(Response<WeightParametersResponse> weightParametersResponseK) throws Exception {

                        WeightParametersResponse weightParametersResponse = null;

                        if (weightParametersResponseK.isSuccessful()) {
                            weightParametersResponse = weightParametersResponseK.body();
                        } else if (weightParametersResponseK.errorBody() != null) {
                            String data = weightParametersResponseK.errorBody().string();
                            weightParametersResponse = new Gson().fromJson(data, WeightParametersResponse.class);
                        }
                        return Single.just(weightParametersResponse);
                    }
                })
                .subscribe(new SingleObserver<WeightParametersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        // Failures go only to the shared handler, not to the view's onError.
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(WeightParametersResponse result) {
                        if (getView() != null) {
                            getView().onWeightParametersResponse(result);
                        }

                    }
                });


    }

    /**
     * Stores the ids and creates a fresh suggestions holder. Observers must attach after this
     * call, since a second init replaces the holder and the old one gets no further values.
     */
    public void init(RetailerApi productInfo, String userId, String storeId) {
        this.productInfo = productInfo;
        this.userId = userId;
        this.storeId = storeId;
        suggestions = new MutableLiveData<>();
    }


    /**
     * Changing the query while a search is in flight makes its reply be discarded on arrival,
     * since the reply's filter_name no longer matches.
     */
    public void setSearchQuery(String query) {
        this.searchQuery = query;
    }

    /**
     * Each call returns its own holder. It receives body() of the reply on success, which may be
     * null, and null on failure. storeId comes from init.
     */
    public MutableLiveData<ImageUploadResponse> getProductDetails(MultipartBody.Part body) {

        MutableLiveData<ImageUploadResponse> result = new MutableLiveData<>();

        // Uploads the image under the storeId saved by init, which is null if init was not called
        // first.
        repository
                .uploadProductImage(body, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<ImageUploadResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(Response<ImageUploadResponse> response) {
                        ImageUploadResponse body2 = response.body();
                        // postValue hands the value to the main thread later, so observers get it
                        // asynchronously even though this callback already runs there.
                        result.postValue(body2);
                    }


                    @Override
                    public void onError(Throwable t) {
                        result.postValue(null);
                    }
                });

        return result;
    }
}
