/*
 * Runs the network requests for the search screen: looking up one product by code and loading
 * pages of suggestions for a keyword. Both requests run on an IO thread and deliver on the main
 * thread, and each subscription is added to the repository's disposables. Suggestion pages go out
 * through a LiveData the activity observes, and the activity's static page, pageNext, isLoading
 * and hasMore fields are read and written here. A page is published only when the keyword in its
 * request URL matches the current keyword, so answers to earlier keystrokes are dropped.
 */
package com.ralretro.ui.product.search;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.vallevik.app.bean.SearchAutoSuggestModel;
import com.vallevik.app.bean.SearchSuggestResponse;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;
import com.ralretro.utils.Logger;

import app.api.RetailerApi;
import app.remote.service.ProductService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import retrofit2.Response;

public class SearchAutoSuggestViewModel extends BasePresenter<SearchAutoSuggestView> {

    /**
     * Created by init, or lazily by getSuggestions. Null is published when a request fails or the
     * first page of the current keyword has no products.
     */
    private MutableLiveData<ArrayList<SearchAutoSuggestModel>> suggestionsLiveData;
    /**
     * Sent with each suggestion request; starts at 10 and takes the server's per-page value
     * whenever that parses as an integer.
     */
    public int pageSize = 10;

    private RetailerApi apiParams;
    private String accessToken;
    private String sessionId;
    /**
     * Built from the application in the constructor and holds the disposables of both requests.
     */
    private ProductService repository;
    /**
     * Sent with every suggestion request and compared with each response's filter;
     * setSearchKeyword must set it before loadSuggestionsPage runs.
     */
    private String searchKeyword;


    public SearchAutoSuggestViewModel(@NonNull Application application) {
        super(application);
        repository = new ProductService(application);
    }

