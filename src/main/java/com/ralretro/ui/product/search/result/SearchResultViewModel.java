/*
 * Runs the screen's network calls through ProductService on an io thread and delivers the results
 * on the main thread. Paged search results and aisle data go out through LiveData that the
 * activity observes. Status updates, edits, progress and errors are reported through the attached
 * SearchResultView, and each call on the view is guarded by a null check. For each request, a
 * non-successful response has its error body parsed into the same type as a successful one, so
 * callers see one shape either way. Every subscription is added to the repository's disposables,
 * which onCleared clears.
 */
package com.ralretro.ui.product.search.result;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallevik.app.bean.UpdateCatalogProductOptionStatusRequest;
import com.vallevik.app.bean.product.EditCatalogueProductRetailer;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;

import app.franchise.model.AisleDataModel;
import app.franchise.model.BaseResponse;
import app.franchise.model.ProductsResponse;
import app.remote.service.ProductService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;

public class SearchResultViewModel extends BasePresenter<SearchResultView> {
    /**
     * Created in the constructor from the Application. It supplies the Single-returning requests
     * and the disposables container.
     */
    private ProductService repository;
    /**
     * Search pages observed by the activity. Failures are posted as a response whose success flag
     * is false.
     */
    MutableLiveData<ProductsResponse> resultLiveData = new MutableLiveData<>();
    /**
     * Aisle data for the edit dialog. An empty model is posted when the request fails.
     */
    MutableLiveData<AisleDataModel> cacheLiveData = new MutableLiveData<>();

    /**
     * Sends a status change. The JSON result, whether a success or an error body, goes to
     * onStatusUpdated along with the caller's action and position so the activity can update that
     * row.
     */
    public void updateProductStatus(UpdateCatalogProductOptionStatusRequest request, int action, int pos) {
        if (getView() != null) {
            getView().showProgress();
        }
        // doFinally hides progress whether the request succeeds or fails.
        repository.updateProductOptionStatus(request)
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
                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                    @Override
                    public SingleSource<JsonObject> apply(Response<JsonObject> response) throws Exception {
                        // A successful body passes through unchanged. Otherwise the error body is
                        // parsed as JSON, so onSuccess also receives the server's error payloads.
                        return Single.just(response.isSuccessful() ? response.body() : (response.errorBody() != null ? new Gson().fromJson(response.errorBody().string(), JsonObject.class) : null));
                    }
                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to AppUtils.handleError here; unlike editProduct, the
                        // view's onError is not called.
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getView() != null) {
                            getView().onStatusUpdated(jsonObject, action, pos);
                        }
                    }
                });
    }

    /**
     * Saves a product edit. The result JSON reaches onProductEdited with the row position and the
     * isStatus flag, and the activity hands it to the open dialog.
     */
    public void editProduct(EditCatalogueProductRetailer data, int pos, boolean isStatus) {
        if (getView() != null) {
            getView().showProgress();
        }
        repository.editCatalogueProduct(data)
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
                .flatMap(new Function<Response<JsonObject>, SingleSource<JsonObject>>() {
                    @Override
                    public SingleSource<JsonObject> apply(Response<JsonObject> response) throws Exception {
                        return Single.just(response.isSuccessful() ? response.body() : (response.errorBody() != null ? new Gson().fromJson(response.errorBody().string(), JsonObject.class) : null));
                    }
                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Besides the shared handler, the view's onError lets the activity report
                        // the failure to the dialog.
                        AppUtils.handleError(e, getView());
                        if (getView() != null) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getView() != null) {
                            getView().onProductEdited(jsonObject, pos, isStatus);
                        }
                    }
                });
    }

    public MutableLiveData<AisleDataModel> getCacheLiveData() {
        return cacheLiveData;
    }

    /**
     * Loads the product categories as an AisleDataModel. The result goes both to cacheLiveData and
     * directly to onCacheLoaded, so a dialog that is already open is updated too.
     */
    public void fetchCache() {
        if (getView() != null) {
            getView().showProgress();
        }
        repository.getProductCategories()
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
                .flatMap(new Function<Response<AisleDataModel>, SingleSource<AisleDataModel>>() {
                    @Override
                    public SingleSource<AisleDataModel> apply(Response<AisleDataModel> response) throws Exception {
                        // This empty default remains when a failed response has no error body.
                        AisleDataModel data = new AisleDataModel(false, new ArrayList<>(), 0);
                        if (response.isSuccessful()) {
                            data = response.body();
                        } else {
                            if (response.errorBody() != null) {
                                String errorBody = response.errorBody().string();
                                data = new Gson().fromJson(errorBody, AisleDataModel.class);
                            }
                        }
                        return Single.just(data);
                    }
                })
                .subscribe(new SingleObserver<AisleDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                        // On a network or parsing failure, observers still receive an empty model
                        // instead of nothing.
                        AisleDataModel catalogProductCacheData = new AisleDataModel(false, new ArrayList<>(), 0);
                        cacheLiveData.postValue(catalogProductCacheData);
                    }

                    @Override
                    public void onSuccess(AisleDataModel data) {
                        cacheLiveData.postValue(data);
                        if (getView() != null) {
                            getView().onCacheLoaded(data);
                        }
                    }
                });
    }

    public SearchResultViewModel(Application application) {
        super(application);
        repository = new ProductService(application);
    }

    @Override
    protected void onCleared() {
        // Clears the subscriptions collected by every onSubscribe before the base class's cleanup
        // runs.
        repository.getDisposables().clear();
        super.onCleared();
    }

    public MutableLiveData<ProductsResponse> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Requests one page of results for search through the repository's updateProductStock, using
     * the 1-based page the activity sends. The outcome goes only to resultLiveData and never to a
     * view callback.
     */
    public void searchProducts(String search, int page) {
        if (getView() != null) {
            getView().showProgress();
        }
        repository.updateProductStock(search,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Response<ProductsResponse>, SingleSource<ProductsResponse>>() {
                    @Override
                    public SingleSource<ProductsResponse> apply(Response<ProductsResponse> response) throws Exception {
                        // Fallback used when a failed response has no error body.
                        ProductsResponse data = new ProductsResponse();
                        if (response.isSuccessful()) {
                            data = response.body();
                        } else {
                            if (response.errorBody() != null) {
                                String errorBody = response.errorBody().string();
                                data = new Gson().fromJson(errorBody, ProductsResponse.class);
                            }
                        }
                        return Single.just(data);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                })
                .subscribe(new SingleObserver<ProductsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors become a response with success false and a
                        // fallback message, so the activity's observer shows its error state.
                        BaseResponse<ProductsResponse.ProductsData> defaultError = new ProductsResponse();
                        defaultError.setSuccess(Boolean.FALSE);
                        defaultError.setMessage("Something went wrong");
                        ((MutableLiveData) getResultLiveData()).postValue(defaultError);
                    }

                    @Override
                    public void onSuccess(ProductsResponse response) {
                        // The activity decides between replacing and appending from its own page
                        // field, not from this response.
                        getResultLiveData().postValue(response);
                    }
                });
    }
}
