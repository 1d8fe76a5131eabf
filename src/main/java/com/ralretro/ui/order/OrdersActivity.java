/*
 * The paging state is kept in pageNo, lastOrderId, isLastPage, isLoading and footerShown. reload
 * resets these fields and clears the list, then loadPage hands the cursor to the presenter. The
 * presenter answers through onOrdersLoaded, onOrdersError or onStatusUpdated, and each of these
 * clears isLoading. The status filter and the search are applied here to each page as it arrives;
 * they are not sent with the request. Scrolling to the end and onRetry load further pages, while
 * swipe refresh, a new filter, a search, a tap on the message and a RESULT_OK from the detail
 * screen start over.
 */
package com.ralretro.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallevik.app.R;
import com.vallevik.app.bean.orders.OrderListing;
import com.vallevik.app.bean.orders.OrderListingResponse;
import com.ralretro.ui.base.BaseActivity;
import com.ralretro.ui.order.detail.OrderDetailActivity;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The orders list: pages of orders (the vendor id, the last order id shown as the cursor and the
 * page number go to the listing route), narrowed on the screen by the status filter and the
 * search text (order id or customer name). Orders of the statuses with an acceptance countdown
 * (new, in progress) come from the route sorted by ETA; the rest newest first. A tap opens the
 * order.
 */
public class OrdersActivity extends BaseActivity implements OrdersView, OrdersAdapter.OrderClickListener {

    /**
     * Request code of the detail screen; only a RESULT_OK under this code reloads the list.
     */
    public static final int REQUEST_ORDER_DETAIL = 201;
    /** Status filter value that shows every order. */
    public static final String ALL_STATUSES = "0";
    /**
     * When either of these two is selected, loadPage calls presenter.loadOrders. Every other id,
     * ALL_STATUSES included, uses reloadOrders.
     */
    static final String STATUS_NEW = "1";
    static final String STATUS_IN_PROGRESS = "17";
    /**
     * An order with this status id opens with editable set to false and isExpired set to true.
     */
    static final String STATUS_EXPIRED = "31";

    private OrderListPresenter presenter;
    private OrdersAdapter adapter;
    private RecyclerView orderList;
    private SwipeRefreshLayout refreshLayout;
    private Spinner statusFilter;
    private EditText searchText;
    private TextView messageText;
    private ProgressBar progressBar;

    /**
     * Ids in spinner order: the selected position indexes this array, so its length must match the
     * spinner's entries.
     */
    private String[] statusIds;
    private String selectedStatus = ALL_STATUSES;
    private String searchQuery = "";
    /**
     * Page number sent with the next request. It starts at 1 and goes up by one after each
     * non-empty page, and showProgress relies on 1 meaning the first page.
     */
    private int pageNo = 1;
    /**
     * Id of the last order on the previous non-empty page, whether or not that order passed the
     * filter; empty for the first page.
     */
    private String lastOrderId = "";
    /**
     * True from loadPage until a callback answers, so scrolling cannot start a second request in
     * the meantime.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Whether the adapter now has the footer row, so that showLoadError adds it at most once.
     */
    private boolean footerShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        setTitle(R.string.orders_title);

        orderList = findViewById(R.id.orderList);
        refreshLayout = findViewById(R.id.orderListRefresh);
        statusFilter = findViewById(R.id.orderStatusFilter);
        searchText = findViewById(R.id.orderSearchText);
        messageText = findViewById(R.id.orderListMessage);
        progressBar = findViewById(R.id.orderListProgress);
        statusIds = getResources().getStringArray(R.array.order_status_filter_ids);

        presenter = ViewModelProviders.of(this).get(OrderListPresenter.class);
        presenter.setView(this);

