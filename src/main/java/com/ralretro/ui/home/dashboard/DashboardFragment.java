/*
 * Shows the home dashboard: sales totals for a chosen period, in-progress and pending order
 * counts, and cards that open other screens. It shares the activity-scoped HomePresenter.
 * onActivityCreated first shows values cached in preferences. onStart then requests fresh data
 * through getSalesSummary and getOrderStatus, whose LiveData results update the views and rewrite
 * the cache. The period spinner and the refresh button re-run these requests. A one-time showcase
 * points at cards here and at views bound on HomeActivity. onCreate must get the presenter and
 * onCreateView create the binding before any later step uses them.
 */
package com.ralretro.ui.home.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.analytics.TrackerProvider;
import app.databinding.DashBoardNewBinding;
import app.franchise.model.DataPayload;
import app.franchise.model.SalesSummary;
import app.remote.service.StoreService;

import com.vallevik.app.R;
import com.vallevik.app.customviews.ShowcaseView;
import com.vallevik.app.utils.PreferenceUtils;
import com.ralretro.ui.claim.ClaimActivity;
import com.ralretro.ui.customer.AddCustomerActivity;
import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.home.HomePresenter;
import com.ralretro.ui.order.OrdersActivity;
import com.ralretro.ui.product.ProductSelectorActivity;
import com.ralretro.utils.UiUtils;

import java.text.DecimalFormat;

