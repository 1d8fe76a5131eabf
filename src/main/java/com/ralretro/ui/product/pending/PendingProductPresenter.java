package com.ralretro.ui.product.pending;

import android.app.Application;

import com.google.gson.Gson;
import com.vallevik.app.bean.retailerproductdata.RetailerEditedProductResponse;
import com.ralretro.ui.base.BasePresenter;

import app.data.remote.repository.ProductRepository;

import h.a.l_2;
import h.a.m_2;
import h.a.p.e_2;

import retrofit2.Response;

/**
 * Loads pending product edits, either by page or by product code, and forwards results to the
 * view. Every callback checks getView(), since the view may be null by the time a response
 * arrives.
 */
public class PendingProductPresenter extends BasePresenter<PendingProductView> {

    private final String TAG = PendingProductPresenter.class.getSimpleName();

    private ProductRepository repository;
    /**
     * Shared by loadPage and searchProducts. It is set when each response arrives and passed to
     * the view together with the parsed body.
     */
    private int responseCode;

    public PendingProductPresenter(Application application) {
        super(application);
        this.repository = new ProductRepository(application);
    }


    public void loadPage(int page) {
        if (getView() != null) {
            getView().showProgress();
        }

        this.repository
                .getEditedProduct(page)
                .h(h.a.s.a.c())
                .f(h.a.n.b.a.a())
                .b(new h.a.p.a() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                })
                .c(new e_2<Response<RetailerEditedProductResponse>, m_2<RetailerEditedProductResponse>>() {
                    @Override
                    public m_2<RetailerEditedProductResponse> apply(Response<RetailerEditedProductResponse> retailerViewProductResponseResponse) throws Exception {
                        // Non-2xx responses are still delivered as results. Gson parses the error
                        // body into the same response type so its fields reach the view. Without
                        // an error body, the value handed on is null.
                        responseCode = retailerViewProductResponseResponse.code();
                        RetailerEditedProductResponse retailerEditedProductResponse = null;
                        if (retailerViewProductResponseResponse.isSuccessful()) {
                            retailerEditedProductResponse = retailerViewProductResponseResponse.body();
                        } else {
                            if (retailerViewProductResponseResponse.errorBody() != null) {
                                // string() consumes the response body, so it is read only once
                                // here.
                                String errorBody = retailerViewProductResponseResponse.errorBody().string();
                                Gson gson = new Gson();
                                retailerEditedProductResponse = gson.fromJson(errorBody, RetailerEditedProductResponse.class);
                            }
                        }
                        return h.a.k_2.d(retailerEditedProductResponse);
                    }
                })
                .a(new l_2<RetailerEditedProductResponse>() {
                    @Override
                    public void a(h.a.o.b_2 d) {
                        repository.getDisposables().b(d);
                    }

                    @Override
                    public void onSuccess(RetailerEditedProductResponse retailerEditedProductResponse) {
                        if (getView() != null) {
                            getView().onPageLoaded(retailerEditedProductResponse, responseCode);
                        }
                    }

                    @Override
                    public void b(Throwable e) {
                        if (getView() != null) {
                            getView().onPageError(e);
                        }
                    }
                });
    }



    /**
     * Follows the same flow as loadPage, but looks up by product code and reports through
     * onSearchLoaded and onSearchError.
     */
    public void searchProducts(String pCode) {
        if (getView() != null) {
            getView().showProgress();
        }
        this.repository
                .getEditedProductById(pCode)
                .h(h.a.s.a.c())
                .f(h.a.n.b.a.a())
                .b(new h.a.p.a() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                })
                .c(new e_2<Response<RetailerEditedProductResponse>, m_2<RetailerEditedProductResponse>>() {
                    @Override
                    public m_2<RetailerEditedProductResponse> apply(Response<RetailerEditedProductResponse> retailerViewProductResponseResponse) throws Exception {
                        // As in loadPage, the status code is recorded before the body is chosen,
                        // so error responses carry their code too.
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
                        return h.a.k_2.d(retailerEditedProductResponse);
                    }
                })
                .a(new l_2<RetailerEditedProductResponse>() {
                    @Override
                    public void a(h.a.o.b_2 d) {
                        repository.getDisposables().b(d);
                    }

                    @Override
                    public void onSuccess(RetailerEditedProductResponse retailerEditedProductResponse) {
                        if (getView() != null) {
                            getView().onSearchLoaded(retailerEditedProductResponse, responseCode);
                        }
                    }

                    @Override
                    public void b(Throwable e) {
                        if (getView() != null) {
                            getView().onSearchError(e);
                        }
                    }
                });
    }
}
