/*
 * Runs the product edit screen's network requests and hands each result to the attached
 * ProductEditView. Every public method follows one pattern: show progress, run a ProductService
 * request on an io thread, switch to the main thread, and turn the retrofit Response into its
 * body. When the status is unsuccessful, the error body is parsed by Gson instead. That value goes
 * to one view callback, and progress is hidden when the request ends. Each subscription's
 * Disposable goes into the repository's disposable container, so disposing that container cancels
 * requests in flight. The view may be detached at any moment, so each direct view call is
 * null-checked, and results that arrive with no view attached are dropped.
 */
package com.ralretro.ui.product.edit;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallevik.app.bean.EditProductRetailer;
import com.vallevik.app.bean.ScanFLowEditProd;
import com.vallevik.app.bean.product.EditCatalogueProductRetailer;
import com.vallevik.app.bean.weightparams.WeightParametersResponse;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;

import app.request.ProductCommentRequest;
import app.franchise.model.AisleDataModel;
import app.remote.service.ProductService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ProductEditPresenter extends BasePresenter<ProductEditView> {
    private final String tag = ProductEditPresenter.class.getSimpleName();
    /**
     * Built once per presenter, and also the owner of the disposables for every request below.
     */
    private ProductService repository;
    // HTTP status code of the last product update response
    private int responseCode;

    /**
     * Only the application context is kept, through the service; nothing is fetched until one of
     * the methods below is called.
     */
    public ProductEditPresenter(Application context) {
        super(context);
        this.repository = new ProductService(context);
    }

    /**
     * Sends the edited product and, unlike the other methods here, keeps the HTTP code so the view
     * can tell a parsed error body from a real result. An unsuccessful status with a missing or
     * empty error body still reaches onSuccess, as an empty object.
     */
    public void updateProduct(EditProductRetailer editProductRetailer) {
        // Progress is shown before subscribing, and doFinally hides it once the request ends by
        // success, error or disposal, so each show is matched by one hide.
        if (getView() != null)
            getView().showProgress();
        // observeOn comes before flatMap, so reading and parsing the error body, as well as the
        // view callbacks, happen on the main thread.
        repository.editProduct(editProductRetailer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                        @Override
                        public SingleSource<JsonObject> apply(Response<JsonObject> jsonObjectResponse) throws Exception {
                            // Recorded before the body is unwrapped, because the unwrapped
                            // JsonObject alone does not say whether the call succeeded. For
                            // example, a 404 with a JSON error body reaches onSuccess as that
                            // parsed object together with responseCode 404.
                            responseCode = jsonObjectResponse.code();
                            // An unsuccessful response delivers its parsed error body instead
                            JsonObject result = jsonObjectResponse.isSuccessful() ? jsonObjectResponse.body() :
                                    jsonObjectResponse.errorBody() != null ?
                                            new Gson().fromJson(jsonObjectResponse.errorBody()
                                                    .string(), JsonObject.class) :
                                            null;
                            // result is null when the body or error body is missing, and is then
                            // passed on as an empty JsonObject.
                            return Single.just(result != null ? result : new JsonObject());
                        }
                    })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable lets whoever clears the repository's container
                        // cancel this request before its result reaches the view.
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(JsonObject t) {
                        // t may be a parsed error body or empty, so the view pairs it with
                        // responseCode to tell a failure from a success.
                        if (getView() != null)
                            getView().onProductUpdated(t, responseCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on network or I/O failures and on exceptions thrown inside
                        // flatMap, such as an error body that is not valid JSON. AppUtils receives
                        // the fixed message and the current view, which may be null.
                        AppUtils.handleErrorWithMessage(e, getView(), "Failed to Update Product");
                    }
                });
    }


    /**
     * Uses the same request shape as updateProduct, but no status code is kept, so a parsed error
     * body reaches the view like a normal response. isCatalogueFlow is not sent with the request;
     * the observer only captures it and hands it back to onCatalogueProductUpdated.
     */
    public void updateCatalogueProduct(EditCatalogueProductRetailer editProductRetailer, boolean isCatalogueFlow) {
        if (getView() != null)
            getView().showProgress();
        repository.editCatalogueProduct(editProductRetailer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                    @Override
                    public SingleSource<JsonObject> apply(Response<JsonObject> jsonObjectResponse) throws Exception {
                        JsonObject result = jsonObjectResponse.isSuccessful() ? jsonObjectResponse.body() :
                                jsonObjectResponse.errorBody() != null ?
                                        new Gson().fromJson(jsonObjectResponse.errorBody()
                                                .string(), JsonObject.class) :
                                        null;
                        // With neither a body nor an error body, or with an empty error body
                        // (which Gson turns into null), Single.just throws on the null. The chain
                        // then goes to onError and AppUtils' default handling instead of the view
                        // callback.
                        return Single.just(result);
                    }
                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(JsonObject data) {
                        if (getView() != null)
                            getView().onCatalogueProductUpdated(data, isCatalogueFlow);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppUtils.handleError(throwable, getView());
                    }
                });
    }

    /**
     * isBarcodeScanFlow is not sent with the request; it is only passed back to
     * onScannedProductUpdated so the view can tell which screen flow started the save.
     */
    public void updateScannedProduct(ScanFLowEditProd scanFLowEditProd, boolean isBarcodeScanFlow) {
        if (getView() != null)
            getView().showProgress();
        repository.editScannedProduct(scanFLowEditProd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                    @Override
                    public SingleSource<JsonObject> apply(Response<JsonObject> jsonObjectResponse) throws Exception {
                        JsonObject result = jsonObjectResponse.isSuccessful() ? jsonObjectResponse.body() :
                                jsonObjectResponse.errorBody() != null ?
                                        new Gson().fromJson(jsonObjectResponse.errorBody().string(),
                                                JsonObject.class) :
                                        null;
                        // The same null rule as in updateCatalogueProduct applies: a missing or
                        // empty body ends in onError rather than onScannedProductUpdated.
                        return Single.just(result);
                    }
                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getView() != null)
                            getView().onScannedProductUpdated(jsonObject, isBarcodeScanFlow);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }
                });
    }


    /**
     * Loads aisle data through getProductCategories and delivers it to onProductFetched. An error
     * body is parsed into AisleDataModel as well, so the view may receive an object built from an
     * error payload, with absent fields left at their defaults.
     */
    public void fetchProduct() {
        if (getView() != null)
            getView().showProgress();
        repository.getProductCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<AisleDataModel>, SingleSource<AisleDataModel>>() {
                    @Override
                    public SingleSource<AisleDataModel> apply(Response<AisleDataModel> aisleDetailResponse) throws Exception {
                        AisleDataModel result = aisleDetailResponse.isSuccessful() ? aisleDetailResponse.body() :
                                aisleDetailResponse.errorBody() != null ?
                                        new Gson().fromJson(aisleDetailResponse.errorBody()
                                                .string(), AisleDataModel.class) :
                                        null;
                        return Single.just(result);
                    }
                })
                .subscribe(new SingleObserver<AisleDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(AisleDataModel t) {
                        if (getView() != null)
                            getView().onProductFetched(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }
                });
    }

    /**
     * The barcode goes to the service as given, with no trimming or empty check here. A parsed
     * error body still reaches onProductFetchedByBarcode, while thrown failures show the "Invalid
     * Product" message.
     */
    public void fetchProductByBarcode(String barcode) {
        if (getView() != null)
            getView().showProgress();
        repository.getProductByBarcode(barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                    @Override
                    public SingleSource<JsonObject> apply(Response<JsonObject> jsonObjectResponse) throws Exception {
                        JsonObject result = jsonObjectResponse.isSuccessful() ? jsonObjectResponse.body() :
                                jsonObjectResponse.errorBody() != null ?
                                        new Gson().fromJson(jsonObjectResponse.errorBody().string(),
                                                JsonObject.class) :
                                        null;
                        return Single.just(result);
                    }
                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(JsonObject data) {
                        if (getView() != null)
                            getView().onProductFetchedByBarcode(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppUtils.handleErrorWithMessage(throwable, getView(), "Invalid Product");
                    }
                });
    }

    /**
     * Loads the weight parameters for onWeightParamsLoaded. As in fetchProduct, an error body is
     * parsed into the same response type, so the view must cope with a partially filled object.
     */
    public void fetchWeightParameters() {
        if (getView() != null)
            getView().showProgress();
        repository.getWeightParameters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<WeightParametersResponse>, SingleSource<WeightParametersResponse>>() {
                    @Override
                    public SingleSource<WeightParametersResponse> apply(Response<WeightParametersResponse> weightParamsResponse) throws Exception {
                        WeightParametersResponse result = weightParamsResponse.isSuccessful() ? weightParamsResponse.body() :
                                weightParamsResponse.errorBody() != null ?
                                        new Gson().fromJson(weightParamsResponse.errorBody()
                                                .string(), WeightParametersResponse.class) :
                                        null;
                        return Single.just(result);
                    }
                })
                .subscribe(new SingleObserver<WeightParametersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(WeightParametersResponse weightParams) {
                        if (getView() != null)
                            getView().onWeightParamsLoaded(weightParams);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }
                });
    }

    /**
     * Sends the comment request and passes the JSON reply, or the parsed error body, to
     * onIssueReported. Thrown failures show the "Failed to Report" message.
     */
    public void reportIssue(ProductCommentRequest productCommentRequest) {
        if (getView() != null)
            getView().showProgress();
        repository.reportProductIssue(productCommentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideProgress();
                    }
                })
                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                    @Override
                    public SingleSource<JsonObject> apply(Response<JsonObject> jsonObjectResponse) throws Exception {
                        JsonObject result = jsonObjectResponse.isSuccessful() ? jsonObjectResponse.body() :
                                jsonObjectResponse.errorBody() != null ?
                                        new Gson().fromJson(jsonObjectResponse.errorBody().string(),
                                                JsonObject.class) :
                                        null;
                        return Single.just(result);
                    }
                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getView() != null)
                            getView().onIssueReported(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleErrorWithMessage(e, getView(), "Failed to Report");
                    }
                });
    }
}
