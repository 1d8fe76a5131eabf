/*
 * Shows a search box in the toolbar and lists product suggestions for the typed text, loading more
 * pages as the list is scrolled. Typing is debounced for 500 ms. The keyword then goes to the view
 * model, which requests a page and publishes the products through a LiveData; this screen appends
 * them to its list. The current page, next page, loading flag and more-pages flag are static
 * fields that the view model also reads and writes when a response arrives. Tapping a suggestion
 * fetches that product and opens the product edit screen, while submitting the query opens the
 * result screen and closes this one.
 */
package com.ralretro.ui.product.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.view.MenuItemCompat;

import com.google.gson.JsonObject;
import com.vallevik.app.R;
import com.vallevik.app.adapters.SearchAutoSuggestAdapter;
import com.vallevik.app.bean.ProductAsLite;
import com.vallevik.app.bean.SearchAutoSuggestModel;
import com.vallevik.app.bean.retailerproductdata.RetailerProductDataBean;
import com.vallevik.app.utils.AppUtils;
import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.ui.base.BaseActivity;
import com.ralretro.ui.product.edit.ProductEditActivity;
import com.ralretro.ui.product.search.result.SearchResultActivity;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.Logger;

import app.api.ApiManager;
import app.callbacks.ThreeStringCallback;

import java.util.ArrayList;

public class SearchAutoSuggestActivity extends BaseActivity implements SearchAutoSuggestView {
    /**
     * page is the number sent with the next suggestion request. pageNext is set by the view model
     * to page + 1 after a page with products arrives, and is copied into page on scroll. Both are
     * static, so they outlive the activity; resetPagination puts both back to 1 for each new
     * query.
     */
    public static int page = 1, pageNext = 1;
    /**
     * Set true by the view model when a page request starts and false when it succeeds or fails;
     * while it is true, onScrolled requests no further page.
     */
    public static MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Decides whether scrolling may request another page. It is set true in initSuggestions and
     * set false by the view model when the current keyword returns no products.
     */
    public static MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    private LinearLayoutManager mLayoutManager;
    private SearchAutoSuggestAdapter adapter;
    private SearchAutoSuggestViewModel model;
    /**
     * The list the adapter displays; the suggestions observer appends each page to it, and
     * clearSuggestionList or a new debounced query empties it.
     */
    private ArrayList<SearchAutoSuggestModel> searchAutoSuggestModelArrayList;
    @BindView(R.id.app_bar)
    Toolbar app_bar;
    @BindView(R.id.searchSuggestionsRecyclerView)
    RecyclerView searchSuggestionsRecyclerView;
    @BindView(R.id.tv_no_prod)
    TextView tv_no_prod;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * True from onResume until onStop; fetchProductDetails shows the loading dialog only while it
     * is true.
     */
    private Boolean lifeCycle = true;
    private LoadingDialog loadingDialog;
    /**
     * Keyword from the "search_key" extra. It is copied into the search box the first time the
     * menu is prepared, then set to null so later menu preparations leave the box alone.
     */
    private String searchKeyFromIntent;

    /**
     * Trimmed text of the latest debounced query; scroll-triggered loads send it again so further
     * pages belong to the same keyword.
     */
    private String searchKeyWord = "";
    /**
     * How near the end of the list, in items, the next page is requested; see the check in
     * onScrolled.
     */
    private final int VISIBLE_THRESHOLD = 5;

    /**
     * Holds the pending debounced search; every callback on it is removed on each keystroke and on
     * submit, so at most one search is waiting.
     */
    Handler handler = new Handler();

