/*
 * Hosts the claim screens as fragments in one container and relays results from a ClaimViewModel
 * to whichever fragment the activity currently holds. onCreate inflates the binding, then
 * initialize sets up the toolbar, loading dialog and view model, and re-reads any fragments the
 * manager restored by tag. It then shows the outstanding-amount fragment as the root. The
 * outstanding fragment's view-details action pushes the claim list, and a claim action in the list
 * pushes order payments; both go on the back stack. Each ClaimView callback forwards to its
 * fragment only when that field is set.
 */
package com.ralretro.ui.claim;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.vallevik.app.R;
import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.ui.base.BaseActivity;
import com.ralretro.ui.claim.filter.ClaimListFragment;
import com.ralretro.ui.claim.filter.OrderPaymentsFragment;
import com.ralretro.ui.claim.outstanding.OutstandingAmountFragment;

import app.databinding.ActivityClaimBinding;
import app.franchise.model.BaseResponse;
import app.franchise.model.ClaimDetailResponse;
import app.franchise.model.ClaimResponse;
import app.franchise.model.ClaimTotalResponse;
import app.franchise.model.OrderHistoryResponse;
import app.franchise.model.OrderSummaryResponse;
import app.remote.service.AccountService;

public class ClaimActivity extends BaseActivity implements ClaimView, OutstandingAmountFragment.OutstandingAmountListener,
        ClaimListFragment.ClaimActionListener {
    LoadingDialog progressHelper;
    /**
     * Obtained through ViewModelProviders, so the same instance survives a configuration change;
     * initViewModel re-points it at each new activity.
     */
    private ClaimViewModel claimViewModel;
    private ActivityClaimBinding binding;
    private AccountService paymentHelper;
    /**
     * Assigned in initialize. Every show method and onOptionsItemSelected depend on it, so none of
     * them may run before onCreate completes.
     */
    private FragmentManager fragmentManager;
    private OutstandingAmountFragment outstandingFragment;
    /**
     * Each tag identifies one fragment in the manager. The show methods look it up to choose
     * between adding the fragment and reusing or popping back to the existing one.
     */
    private String outstandingTag = "outstanding_amount",
            claimListingTag = "claim_listing",
            claimOrderListingTag = "claim_order_listing",
            loadingMessage = "Loading...";

    private ClaimListFragment claimListFragment;
    private OrderPaymentsFragment orderPaymentsFragment;

    /**
     * When no fragment carries the list tag, replaces the container content with a new list and
     * records the change on the back stack. When the list already exists, a single pop undoes the
     * newest transaction instead; with order payments on top, that returns to the list.
     */
    private void showClaimListing() {
        if (fragmentManager.findFragmentByTag(claimListingTag) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            claimListFragment = ClaimListFragment.newInstance(this);
            transaction.replace(R.id.claim_fragment_container, claimListFragment, claimListingTag);
            // A null-named back stack entry lets popBackStack reverse this replace and bring back
            // the outstanding fragment.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            fragmentManager.popBackStack();
        }
    }

    /**
     * A tapped claim opens its order payments. The restored claim list reaches this through its
     * activity after a recreation.
     */
    @Override
    public void onClaimAction(ClaimResponse.ClaimRecord record, String fromDate, String toDate, String searchType, String fromCount, String toCount, int page, int size, String column, String order) {
        showOrderPayments(record, fromDate, toDate, searchType, fromCount, toCount, page, size, column, order);
    }

    private void showOrderPayments(ClaimResponse.ClaimRecord detail, String fromDate, String toDate, String type, String fromCount, String toCount, int page, int size, String column, String order) {
        // A second request while order payments is present pops it off, so repeated taps never
        // stack two copies under the same tag.
        if (fragmentManager.findFragmentByTag(claimOrderListingTag) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The first pair animates the push and the second pair animates the reverse when this
            // entry is popped.
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            orderPaymentsFragment = OrderPaymentsFragment.newInstance(detail, fromDate, toDate, type, fromCount, toCount, page, size, column, order);
            transaction.replace(R.id.claim_fragment_container, orderPaymentsFragment, claimOrderListingTag);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            fragmentManager.popBackStack();
        }
    }

    /**
     * The root fragment is not added to the back stack, so back navigation never removes it. After
     * recreation the manager has already restored it, and only the field needs rebinding.
     */
    private void showOutstanding() {
        if (fragmentManager.findFragmentByTag(outstandingTag) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            outstandingFragment = OutstandingAmountFragment.newInstance();
            transaction.replace(R.id.claim_fragment_container, outstandingFragment, outstandingTag);
            transaction.commit();
        } else {
            outstandingFragment = (OutstandingAmountFragment) fragmentManager.findFragmentByTag(outstandingTag);
        }
    }

    /**
     * Results for the claim list are forwarded only when claimListFragment is set. A result that
     * arrives before the list has been shown, or re-read after recreation, is not delivered.
     */
    @Override
    public void showClaimDetails(ClaimTotalResponse detail) {
        if (claimListFragment != null) claimListFragment.onTotalsSuccess(detail);
    }

    @Override
    public void showClaimError(Throwable error) {
        if (claimListFragment != null) claimListFragment.onTotalsError(error);
    }

    @Override
    public void showOrderError(Throwable error, int column) {
        if (orderPaymentsFragment != null) orderPaymentsFragment.onOrdersError(error, column);
    }

    @Override
    public void showOutstandingAmount(OrderSummaryResponse paymentCategoryResponse) {
        if (outstandingFragment != null) outstandingFragment.onOutstandingLoaded(paymentCategoryResponse);
    }

    @Override
    public void showClaimLoading(boolean show, int value) {
        if (claimListFragment != null) claimListFragment.setLoadingState(show, value);
    }

    @Override
    public void showOrderPaymentInfo(ClaimDetailResponse detail) {
        if (orderPaymentsFragment != null) orderPaymentsFragment.showClaimDetail(detail);
    }

    public void initialize() {
        // Installing the toolbar as the action bar with home-as-up is what produces the
        // android.R.id.home item handled in onOptionsItemSelected.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Order Payments");
        }
        // Created in initialize, which onCreate calls, so hideProgress can rely on it after
        // creation.
        progressHelper = new LoadingDialog(this, false);

        initViewModel();
        paymentHelper = new AccountService(this);
        fragmentManager = getSupportFragmentManager();
        // On first launch both lookups return null. After recreation they rebind the restored
        // fragments so the forwarding callbacks reach them again.
        claimListFragment = (ClaimListFragment) fragmentManager.findFragmentByTag(claimListingTag);
        orderPaymentsFragment = (OrderPaymentsFragment) fragmentManager.findFragmentByTag(claimOrderListingTag);
        // Called last because it needs fragmentManager, which is assigned just above.
        showOutstanding();

    }

    @Override
    public void showClaimSummary(BaseResponse baseResponse) {
        if (claimListFragment != null) claimListFragment.onDialogSuccess(baseResponse);
    }

    @Override
    public void showClaimRefreshing(boolean show) {
        if (claimListFragment != null) claimListFragment.setTotalsLoading(show);
    }

    @Override
    public void showClaimListError(Throwable error) {
        if (claimListFragment != null) claimListFragment.onDialogError(error);
    }

    @Override
    public void showOrderDetail(ClaimResponse claimResponse, int column) {
        if (claimListFragment != null) claimListFragment.onClaimsSuccess(claimResponse, column);
    }

    public void initViewModel() {
        // The provider returns the existing ClaimViewModel after a configuration change. setView
        // then attaches this new activity so later results reach live fragments.
        claimViewModel = ViewModelProviders.of(this).get(ClaimViewModel.class);
        claimViewModel.setView(this);
    }

    @Override
    public void showProgress() {
        // Relies on progressHelper, which initialize creates, so this only works after onCreate.
        progressHelper.show(loadingMessage);
    }

    @Override
    public void hideProgress() {
        progressHelper.dismiss();
    }

    @Override
    public void showOrderItem(OrderHistoryResponse orderHistoryResponse, int page) {
        if (orderPaymentsFragment != null) orderPaymentsFragment.onOrdersLoaded(orderHistoryResponse, page);
    }

    @Override
    public void setOutstandingLoading(boolean show) {
        if (outstandingFragment != null) outstandingFragment.setLoadingState(show);
    }

    @Override
    public void setClaimListLoading(boolean show) {
        if (claimListFragment != null) claimListFragment.setDialogLoading(show);
    }

    @Override
    public void showOrderPaymentsError(Throwable error) {
        if (orderPaymentsFragment != null) orderPaymentsFragment.onDetailError(error);
    }

    @Override
    public void onViewDetailsClicked() {
        showClaimListing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content before initialize runs, because initialize
        // reads binding.toolbar.
        binding = ActivityClaimBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Example: when the list and order payments are both open, the count is 2 and one pop
            // returns to the list. With only the list open, the count is 1, and
            // super.onBackPressed's default handling pops that entry before it would finish the
            // activity.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                super.onBackPressed();
            }
            // Returning true marks the home item as consumed, so the base class does not handle it
            // again.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showClaimFailure(Throwable error, int page) {
        if (claimListFragment != null) claimListFragment.onClaimsError(error, page);
    }

    @Override
    public void setOrderPaymentsLoading(boolean show, int value) {
        if (orderPaymentsFragment != null) orderPaymentsFragment.setLoading(show, value);
    }

    @Override
    public void setOrderPaymentsRefreshing(boolean show) {
        if (orderPaymentsFragment != null) orderPaymentsFragment.showProgress(show);
    }

    @Override
    public void showOutstandingError(Throwable error) {
        if (outstandingFragment != null) outstandingFragment.onError(error);
    }
}
