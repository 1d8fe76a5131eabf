/*
 * Shows one claim date's orders as a paged list, filtered by the values passed to newInstance, and
 * opens an order's detail dialog when a row is tapped. onCreate restores the filters from the
 * arguments bundle, onActivityCreated resets the paging fields, and setupViews wires the list,
 * pull-to-refresh and scroll paging before requesting page 1 from the activity-scoped
 * ClaimViewModel. Results come back through setLoading, onOrdersLoaded and onOrdersError, each
 * carrying the page it belongs to; a reply for a page other than the current one is dropped. page,
 * nextToken, hasMore and isLoading are the paging state that all of these read and write.
 */
package com.ralretro.ui.claim.filter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.ui.claim.ClaimActivity;
import com.ralretro.ui.claim.ClaimViewModel;
import com.ralretro.ui.claim.detail.OrderDetailDialog;
import com.ralretro.utils.AppUtils;
import com.ralretro.utils.DateUtils;

import app.databinding.OrderClaimBinding;
import app.franchise.model.ClaimDetailResponse;
import app.franchise.model.ClaimResponse;
import app.franchise.model.OrderHistoryResponse;

import java.util.ArrayList;

public class OrderPaymentsFragment extends Fragment {
    private static final String DATE_CLAIM_ITEM = "DATE_CLAIM_ITEM";
    private OrderClaimBinding binding;

    /**
     * Page number of the request most recently issued. The scroll listener increments it before
     * fetching, and replies are matched against it.
     */
    private int page = 1;          // Initial page number

    private ClaimDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set from each successful page: it becomes false once a page comes back empty, and also after
     * any failure, which stops the scroll listener from asking for more.
     */
    private boolean hasMore = true; // Initially assuming more data is available
    private boolean isLoading = false; // True while a page request is in flight

    private ClaimResponse.ClaimRecord claimItem;

    private String claimType;
    private String fromDate;
    private String toDate;
    private String status;
    private String sortBy;
    private int minAmount;
    private int maxAmount;
    private String sortOrder;
    private String claimNo;

    private LoadingDialog progressDialog;
    private OrderDetailDialog claimDialog;
    /**
     * Cursor sent with every request. It is taken from the lastId of the first data element of the
     * latest reply and cleared on refresh.
     */
    private String nextToken;
    private ClaimViewModel viewModel;

    public OrderPaymentsFragment() {
    }

    /**
     * Used by pull-to-refresh: it starts again from page 1 with a cleared cursor and an emptied
     * adapter. isLoading is left unchanged; the page-1 reply clears it.
     */
    private void resetPaging() {
        page = 1;                    // Initial page number
        nextToken = "";
        adapter.clearItems();
    }

    /**
     * Reads only the first element of getData(). An empty data array or an empty orders list is
     * taken as the last page.
     */
    private void showOrders(OrderHistoryResponse value) {
        Log.d("akt", "showClaimsData: Page: " + page);
        // Example: data holding one day with zero orders gives arr true, so hasMore becomes false
        // and, on page 1, the empty view is shown.
        boolean arr = value.getData().isEmpty() || value.getData().get(0).getOrders().isEmpty();
        hasMore = !arr; //array empty hoga iska matlab koi bhi data aaya nhi iska matlab last page tha
        if (page == 1) {
            // If data is empty the adapter is not replaced and keeps what it held; after
            // resetPaging that is an empty list.
            if (!value.getData().isEmpty()) adapter.replaceItems(value.getData().get(0).getOrders());
            updateEmptyView(arr);
            binding.orderClaimPlaceholder.setVisibility(View.GONE);
            binding.orderClaimPlaceholder.stopShimmer();
            binding.orderClaimError.setVisibility(View.GONE);


        } else {
            adapter.hideFooter();
            // Later pages are appended in a posted message after the progress footer is removed,
            // so the list change runs after the current callback returns.
            binding.orderClaimRv.post(() -> appendOrders(value));

        }
        // Posted after the append, so the cursor changes only after the new items are in the
        // adapter.
        binding.orderClaimRv.post(() -> updateNextToken(value));

    }

    /**
     * A first-page failure replaces the list with the error view, whose click asks for page 1
     * again. A later-page failure shows a retry footer whose onRetry asks for the same, already
     * incremented page number.
     */
    private void showLoadFailure() {
        hasMore = false;
        if (page == 1) {
            binding.orderClaimRefresh.setVisibility(View.GONE);
            binding.orderClaimPlaceholder.setVisibility(View.GONE);
            binding.orderClaimPlaceholder.stopShimmer();
            binding.orderClaimEmpty.setVisibility(View.GONE);

            binding.orderClaimError.setVisibility(View.VISIBLE);
        } else adapter.showRetry();
    }

