/*
 * Presents the pending-products screen by fetching edited products page by page or by product code
 * through ProductService and passing results to a PendingProductView. Each request shows progress,
 * runs on the io scheduler, switches to the main thread, and hides progress when the request ends.
 * Successful HTTP responses pass their body on, and failed ones have their error body parsed with
 * Gson into the same response type. The status code is kept in a field so the view receives both
 * the parsed response and the code.
 */
package com.ralretro.ui.product.pending;

import android.app.Application;

import com.google.gson.Gson;
import com.vallevik.app.bean.retailerproductdata.RetailerEditedProductResponse;
import com.ralretro.ui.base.BasePresenter;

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

public class PendingProductPresenter extends BasePresenter<PendingProductView> {

    private final String TAG = PendingProductPresenter.class.getSimpleName();

    private ProductService repository;
    /**
     * Written in the mapping step and read in onSuccess, because the value passed downstream no
     * longer carries the Response. Both request methods share this field.
     */
    private int responseCode;

    public PendingProductPresenter(Application application) {
        super(application);
        this.repository = new ProductService(application);
    }


    /**
     * Requests one page and reports it through onPageLoaded() with the response and HTTP status,
     * or through onPageError() on failure. Every view call is skipped when no view is attached.
     */
    public void loadPage(int page) {
        if (getView() != null) {
            getView().showProgress();
        }

        this.repository
                .getEditedProduct(page)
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
                .flatMap(new Function<Response<RetailerEditedProductResponse>, SingleSource<RetailerEditedProductResponse>>() {
                    @Override
                    public SingleSource<RetailerEditedProductResponse> apply(Response<RetailerEditedProductResponse> retailerViewProductResponseResponse) throws Exception {
                        // The code is captured before the body is read, so non-2xx responses also
                        // report their status.
                        responseCode = retailerViewProductResponseResponse.code();
                        RetailerEditedProductResponse retailerEditedProductResponse = null;
                        if (retailerViewProductResponseResponse.isSuccessful()) {
                            retailerEditedProductResponse = retailerViewProductResponseResponse.body();
                        } else {
                            // Without an error body the result stays null.
                            if (retailerViewProductResponseResponse.errorBody() != null) {
                                String errorBody = retailerViewProductResponseResponse.errorBody().string();
                                Gson gson = new Gson();
                                retailerEditedProductResponse = gson.fromJson(errorBody, RetailerEditedProductResponse.class);
                            }
                        }
                        // Single.just rejects null in RxJava 2, so a missing body or error body
                        // ends in onPageError() rather than onPageLoaded().
                        return Single.just(retailerEditedProductResponse);
                    }
                })
                .subscribe(new SingleObserver<RetailerEditedProductResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription goes into the repository's disposables collection so
                        // it can be disposed together with other pending calls.
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(RetailerEditedProductResponse retailerEditedProductResponse) {
                        if (getView() != null) {
                            getView().onPageLoaded(retailerEditedProductResponse, responseCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onPageError(e);
                        }
                    }
                });
    }



    /**
     * Looks up edited products by the given product code through the same request, parsing and
     * status steps as loadPage(). Results go to onSearchLoaded(), and failures, including a null
     * parsed response, go to onSearchError().
     */
    public void searchProducts(String pCode) {
        if (getView() != null) {
            getView().showProgress();
        }
        this.repository
                .getEditedProductById(pCode)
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
                .flatMap(new Function<Response<RetailerEditedProductResponse>, SingleSource<RetailerEditedProductResponse>>() {
                    @Override
                    public SingleSource<RetailerEditedProductResponse> apply(Response<RetailerEditedProductResponse> retailerViewProductResponseResponse) throws Exception {
                        responseCode = retailerViewProductResponseResponse.code();
                        RetailerEditedProductResponse retailerEditedProductResponse = null;
                        if (retailerViewProductResponseResponse.isSuccessful()) {
                            retailerEditedProductResponse = retailerViewProductResponseResponse.body();
                        } else {
                            if (retailerViewProductResponseResponse.errorBody() != null) {
                                String errorBody = retailerViewProductResponseResponse.errorBody().string();
                                Gson gson = new Gson();
                                retailerEditedProductResponse = gson.fromJson(errorBody, RetailerEditedProductResponse.class);
                            }
                        }
                        return Single.just(retailerEditedProductResponse);
                    }
                })
                .subscribe(new SingleObserver<RetailerEditedProductResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(RetailerEditedProductResponse retailerEditedProductResponse) {
                        if (getView() != null) {
                            getView().onSearchLoaded(retailerEditedProductResponse, responseCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onSearchError(e);
                        }
                    }
                });
    }
}
