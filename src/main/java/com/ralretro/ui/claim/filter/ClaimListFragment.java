/*
 * Runs a paged, filterable and sortable list of claim records plus a totals banner. Sorting,
 * filtering, pull to refresh, retry and scrolling near the end each change the shared filter, sort
 * or paging fields and then call loadClaims, which passes them all to the activity-scoped
 * ClaimViewModel. Results come back through the public success and error methods, which ignore
 * responses for any page but the current one, fill ClaimAdapter and keep the last record's date as
 * the cursor for the next page. On page 1 with active filters, a second request fetches totals,
 * which are shown only while the list is visible.
 */
package com.ralretro.ui.claim.filter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ClaimListingBinding;
import app.franchise.model.BaseResponse;
import app.franchise.model.ClaimResponse;
import app.franchise.model.ClaimTotalResponse;

import com.ralretro.ui.claim.ClaimActivity;
import com.ralretro.ui.claim.ClaimViewModel;
import com.ralretro.utils.AppUtils;
import com.ralretro.utils.StringUtils;

import java.util.ArrayList;

public class ClaimListFragment extends Fragment {

    private ClaimListingBinding binding;
    private ClaimViewModel viewModel;
    private boolean isLoadingMore;
    private LinearLayoutManager layoutManager;
    private ClaimAdapter adapter;
    private ClaimActionListener listener;
    /**
     * Filter, sort and cursor strings are set to "" by the reset methods, not to null, and are
     * sent unchanged to every request and to the item-click callback.
     */
    private String claimType, claimStatus, searchQuery, nextCursor, dateFrom, dateTo, sortOrder, insuranceType;
    /**
     * pageNumber is the page last requested and the only one whose responses are applied; an
     * amount bound of 0 means no bound.
     */
    private int pageNumber = 1, minAmount, maxAmount, totalClaims = 0, totalAmount = 0;

    /**
     * Gates scroll paging: cleared by an empty page or any failure, and set again only by a
     * successful page.
     */
    private boolean hasMorePages = true;
    /**
     * Created on the first export tap and reused afterwards.
     */
    private DateRangeDialog filterDialog;

    private SortDialogFragment.SortListener sortListener = new SortDialogFragment.SortListener() {
        @Override
        public void onSortSelected(String sort) {
            // Paging is reset so the new order starts again from page 1 with an empty cursor.
            resetPaging();
            sortOrder = sort;
            loadClaims();
        }
    };

    private StatusSheetDialog.StatusListener statusListener = new StatusSheetDialog.StatusListener() {
        @Override
        public void onApply(String fulfilledQuery, String claimType, String claimStatus, String endDate,
                            String startDate, int minAmount, int maxAmount, String selectedClaim) {
            // The applied filters replace all previous ones, and paging restarts so page 1 is
            // requested with them.
            resetPaging();
            ClaimListFragment.this.claimType = claimType;
            ClaimListFragment.this.claimStatus = claimStatus;
            ClaimListFragment.this.searchQuery = fulfilledQuery;
            ClaimListFragment.this.dateFrom = endDate;
            ClaimListFragment.this.dateTo = startDate;
            ClaimListFragment.this.minAmount = minAmount;
            ClaimListFragment.this.maxAmount = maxAmount;
            ClaimListFragment.this.insuranceType = selectedClaim;
            updateFilterBadge();
            loadClaims();
        }

        @Override
        public void onReset() {
            // Clears every filter but keeps the current sort order.
            resetPaging();
            resetFilters();
            loadClaims();
        }
    };