    /**
     * Uses the page argument from the caller, not the field. Page 1 shows the shimmer placeholder
     * in place of the list; later pages show a progress footer under the existing items.
     */
    private void showLoadingState(int page) {
        if (page == 1) {
            binding.orderClaimRefresh.setVisibility(View.GONE);
            binding.orderClaimPlaceholder.setVisibility(View.VISIBLE);
            binding.orderClaimEmpty.setVisibility(View.GONE);
            binding.orderClaimError.setVisibility(View.GONE);

            binding.orderClaimPlaceholder.startShimmer();

        } else {
            adapter.hideFooter();

            adapter.showProgress();

        }
    }

    /**
     * The refresh layout holding the list is hidden while the empty view shows, so pull-to-refresh
     * cannot be reached from the empty state.
     */
    private void updateEmptyView(boolean arr) {
        Log.d("akt", "changeEmptyDataView: Page: " + page);

        if (arr) {
            // If response data array is empty, show empty view
            binding.orderClaimEmpty.setVisibility(View.VISIBLE);
            binding.orderClaimRefresh.setVisibility(View.GONE);

        } else {
            // If response data is not empty, hide empty view
            binding.orderClaimEmpty.setVisibility(View.GONE);
            binding.orderClaimRefresh.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Every request carries the claim date, the filter fields, the current page and nextToken, so
     * these must be set before this is called.
     */
    private void fetchClaimOrders() {
        Log.d("akt", "getClaimOrders: Page: " + page);
        viewModel.loadOrderClaimsByDate(claimItem.getDate(), page, claimType, fromDate, toDate, status, sortBy, minAmount, maxAmount, sortOrder, nextToken, claimNo);
    }

    private void hideLoadingState(int page) {
        if (page == 1) {
            binding.orderClaimPlaceholder.setVisibility(View.GONE);
            binding.orderClaimPlaceholder.stopShimmer();
        } else {
            adapter.hideFooter();
        }
    }

    private void setupViews() {
        // Initialize LayoutManager for RecyclerView
        layoutManager = new LinearLayoutManager(getContext());
        binding.orderClaimRv.setLayoutManager(layoutManager);
        // Create and set adapter for RecyclerView
        adapter = new ClaimDetailAdapter(new ArrayList<>(), getContext(), new ClaimDetailAdapter.ClaimDetailAdapterListener() {
            @Override
            public void onRetry() {
                fetchClaimOrders();
            }

            @Override
            public void onItemClick(OrderHistoryResponse.OrderHistoryDay.OrderHistoryItem item) {
                viewModel.loadClaimAmount(item.getOrderId());
            }
        });


        binding.orderClaimRv.setAdapter(adapter);
        // The ViewModel must exist before the fetchClaimOrders call at the end of this method.
        initViewModel();

        // Set up SwipeRefreshLayout listener
        binding.orderClaimRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                boolean isRefreshing = binding.orderClaimRefresh.isRefreshing();
                if (isRefreshing) {
                    resetPaging();
                    fetchClaimOrders();
                }
                // Stop the pull-to-refresh animation
                binding.orderClaimRefresh.setRefreshing(false);
            }
        });

