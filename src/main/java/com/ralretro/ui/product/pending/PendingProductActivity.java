package com.ralretro.ui.product.pending;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.app.R;
import com.vallevik.app.bean.retailerproductdata.EditedProducts;
import com.vallevik.app.bean.retailerproductdata.RetailerEditedProductResponse;
import com.ralretro.ui.base.BaseActivity;
import com.ralretro.ui.product.edit.ProductEditActivity;
import com.ralretro.utils.AppPrefs;

import java.util.ArrayList;

/**
 * Products the vendor added, or edits of its products, that wait for the server's approval. The
 * "from" extra picks the list: "added" is read page by page, "edited" in one call. A tap opens the
 * request in the editor.
 */
public class PendingProductActivity extends BaseActivity implements PendingProductView, PendingProductAdapter.OnItemActionListener {

    private static final int REQUEST_EDIT = 404;
    /**
     * Rows left below the last visible one when the next page is requested.
     */
    private static final int PREFETCH_THRESHOLD = 3;

    private PendingProductPresenter presenter;
    private PendingProductAdapter adapter;
    private final ArrayList<EditedProducts> products = new ArrayList<>();
    private RecyclerView rvPendingProducts;
    private TextView tvEmpty;
    private AppPrefs.ProductEditMode mode;
    /**
     * The page the next request asks for (added list only); pages start at 1.
     */
    private int page = 1;
    private boolean hasMore = true;
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_product);
        Toolbar toolbar = findViewById(R.id.app_bar);
        rvPendingProducts = findViewById(R.id.rvPendingProducts);
        tvEmpty = findViewById(R.id.tv_no_pending);

        mode = "edited".equals(getIntent().getStringExtra("from")) ? AppPrefs.ProductEditMode.EDITED : AppPrefs.ProductEditMode.ADDED;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(mode == AppPrefs.ProductEditMode.EDITED ? "Pending Edited Products" : "Pending Added Products");
        }

        presenter = ViewModelProviders.of(this).get(PendingProductPresenter.class);
        presenter.setView(this);

        adapter = new PendingProductAdapter(this, products, mode);
        // Set before any request, since the footer's retry calls it without a check.
        adapter.setListener(this);
        rvPendingProducts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvPendingProducts.setAdapter(adapter);
        rvPendingProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (mode != AppPrefs.ProductEditMode.ADDED || isLoading || !hasMore || layoutManager == null || products.isEmpty()) {
                    return;
                }
                if (layoutManager.findLastVisibleItemPosition() + PREFETCH_THRESHOLD >= products.size() - 1) {
                    // Posted because RecyclerView rejects adapter changes inside a scroll callback.
                    recyclerView.post(() -> loadNext());
                }
            }
        });
        reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void reload() {
        products.clear();
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.GONE);
        page = 1;
        hasMore = true;
        loadNext();
    }

    /**
     * Shows the footer spinner and asks for the next page of added products, or for every pending
     * edit.
     */
    private void loadNext() {
        if (isLoading || !hasMore) {
            return;
        }
        isLoading = true;
        adapter.showLoading();
        if (mode == AppPrefs.ProductEditMode.ADDED) {
            presenter.loadPage(page);
        } else {
            presenter.searchProducts(null);
        }
    }

    /**
     * Shared by both lists: a good page is appended, an empty or last one ends the paging, and a
     * failed one turns the footer into an error with retry.
     */
    private void onLoaded(RetailerEditedProductResponse response, int responseCode) {
        isLoading = false;
        if (response != null && responseCode == 200 && Boolean.TRUE.equals(response.getSuccess()) && response.getData() != null) {
            adapter.removeLoading();
            ArrayList<EditedProducts> received = response.getData().getProducts();
            if (received != null) {
                products.addAll(received);
            }
            adapter.notifyDataSetChanged();
            page++;
            hasMore = mode == AppPrefs.ProductEditMode.ADDED && received != null && !received.isEmpty();
            tvEmpty.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            adapter.showError(response != null && response.getMessage() != null ? response.getMessage() : "Something went wrong");
        }
    }

    private void onFailed(Throwable t) {
        isLoading = false;
        adapter.showError("Something went wrong");
    }

    @Override
    public void onPageLoaded(RetailerEditedProductResponse retailerEditedProductResponse, int responseCode) {
        onLoaded(retailerEditedProductResponse, responseCode);
    }

    @Override
    public void onPageError(Throwable t) {
        onFailed(t);
    }

    @Override
    public void onSearchLoaded(RetailerEditedProductResponse retailerEditedProductResponse, int responseCode) {
        onLoaded(retailerEditedProductResponse, responseCode);
    }

    @Override
    public void onSearchError(Throwable t) {
        onFailed(t);
    }

    @Override
    public void onRetry() {
        adapter.removeLoading();
        loadNext();
    }

    @Override
    public void onItemClick(EditedProducts editedProducts) {
        Intent intent = new Intent(this, ProductEditActivity.class);
        intent.putExtra("bean", editedProducts.toProductDataBean());
        intent.putExtra("is_pending", true);
        intent.putExtra("master", false);
        intent.putExtra("fromBarcodeScan", false);
        intent.putExtra("barcodeFromBehind", "");
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            reload();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
