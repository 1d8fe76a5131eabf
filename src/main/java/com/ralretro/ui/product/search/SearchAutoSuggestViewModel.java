package com.ralretro.ui.product.search;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.vallevik.app.bean.SearchAutoSuggestModel;
import com.vallevik.app.bean.SearchSuggestResponse;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.ErrorHandler;
import com.ralretro.utils.Logger;

import app.api.RetailerApi;
import app.remote.service.ProductService;

import h.a.l_2;
import h.a.m_2;
import h.a.p.a;
import h.a.p.e_2;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import retrofit2.Response;

public class SearchAutoSuggestViewModel extends BasePresenter<SearchAutoSuggestView> {

    private q<ArrayList<SearchAutoSuggestModel>> suggestionsLiveData;
    /**
     * Starts at 10 and is overwritten by a parseable page size from any accepted response. An
     * unparseable value keeps the previous size.
     */
    public int pageSize = 10;

    private RetailerApi apiParams;
    private String accessToken;
    private String sessionId;
    private ProductService repository;
    private String searchKeyword;


    public SearchAutoSuggestViewModel(@NonNull Application application) {
        super(application);
        repository = new ProductService(application);
    }

    /**
     * Results are delivered only while a view is attached. Errors are reported with the message
     * "Invalid Product".
     */
    public void loadProductDetails(String data, String productOptionId, String productOptionValueId) {

        if (getView() != null) {
            getView().hideProgress();
        }

        repository
                .getProductByBarcode(data)
                .h(h.a.s.a.c())
                .f(h.a.n.b.a.a())
                .b(new a() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().showProgress();
                        }
                    }
                })
                .c(new e_2<Response<JsonObject>, m_2<JsonObject>>() {
                    @Override
                    public m_2<JsonObject> apply(Response<JsonObject> jsonObjectResponse) throws Exception {
                        JsonObject response = null;
                        // An unsuccessful response without an error body leaves response null.
                        if (jsonObjectResponse.isSuccessful()) {
                            response = jsonObjectResponse.body();
                        } else if (jsonObjectResponse.errorBody() != null) {
                            String errorString = jsonObjectResponse.errorBody().string();
                            response = new JsonObject().get(errorString).getAsJsonObject();
                        }
                        return h.a.k_2.d(response);
                    }
                })
                .a(new l_2<JsonObject>() {
                    @Override
                    public void a(h.a.o.b_2 d) {
                        // Each subscription is added to the repository's disposable collection.
                        repository.getDisposables().b(d);
                    }

                    @Override
                    public void b(Throwable throwable) {
                        ErrorHandler.handleErrorWithMessage(throwable, getView(), "Invalid Product");
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getView() != null) {
                            getView().onProductFetched(jsonObject, productOptionId, productOptionValueId);
                        }

                    }
                });
    }

    /**
     * Created lazily here and replaced by init, so callers should observe only after init.
     */
    public LiveData<ArrayList<SearchAutoSuggestModel>> getSuggestions() {
        Logger.d("SearchAutoSuggestViewMo", "inside getSearchSuggestionList() ");
        if (suggestionsLiveData == null) {
            suggestionsLiveData = new q<>();
        }
        return suggestionsLiveData;
    }

    /**
     * Uses the keyword set through setSearchKeyword, which must be set first. The activity always
     * sets it just before calling this.
     */
    public void loadSuggestionsPage(int page) {
        SearchAutoSuggestActivity.isLoading.o(true);
        Logger.d("SearchAutoSuggestViewMo", "inside getSearchSuggestionsApiHit() ");

        repository.getSearchSuggestions(searchKeyword, page, pageSize)
                .h(h.a.s.a.c())
                .f(h.a.n.b.a.a())
                .b(new a() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().showProgress();
                        }
                    }
                })
                .a(new l_2<Response<SearchSuggestResponse>>() {
                    @Override
                    public void a(h.a.o.b_2 d) {
                        repository.getDisposables().b(d);
                    }

                    @Override
                    public void b(Throwable e) {
                        ErrorHandler.handleError(e, getView());
                        Logger.d("SearchAutoSuggestViewMo", "inside getSearchSuggestionsApiHit failure " + e);
                        suggestionsLiveData.o(null);
                    }

                    @Override
                    public void onSuccess(Response<SearchSuggestResponse> searchSuggestResponseResponse) {
                        SearchSuggestResponse searchSuggestResponse = null;
                        if (searchSuggestResponseResponse.isSuccessful()) {
                            searchSuggestResponse = searchSuggestResponseResponse.body();
                        } else if (searchSuggestResponseResponse.errorBody() != null) {
                            try {
                                String result = searchSuggestResponseResponse.errorBody().string();
                                searchSuggestResponse = new Gson().fromJson(result, SearchSuggestResponse.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JsonSyntaxException e2) {
                                e2.printStackTrace();
                            }
                        }

                        HttpUrl httpUrl = searchSuggestResponseResponse.raw().request().url();
                        // Cleared only on this success path.
                        SearchAutoSuggestActivity.isLoading.o(false);
                        Log.d("SearchAutoSuggestViewMo", "success: searchSuggestResponse is null ? " + (searchSuggestResponse == null));

                        String searchKey_fromUrl = httpUrl.queryParameter("filter_name");

                        // The key is matched case-insensitively after trimming. For example,
                        // keyword "Rice" matches a URL value of "rice ".
                        searchKey_fromUrl = (searchKey_fromUrl != null) ? searchKey_fromUrl.trim() : searchKey_fromUrl;

                        // Responses for a query that is no longer the current one are dropped
                        if (searchSuggestResponse != null) {
                            if (searchSuggestResponse.getData().getProducts() != null && searchSuggestResponse.getData().getProducts().size() > 0) {
                                Logger.d("SearchAutoSuggestViewMo", "searchkey_fromUrl = " + searchKey_fromUrl);
                                Logger.d("SearchAutoSuggestViewMo", "searchKeyWord = " + searchKeyword);
                                if (searchKeyword.trim().equalsIgnoreCase(searchKey_fromUrl)) {
                                    Logger.d("SearchAutoSuggestViewMo", "both search key matches");
                                    Logger.d("SearchAutoSuggestViewMo", "inside getSearchSuggestionsApiHit success sending prods for " + searchKey_fromUrl);
                                    int size = 0;
                                    if (suggestionsLiveData.getValue() != null) {
                                        size = suggestionsLiveData.getValue().size();
                                    }

                                    if (searchSuggestResponse.getData() != null && searchSuggestResponse.getData().getProducts() != null && !searchSuggestResponse.getData().getProducts().isEmpty()) {
                                        SearchAutoSuggestActivity.hasMore.o(true);
                                    } else {
                                        SearchAutoSuggestActivity.hasMore.o(false);
                                    }

                                    // Derived from the page the activity set before requesting,
                                    // not from the response. Page 3 arriving makes pageNext 4.
                                    SearchAutoSuggestActivity.pageNext = SearchAutoSuggestActivity.page + 1;

                                    if (searchSuggestResponse.getData().getPageSize() != null) {
                                        String pageSize_string = searchSuggestResponse.getData().getPageSize();
                                        try {
                                            pageSize = Integer.parseInt(pageSize_string);
                                        } catch (NumberFormatException e) {
                                        }
                                    }

                                    // Only non-empty pages for the current key reach the observer,
                                    // which appends them.
                                    suggestionsLiveData.l(searchSuggestResponse.getData().getProducts());
                                } else {
                                    Logger.d("SearchAutoSuggestViewMo", "both search key don't match");
                                }
                            } else {
                                if (searchKeyword.trim().equalsIgnoreCase(searchKey_fromUrl)) {
                                    SearchAutoSuggestActivity.hasMore.l(false);
                                    Logger.d("SearchAutoSuggestViewMo", "inside getSearchSuggestionsApiHit success no prod");
                                    // An empty later page only stops paging. Only an empty first
                                    // page clears what is shown.
                                    if (SearchAutoSuggestActivity.page == 1) {
                                        suggestionsLiveData.l(null);
                                    }
                                } else {
                                    Logger.d("SearchAutoSuggestViewMo", "both search key don't match in empty result case");
                                }
                            }
                        } else {
                            // A body that could not be read or parsed is treated like an empty
                            // result for the current key.
                            if (searchKeyword.trim().equalsIgnoreCase(searchKey_fromUrl)) {
                                SearchAutoSuggestActivity.hasMore.l(false);
                                if (SearchAutoSuggestActivity.page == 1) {
                                    suggestionsLiveData.l(null);

                                }
                            }
                        }
                    }
                });


    }

    public void init(RetailerApi apiParams, String accessToken, String sessionId) {
        this.apiParams = apiParams;
        this.accessToken = accessToken;
        this.sessionId = sessionId;
        // Replaces any earlier holder, so observers attached before init stop receiving results.
        suggestionsLiveData = new q<>();
    }

    public void setSearchKeyword(String key) {
        searchKeyword = key;
    }
}