/**
 * Implements Observer so each getSalesSummary result lands in onChanged. Each call observes a new
 * LiveData and stops observing the previous one.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener, Observer<SalesSummary> {

    /**
     * Created in onCreateView and cleared in onDestroy; every view update goes through it.
     */
    private DashBoardNewBinding binding;
    /**
     * Obtained in onCreate from the activity's ViewModelProvider. It stays null if no activity was
     * attached at that point.
     */
    private HomePresenter viewModel;
    private StoreService repository;
    private String[] periodLabels = new String[]{
            "Today",
            "Last 7\u00a0Days",
            "Last 30\u00a0Days",
            "Lifetime"
    };
    /**
     * Turns true after the first onItemSelected call, which is the one that gets skipped.
     */
    private Boolean spinnerReady = false;
    private ShowcaseView showcase;
    /**
     * Day count sent to getSalesSummary. The value 1 matches the first label, Today, which the
     * spinner shows first.
     */
    private int selectedPeriod = 1;
    /**
     * DecimalFormat uses only the last grouping interval, so this pattern groups in threes:
     * 1234567 formats as 1,234,567.
     */
    private DecimalFormat numberFormat = new DecimalFormat("#,##,###");
    /**
     * Holds the current request's result so the next request can detach the observer from it.
     */
    private LiveData<SalesSummary> salesSummaryData;
    private LiveData<DataPayload> orderStatusData;
    /**
     * Kept as one final instance so that removeObserver in observeOrderStatus matches the observer
     * that was registered.
     */
    private final Observer<DataPayload> orderStatusObserver = data -> updateOrderStatus(data);

    public DashboardFragment() {
    }

    /**
     * Each call starts a new request and moves the observer, tied to the fragment's lifecycle,
     * not its view, to it.
     */
    private void observeOrderStatus() {
        if (orderStatusData != null) {
            orderStatusData.removeObserver(orderStatusObserver);
        }
        orderStatusData = viewModel.getOrderStatus();
        orderStatusData.observe(this, orderStatusObserver);
    }

    /**
     * Follows the same pattern as observeOrderStatus, with the fragment itself as observer. It
     * reads selectedPeriod at call time, so set the period before calling.
     */
    private void observeSalesSummary() {
        if (salesSummaryData != null) {
            salesSummaryData.removeObserver(this);
        }
        salesSummaryData = viewModel.getSalesSummary(selectedPeriod);
        salesSummaryData.observe(this, this);
    }

    /**
     * Always hides the progress indicator and shows both cards. It then either fills in the counts
     * and caches them as ints, or on null shows the refresh button. onActivityCreated reads the
     * cached keys back.
     */
    private void updateOrderStatus(DataPayload orderStatus) {
        binding.orderCountProgress.setVisibility(View.GONE);
        binding.pendingCard.setVisibility(View.VISIBLE);
        binding.inProgressCard.setVisibility(View.VISIBLE);
        if (orderStatus != null) {
            try {
                binding.inProgress.setText(numberFormat.format(orderStatus.getInProgressCount()) + " - In-Progress");
                binding.pending.setText(numberFormat.format(orderStatus.getPendingCount()) + " - Pending");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cached so that a later visit can show these counts before the request returns.
            PreferenceUtils.putIntPref(requireContext(), "inprogress_order", orderStatus.getInProgressCount());
            PreferenceUtils.putIntPref(requireContext(), "pending_order", orderStatus.getPendingCount());
            binding.refreshBtn.setVisibility(View.GONE);
        } else {
            binding.refreshBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the repository is stored; the fragment itself comes from the empty constructor, which
     * Android needs to recreate fragments.
     */
    public static DashboardFragment newInstance(Bundle savedInstanceState, StoreService repository) {
        final DashboardFragment dashboardFragment = new DashboardFragment();
        dashboardFragment.repository = repository;
        return dashboardFragment;
    }

    /**
     * The flag is read with a default of true, so a missing key counts as a first visit. Only that
     * first run writes false.
     */
    private void checkFirstTimeUser() {
        PreferenceUtils preferenceUtils = new PreferenceUtils();
        boolean firstTimeUser = preferenceUtils.getBooleanPref(this.getActivity(),
                "firstTimeUser", true);
        if (firstTimeUser) {
            preferenceUtils.putBooleanPref(this.getActivity(),
                    "firstTimeUser", false);
        }
    }

    @Override
    public void onChanged(SalesSummary data) {
        // The progress indicator and totals are updated before the branch, so both outcomes leave
        // the indicator hidden.
        binding.orderDetailProgress.setVisibility(View.GONE);
        binding.orders.setVisibility(View.VISIBLE);
        binding.orders.setVisibility(View.VISIBLE);
        binding.customers.setVisibility(View.VISIBLE);
        binding.totalBusiness.setVisibility(View.VISIBLE);
        if (data != null) {
            try {
                // Counts arrive as strings. A non-numeric or null value makes parseLong throw,
                // shows refresh and skips caching.
                binding.orders.setText(numberFormat.format(Long.parseLong(data.getOrderCount())));
                binding.customers.setText(numberFormat.format(Long.parseLong(data.getCustomerCount())));
                binding.totalBusiness.setText("₹" + numberFormat.format(Long.parseLong(data.getTotalBusiness())));
            } catch (Exception e) {
                e.printStackTrace();
                binding.refreshBtn.setVisibility(View.VISIBLE);
                return;
            }
            // Saved only after all three values parse, and written together, so the cached strings
            // are known to parse when onActivityCreated reads them.
            PreferenceUtils.putStringPref(requireContext(), "order_count", data.getOrderCount());
            PreferenceUtils.putStringPref(requireContext(), "total_business", data.getTotalBusiness());
            PreferenceUtils.putStringPref(requireContext(), "customer_count", data.getCustomerCount());
            binding.refreshBtn.setVisibility(View.GONE);
        } else {
            binding.refreshBtn.setVisibility(View.VISIBLE);
            // null means the request failed or the body's success flag was false, as
            // getSalesSummary decides.
            Toast.makeText(requireContext(), "Unable to get order details", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferences prefs = PreferenceUtils.getPrefs(requireContext());
        // Only order_count is checked, because onChanged writes all three keys together. With
        // nothing cached, the progress indicator replaces the totals until onChanged runs.
        if (prefs.contains("order_count")) {
            try {
                // If one parse throws, the values set before it stay and the rest are left
                // unchanged.
                binding.orders.setText(numberFormat.format(Long.parseLong(prefs.getString("order_count", ""))));
                binding.customers.setText(numberFormat.format(Long.parseLong(prefs.getString("customer_count", ""))));
                binding.totalBusiness.setText("₹" + numberFormat.format(Long.parseLong(prefs.getString("total_business", ""))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.orderDetailProgress.setVisibility(View.VISIBLE);
            binding.orders.setVisibility(View.GONE);
            binding.customers.setVisibility(View.GONE);
            binding.totalBusiness.setVisibility(View.GONE);
        }
        // Hides both sections behind their progress indicators and requests both again, using the
        // currently selected period.
        binding.refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refreshBtn.setVisibility(View.GONE);
                binding.orderDetailProgress.setVisibility(View.VISIBLE);
                binding.orders.setVisibility(View.GONE);
                binding.customers.setVisibility(View.GONE);
                binding.totalBusiness.setVisibility(View.GONE);
                binding.orderCountProgress.setVisibility(View.VISIBLE);
                binding.pendingCard.setVisibility(View.INVISIBLE);
                binding.inProgressCard.setVisibility(View.INVISIBLE);
                observeSalesSummary();
                observeOrderStatus();
            }
        });
        // These keys are written only by updateOrderStatus, so this branch does not depend on the
        // totals cache.
        if (prefs.contains("inprogress_order") && prefs.contains("pending_order")) {
            try {
                binding.inProgress.setText(numberFormat.format(prefs.getInt("inprogress_order", 0)) + " - In-Progress");
                binding.pending.setText(numberFormat.format(prefs.getInt("pending_order", 0)) + " - Pending");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.orderCountProgress.setVisibility(View.VISIBLE);
            binding.pendingCard.setVisibility(View.INVISIBLE);
            binding.inProgressCard.setVisibility(View.INVISIBLE);
        }
        binding.customerOrdersCard.setOnClickListener(this);
        binding.claimCard.setOnClickListener(this);
        binding.productsCard.setOnClickListener(this);
        binding.addCustomerCard.setOnClickListener(this);
        binding.periodSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // the first call comes from the initial selection and is skipped
                if (spinnerReady) {
                    binding.orderDetailProgress.setVisibility(View.VISIBLE);
                    binding.orders.setVisibility(View.GONE);
                    binding.customers.setVisibility(View.GONE);
                    binding.totalBusiness.setVisibility(View.GONE);
                    // Maps position to a day count: position 2, Last 30 Days, sends 30, and
                    // position 3, Lifetime, falls to the last branch and sends 0.
                    if (position == 0) {
                        selectedPeriod = 1;
                    } else if (position == 1) {
                        selectedPeriod = 7;
                    } else if (position == 2) {
                        selectedPeriod = 30;
                    } else {
                        selectedPeriod = 0;
                    }
                    observeSalesSummary();
                }
                spinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // present the showcase walkthrough once
        boolean showcaseShown = PreferenceUtils.getBooleanPref(requireContext(), "showcase-shown", false);
        // The cast requires the host to be HomeActivity, whose profileView and helperView are
        // bound by HomeActivity_ViewBinding. The flag is saved right after show, so the
        // walkthrough does not return even if it is closed early.
        if (!showcaseShown) {
            showcase = new ShowcaseView(requireContext());
            showcase.setTargets(binding.orderDetailCard, binding.productsCard, binding.claimCard, binding.addCustomerCard, ((HomeActivity) requireActivity()).profileView, ((HomeActivity) requireActivity()).helperView);
            showcase.show(requireActivity());
            PreferenceUtils.putBooleanPref(requireContext(), "showcase-shown", true);
        }
    }

    @Override
    public void onClick(View view) {
        // Each listed card starts its own activity; any other view id does nothing.
        switch (view.getId()) {
            case R.id.claimCard:
                startActivity(new Intent(getActivity(), ClaimActivity.class));
                break;
            case R.id.customerOrdersCard:
                startActivity(new Intent(getActivity(), OrdersActivity.class));
                break;
            case R.id.productsCard:
                startActivity(new Intent(getActivity(), ProductSelectorActivity.class));
                break;
            case R.id.addCustomerCard:
                startActivity(new Intent(getActivity(), AddCustomerActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Scoped to the activity, so the presenter outlives this fragment and is shared with
            // anything else in that activity that asks for HomePresenter.
            viewModel = ViewModelProviders.of(getActivity()).get(HomePresenter.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DashBoardNewBinding.inflate(inflater, container, false);
        ScrollView view = binding.getRoot();
        // Runs on each view creation, but only the first run changes the preference.
        checkFirstTimeUser();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Flushes the tracker each time the view is torn down.
        TrackerProvider.getTracker(getActivity()).flush();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            UiUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen fetches fresh numbers for the current
        // period and order counts; each visit replaces the previous observers.
        observeSalesSummary();
        observeOrderStatus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayAdapter periodAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_view, periodLabels);
        periodAdapter.setDropDownViewResource(R.layout.spinner_layout_dashboard_timeperiod);
        binding.periodSelector.setAdapter(periodAdapter);
        // The refresh button starts hidden; onChanged and updateOrderStatus show it when a result
        // is missing or unreadable.
        binding.refreshBtn.setVisibility(View.GONE);
    }
}
