/*
 * Runs the product screen's network requests through a ProductService and hands each result to the
 * attached ProductEditView. Every public method builds one RxJava Single: the request runs on the
 * IO scheduler, later steps run on the Android main thread, a loading indicator is usually shown
 * first and hidden in doFinally, and a flatMap turns the Retrofit Response into either its body or
 * its error body parsed with Gson. As a result, HTTP error replies with a body reach the success
 * callbacks as parsed objects, while thrown failures reach the error callbacks. Three upload-URL
 * requests store their result in the presenter's URL fields instead of passing it on, and
 * refreshUploadUrls starts all three at once with no ordering between them. Every subscription
 * registers its Disposable with the repository.
 */
package com.ralretro.ui.product;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallevik.app.bean.UpdateCatalogProductOptionStatusRequest;
import com.vallevik.app.bean.UpdateProductTimestampRequest;
import com.vallevik.app.bean.product.BarcodeResponse;
import com.vallevik.app.bean.product.EditCatalogueProductRetailer;
import com.vallevik.app.bean.product.PendingBarcodeResponse;
import com.vallevik.app.bean.vone.products.ProductsListingModel;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;

import app.franchise.model.AisleDataModel;
import app.franchise.model.BaseResponse;
import app.franchise.model.ProductsResponse;
import app.franchise.model.TotalResponse;
import app.remote.service.ProductService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Presenter bound to a ProductEditView through BasePresenter. Most callbacks test getView() for
 * null before using it, so a reply that arrives with no view attached is dropped rather than
 * delivered.
 */
public class ProductPresenter extends BasePresenter<ProductEditView> {

    private final String tag = ProductPresenter.class.getSimpleName();
    /**
     * Source of every Single this class subscribes to, and holder of the disposables each
     * subscription adds itself to. It is created once in the constructor from the Application.
     */
    private ProductService repository;
    /**
     * The draft URL fields are filled when a request is flagged as a draft, the plain ones
     * otherwise. Each stays null until its matching request succeeds with a non-null data payload,
     * and every later success overwrites it.
     */
    String draftUploadUrl = null;
    String draftImageUrl = null;
    String draftVideoUrl = null;
    /**
     * uploadUrl, imageUrl and videoUrl are written by requestUploadUrls,
     * requestSecondaryUploadUrls and requestAlternateUploadUrls respectively, and each write is
     * followed by that request's view callback.
     */
    String uploadUrl = null;
    String imageUrl = null;
    String videoUrl = null;

    /**
     * Passes the Application to BasePresenter and builds the ProductService from it. No request is
     * made until a public method is called.
     */
    public ProductPresenter(Application app) {
        super(app);
        repository = new ProductService(app);
    }

