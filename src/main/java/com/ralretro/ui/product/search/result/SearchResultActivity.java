/*
 * Shows paged product search results for the filter name passed in the intent, and lets the user
 * edit a product either in a separate edit screen or in an option dialog. setupViews binds the
 * views, attaches the ViewModel, requests page 1 and fetches aisle data. The ViewModel's result
 * LiveData feeds every page into the shared products list, which the adapter renders. Scrolling
 * near the end increments page and requests the next page, with isLoading and hasMore preventing
 * duplicate or pointless requests. Dialog results come back through the SearchResultView callbacks
 * and are forwarded to the open dialog.
 */
package com.ralretro.ui.product.search.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.vallevik.app.R;
import com.vallevik.app.bean.retailerproductdata.RetailerProductDataBean;
import com.vallevik.app.bean.vone.products.ProductsListingModel;
import com.ralretro.ui.base.BaseActivity;
import com.ralretro.ui.product.ManageProductAdapter;
import com.ralretro.ui.product.ProductOptionEditDialog;
import com.ralretro.ui.product.edit.ProductEditActivity;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.Logger;
import app.callbacks.ProductListingListener;
import app.franchise.model.AisleDataModel;
import app.franchise.model.ProductsResponse;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity implements ProductListingListener, ProductOptionEditDialog.ProductEditDialogListener, SearchResultView {

    /**
     * Backing list shared with the adapter. Page 1 results replace its contents and later pages
     * append, so it is changed in place and never reassigned.
     */
    private ArrayList<ProductsListingModel> products = new ArrayList<>();
    private SearchResultViewModel viewModel;

    private String filterName;
    /**
     * 1-based number of the most recent page request. The result observer compares it with 1 to
     * decide between replacing and appending.
     */
    private int page = 1;
    /**
     * Cleared when a page comes back empty or fails. While false, the scroll listener requests no
     * further pages until a reload sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private int prefetchThreshold = 3;
    /**
     * Set only by the scroll listener and cleared by every result. While a next-page load runs,
     * pull-to-refresh therefore only stops its spinner.
     */
    private boolean isLoading = false;
    /**
     * Aisle data handed to the option dialog. It starts as an empty model, so a dialog opened
     * before fetchCache returns still receives a model.
     */
    private AisleDataModel cachedPage = new AisleDataModel(false, new ArrayList<>(), 0);
    private ManageProductAdapter adapter;
    /**
     * The most recently opened option dialog. The ViewModel's progress, success and error
     * callbacks are routed to it.
     */
    private ProductOptionEditDialog editFragment;

    @BindView(R.id.app_bar_order_url)
    Toolbar app_bar;

    @BindView(R.id.dataContainer)
    RelativeLayout dataContainer;

    @BindView(R.id.progress_container)
    LinearLayout progressContainer;

    @BindView(R.id.error_container)
    LinearLayout errorContainer;

    @BindView(R.id.empty_container)
    LinearLayout emptyContainer;

    @BindView(R.id.retryButton)
    Button retryButton;

    @BindView(R.id.rvSearchData)
    RecyclerView rvSearchData;
    /**
     * Looked up with findViewById in setupViews rather than bound by ButterKnife.
     */
    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen before the default handling runs.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(app_bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // filterName must already be read from the intent, which setupViews does before
            // calling this.
            getSupportActionBar().setTitle(filterName);
        }
    }

    /**
     * Pull-to-refresh handler. It restarts from page 1 without switching to the progress state, so
     * the current list stays visible until the observer's page-1 branch replaces it.
     */
    private void refreshData() {
        if (isLoading) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        page = 1;
        hasMore = true;
        viewModel.searchProducts(filterName, page);
    }

    /**
     * Used by the retry button and after a successful edit. It resets paging and shows the
     * full-screen progress state before requesting page 1; the observer then clears the old list.
     */
    private void reloadFirstPage() {
        page = 1;
        hasMore = true;
        showState(true, false, false);
        viewModel.searchProducts(filterName, page);
    }

    /**
     * Opens Edit Product Screen
     */
    private void openEditProduct(ProductsListingModel item) {
        // Builds the edit screen's bean from the listing item plus the vendor id from preferences.
        // Request code 404 is the one onActivityResult checks before reloading.
        Intent i = new Intent(this, ProductEditActivity.class);
        RetailerProductDataBean retailerProductDataBean = new RetailerProductDataBean();
        retailerProductDataBean.setProductId(item.getProductId());
        retailerProductDataBean.setName(item.getName());
        retailerProductDataBean.setImage(item.getImage());
        retailerProductDataBean.setQuantity("100");
        retailerProductDataBean.setStatus(item.getOpStatusAsInt());
        retailerProductDataBean.setVendorId(AppPrefs.getVendorId(SearchResultActivity.this));
        retailerProductDataBean.setPrice(item.getMrp());
        retailerProductDataBean.setSellingPrice(item.getSpecialPrice());
        retailerProductDataBean.setProductType(item.getProductType());
        retailerProductDataBean.setProductOptionId(item.getProductOptionId());
        retailerProductDataBean.setProductOptionValueId(item.getProductOptionValueId());
        i.putExtra("bean", retailerProductDataBean);
        i.putExtra("master", true);
        i.putExtra("is_pending", false);
        i.putExtra("fromBarcodeScan", false);
        i.putExtra("barcodeFromBehind", "");
        startActivityForResult(i , 404);
    }

    /**
     * Shows exactly one of the progress, empty, error or data containers.
     */
    private void showState(boolean isLoading, boolean isEmpty, boolean isError) {
        // The flags are checked in priority order: isLoading wins over isEmpty, which wins over
        // isError. Passing all false shows the data list.
        if (isLoading) {
            progressContainer.setVisibility(View.VISIBLE);
            dataContainer.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else if (isEmpty) {
            progressContainer.setVisibility(View.GONE);
            dataContainer.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

        } else if (isError) {
            progressContainer.setVisibility(View.GONE);
            dataContainer.setVisibility(View.GONE);
            errorContainer.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            progressContainer.setVisibility(View.GONE);
            dataContainer.setVisibility(View.VISIBLE);
            errorContainer.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        }
    }

    //region  Manage Product Adapter Events

    @Override
    public void onProductClicked(ProductsListingModel item) {
        //edit the item
        openEditProduct(item);
    }

    /**
     * Opens the option dialog with the cached aisle list and the row position, and keeps it in
     * editFragment so later ViewModel callbacks can reach it.
     */
    @Override
    public void onProductPositionClicked(ProductsListingModel item, int pos) {
        //edit the item
        editFragment = ProductOptionEditDialog.newInstance(item, cachedPage.getAisleData(), pos);
        editFragment.show(getSupportFragmentManager(), "EDIT");
    }

    @Override
    public void onProductEdited(JsonObject jsonObject, int position, boolean isStatus) {
        // Forwards the edit result to the dialog; the result is ignored if no dialog was ever
        // opened.
        if (editFragment != null)
            editFragment.onSaveSuccess(jsonObject, position, isStatus);
    }

    @Override
    public void onProductEdited(ProductsListingModel item, int state, int pos, boolean isStatus) {
        // dismissAllowingStateLoss avoids the exception that dismiss throws when called after the
        // activity's state has been saved.
        if (editFragment != null && editFragment.isVisible())
            editFragment.dismissAllowingStateLoss();

        // The bounds check skips the row update when the list has since become shorter than pos,
        // for example after a refresh.
        if (products.size() > pos) {
            products.set(pos, item);
            adapter.notifyItemChanged(pos);
        }

    }

    /**
     * Left empty because this screen's own loading display is driven by showState.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // The dialog is the only place that shows request progress, so the hide call goes to it
        // when one exists.
        if (editFragment != null)
            editFragment.dismissProgress();
    }

    /**
     * editProduct's error path calls this directly, while search failures arrive through the
     * result LiveData.
     */
    @Override
    public void onError(Throwable throwable) {
        if (editFragment != null)
            editFragment.onSaveError(throwable);
    }

    //endregion

    public void setupViews() {
        // The ViewModel outlives configuration changes, so setView points it at the current
        // activity instance.
        viewModel = ViewModelProviders.of(this).get(SearchResultViewModel.class);
        viewModel.setView(this);
        page = 1;
        filterName = getIntent().getStringExtra("filter_name");
        if (filterName == null) {
            finish();
        }
        swipeRefresh = findViewById(R.id.swipe_container);
        swipeRefresh.setColorSchemeResources(R.color.green, R.color.red, R.color.mainBlue);
        swipeRefresh.setProgressBackgroundColor(android.R.color.white);
        swipeRefresh.setOnRefreshListener(() -> {
            refreshData();
        });
        // Must run after setContentView and before the bound fields are used below.
        ButterKnife.bind(this);
        setupToolbar();
        // The full-screen progress state stays until the first page arrives.
        showState(true, false, false);
        rvSearchData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ManageProductAdapter(this, products, this, AppPrefs.ProductStatus.ACTIVE_PRODUCT);
        rvSearchData.setAdapter(adapter);
        // The response is asynchronous and is posted to LiveData, so the observer registered below
        // still receives it.
        viewModel.searchProducts(filterName, page);

        retryButton.setOnClickListener(v -> reloadFirstPage());

        viewModel.getResultLiveData().observe(this, new Observer<ProductsResponse>() {
            @Override
            public void onChanged(ProductsResponse response) {
                // Any result, success or failure, ends the current load and stops the refresh
                // spinner.
                isLoading = false;
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);

                if (response != null && response.getSuccess()) {
                    // Page 1 replaces the list. Later pages first remove the loading footer added
                    // by the scroll listener, then append.
                    if (page == 1) {
                        showState(false, false, false);
                        products.clear();
                    } else {
                        adapter.removeLoadingFooter();
                    }
                    // An empty page ends paging. On page 1 it also switches to the empty state,
                    // overriding the data state set just above.
                    if (response.getData().getProducts().isEmpty()) {
                        hasMore = false;
                        if (page == 1) {
                            showState(false, true, false);
                        }
                    }
                    products.addAll(response.getData().getProducts());
                    adapter.notifyDataSetChanged();
                } else {
                    // A failure also stops paging. Page 1 shows the full-screen error with its
                    // retry button; later pages show the message in the adapter footer, with a
                    // fallback text when the response has no message.
                    hasMore = false;
                    if (page == 1) {
                        showState(false, false, true);
                    } else {
                        adapter.showLoadingError(response != null && response.getMessage() != null ? response.getMessage() : "Something went wrong");
                    }
                }
            }
        });

        viewModel.getCacheLiveData().observe(this, new Observer<AisleDataModel>() {
            @Override
            public void onChanged(AisleDataModel data) {
                // Stored for the next option dialog opened through onProductPositionClicked.
                cachedPage = data;
            }
        });

        /*Now Paginate*/
        rvSearchData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!hasMore) {
                    return; //no loading on data end ahead
                }
                // Proceeds on a downward scroll, or when the number of laid-out children does not
                // exceed the adapter's item count.
                if (dy > 0 || (rvSearchData.getLayoutManager().getChildCount() <= rvSearchData.getLayoutManager().getItemCount())) {
                    int visibleItemCount = rvSearchData.getLayoutManager().getChildCount();
                    int totalItemCount = rvSearchData.getLayoutManager().getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) rvSearchData.getLayoutManager()).findFirstVisibleItemPosition();

                    if (!isLoading && hasMore) {
                        // Example: 20 items, 8 visible and the first visible at position 10 with a
                        // threshold of 3 gives 20 - 8 = 12 <= 13, so the next page is requested.
                        if (totalItemCount - visibleItemCount <= (firstVisibleItemPosition + prefetchThreshold)) {
                            // page is incremented before the response arrives, so the observer
                            // sees a page above 1 and appends.
                            page++;
                            isLoading = true;
                            // Posted instead of called directly because RecyclerView rejects
                            // adapter changes made inside its scroll callback.
                            rvSearchData.post(() -> adapter.showLoadingFooter());
                            viewModel.searchProducts(filterName, page);
                        }
                    }
                }
            }
        });

        // Loads aisle data for the option dialog; the result arrives through cacheLiveData and
        // onCacheLoaded.
        viewModel.fetchCache();
    }

    @Override
    public void onStatusUpdated(JsonObject jsonObject, int action, int position) {
        // Status-update results from the ViewModel go to the adapter, which applies them to the
        // row at position.
        if (adapter != null) {
            adapter.onProductUpdated(jsonObject, action, position);
        }
    }

    @Override
    public void onCacheLoaded(AisleDataModel model) {
        // Updates the aisles of a dialog that is already open; dialogs opened later take theirs
        // from cachedPage.
        if (editFragment != null) {
            editFragment.setAisles(model.getAisleData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful save in the edit screen reloads from page 1, so the list shows the saved
        // values.
        if(resultCode == RESULT_OK && requestCode == 404){
            Logger.log("TAG", "onActivityResult RequestCode.UPDATE_PRODUCT");
            reloadFirstPage();
        }
    }

}