        adapter = new OrdersAdapter(new ArrayList<OrderListing>(), this, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        orderList.setLayoutManager(layoutManager);
        orderList.setAdapter(adapter);
        // dy > 0 keeps layout passes and upward scrolls from loading. With 20 rows, reaching
        // position 19 asks for the next page.
        orderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for when the last row comes into view.
                if (!isLoading && !isLastPage && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        statusFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String status = statusIds[position];
                // Picking the status that is already selected does nothing, so the same list is
                // not fetched twice.
                if (!status.equals(selectedStatus)) {
                    selectedStatus = status;
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the keyboard's search action applies the text. An empty box clears the
                    // search when that action is used.
                    searchQuery = v.getText().toString().trim();
                    reload();
                    return true;
                }
                return false;
            }
        });

        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        reload();
    }

    /** Starts again from the first page with the current filter and search. */
    private void reload() {
        pageNo = 1;
        lastOrderId = "";
        isLastPage = false;
        footerShown = false;
        // Clearing first makes adapter.isEmpty() true, so an error on this load shows in
        // messageText rather than in a footer.
        adapter.clearItems();
        messageText.setVisibility(View.GONE);
        loadPage();
    }

    private void loadNextPage() {
        adapter.showLoadingFooter();
        footerShown = true;
        loadPage();
    }

    private void loadPage() {
        isLoading = true;
        String vendorId = AppPrefs.getVendorIdFromContext(this);
        if (STATUS_NEW.equals(selectedStatus) || STATUS_IN_PROGRESS.equals(selectedStatus)) {
            presenter.loadOrders(vendorId, lastOrderId, pageNo);
        } else {
            presenter.reloadOrders(vendorId, lastOrderId, pageNo);
        }
    }

    /** Whether an order passes the status filter and the search text. */
    private boolean matches(OrderListing order) {
        // Ids must match exactly. An order with a null status id fails every filter except
        // ALL_STATUSES.
        if (!ALL_STATUSES.equals(selectedStatus) && !selectedStatus.equals(order.getOrderStatusId())) {
            return false;
        }
        if (StringUtils.isNullOrEmpty(searchQuery)) {
            return true;
        }
        // The name is lowercased before the test, so the query "ab" matches "Abbey Stores"; the
        // order id is tested as stored.
        String query = searchQuery.toLowerCase(Locale.ROOT);
        return (order.getOrderId() != null && order.getOrderId().contains(query))
                || (order.getCustomerName() != null && order.getCustomerName().toLowerCase(Locale.ROOT).contains(query));
    }

    @Override
    public void onOrdersLoaded(OrderListingResponse response) {
        isLoading = false;
        // A null body, a null or false success, or null data each count as failure. The message
        // falls back to server_error when the body has none.
        if (response == null || response.getSuccess() == null || !response.getSuccess() || response.getData() == null) {
            showLoadError(response != null && !StringUtils.isNullOrEmpty(response.getMessage())
                    ? response.getMessage() : getString(R.string.server_error));
            return;
        }
        // The footer is removed only here; after a failure it stays in place to hold the error.
        adapter.removeLoadingFooter();
        footerShown = false;
        ArrayList<OrderListing> page = response.getData();
        if (page.isEmpty()) {
            isLastPage = true;
        } else {
            // The cursor comes from the unfiltered page. A page ending in order "5120" sets
            // lastOrderId to "5120" and moves pageNo from 1 to 2, even if that order is filtered
            // out.
            lastOrderId = page.get(page.size() - 1).getOrderId();
            pageNo++;
        }
        ArrayList<OrderListing> shown = new ArrayList<>();
        for (OrderListing order : page) {
            if (matches(order)) {
                shown.add(order);
            }
        }
        if (!shown.isEmpty()) {
            adapter.addItems(shown);
        }
        boolean narrowed = !ALL_STATUSES.equals(selectedStatus) || !StringUtils.isNullOrEmpty(searchQuery);
        // Example: with status "17" selected and a first page of 10 orders, 3 of them matching,
        // those 3 show and the next page loads at once. This repeats until a page comes back
        // empty.
        if (!isLastPage && (shown.isEmpty() || narrowed)) {
            // The filter and search narrow each page here, so pages load on to the last one and
            // every match shows; unfiltered, an empty page makes way for the next.
            loadPage();
        } else if (adapter.isEmpty()) {
            // Reached only after the empty last page has arrived with no order shown from any
            // page.
            messageText.setText(R.string.no_orders_found);
            messageText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getStatusFilter() {
        return selectedStatus;
    }

    @Override
    public void onStatusUpdated(String status) {
        // The status text is shown as a load error, either in the footer or in the message.
        isLoading = false;
        showLoadError(status);
    }

    @Override
    public void onOrdersError(String message) {
        isLoading = false;
        showLoadError(message);
    }

    /**
     * A later page shows the error in the footer, with Retry; the first page shows it in place of
     * the list, and a tap on it loads again.
     */
    private void showLoadError(String message) {
        if (!adapter.isEmpty()) {
            if (!footerShown) {
                adapter.showLoadingFooter();
                footerShown = true;
            }
            adapter.showError(message);
        } else {
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrderClick(OrderListing item) {
        boolean expired = STATUS_EXPIRED.equals(item.getOrderStatusId());
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", item.getOrderId());
        intent.putExtra("editable", !expired);
        intent.putExtra("isExpired", expired);
        startActivityForResult(intent, REQUEST_ORDER_DETAIL);
    }

    @Override
    public void onRetry() {
        // A failed load leaves lastOrderId and pageNo unchanged, so this asks again for the same
        // page.
        loadPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ORDER_DETAIL && resultCode == Activity.RESULT_OK) {
            reload();
        }
    }

    @Override
    public void showProgress() {
        // The full-screen bar shows only for the first page, and not during a swipe refresh, which
        // has its own indicator.
        if (pageNo == 1 && !refreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }
}