    private void updateFilterBadge() {
        // Counts each filter that is set: with only claimType and minAmount set, the badge reads
        // 2.
        int badgeValueInteger = 0;
        if (StringUtils.hasValue(claimType)) badgeValueInteger++;
        if (StringUtils.hasValue(claimStatus)) badgeValueInteger++;
        if (StringUtils.hasValue(searchQuery)) badgeValueInteger++;
        if (StringUtils.hasValue(dateFrom)) badgeValueInteger++;
        if (StringUtils.hasValue(dateTo)) badgeValueInteger++;
        if (minAmount != 0) badgeValueInteger++;
        if (maxAmount != 0) badgeValueInteger++;
        if (StringUtils.hasValue(insuranceType)) badgeValueInteger++;

        // With no filters the badge is hidden as well as reset to 0.
        if (badgeValueInteger == 0) {
            binding.appliedFilterCount.setText(String.valueOf(0));
            binding.appliedFilterCount.setVisibility(View.GONE);
        } else {
            binding.appliedFilterCount.setText(String.valueOf(badgeValueInteger));
            binding.appliedFilterCount.setVisibility(View.VISIBLE);
        }
    }

    private void resetFilters() {
        claimType = "";
        claimStatus = "";
        searchQuery = "";
        dateFrom = "";
        dateTo = "";
        minAmount = 0;
        maxAmount = 0;
        insuranceType = "";
        updateFilterBadge();
    }

    private void resetPaging() {
        pageNumber = 1;
        // Page 1 goes out with an empty cursor; loadCursor fills it after each successful page.
        nextCursor = "";
        totalClaims = 0;
        totalAmount = 0;
    }

    private void resetSort() {
        sortOrder = "";
    }

    /**
     * Called only from setupViews, so the first request has no filters, no sort and page 1.
     */
    private void resetAll() {
        resetPaging();
        resetFilters();
        resetSort();
    }

    private void loadClaims() {
        // Every request carries the full filter and sort state plus the current page and cursor.
        viewModel.loadClaimsPage(pageNumber, claimType, claimStatus, searchQuery, dateFrom, dateTo, minAmount, maxAmount, sortOrder, nextCursor, insuranceType);
    }

    private void fetchTotals() {
        // Totals use the same filters and sort but take no page or cursor.
        viewModel.loadClaimTotalAmount(claimType, claimStatus, searchQuery, dateFrom, dateTo, minAmount, maxAmount, sortOrder, insuranceType);
    }

    public void setLoadingState(boolean isLoading, int page) {
        // binding is null once the view is destroyed; calls arriving then change nothing.
        if (binding == null) return;
        if (isLoading) {
            showLoading(page);
        } else {
            hideLoading(page);
        }
    }

    private void showLoading(int page) {
        // Page 1 hides the list behind a shimmer placeholder; later pages keep the list and show
        // progress in the last row's footer.
        if (page == 1) {
            binding.dateWiseClaimRv.setVisibility(View.GONE);
            binding.dateWiseClaimPlaceholder.setVisibility(View.VISIBLE);
            binding.dateWiseClaimEmpty.setVisibility(View.GONE);
            binding.dateWiseClaimError.setVisibility(View.GONE);
            binding.dateWiseClaimPlaceholder.startShimmer();
        } else {
            adapter.hideFooter();
            adapter.showProgress();
        }
    }

    private void hideLoading(int page) {
        if (page == 1) {
            binding.dateWiseClaimPlaceholder.setVisibility(View.GONE);
            binding.dateWiseClaimPlaceholder.stopShimmer();
        } else {
            adapter.hideFooter();
        }
    }

    public void setTotalsLoading(boolean isLoading) {
        if (isLoading) {
            // The amounts are blanked while their shimmer placeholders run.
            binding.orderAmount.setText("");
            binding.claimAmount.setText("");
            binding.dummyOrderAmountShimmer.setVisibility(View.VISIBLE);
            binding.dummyOrderAmountShimmer.startShimmer();
            binding.dummyClaimAmountShimmer.setVisibility(View.VISIBLE);
            binding.dummyClaimAmountShimmer.startShimmer();
        } else {
            binding.dummyOrderAmountShimmer.setVisibility(View.GONE);
            binding.dummyOrderAmountShimmer.stopShimmer();
            binding.dummyClaimAmountShimmer.setVisibility(View.GONE);
            binding.dummyClaimAmountShimmer.stopShimmer();
        }
    }

    public void setDialogLoading(boolean isLoading) {
        if (filterDialog != null) {
            filterDialog.setLoading(isLoading);
        }
    }