    /**
     * Sends the option status request and gives the view a JsonObject, which is either the success
     * body or the parsed error body. pos and selectedSubcatId are never read here; they are handed
     * back unchanged with the reply.
     */
    public void updateCatalogOptionStatus(UpdateCatalogProductOptionStatusRequest updateCatalogRequest, int pos, int selectedSubcatId) {
        // Requires an attached view, since getView() is dereferenced here directly.
        getView().showLoading();
        // subscribeOn puts the request on an IO thread. observeOn moves every later step,
        // including doFinally, flatMap and the observer, to the main thread, where Android allows
        // view calls.
        repository.updateProductOptionStatus(updateCatalogRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs once the Single ends by success, error or disposal, so the loader is
                    // hidden on every path. The null check covers a view that was detached in the
                    // meantime.
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                }).flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
            @Override
            public SingleSource<JsonObject> apply(Response<JsonObject> response) throws Exception {
                // On the first branch the body is passed on as is. Otherwise the text read from
                // the response is parsed into a JsonObject.
                JsonObject baseResponse = null;
                // isSuccessful is true only for HTTP codes 200 to 299. For example, a 400 reply
                // skips body() and takes the error-body branch.
                if (response.isSuccessful()) {
                    baseResponse = (response.body());
                } else {
                    if (response.errorBody() != null) {
                        // string() reads the whole error body in one go. A response body can be
                        // consumed only once, so its text is kept in errorMessage.
                        String errorMessage = response.errorBody().string();
                        baseResponse = new JsonObject();
                        // If the error text is not valid JSON, Gson throws. flatMap turns that
                        // exception into onError instead of onSuccess.
                        baseResponse = new Gson().fromJson(errorMessage, JsonObject.class);
                    }
                }

                // If the reply failed without an error body, or succeeded with a null body,
                // baseResponse is still null here. RxJava 2 rejects null in Single.just with a
                // NullPointerException, which flatMap routes to onError.
                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable with the repository ties this request's lifetime to
                // the repository's disposables rather than to this observer.
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(JsonObject productsResponse) {
                // Both success bodies and parsed error bodies arrive here, so the view has to
                // inspect the JsonObject to tell them apart.
                if (getView() != null) {
                    getView().onCatalogOptionStatusUpdated(productsResponse, pos, selectedSubcatId);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only thrown failures land here, such as network errors or exceptions raised
                // inside flatMap. HTTP error replies that carry a body go to onSuccess instead.
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getView() != null) {
                    // AppUtils.handleError gets the view first, then onRequestError is called.
                    // Both are skipped when no view is attached.
                    AppUtils.handleError(e, getView());
                    getView().onRequestError(e);
                }
            }
        });

    }


    /**
     * Same chain as updateCatalogOptionStatus, but for a catalogue product edit. pos and
     * isAddAnother are not read here and only travel back to onCatalogueProductEdited.
     */
    public void editCatalogueProduct(EditCatalogueProductRetailer editCatalogueProduct, int pos, boolean isAddAnother) {
        // Like updateCatalogOptionStatus, this needs a view attached at call time.
        getView().showLoading();
        repository.editCatalogueProduct(editCatalogueProduct)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                }).flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
            @Override
            public SingleSource<JsonObject> apply(Response<JsonObject> response) throws Exception {
                JsonObject baseResponse = null;
                if (response.isSuccessful()) {
                    baseResponse = (response.body());
                } else {
                    if (response.errorBody() != null) {
                        String errorMessage = response.errorBody().string();
                        baseResponse = new JsonObject();
                        baseResponse = new Gson().fromJson(errorMessage, JsonObject.class);
                    }
                }

                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(JsonObject productsResponse) {
                if (getView() != null) {
                    // The JsonObject may be a parsed error body rather than a success body,
                    // exactly as in updateCatalogOptionStatus.
                    getView().onCatalogueProductEdited(productsResponse, pos, isAddAnother);
                }
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getView() != null) {
                    AppUtils.handleError(e, getView());
                    getView().onRequestError(e);
                }
            }
        });
    }

    /**
     * Requests a value from addProductVariant and stores data.total in draftUploadUrl or
     * uploadUrl, depending on isDraft. No loader is shown, and when the request throws, the
     * failure is only recorded to Crashlytics and the view gets no callback.
     */
    public void requestUploadUrls(String product_id, String part_number, String design_number, String attrId, String attrValue, boolean isDraft) {
        // There is no flatMap here. The observer receives the raw Retrofit Response and checks
        // success itself.
        repository.addProductVariant(product_id, part_number, design_number, attrId, attrValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // This Action is empty because nothing was shown before the request, so there
                    // is nothing to hide.
                    @Override
                    public void run() throws Exception {
                    }
                }).subscribe(new SingleObserver<Response<TotalResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(Response<TotalResponse> response) {
                // All four conditions must hold before getData().getTotal() is read. Dropping the
                // null checks would throw inside onSuccess for an empty or failed reply.
                if (response.body() != null && response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null) {
                    // A draft result is stored without any view call; only the non-draft branch
                    // calls onUploadUrlReceived. For example, isDraft true with a returned total T
                    // sets draftUploadUrl to T and leaves uploadUrl as it was. If any of the four
                    // conditions fails, neither field changes and no callback fires.
                    if (isDraft)
                        draftUploadUrl = response.body().getData().getTotal();
                    else {
                        uploadUrl = response.body().getData().getTotal();
                        if (getView() != null)
                            getView().onUploadUrlReceived();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure is only recorded. The URL fields keep their previous values and no
                // view method is called.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

    }

    /**
     * Sends the product through repository.addProduct and reports the ProductsResponse to
     * onProductDetailsLoaded. pos and isCatalog are handed back unchanged to both the success and
     * the error callback.
     */
    public void fetchProductDetails(String user_id, String password, String product_id, String part_number, String design_number, int pos, boolean isCatalog, String catlog, String is_catalog_selected) {
        // The null guard lets this method run with no view attached; the request is still made.
        if (getView() != null)
            getView().showLoading();
        // The repository receives catlog and is_catalog_selected last, after design_number, which
        // is not the order of this method's own parameters.
        repository.addProduct(user_id, password, product_id, part_number, design_number, catlog, is_catalog_selected)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                }).flatMap(new Function<Response<ProductsResponse>, SingleSource<ProductsResponse>>() {
            @Override
            public SingleSource<ProductsResponse> apply(Response<ProductsResponse> response) throws Exception {
                ProductsResponse baseResponse = null;
                if (response.isSuccessful()) {
                    baseResponse = (response.body());
                } else {
                    if (response.errorBody() != null) {
                        String errorMessage = response.errorBody().string();
                        // The error body is parsed straight into ProductsResponse. A server error
                        // reply therefore reaches onProductDetailsLoaded as a ProductsResponse
                        // rather than going to onProductDetailsError.
                        baseResponse = new Gson().fromJson(errorMessage, ProductsResponse.class);
                    }
                }
                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<ProductsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(ProductsResponse productsResponse) {
                if (getView() != null) {
                    getView().onProductDetailsLoaded(productsResponse, pos, isCatalog);
                }
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // onProductDetailsError is reached only by thrown errors, such as a network
                // failure, malformed error JSON or a null result from flatMap.
                if (getView() != null)
                    getView().onProductDetailsError(e, pos, isCatalog);
            }
        });

    }

    /**
     * Loads product categories as an AisleDataModel. It takes no arguments and touches no
     * presenter state, so each call simply makes one more request.
     */
    public void loadProductList() {
        if (getView() != null)
            getView().showLoading();
        repository.getProductCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                }).flatMap(new Function<Response<AisleDataModel>, SingleSource<AisleDataModel>>() {
            @Override
            public SingleSource<AisleDataModel> apply(Response<AisleDataModel> response) throws Exception {
                AisleDataModel baseResponse = null;
                if (response.isSuccessful()) {
                    baseResponse = (response.body());
                } else {
                    if (response.errorBody() != null) {
                        String errorMessage = response.errorBody().string();
                        // An error reply is parsed into the same AisleDataModel type, so
                        // onProductCategoriesLoaded may receive a server error object.
                        baseResponse = new Gson().fromJson(errorMessage, AisleDataModel.class);
                    }
                }

                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<AisleDataModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(AisleDataModel aisleGroup) {
                if (getView() != null) {
                    getView().onProductCategoriesLoaded(aisleGroup);
                }
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getView() != null)
                    getView().onProductCategoriesError(e);
            }
        });
    }

    /**
     * Calls repository.updateProduct with catalog_id, user_id and the product identifiers, then
     * reports to onCatalogProductFetched. pos and isCatalog are echoed back to both callbacks.
     */
    public void fetchCatalogProduct(String catalog_id, String user_id, int pos, boolean isCatalog, String product_id, String part_number, String design_number, String productImage) {

        if (getView() != null)
            getView().showLoading();
        repository.updateProduct(catalog_id, user_id, product_id, part_number, design_number, productImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                }).flatMap(new Function<Response<ProductsResponse>, SingleSource<ProductsResponse>>() {
            @Override
            public SingleSource<ProductsResponse> apply(Response<ProductsResponse> response) throws Exception {
                ProductsResponse baseResponse = null;
                if (response.isSuccessful()) {
                    baseResponse = (response.body());
                } else {
                    if (response.errorBody() != null) {
                        String errorMessage = response.errorBody().string();
                        baseResponse = new Gson().fromJson(errorMessage, ProductsResponse.class);
                    }
                }

                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<ProductsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(ProductsResponse productsResponse) {
                if (getView() != null) {
                    getView().onCatalogProductFetched(productsResponse, pos, isCatalog);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Thrown errors go straight to onCatalogProductFetchError; nothing is recorded to
                // Crashlytics on this path.
                if (getView() != null)
                    getView().onCatalogProductFetchError(e, pos, isCatalog);
            }
        });

    }

    /**
     * Stores data.total from an updateProductDetails reply in draftVideoUrl, or in the videoUrl
     * field followed by onAlternateUploadUrlReceived. The repository receives the arguments as
     * part_number, design_number, videoUrl, product_id, oldProducType, which is not the order of
     * this method's parameters.
     */
    public void requestAlternateUploadUrls(String product_id, String oldProducType, String part_number, String design_number, String videoUrl, boolean isDraft) {
        repository.updateProductDetails(part_number, design_number, videoUrl, product_id, oldProducType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).subscribe(new SingleObserver<Response<TotalResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(Response<TotalResponse> response) {
                if (response.body() != null && response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null) {
                    if (isDraft)
                        draftVideoUrl = response.body().getData().getTotal();
                    else {
                        // The videoUrl parameter shadows the field, so ProductPresenter.this is
                        // needed to write the field. A bare videoUrl would name the captured
                        // parameter, which is effectively final and cannot be assigned inside the
                        // anonymous class.
                        ProductPresenter.this.videoUrl = response.body().getData().getTotal();
                        if (getView() != null)
                            getView().onAlternateUploadUrlReceived();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Calls repository.saveProduct with user_id, catalog_name and the product identifiers, and
     * reports the ProductsResponse to onCatalogProductLoaded. It uses the same loader and parsing
     * as fetchCatalogProduct, but also records failures to Crashlytics.
     */
    public void loadCatalogProduct(String user_id, String catalog_name, int pos, boolean isCatalog, String product_id, String part_number, String design_number, String productImage) {

        if (getView() != null)
            getView().showLoading();
        repository.saveProduct(user_id, catalog_name, product_id, part_number, design_number, productImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                }).flatMap(new Function<Response<ProductsResponse>, SingleSource<ProductsResponse>>() {
            @Override
            public SingleSource<ProductsResponse> apply(Response<ProductsResponse> response) throws Exception {
                ProductsResponse baseResponse = null;
                if (response.isSuccessful()) {
                    baseResponse = (response.body());
                } else {
                    if (response.errorBody() != null) {
                        String errorMessage = response.errorBody().string();
                        baseResponse = new Gson().fromJson(errorMessage, ProductsResponse.class);
                    }
                }

                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<ProductsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(ProductsResponse productsResponse) {
                if (getView() != null) {
                    getView().onCatalogProductLoaded(productsResponse, pos, isCatalog);
                }
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getView() != null)
                    getView().onCatalogProductLoadError(e, pos, isCatalog);
            }
        });

    }

    /**
     * Third upload-URL request. data.total from saveProductDetails goes to draftImageUrl when
     * isdraft is true; otherwise it goes to the imageUrl field and onSecondaryUploadUrlReceived is
     * called.
     */
    public void requestSecondaryUploadUrls(String product_id, String type, String part_number, String design_number, String imageUrl, boolean isdraft) {
        repository.saveProductDetails(part_number, design_number, imageUrl, product_id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).subscribe(new SingleObserver<Response<TotalResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(Response<TotalResponse> response) {
                if (response.body() != null && response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null) {
                    if (isdraft)
                        draftImageUrl = response.body().getData().getTotal();
                    else {
                        // Qualified with ProductPresenter.this because the imageUrl parameter
                        // shadows the field, as in requestAlternateUploadUrls.
                        ProductPresenter.this.imageUrl = response.body().getData().getTotal();
                        if (getView() != null)
                            getView().onSecondaryUploadUrlReceived();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }


    /**
     * Sends sale_price and mrp_price with the product through repository.addProductImages and
     * reports to the secondary callbacks. Otherwise it follows fetchProductDetails step for step,
     * including echoing pos and isCatalog.
     */
    public void fetchProductDetailsSecondary(String user_id, String password, String sale_price, String mrp_price, String product_id, int pos, boolean isCatalog, String catlog, String is_catalog_selected) {
        if (getView() != null)
            getView().showLoading();
        repository.addProductImages(user_id, password, sale_price, mrp_price, product_id, catlog, is_catalog_selected)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                }).flatMap(new Function<Response<ProductsResponse>, SingleSource<ProductsResponse>>() {
            @Override
            public SingleSource<ProductsResponse> apply(Response<ProductsResponse> response) throws Exception {
                ProductsResponse baseResponse = null;
                if (response.isSuccessful()) {
                    baseResponse = (response.body());
                } else {
                    if (response.errorBody() != null) {
                        String errorMessage = response.errorBody().string();
                        baseResponse = new Gson().fromJson(errorMessage, ProductsResponse.class);
                    }
                }
                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<ProductsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(ProductsResponse productsResponse) {
                if (getView() != null) {
                    getView().onSecondaryProductDetailsLoaded(productsResponse, pos, isCatalog);
                }
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getView() != null)
                    getView().onSecondaryProductDetailsError(e, pos, isCatalog);
            }
        });

    }

    /**
     * Looks up a barcode through getPendingBarcode. The barcode string is passed back with the
     * reply, so the view receives both the response and the code it asked about.
     */
    public void fetchPendingBarcode(String barcode) {
        if (getView() != null)
            getView().showLoading();
        repository.getPendingBarcode(barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                }).flatMap(new Function<Response<PendingBarcodeResponse>, SingleSource<PendingBarcodeResponse>>() {
            @Override
            public SingleSource<PendingBarcodeResponse> apply(Response<PendingBarcodeResponse> barcodeResponse) throws Exception {
                PendingBarcodeResponse baseResponse = null;
                if (barcodeResponse.isSuccessful()) {
                    baseResponse = (barcodeResponse.body());
                } else {
                    if (barcodeResponse.errorBody() != null) {
                        String errorMessage = barcodeResponse.errorBody().string();
                        // A non-2xx reply with a JSON body becomes a PendingBarcodeResponse and
                        // arrives at onPendingBarcodeReceived, not at onBarcodeError.
                        baseResponse = new Gson().fromJson(errorMessage, PendingBarcodeResponse.class);
                    }
                }

                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<PendingBarcodeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(PendingBarcodeResponse barcodeResponse) {
                if (getView() != null) {
                    getView().onPendingBarcodeReceived(barcodeResponse, barcode);
                }
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // Uses the same onBarcodeError as fetchBarcode. That callback carries only the
                // Throwable, not the barcode.
                if (getView() != null) {
                    AppUtils.handleError(e, getView());
                    getView().onBarcodeError(e);
                }

            }
        });

    }


    /**
     * Same chain as fetchPendingBarcode, but it calls getBarcodeResponse and delivers a
     * BarcodeResponse to onBarcodeReceived together with the barcode.
     */
    public void fetchBarcode(String barcode) {
        if (getView() != null)
            getView().showLoading();
        repository.getBarcodeResponse(barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                }).flatMap(new Function<Response<BarcodeResponse>, SingleSource<BarcodeResponse>>() {
            @Override
            public SingleSource<BarcodeResponse> apply(Response<BarcodeResponse> barcodeResponse) throws Exception {
                BarcodeResponse baseResponse = null;
                if (barcodeResponse.isSuccessful()) {
                    baseResponse = (barcodeResponse.body());
                } else {
                    if (barcodeResponse.errorBody() != null) {
                        String errorMessage = barcodeResponse.errorBody().string();
                        baseResponse = new Gson().fromJson(errorMessage, BarcodeResponse.class);
                    }
                }

                return Single.just(baseResponse);
            }
        }).subscribe(new SingleObserver<BarcodeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                repository.getDisposables().add(d);
            }

            @Override
            public void onSuccess(BarcodeResponse barcodeResponse) {
                if (getView() != null) {
                    getView().onBarcodeReceived(barcodeResponse, barcode);
                }
            }

            @Override
            public void onError(Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                if (getView() != null) {
                    AppUtils.handleError(e, getView());
                    getView().onBarcodeError(e);
                }

            }
        });

    }

    // Requests all three upload URLs; they are kept as draft URLs when every argument is null.
    public void refreshUploadUrls(String userId, String password, String productType, String partNumber, String designNumber) {
        // One non-null argument is enough to make isDraft false. For example, a non-null
        // designNumber alone makes all three replies fill uploadUrl, videoUrl and imageUrl, and
        // each fires its view callback.
        boolean isDraft = false;
        if (productType == null && userId == null && password == null && partNumber == null && designNumber == null)
            isDraft = true;

        // The three requests start back to back and are independent, so their callbacks can arrive
        // in any order. Each call takes the five arguments by position: userId goes to product_id,
        // password to the second parameter (part_number, oldProducType or type), productType to
        // the third, and so on.
        requestUploadUrls(userId, password, productType, partNumber, designNumber, isDraft);
        requestAlternateUploadUrls(userId, password, productType, partNumber, designNumber, isDraft);
        requestSecondaryUploadUrls(userId, password, productType, partNumber, designNumber, isDraft);
    }

    /**
     * Sends a timestamp update and gives the reply to onProductTimestampUpdated. position,
     * productsListingModels and adapter are never read here; they are passed through untouched,
     * and adapter and position also reach onProductTimestampError.
     */
    public void updateProductTimestamp(UpdateProductTimestampRequest updateProductTimestampRequest, int position,
                                       ArrayList<ProductsListingModel> productsListingModels,
                                       ManageProductAdapter adapter) {
        // Requires an attached view, since getView() is dereferenced here directly.
        getView().showLoading();
        repository.updateProductTimestamp(updateProductTimestampRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                })
                .flatMap(new Function<Response<BaseResponse<ArrayList<Object>>>, SingleSource<BaseResponse<ArrayList<Object>>>>() {
                    @Override
                    public SingleSource<BaseResponse<ArrayList<Object>>> apply(Response<BaseResponse<ArrayList<Object>>> response) throws Exception {
                        BaseResponse<ArrayList<Object>> baseResponse = null;

                        if (response.isSuccessful()) {
                            baseResponse = response.body();
                        } else {
                            if (response.errorBody() != null) {
                                String errorMessage = response.errorBody().string();

                                // The error text is first parsed as a raw BaseResponse, then
                                // copied into a typed BaseResponse<ArrayList<Object>>. success,
                                // message and errors come from the parsed JSON, while code comes
                                // from the HTTP status. For example, a 404 reply whose JSON holds
                                // a message yields a response with that message and code 404,
                                // which reaches onProductTimestampUpdated rather than the error
                                // callback.
                                BaseResponse errorResponse = new Gson().fromJson(
                                        errorMessage, BaseResponse.class);
                                baseResponse = new BaseResponse<>();
                                baseResponse.setSuccess(errorResponse.getSuccess());
                                baseResponse.setMessage(errorResponse.getMessage());
                                baseResponse.setCode(response.code());
                                baseResponse.setErrors(errorResponse.getErrors());
                            }
                        }
                        return Single.just(baseResponse);
                    }
                })
                .subscribe(new SingleObserver<BaseResponse<ArrayList<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<Object>> response) {
                        if (getView() != null) {
                            getView().onProductTimestampUpdated(response, position, productsListingModels, adapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        if (getView() != null) {
                            // A fixed failure message goes with the error to
                            // AppUtils.handleErrorWithMessage, after which onProductTimestampError
                            // receives the adapter and position.
                            AppUtils.handleErrorWithMessage(e, getView(), "Failed to Update Modified Time");
                            getView().onProductTimestampError(e, adapter, position);
                        }
                    }
                });
    }
}
