package com.ralretro.ui.product.add;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.q;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallevik.app.bean.product.BarcodeResponse;
import com.vallevik.app.bean.product.PendingBarcodeResponse;
import com.vallevik.app.bean.weightparams.WeightParametersResponse;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.ui.product.search.SearchAutoSuggestActivity;
import com.ralretro.utils.AppUtils;
import com.ralretro.utils.Logger;

import app.api.RetailerApi;
import app.franchise.model.ImageUploadResponse;
import app.franchise.model.ProductListResponse;
import app.remote.service.ProductService;
import app.model.catalog.ProductBean;

import h.a.l_2;
import h.a.m_2;

import java.util.ArrayList;

import l.w;

import retrofit2.Response;

public class ProductAddPresenter extends BasePresenter<ProductAddView> {

    private final String tag = ProductAddPresenter.class.getSimpleName();
    private RetailerApi productInfo;

    private String searchQuery;
    public q<ArrayList<String>> suggestions;
    public int pageSize = 10;
    private String userId;
    private String storeId;
    private ProductService repository;

    public ProductAddPresenter(Application application) {
        super(application);
        repository = new ProductService(application);
    }

    public void addProduct(ProductBean bean) {

        if (getView() != null) {
            getView().onLoadStarted();
        }

        repository.scanBarcode(bean).h(h.a.s.a.c())
                .f(h.a.n.b.a.a())
                .b(new h.a.p.a() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().onLoadFinished();
                        }
                    }
                })

                .c(new h.a.p.e_2<Response<JsonObject>, m_2<JsonObject>>() {
                    @Override
                    public m_2<JsonObject> apply(Response<JsonObject> dataK) throws Exception {

                        JsonObject object = null;

                        // When e() is false, the text from d().y() is parsed with Gson into the
                        // same type. The server's error payload then reaches onAddProductSuccess
                        // instead of the error path.
                        if (dataK.e()) {
                            object = dataK.a();
                        } else if (dataK.d() != null) {
                            object = new Gson().fromJson(dataK.d().y(), JsonObject.class);
                        }

                        return h.a.k_2.d(object);
                    }


                })
                .a(new l_2<JsonObject>() {
                    @Override
                    public void a(h.a.o.b_2 d) {
                        // Each subscription is registered with the repository's disposables so it
                        // can be disposed together with the others.
                        repository.getDisposables().b(d);
                    }

                    @Override
                    public void b(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(JsonObject result) {
                        // The view may have detached while the request was in flight. Every
                        // callback checks getView() before using it.
                        if (getView() != null) {
                            getView().onAddProductSuccess(result);
                        }
                    }
                });
    }

    /**
     * Unlike addProduct, failures here call both AppUtils.handleError and onError, and only while
     * a view is attached.
     */
    public void fetchPendingBarcode(final String barcode) {
        if (getView() != null) {
            getView().onLoadStarted();
        }

        repository.getPendingBarcode(barcode).h(h.a.s.a.c())
                .f(h.a.n.b.a.a())
                .b(new h.a.p.a() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null)
                            getView().onLoadFinished();
                    }
                })

                .c(new h.a.p.e_2<Response<PendingBarcodeResponse>, m_2<PendingBarcodeResponse>>() {
                    @Override
                    public m_2<PendingBarcodeResponse> apply(Response<PendingBarcodeResponse> result) throws Exception {
                        PendingBarcodeResponse resp = null;

                        // A non-e() reply is parsed from d().y() into PendingBarcodeResponse. The
                        // view receives it through onPendingBarcodeResponse, not onError.
                        if (result.e()) {
                            resp = result.a();
                        } else if (result.d() != null) {
                            String data = result.d().y();
                            resp = new Gson().fromJson(data, PendingBarcodeResponse.class);
                        }

                        return h.a.k_2.d(resp);

                    }
                })
                .a(new l_2<PendingBarcodeResponse>() {
                    @Override
                    public void a(h.a.o.b_2 d) {
                        repository.getDisposables().b(d);
                    }

                    @Override
                    public void b(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        if (getView() != null) {
                            AppUtils.handleError(e, getView());
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(PendingBarcodeResponse result) {
                        if (getView() != null) {
                            getView().onPendingBarcodeResponse(result, barcode);
                        }
                    }
                });
    }

    public void fetchBarcode(final String barcode) {

        if (getView() != null) {
            getView().onLoadStarted();
        }
        repository.getBarcode(barcode)
                .h(h.a.s.a.c())
                .f(h.a.n.b.a.a())
                .b(new h.a.p.a() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().onLoadFinished();
                        }
                    }
                })
                .c(new h.a.p.e_2<Response<BarcodeResponse>, m_2<BarcodeResponse>>() {
                    @Override
                    public m_2<BarcodeResponse> apply(Response<BarcodeResponse> result) throws Exception {

                        BarcodeResponse response = null;

                        // An error payload is parsed from d().y() into BarcodeResponse, so the
                        // view must also handle error content in onBarcodeResponse.
                        if (result.e()) {
                            response = result.a();
                        } else if (result.d() != null) {
                            String data = result.d().y();
                            response = new Gson().fromJson(data, BarcodeResponse.class);


                        }

                        return h.a.k_2.d(response);

                    }
                })
                .a(new l_2<BarcodeResponse>() {
                    @Override
                    public void a(h.a.o.b_2 d) {
                        repository.getDisposables().b(d);
                    }

                    @Override
                    public void b(Throwable e) {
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

    public void fetchSearchSuggestions(int page, int limit) {
        SearchAutoSuggestActivity.isLoading.o(true);

        Logger.log(tag, "inside getSearchSuggestionsApiHit() ");

        // The request sends the field pageSize, not the limit argument. pageSize starts at 10 and
        // is replaced by the server's per-page value after each non-empty page.
        repository.getSearchSuggestions(searchQuery, page, pageSize, 1)
                .h(h.a.s.a.c())
                .f(h.a.n.b.a.a())
                .b(new h.a.p.a() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().onLoadFinished();
                        }
                    }
                })
                .a(new l_2<Response<ProductListResponse>>() {
                    @Override
                    public void a(h.a.o.b_2 d) {
                        repository.getDisposables().b(d);
                    }

                    @Override
                    public void b(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        AppUtils.handleError(e, getView());
                        Logger.log(tag, "inside getSearchSuggestionsApiHit failure " + e);
                        suggestions.o(null);
                    }

                    @Override
                    public void onSuccess(Response<ProductListResponse> result) {


                        // A reply is matched to its query through the filter_name parameter,
                        // parsed from the URL string that g().l0().i() returns. If that parameter
                        // is absent, queryParam stays null, equalsIgnoreCase is false, and the
                        // reply is dropped.
                        String queryParam = Uri.parse(result.g().l0().i().toString()).getQueryParameter("filter_name");

                        if (queryParam != null) {
                            queryParam = queryParam.trim();
                        }

                        // ignore responses that belong to an outdated query
                        if (!searchQuery.trim().equalsIgnoreCase(queryParam)) {
                            return;
                        }

                        if (result.e() && result.a() != null && result.a().getData() != null) {


                            ProductListResponse response = result.a();

                            // An empty list ends paging. Suggestions are cleared only on page 1,
                            // so results already shown for later pages stay in place.
                            if (response.getData().getProducts() != null && response.getData().getProducts().isEmpty()) {

                                ProductAddActivity.isEnabled = false;

                                if (ProductAddActivity.currentPage == 1) {
                                    suggestions.o(null);
                                }

                                return;
                            } else {

                                int currentSize = (suggestions.d() != null) ? suggestions.d().size() : 0;
                                int newSize = response.getData().getProducts().size();

                                // currentSize counts what suggestions.d() already holds, and total
                                // adds the new page to it.
                                int total = currentSize + newSize;

                                try {
                                    // Integer.parseInt(null) also throws NumberFormatException, so
                                    // a missing per-page value is handled like an unparsable one.
                                    pageSize = Integer.parseInt(response.getData().getPerPage());
                                } catch (NumberFormatException ex) {
                                    // keeps the previous page size
                                }

                                // The threshold uses a literal 10 per page, not pageSize. For
                                // example, on page 2 with 5 held and 10 new, total is 15, which is
                                // below 20, so paging is switched off.
                                if (total < (ProductAddActivity.currentPage * 10)) {
                                    ProductAddActivity.isEnabled = false;
                                } else {
                                    ProductAddActivity.isEnabled = true;
                                }

                                // nextPage advances even when paging has just been switched off.
                                ProductAddActivity.nextPage = ProductAddActivity.currentPage + 1;

                                suggestions.l(response.getData().getProducts());
                            }


                        } else {

                            // The same as the empty-list branch: an unsuccessful reply or one
                            // without data stops paging, and suggestions are cleared only on page
                            // 1.
                            ProductAddActivity.isEnabled = false;

                            if (ProductAddActivity.currentPage == 1) {
                                suggestions.o(null);
                            }
                        }
                    }
                });


    }

    public void fetchWeightParameters() {

        if (getView() != null) {
            getView().onLoadStarted();
        }

        repository.getWeightParameters()
                .h(h.a.s.a.c())
                .f(h.a.n.b.a.a())
                .b(new h.a.p.a() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().onLoadFinished();
                        }
                    }
                })
                .c(new h.a.p.e_2<Response<WeightParametersResponse>, m_2<WeightParametersResponse>>() {
                    @Override
                    public m_2<WeightParametersResponse> apply(Response<WeightParametersResponse> weightParametersResponseK) throws Exception {

                        WeightParametersResponse weightParametersResponse = null;

                        // As in the other fetches, an error body is parsed into
                        // WeightParametersResponse and delivered as a normal result.
                        if (weightParametersResponseK.e()) {
                            weightParametersResponse = weightParametersResponseK.a();
                        } else if (weightParametersResponseK.d() != null) {
                            String data = weightParametersResponseK.d().y();
                            weightParametersResponse = new Gson().fromJson(data, WeightParametersResponse.class);
                        }
                        return h.a.k_2.d(weightParametersResponse);
                    }
                })
                .a(new l_2<WeightParametersResponse>() {
                    @Override
                    public void a(h.a.o.b_2 d) {
                        repository.getDisposables().b(d);
                    }

                    @Override
                    public void b(Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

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
     * Must run before fetchSearchSuggestions and getProductDetails. Those use suggestions and
     * storeId. Each call makes a new suggestions holder, so observers of the old one receive
     * nothing further.
     */
    public void init(RetailerApi productInfo, String userId, String storeId) {
        this.productInfo = productInfo;
        this.userId = userId;
        this.storeId = storeId;
        suggestions = new q<>();
    }


    public void setSearchQuery(String query) {
        this.searchQuery = query;
    }

    /**
     * Each call returns its own holder. It receives a.() of the reply on success, which may be
     * null, and null on failure. storeId comes from init.
     */
    public q<ImageUploadResponse> getProductDetails(w.b_2 body) {

        q<ImageUploadResponse> result = new q<>();

        repository
                .uploadProductImage(body, storeId)
                .h(h.a.s.a.c())
                .f(h.a.n.b.a.a())
                .a(new h.a.l_2<Response<ImageUploadResponse>>() {
                    @Override
                    public void a(h.a.o.b_2 d) {
                        repository.getDisposables().b(d);
                    }

                    @Override
                    public void onSuccess(Response<ImageUploadResponse> response) {
                        ImageUploadResponse body2 = response.a();
                        result.l(body2);
                    }


                    @Override
                    public void b(Throwable t) {
                        result.l(null);
                    }
                });

        return result;
    }
}
