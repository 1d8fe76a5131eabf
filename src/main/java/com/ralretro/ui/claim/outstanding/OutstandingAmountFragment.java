/*
 * Shows the claim, COD and prepaid totals for a date range, switching one layout between
 * placeholder, error and loaded states. onCreateView inflates the layout, and initView gets the
 * activity-scoped ClaimViewModel, wires the clicks and requests the totals. Results come back
 * through setLoadingState, onOutstandingLoaded and onError. Picking a start date opens the
 * end-date picker at once, and picking the end date requests the totals again for the new range.
 * The host activity must implement OutstandingAmountListener, which receives the view-details
 * click.
 */
package com.ralretro.ui.claim.outstanding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.vallevik.app.R;
import com.ralretro.ui.claim.ClaimActivity;
import com.ralretro.ui.claim.ClaimViewModel;
import com.ralretro.utils.AppUtils;
import com.ralretro.utils.DatePickerFragment;
import com.ralretro.utils.DateUtils;

import app.databinding.OutstandingAmntBinding;
import app.franchise.model.OrderSummaryResponse;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class OutstandingAmountFragment extends Fragment  {

    private OutstandingAmntBinding binding;

    /**
     * Start and end of the range in the string format the pickers and DateUtils use. Each
     * successful reply replaces them with the range the server returns.
     */
    private String fromDate = "";
    private String toDate = "";

    private OutstandingAmountListener listener;
    private ClaimViewModel viewModel;

    public OutstandingAmountFragment() {
    }

    /**
     * Built when the fragment is constructed, so the dates passed here are the fields' initial
     * values. onStartDateClick and onEndDateClick set the initial and minimum dates again before
     * each show.
     */
    private DatePickerFragment startDatePicker = DatePickerFragment.newInstance(new DatePickerFragment.DateSelectionListener() {
        @Override
        public void onDateSelected(String format) {
            binding.dateStartTv.setText(DateUtils.formatDateMonthName(format));
            fromDate = format;
            // fromDate is already updated, so the end picker this click opens gets the new start
            // as its minimum date.
            binding.dateEndTv.performClick();
        }
    }, null, DateUtils.parseDateToCalendar(fromDate));

    private DatePickerFragment endDatePicker = DatePickerFragment.newInstance(new DatePickerFragment.DateSelectionListener() {
        @Override
        public void onDateSelected(String format) {
            binding.dateEndTv.setText(DateUtils.formatDateMonthName(format));
            toDate = format;
            fetchOutstanding();
        }
    }, DateUtils.parseDateToCalendar(fromDate), DateUtils.parseDateToCalendar(toDate));

    /**
     * Does nothing until initView has obtained the ViewModel. With no network it shows the error
     * state, whose click calls this method again.
     */
    private void fetchOutstanding() {
        if (viewModel == null)
            return;
        boolean isConnected = AppUtils.isNetworkAvailable(getContext());
        if (!isConnected) {
            AppUtils.showToast(getContext(), getString(R.string.internet_error));
            showErrorState();

            return;
        }
        viewModel.loadClaimDetails(fromDate,toDate);

    }

    private void initView() {
        // Obtain the ViewModel shared with the host activity
        if (getActivity() != null)
            viewModel = ViewModelProviders.of(getActivity()).get(ClaimViewModel.class);


        // Set click listeners for views
        binding.claimErrorLayout.setOnClickListener(v -> onRefreshClick(v));
        binding.viewOrderDetailsBtn.setOnClickListener(v -> onDetailsClick(v));
        binding.dateStartTv.setOnClickListener(v -> onStartDateClick(v));
        binding.dateEndTv.setOnClickListener(v -> onEndDateClick(v));
        // Fetch outstanding data
        fetchOutstanding();

    }

    private void onRefreshClick(View view) {
        fetchOutstanding();
    }

    private void onDetailsClick(View view) {
        listener.onViewDetailsClicked();

    }

    private void onStartDateClick(View view) {
        startDatePicker.setInitialDate(DateUtils.parseDateToCalendar(fromDate)).setTitle("Start Date").show(getActivity().getSupportFragmentManager(), "start_date");
    }

    private void onEndDateClick(View view) {
        endDatePicker.setMinDate2(DateUtils.parseDateToCalendar(fromDate)).setInitialDate(DateUtils.parseDateToCalendar(toDate)).setTitle("End Date").show(getActivity().getSupportFragmentManager(), "end_date");
    }

    public static OutstandingAmountFragment newInstance() {
        return new OutstandingAmountFragment();
    }

    private void showOutstanding(OrderSummaryResponse response) {
        binding.claimLayout.setVisibility(View.VISIBLE);
        binding.claimPlaceholderLayout.setVisibility(View.GONE);
        binding.claimErrorLayout.setVisibility(View.GONE);

        String currencyFormat = getString(R.string.rupee_symbol);
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        // Only the first data element is read. Each amount is reduced to plain digits before
        // parsing; for example, Rs.1,250.50 becomes 1250.50. A string that is still not numeric
        // after this makes BigDecimal throw NumberFormatException.
        String tempClaim = response.getData().get(0).getClaim().toString().replace("Rs.", "").replace(",", "");
        String tempCOD = response.getData().get(0).getCod().toString().replace("Rs.", "").replace(",", "");
        String tempPrepaid = response.getData().get(0).getPrepaid().toString().replace("Rs.", "").replace(",", "");

        // The parsed amounts are formatted as currency for the en-IN locale.
        String tempClaimResponse = numberFormat.format(new BigDecimal(tempClaim));
        String tempCODResponse = numberFormat.format(new BigDecimal(tempCOD));
        String tempPrepaidResponse = numberFormat.format(new BigDecimal(tempPrepaid));

        binding.codTv.setText(tempCODResponse);
        binding.prepaidAmntTv.setText(tempPrepaidResponse);
        binding.claimTv.setText(tempClaimResponse);

        // The range shown and used by the pickers comes from the reply, so a request made with the
        // initial range gets its actual dates filled in here.
        fromDate = response.getData().get(0).getStartDate();
        toDate = response.getData().get(0).getEndDate();

        binding.dateStartTv.setText(DateUtils.formatDateMonthName(response.getData().get(0).getStartDate()));
        binding.dateEndTv.setText(DateUtils.formatDateMonthName(response.getData().get(0).getEndDate()));
        binding.claimPlaceholderLayout.stopShimmer();


    }

    private void showErrorState() {
        binding.claimLayout.setVisibility(View.GONE);
        binding.claimPlaceholderLayout.setVisibility(View.GONE);
        binding.claimErrorLayout.setVisibility(View.VISIBLE);

        binding.claimPlaceholderLayout.stopShimmer();
    }

    /**
     * Turning the shimmer off only hides the placeholder; showOutstanding or showErrorState then
     * decides which layout is visible.
     */
    private void toggleShimmer(boolean show) {
        if (show) {
            binding.claimLayout.setVisibility(View.GONE);
            binding.claimPlaceholderLayout.setVisibility(View.VISIBLE);
            binding.claimErrorLayout.setVisibility(View.GONE);

            binding.claimPlaceholderLayout.startShimmer();
        } else {
            binding.claimPlaceholderLayout.setVisibility(View.GONE);
            binding.claimPlaceholderLayout.stopShimmer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws unless the host activity implements the listener, so onDetailsClick can
        // call it without a check.
        if (context instanceof OutstandingAmountListener) {
            listener = (OutstandingAmountListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OutstandingAmountListener");
        }
    }

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout and initialize views
        binding = OutstandingAmntBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        // initView runs here because it needs the binding, and it starts the first fetch as soon
        // as the view is inflated.
        initView();
        return root;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is cleared both here and in onDestroyView, and the public callbacks return early
        // once it is null.
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void onError(Throwable value) {
        if (binding == null) return;
        showErrorState();

        AppUtils.handleError(value, ((ClaimActivity) getActivity()));
    }

    public void setLoadingState(boolean aBoolean) {
        if (binding == null) return;

        toggleShimmer(aBoolean);

    }

    public void onOutstandingLoaded(OrderSummaryResponse value) {
        if (binding == null) return;
        // A failure shows a toast and the error state, from which the user can retry.
        if (!value.getSuccess()) {
            String errorMsg = value.getMessage();
            AppUtils.showToast(getContext(),errorMsg);
            showErrorState();
            return;

        }
        showOutstanding(value);
    }

    public interface OutstandingAmountListener {
        void onViewDetailsClicked();

    }







}