    /**
     * Non-2xx answers are parsed from the error body, so the view gets a JsonObject either way and
     * checks "success" itself. With neither a body nor an error body, Single.just(null) throws
     * inside flatMap and the error goes to onError.
     */
    public void loadProductDetails(String data, String productOptionId, String productOptionValueId) {

        if (getView() != null) {
            getView().showProgress();
        }

        repository
                .getProductByBarcode(data)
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
                    public SingleSource<JsonObject> apply(Response<JsonObject> jsonObjectResponse) throws Exception {
                        JsonObject response = null;
                        if (jsonObjectResponse.isSuccessful()) {
                            response = jsonObjectResponse.body();
                        } else if (jsonObjectResponse.errorBody() != null) {
                            // Malformed error text makes Gson throw inside apply, which also ends
                            // in onError with the "Invalid Product" message.
                            String errorString = jsonObjectResponse.errorBody().string();
                            response = new Gson().fromJson(errorString, JsonObject.class);
                        }
                        return Single.just(response);
                    }
                })
                .subscribe(new SingleObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppUtils.handleErrorWithMessage(throwable, getView(), "Invalid Product");
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getView() != null) {
                            // The option ids are passed back unchanged so the screen can forward
                            // them with the product.
                            getView().onProductFetched(jsonObject, productOptionId, productOptionValueId);
                        }

                    }
                });
    }

    /**
     * Returns the same instance on every call until init replaces it.
     */
    public LiveData<ArrayList<SearchAutoSuggestModel>> getSuggestions() {
        Logger.d("SearchAutoSuggestViewMo", "inside getSearchSuggestionList() ");
        if (suggestionsLiveData == null) {
            suggestionsLiveData = new MutableLiveData<>();
        }
        return suggestionsLiveData;
    }

    /**
     * Marks loading, then requests the given page for the current keyword. Products for the
     * current keyword set pageNext and hasMore and publish the list. An empty result for it sets
     * hasMore false and publishes null only on page 1. A keyword mismatch publishes nothing.
     * isLoading is cleared on success and on failure.
     */
    public void loadSuggestionsPage(int page) {
        SearchAutoSuggestActivity.isLoading.setValue(true);
        Logger.d("SearchAutoSuggestViewMo", "inside getSearchSuggestionsApiHit() ");

        repository.getSearchSuggestions(searchKeyword, page, pageSize)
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
                .subscribe(new SingleObserver<Response<SearchSuggestResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                        Logger.d("SearchAutoSuggestViewMo", "inside getSearchSuggestionsApiHit failure " + e);
                        // Set at once on the main thread; the activity then shows the no-products
                        // message only if its list is empty. Clearing isLoading lets a later
                        // scroll try again.
                        suggestionsLiveData.setValue(null);
                        SearchAutoSuggestActivity.isLoading.setValue(false);
                    }

                    @Override
                    public void onSuccess(Response<SearchSuggestResponse> searchSuggestResponseResponse) {
                        SearchSuggestResponse searchSuggestResponse = null;
                        if (searchSuggestResponseResponse.isSuccessful()) {
                            searchSuggestResponse = searchSuggestResponseResponse.body();
                        } else if (searchSuggestResponseResponse.errorBody() != null) {
                            try {
                                // Reads the error body as the same response type; if it cannot be
                                // read or parsed, the response stays null and falls to the no-data
                                // branch below.
                                String result = searchSuggestResponseResponse.errorBody().string();
                                searchSuggestResponse = new Gson().fromJson(result, SearchSuggestResponse.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JsonSyntaxException e2) {
                                e2.printStackTrace();
                            }
                        }

                        // The URL of the request actually sent; its filter_name parameter is the
                        // keyword this response answers.
                        HttpUrl httpUrl = searchSuggestResponseResponse.raw().request().url();
                        // Cleared before the keyword check, so even a dropped stale response lets
                        // scrolling request again.
                        SearchAutoSuggestActivity.isLoading.setValue(false);
                        Log.d("SearchAutoSuggestViewMo", "success: searchSuggestResponse is null ? " + (searchSuggestResponse == null));

                        String searchKey_fromUrl = httpUrl.queryParameter("filter_name");

                        // Both sides are trimmed and compared ignoring case: current "Milk"
                        // matches filter "milk", but a late answer for "mil" does not and is
                        // dropped. A URL without filter_name gives null, which never matches.
                        searchKey_fromUrl = (searchKey_fromUrl != null) ? searchKey_fromUrl.trim() : searchKey_fromUrl;

                        // Responses for a query that is no longer the current one are dropped
                        if (searchSuggestResponse != null) {
                            if (searchSuggestResponse.getData() != null && searchSuggestResponse.getData().getProducts() != null && searchSuggestResponse.getData().getProducts().size() > 0) {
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
                                        SearchAutoSuggestActivity.hasMore.setValue(true);
                                    } else {
                                        SearchAutoSuggestActivity.hasMore.setValue(false);
                                    }

                                    // Example: after page 1 arrives pageNext becomes 2, which the
                                    // activity copies into page on its next scroll.
                                    SearchAutoSuggestActivity.pageNext = SearchAutoSuggestActivity.page + 1;

                                    if (searchSuggestResponse.getData().getPerPage() != null) {
                                        String pageSize_string = searchSuggestResponse.getData().getPerPage();
                                        try {
                                            // Text that is not a number leaves the previous page
                                            // size in place.
                                            pageSize = Integer.parseInt(pageSize_string);
                                        } catch (NumberFormatException e) {
                                        }
                                    }

                                    // postValue hands the list to the main thread later; if
                                    // several posts come before delivery, the observer gets only
                                    // the last.
                                    suggestionsLiveData.postValue(searchSuggestResponse.getData().getProducts());
                                } else {
                                    Logger.d("SearchAutoSuggestViewMo", "both search key don't match");
                                }
                            } else {
                                // An empty result for the current keyword ends paging. Null is
                                // posted only for page 1, so an empty later page keeps the items
                                // already shown.
                                if (searchKeyword.trim().equalsIgnoreCase(searchKey_fromUrl)) {
                                    SearchAutoSuggestActivity.hasMore.postValue(false);
                                    Logger.d("SearchAutoSuggestViewMo", "inside getSearchSuggestionsApiHit success no prod");
                                    if (SearchAutoSuggestActivity.page == 1) {
                                        suggestionsLiveData.postValue(null);
                                    }
                                } else {
                                    Logger.d("SearchAutoSuggestViewMo", "both search key don't match in empty result case");
                                }
                            }
                        } else {
                            // A body that is missing or unreadable is treated like an empty result
                            // for the current keyword.
                            if (searchKeyword.trim().equalsIgnoreCase(searchKey_fromUrl)) {
                                SearchAutoSuggestActivity.hasMore.postValue(false);
                                if (SearchAutoSuggestActivity.page == 1) {
                                    suggestionsLiveData.postValue(null);

                                }
                            }
                        }
                    }
                });


    }

    /**
     * Stores the API settings and replaces the suggestions LiveData, so it must run before the
     * activity observes getSuggestions; observers of an earlier instance get nothing more.
     */
    public void init(RetailerApi apiParams, String accessToken, String sessionId) {
        this.apiParams = apiParams;
        this.accessToken = accessToken;
        this.sessionId = sessionId;
        suggestionsLiveData = new MutableLiveData<>();
    }

    /**
     * Must be set before each page load: a null keyword makes the response comparison throw.
     */
    public void setSearchKeyword(String key) {
        searchKeyword = key;
    }
}