    /**
     * Asks the view model to look up the product by the code from the tapped suggestion; the
     * answer arrives in onProductFetched. If starting the request throws, the dialog is dismissed,
     * a toast shows "Invalid product" and the screen closes.
     */
    private void fetchProductDetails(String data, String productOptionId, String productOptionValueId) {
        try {
            if (lifeCycle) {
                loadingDialog.show("Getting product details");
            }

            model.loadProductDetails(data, productOptionId, productOptionValueId);
        } catch (Exception ex) {
            ex.printStackTrace();
            loadingDialog.dismiss();
            Logger.d("applog", "inside catch block2 = " + ex.getMessage());
            Toast.makeText(this, "Invalid product", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Receives the parsed body, or parsed error body, of a product lookup. Only when "success" is
     * true and a "product" object is present does it open the edit screen with request code 404. A
     * missing field, a wrongly typed field or a null response throws, and the catch shows a toast.
     */
    @Override
    public void onProductFetched(JsonObject response, String productOptionId, String productOptionValueId) {
        try {
            if (response.get("success").getAsBoolean()) {
                Logger.d("applog", "inside check 1");
                if (response.has("product")) {
                    Logger.d("applog", "inside check 2");
                    JsonObject responseObject = response.get("product").getAsJsonObject();
                    ProductAsLite productAsLite = new ProductAsLite(responseObject.get("sku").getAsString(),
                            responseObject.get("id").getAsString(), responseObject.get("vp_status").getAsInt(), responseObject.get("image").getAsString(),
                            responseObject.get("name").getAsString(), responseObject.get("price").getAsString(), responseObject.get("quantity").getAsString()
                            , responseObject.get("product_type").getAsString(), false);
                    Logger.d("applog", "parsing done calling intent");
                    Intent intent = new Intent(SearchAutoSuggestActivity.this, (ProductEditActivity.class));

                    // Copies the parsed product into the bean the edit screen reads from the
                    // "bean" extra; the vendor id comes from stored preferences, not from the
                    // response.
                    RetailerProductDataBean retailerProductDataBean = new RetailerProductDataBean();
                    retailerProductDataBean.setImage(productAsLite.getImage());
                    retailerProductDataBean.setName(productAsLite.getName());
                    retailerProductDataBean.setPrice(productAsLite.getUnit());
                    retailerProductDataBean.setProductId(productAsLite.getProductId());
                    retailerProductDataBean.setQuantity(productAsLite.getTag());
                    retailerProductDataBean.setStatus(productAsLite.getStatus());
                    retailerProductDataBean.setBarcode(productAsLite.getCode());
                    retailerProductDataBean.setVendorId(AppPrefs.getVendorId(this));
                    retailerProductDataBean.setProductType(productAsLite.getSlug());
                    retailerProductDataBean.setProductOptionValueId(productAsLite.getBrand());
                    intent.putExtra("bean", retailerProductDataBean);
                    intent.putExtra("master", true);
                    intent.putExtra("is_pending", false);
                    intent.putExtra("fromBarcodeScan", false);
                    intent.putExtra("barcodeFromBehind", "");
                    // The option ids are passed through unchanged from the tapped suggestion.
                    intent.putExtra("product_option_id", productOptionId);
                    intent.putExtra("product_option_value_id", productOptionValueId);

                    startActivityForResult(intent, 404);

                }
            }
            // Reached on every path that does not throw, including success false or no "product"
            // key, where the dialog is closed and nothing else happens.
            loadingDialog.dismiss();
        } catch (Exception e) {
            Logger.e("applog", e.toString());
            loadingDialog.dismiss();

            e.printStackTrace();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * The up arrow enabled here is handled in onOptionsItemSelected by finishing the screen.
     */
    private void setupToolbar() {
        setSupportActionBar(app_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Resets the keyword in both the view model and the adapter, then shows the no-products
     * message, overriding the hide in clearSuggestionList. Setting the text to "" also fires
     * onQueryTextChange, whose debounced run does nothing for empty text.
     */
    private void clearSearch(EditText searchText, View view) {
        searchText.setText("", TextView.BufferType.EDITABLE);
        clearSuggestionList();
        model.setSearchKeyword("");
        adapter.setSearchQuery("");
        tv_no_prod.setVisibility(View.VISIBLE);

    }

    /**
     * Empties the list and hides the recycler, spinner and message; each caller decides what to
     * show next.
     */
    private void clearSuggestionList() {
        searchAutoSuggestModelArrayList.clear();
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        tv_no_prod.setVisibility(View.GONE);
        searchSuggestionsRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_auto_suggest);
        // Must follow setContentView, because initSuggestions binds views from that layout.
        initSuggestions();

    }

    /**
     * Order matters: views are bound first, and the view model gets this view and its settings
     * before anything is loaded. The adapter is built on the same list the suggestions observer
     * appends to.
     */
    public void initSuggestions() {
        ButterKnife.bind(this);
        model = ViewModelProviders.of(this).get(SearchAutoSuggestViewModel.class);
        model.setView(this);
        // init creates a fresh suggestions LiveData, so it has to run before getSuggestions is
        // observed below, or the observer would sit on a replaced instance.
        model.init(ApiManager.getInstance(this).service, AppPrefs.getApiKey(this), AppPrefs.getVendorId(this));

        setupToolbar();
        loadingDialog = new LoadingDialog(this, false);

        searchAutoSuggestModelArrayList = new ArrayList<>();

        // The adapter reports a tapped suggestion as three strings, passed on as the lookup code,
        // option id and option value id.
        adapter = new SearchAutoSuggestAdapter(this, searchAutoSuggestModelArrayList, new ThreeStringCallback() {
            @Override
            public void onResult(String param1, String param2, String param3) {
                AppUtils.hideKeyboard(SearchAutoSuggestActivity.this);
                fetchProductDetails(param1, param2, param3);
            }
        });
        searchSuggestionsRecyclerView.setAdapter(adapter);

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        searchSuggestionsRecyclerView.setLayoutManager(mLayoutManager);

        // Each non-empty result is appended, so pages accumulate until a new query clears the
        // list. Null or empty leaves the list as is and shows the no-products message only when
        // the list is still empty.
        model.getSuggestions().observe(this, new Observer<ArrayList<SearchAutoSuggestModel>>() {
            @Override
            public void onChanged(ArrayList<SearchAutoSuggestModel> searchAutoSuggestModels) {
                Logger.d("applog", "searchAutoSuggestModelArrayList before check size = " + searchAutoSuggestModelArrayList.size());
                searchSuggestionsRecyclerView.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                if (searchAutoSuggestModels != null && searchAutoSuggestModels.size() > 0) {
                    Logger.d("applog", "inside observe = " + searchAutoSuggestModels.size());
                    searchSuggestionsRecyclerView.setVisibility(View.VISIBLE);
                    tv_no_prod.setVisibility(View.GONE);
                    searchAutoSuggestModelArrayList.addAll(searchAutoSuggestModels);
                    Logger.d("applog", "searchAutoSuggestModelArrayList inside check size = " + searchAutoSuggestModelArrayList.size());
                    adapter.notifyDataSetChanged();
                } else if (searchAutoSuggestModelArrayList.isEmpty()) {
                    Logger.d("applog", "inside observe.. hiding recycler");
                    searchSuggestionsRecyclerView.setVisibility(View.GONE);
                    tv_no_prod.setVisibility(View.VISIBLE);
                }
            }
        });

        // Any change of scroll state hides the keyboard; onScrolled decides whether to load the
        // next page.
        searchSuggestionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                AppUtils.hideKeyboard(SearchAutoSuggestActivity.this);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (hasMore.getValue() != null && hasMore.getValue().booleanValue()) {
                    int visibleItemCount = 0;
                    int totalItemCount = 0;
                    int firstVisibleItem = 0;
                    // Layout child count rarely exceeds item count, so upward scrolls usually pass
                    // this check too, not just downward ones.
                    if (dy > 0 || mLayoutManager.getChildCount() <= mLayoutManager.getItemCount()) {
                        visibleItemCount = mLayoutManager.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                        // Takes the page number the view model computed from the last page with
                        // products, so the request below asks for the page after it.
                        page = pageNext;

                        Logger.d("SearchAutoSuggestActivi", "onScrolled: visibleItemCount " + visibleItemCount);
                        Logger.d("SearchAutoSuggestActivi", "onScrolled: totalItemCount " + totalItemCount);
                        Logger.d("SearchAutoSuggestActivi", "onScrolled: firstVisibleItem " + firstVisibleItem);

                        // A request is already running, so nothing more is started until its
                        // response clears the flag.
                        if (isLoading.getValue() != null && isLoading.getValue().booleanValue()) {
                            super.onScrolled(recyclerView, dx, dy);

                        } else if (hasMore.getValue() != null && hasMore.getValue().booleanValue()) {
                            // Load the next page once the end of the list comes near
                            if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
                                // Example: with 20 items, 8 visible and the first visible at
                                // position 7, 20 - 8 = 12 is not more than 7 + 5 = 12, so a page
                                // loads; with the first visible at 6 it does not.
                                Logger.d("SearchAutoSuggestActivi", "onScrolled: loading next page " + pageNext);

                                // Sends the current keyword again, because the view model compares
                                // each response's filter against it before publishing.
                                adapter.setSearchQuery(searchKeyWord);
                                model.setSearchKeyword(searchKeyWord);

                                model.loadSuggestionsPage(page);
                            }
                        }
                    }
                }
            }
        });

        // Read here but applied in onPrepareOptionsMenu, once the search view exists.
        searchKeyFromIntent = getIntent().getStringExtra("search_key");

        // Allows paging for the first query; the view model sets it false when a query runs out of
        // products.
        hasMore.setValue(true);

        // Redraws the last row whenever hasMore changes.
        hasMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_product, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs each time the menu is prepared and sets the search view up again. The intent keyword is
     * applied only once, because it is cleared after use.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Looks up the close button and text field inside the SearchView by their ids so their
        // look and behavior can be changed.
        final ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        final EditText searchText = searchView.findViewById(R.id.search_src_text);
        int backgroundColor = getResources().getColor(R.color.white);
        searchText.setTextColor(backgroundColor);
        int hintColor = getResources().getColor(R.color.grey_200);
        searchText.setHintTextColor(hintColor);
        searchText.setHint("Type to search product");
        // Opens the search view at once, so the text field shows without a tap on the icon.
        searchView.onActionViewExpanded();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Cancels any pending debounced search, empties the list, hands the raw query to the
            // result screen under "filter_name" and closes this screen.
            @Override
            public boolean onQueryTextSubmit(String query) {
                Logger.d("applog", "inside onQueryTextSubmit = " + query);
                handler.removeCallbacksAndMessages(null);
                clearSuggestionList();
                Intent intent = new Intent(SearchAutoSuggestActivity.this, SearchResultActivity.class);
                intent.putExtra("filter_name", query);
                startActivity(intent);
                finish();
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Debounce typing so only the last query within 500 ms is requested
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 500 ms after the last keystroke; empty or whitespace-only text
                            // leaves the list as it was.
                            searchKeyWord = newText.trim();

                            if (searchKeyWord.length() > 0) {
                                // A new keyword starts from an empty list at page 1 with the
                                // spinner shown; later pages come from scrolling.
                                searchAutoSuggestModelArrayList.clear();
                                resetPagination();
                                Logger.d("applog", "inside onQueryTextChange = " + newText);
                                clearSuggestionList();
                                progressBar.setVisibility(View.VISIBLE);
                                adapter.setSearchQuery(searchKeyWord);
                                model.setSearchKeyword(searchKeyWord);
                                model.loadSuggestionsPage(page);
                            }

                        }
                    }, 500);
                }

                return true;
            }
        });


        // Replaces the close button's click handling so the list, keyword and message are reset
        // along with the text.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearSearch(searchText, v);
            }
        });

        // Setting the text fires onQueryTextChange, so the debounced search runs for the intent's
        // keyword; the cursor is then moved to the end.
        if (!TextUtils.isEmpty(searchKeyFromIntent)) {
            searchText.setText(searchKeyFromIntent);
            searchText.setSelection(searchText.getText().length());
            searchKeyFromIntent = null;
        }


        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Called for each new debounced query so its first request asks for page 1.
     */
    private void resetPagination() {
        page = 1;
        pageNext = 1;
    }

    /**
     * The view model calls this when a product lookup starts; the dialog is already shown by
     * fetchProductDetails, so nothing is done here.
     */
    @Override
    public void showProgress() {

    }


    /**
     * Called when any product lookup or suggestion request ends, whatever the outcome.
     */
    @Override
    public void hideProgress() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeCycle = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifeCycle = false;

    }
}