        // Add scroll listener to RecyclerView for pagination
        binding.orderClaimRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page when the end of the list comes near
                if (hasMore && (dy > 0 || layoutManager.getChildCount() <= layoutManager.getItemCount())) {
                    int visibleItemCount = layoutManager.getChildCount();    // Number of visible items
                    int totalItemCount = layoutManager.getItemCount();       // Total number of items
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition(); // Position of the first visible item

                    if (!isLoading) {
                        if (hasMore) {
                            // Fires when the number of items beyond the visible ones is at most
                            // the first visible position plus three. Example: 20 items, 8 visible,
                            // first visible at 9: 20 - 8 = 12 and 9 + 3 = 12, so the next page is
                            // requested.
                            if ((totalItemCount - visibleItemCount) <= (pastVisibleItems + 3)) {
                                // page is incremented and isLoading is set before the fetch, so
                                // further scroll events don't request the same page.
                                // onOrdersLoaded or onOrdersError clears isLoading.
                                page++;
                                isLoading = true;
                                binding.orderClaimRv.post(() -> loadNextPage());
                            }

                        }

                    }
                }
            }

            private void loadNextPage() {
                fetchClaimOrders();
            }
        });

        // Set up click listener for error view
        binding.orderClaimError.setOnClickListener(v -> onRetryClick(v));
        // The title shows the claim date in slashed form; onDetach restores the plain title.
        if (getActivity() != null && ((ClaimActivity) getActivity()).getSupportActionBar() != null)
            ((ClaimActivity) getActivity()).getSupportActionBar().setTitle("Order Payments - " + DateUtils.formatDateSlashed(claimItem.getDate()));

        // Fetch claim orders
        fetchClaimOrders();
    }

    private void initViewModel() {
        if (getActivity() != null) {
            // Scoped to the activity, so this fragment shares one ViewModel instance with the
            // activity and its other fragments.
            viewModel = ViewModelProviders.of(getActivity()).get(ClaimViewModel.class);
            viewModel.setView((ClaimActivity) getActivity());
        }


    }

    private void onRetryClick(View view) {
        fetchClaimOrders();
    }

    private void appendOrders(OrderHistoryResponse value) {
        // If response indicates success, append items to adapter
        if (!value.getData().isEmpty()) adapter.appendItems(value.getData().get(0).getOrders());
    }

    private void updateNextToken(OrderHistoryResponse value) {
        if (!value.getData().isEmpty()) nextToken = value.getData().get(0).getLastId();
    }


    // Define a static newInstance method to create a new instance of the fragment
    public static OrderPaymentsFragment newInstance(ClaimResponse.ClaimRecord claimItem, String claimType,
                                                    String fromDate, String toDate,
                                                    String status, String sortBy,
                                                    int minAmount, int maxAmount,
                                                    String sortOrder, String claimNo) {
        OrderPaymentsFragment fragment = new OrderPaymentsFragment();
        Bundle args = new Bundle();
        // claimItem and the filter values go into the arguments bundle, which onCreate reads.
        args.putParcelable(DATE_CLAIM_ITEM, claimItem);
        args.putString("claimType", claimType);
        args.putString("fromDate", fromDate);
        args.putString("toDate", toDate);
        args.putString("status", status);
        args.putString("sortBy", sortBy);
        args.putInt("minAmount", minAmount);
        args.putInt("maxAmount", maxAmount);
        args.putString("sortOrder", sortOrder);
        args.putString("claimNo", claimNo);
        fragment.setArguments(args);
        // The fields are also set directly. onCreate assigns them again from the bundle, and the
        // bundle is what is kept when the fragment is recreated.
        fragment.claimType = claimType;
        fragment.fromDate = fromDate;
        fragment.toDate = toDate;
        fragment.status = status;
        fragment.sortBy = sortBy;
        fragment.minAmount = minAmount;
        fragment.maxAmount = maxAmount;
        fragment.sortOrder = sortOrder;
        fragment.claimNo = claimNo;
        return fragment;
    }

    public void showClaimDetail(ClaimDetailResponse value) {
        if (binding == null) return;
        // Only one detail dialog is open at a time: an open one is dismissed before the new one is
        // shown.
        if (claimDialog != null && claimDialog.isShowing())
            claimDialog.dismiss();
        claimDialog = new OrderDetailDialog(getContext(), value);
        claimDialog.show();


    }

    public void onOrdersError(Throwable e, int page) {
        if (binding == null) return;
        // Replies for any page other than the current one are ignored, for example a later page
        // still in flight after a refresh has set page back to 1.
        if (page != this.page)
            return;
        isLoading = false;
        binding.orderClaimRefresh.setRefreshing(false);
        showLoadFailure();
        AppUtils.handleError(e, ((ClaimActivity) getActivity()));
    }

    public void onOrdersLoaded(OrderHistoryResponse value, int page) {
        if (binding == null) return;
        if (page != this.page)
            return;
        isLoading = false;
        binding.orderClaimRefresh.setRefreshing(false);
        // An unsuccessful reply ends paging; the toast and the empty view appear only for the
        // first page.
        if (!value.getSuccess()) {
            String errorMsg = value.getMessage();
            if (this.page == 1)
                AppUtils.showToast(getContext(),errorMsg);
            hasMore = false;
            if (this.page == 1)
                updateEmptyView(true);
            return;

        }
        showOrders(value);
    }

    public void showProgress(boolean show) {
        if (binding == null) return;
        // Created once on first use and reused for every later show and dismiss.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext(), false);
        }
        if (show)
            progressDialog.show("Fetching Order Claim Detail...");
        else progressDialog.dismiss();
    }

    public void setLoading(boolean b, int page) {
        if (binding == null) return;

        if (b) {
            showLoadingState(page);
        } else {
            hideLoadingState(page);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These fields stay on the fragment instance when its view is rebuilt, so paging is reset
        // here before setupViews requests page 1 again.
        page = 1;
        nextToken = null;
        hasMore = true;
        isLoading = false;
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            claimItem = getArguments().getParcelable(DATE_CLAIM_ITEM);
            claimType = getArguments().getString("claimType");
            fromDate = getArguments().getString("fromDate");
            toDate = getArguments().getString("toDate");
            status = getArguments().getString("status");
            sortBy = getArguments().getString("sortBy");
            minAmount = getArguments().getInt("minAmount");
            maxAmount = getArguments().getInt("maxAmount");
            sortOrder = getArguments().getString("sortOrder");
            claimNo = getArguments().getString("claimNo");
        }

    }

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderClaimBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every public callback returns early on a null binding, so replies that arrive after the
        // view is gone are ignored.
        binding = null;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null && ((ClaimActivity) getActivity()).getSupportActionBar() != null)
            ((ClaimActivity) getActivity()).getSupportActionBar().setTitle("Order Payments");
    }

    public void onDetailError(Throwable value) {
        if (binding == null) return;
        AppUtils.showToast(getContext(), value.getMessage());

    }


}