    public void onClaimsError(Throwable t, int page) {
        if (binding == null) return;
        // Drops stale responses: if the user was on page 3 and then refreshed, pageNumber is 1 and
        // a late error for page 3 is ignored.
        if (page != pageNumber) {
            Log.d("akt", "orderClaimListingSuccess: Current Page("
                    + pageNumber + ") Does NOT Math with the Requested Page(" + page + ")");
            return;
        }
        // Clearing isLoadingMore lets scrolling ask again, but showClaimsFailure clears
        // hasMorePages, so only a retry continues paging.
        isLoadingMore = false;
        binding.dateWiseClaimRefresh.setRefreshing(false);
        showClaimsFailure();
        AppUtils.handleError(t, (ClaimActivity) getActivity());
        // A failed first page also hides the totals banner.
        if (pageNumber == 1) {
            setEmptyVisible(false);
        }
    }

    public void onClaimsSuccess(ClaimResponse response, int page) {
        if (binding == null) return;
        if (page != pageNumber) {
            Log.d("akt", "orderClaimListingSuccess: Current Page("
                    + pageNumber + ") Does NOT Math with the Requested Page(" + page + ")");
            return;
        }
        isLoadingMore = false;
        binding.dateWiseClaimRefresh.setRefreshing(false);
        // An unsuccessful response ends paging; on page 1 it shows the message as a toast, shows
        // the empty state and hides the totals.
        if (!response.getSuccess()) {
            String message = response.getMessage();
            if (pageNumber == 1) {
                AppUtils.showToast(getContext(), message);
            }
            hasMorePages = false;
            if (pageNumber == 1) {
                showContent(true);
                setEmptyVisible(false);
            }
            return;
        }
        handleClaimsSuccess(response);
        // Totals are fetched only for page 1 with a filter set; without filters the banner is
        // hidden, and with them onTotalsSuccess or onTotalsError decides.
        if (pageNumber == 1) {
            if (hasActiveFilters()) {
                fetchTotals();
            } else {
                setEmptyVisible(false);
            }
        }
    }

    private void handleClaimsSuccess(ClaimResponse response) {
        // A page with no data or no records counts as empty and ends paging.
        boolean empty = response.getData() == null || response.getData().getClaimRecords().isEmpty();
        hasMorePages = !empty;
        if (pageNumber == 1) {
            if (response.getData() != null) {
                // When data is null the adapter keeps its old rows, but showContent hides the list
                // behind the empty view.
                adapter.replaceItems(response.getData().getClaimRecords());
            }
            showContent(empty);
            binding.dateWiseClaimPlaceholder.setVisibility(View.GONE);
            binding.dateWiseClaimPlaceholder.stopShimmer();
            binding.dateWiseClaimError.setVisibility(View.GONE);
        } else {
            // The footer is hidden before appending because ClaimAdapter.appendItems does not
            // rebind the old last row.
            adapter.hideFooter();
            binding.dateWiseClaimRv.post(() -> {
                appendItems(response);
            });
        }
        // Posted after the append on the same view queue, so it runs after it and the cursor reads
        // the new last record; on page 1 the items were already replaced synchronously.
        binding.dateWiseClaimRv.post(() -> {
            loadCursor();
        });
    }

    private void showClaimsFailure() {
        // Any failure stops scroll paging until a later page succeeds.
        hasMorePages = false;
        if (pageNumber == 1) {
            binding.dateWiseClaimRv.setVisibility(View.GONE);
            binding.dateWiseClaimPlaceholder.setVisibility(View.GONE);
            binding.dateWiseClaimPlaceholder.stopShimmer();
            binding.dateWiseClaimEmpty.setVisibility(View.GONE);
            binding.dateWiseClaimError.setVisibility(View.VISIBLE);
        } else {
            // The retry footer on the last row calls loadClaims, which asks for the same
            // pageNumber that failed.
            adapter.showRetry();
        }
    }

    public void onTotalsError(Throwable t) {
        if (binding == null) return;
        Toast.makeText(getContext(), "Failed to get Claim Total Amount", Toast.LENGTH_SHORT).show();
        setEmptyVisible(false);
    }

    public void onTotalsSuccess(ClaimTotalResponse response) {
        if (binding == null) return;
        // Reset first so a response without data shows zero for both amounts.
        totalClaims = 0;
        totalAmount = 0;
        if (response.getData() != null) {
            totalClaims = response.getData().getClaimTotal();
            totalAmount = response.getData().getCodTotal();
        }
        binding.orderAmount.setText(AppUtils.formatRupee(getContext(), String.valueOf(totalAmount)));
        binding.claimAmount.setText(AppUtils.formatRupee(getContext(), String.valueOf(totalClaims)));
        // The banner is shown only if the list is visible, that is, if page 1 had records.
        setEmptyVisible(binding.dateWiseClaimRv.getVisibility() == View.VISIBLE);
    }

    public void onDialogError(Throwable t) {
        if (filterDialog != null) {
            filterDialog.onFailure(t);
        }
    }

    public void onDialogSuccess(BaseResponse response) {
        if (filterDialog != null) {
            filterDialog.onResult(response);
        }
    }

    private void setupViews() {
        layoutManager = new LinearLayoutManager(getContext());
        binding.dateWiseClaimRv.setLayoutManager(layoutManager);
        adapter = new ClaimAdapter(new ArrayList<>(), getContext(),
                new ClaimAdapter.ClaimAdapterListener() {
                    @Override
                    public void onRetry() {
                        loadClaims();
                    }

                    @Override
                    public void onItemClick(ClaimResponse.ClaimRecord item) {
                        // The listener given to newInstance wins; otherwise the host activity is
                        // used if it implements ClaimActionListener, and if neither exists the tap
                        // is dropped.
                        ClaimActionListener target = listener != null ? listener
                                : getActivity() instanceof ClaimActionListener ? (ClaimActionListener) getActivity() : null;
                        if (target == null) return;
                        target.onClaimAction(item, claimType, claimStatus, searchQuery,
                                dateFrom, dateTo, minAmount, maxAmount, sortOrder, insuranceType);
                    }
                });
        binding.dateWiseClaimRv.setAdapter(adapter);
        if (getActivity() != null) {
            // The view model is scoped to the activity and handed the activity as its view, so the
            // host must be a ClaimActivity.
            viewModel = ViewModelProviders.of(getActivity()).get(ClaimViewModel.class);
            viewModel.setView((ClaimActivity) getActivity());
        }

        binding.sortCv.setOnClickListener(
                (View view) -> {
                    onSortClicked(view);
                }
        );

        binding.filterCv.setOnClickListener(
                (View view) -> {
                    onFilterClicked(view);
                }
        );

        binding.exportCv.setOnClickListener(
                (View view) -> {
                    showActionDialog(view);
                }
        );

        binding.dateWiseClaimError.setOnClickListener(
                (View view) -> {
                    onRetryClicked(view);
                }
        );

        binding.dateWiseClaimRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!hasMorePages) return;
                // On an upward or zero scroll, it stops here only when the layout has more
                // children than items.
                if (dy <= 0
                        && layoutManager.getChildCount() > layoutManager.getItemCount()) return;
                // For example, with 20 items, 8 children and the first visible position at 9, 20 -
                // 8 = 12 is at most 9 + 3 = 12, so the next page is requested.
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // While a page is in flight, further scroll events cannot raise pageNumber again.
                if (isLoadingMore) return;
                if (!hasMorePages) return;
                // Request the next page once the list is within three items of its end.
                if ((itemCount - childCount) <= firstVisibleItemPosition + 3) {
                    // pageNumber is raised before the request so the response's page matches it;
                    // the request is posted to run outside the scroll callback.
                    pageNumber++;
                    isLoadingMore = true;
                    binding.dateWiseClaimRv.post(() -> {
                        reloadClaims();
                    });
                }
            }

            private void reloadClaims() {
                loadClaims();
            }
        });

        binding.dateWiseClaimRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is stopped at once; the refresh keeps filters and sort and
                // restarts from page 1.
                binding.dateWiseClaimRefresh.setRefreshing(false);
                resetPaging();
                loadClaims();
            }
        });
        // First load on view creation starts from a clean state.
        resetAll();
        loadClaims();
    }

    private boolean hasActiveFilters() {
        // Uses the same criteria as the filter badge: true when any filter is set.
        return StringUtils.hasValue(searchQuery)
                || StringUtils.hasValue(claimType)
                || StringUtils.hasValue(claimStatus)
                || StringUtils.hasValue(dateFrom)
                || StringUtils.hasValue(dateTo)
                || minAmount != 0
                || maxAmount != 0
                || StringUtils.hasValue(insuranceType);
    }

    private void onSortClicked(View view) {
        DialogFragment sortDialog =
                SortDialogFragment.newInstance(sortListener, sortOrder);
        if (getActivity() != null) {
            sortDialog.show(getActivity().getSupportFragmentManager(),
                    "sort");
        }
    }

    private void onFilterClicked(View view) {
        DialogFragment statusBottomSheet =
                StatusSheetDialog.newInstance(statusListener,
                        searchQuery, claimType, claimStatus, dateFrom, dateTo, minAmount, maxAmount, insuranceType);
        if (getActivity() != null) {
            statusBottomSheet.show(getActivity().getSupportFragmentManager(),
                    "filter");
        }
    }

    private void showActionDialog(View view) {
        // The dialog's apply requests a claim summary for the chosen range; results reach the
        // dialog through onDialogSuccess, onDialogError and setDialogLoading.
        if (filterDialog == null) {
            filterDialog = new DateRangeDialog(getContext(),
                    getActivity().getSupportFragmentManager(), new DateRangeDialog.DateRangeListener() {
                @Override
                public void onApply(String startDate, String endDate) {
                    viewModel.loadClaimSummary(startDate, endDate);
                }
            });
        }
        filterDialog.show();
    }

    private void onRetryClicked(View view) {
        // Repeats the request for the current page and cursor, so a failed page 1 is fetched again
        // with the same filters.
        loadClaims();
    }

    private void appendItems(ClaimResponse response) {
        // A response without data appends nothing.
        if (response.getData() == null) return;
        adapter.appendItems(response.getData().getClaimRecords());
    }

    private void loadCursor() {
        // The cursor is the date of the adapter's last record; an empty list keeps the reset cursor.
        if (adapter.getItemCount() > 0) nextCursor = adapter.getLastItemId();
    }

    /**
     * true shows the totals banner and false hides it.
     */
    private void setEmptyVisible(boolean empty) {
        if (empty) {
            binding.totalAmountContainer.setVisibility(View.VISIBLE);
        } else {
            binding.totalAmountContainer.setVisibility(View.GONE);
        }
    }

    private void showContent(boolean empty) {
        if (empty) {
            binding.dateWiseClaimEmpty.setVisibility(View.VISIBLE);
            binding.dateWiseClaimRv.setVisibility(View.GONE);
        } else {
            binding.dateWiseClaimEmpty.setVisibility(View.GONE);
            binding.dateWiseClaimRv.setVisibility(View.VISIBLE);
        }
    }

    public static ClaimListFragment newInstance(ClaimActionListener listener) {
        ClaimListFragment fragment = new ClaimListFragment();
        // The listener is kept only in a field, not in the arguments, so a fragment recreated by
        // the system has none and item taps fall back to the activity.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = ClaimListingBinding.inflate(inflater, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the public callbacks, which check it, do nothing after the view is gone.
        binding = null;
    }

    public interface ClaimActionListener {
        /**
         * Gives the tapped record together with every current filter and the sort, so the receiver
         * can open it in the same context.
         */
        void onClaimAction(ClaimResponse.ClaimRecord item,
                           String claimType, String claimStatus, String query,
                           String dateFrom, String dateTo, int minAmount, int maxAmount, String sort, String insuranceType);
    }
}
