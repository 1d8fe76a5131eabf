/*
 * Bottom-sheet filter form for claims. newInstance stores an order ID, a date range, two text
 * values, claim and COD status codes and a payment type in fields and also in the argument Bundle;
 * when the system recreates the fragment, onCreateView restores them from the arguments.
 * populateViews copies the values into the inputs and radio groups and wires the buttons. Apply
 * turns the checked radio buttons back into the same codes, dismisses the sheet and calls
 * StatusListener.onApply, while Clear calls onReset. Tapping a date label opens a
 * DatePickerFragment whose result replaces the stored date. The listener is kept only in a field,
 * never in the arguments, and onDetach clears it.
 */
package com.ralretro.ui.claim.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vallevik.app.R;
import com.ralretro.utils.DateUtils;
import com.ralretro.utils.DatePickerFragment;

import app.databinding.FragmentClaimFilterBinding;

public class StatusSheetDialog extends BottomSheetDialogFragment {

    private FragmentClaimFilterBinding binding;

    private String claimId;
    private String startDate;
    private String endDate;
    private String reason;
    private String note;
    private String paymentType;
    /**
     * Claim status code: 1 paid, 2 pending, 3 publish, and any other value means no selection;
     * onSubmitClicked produces the same codes.
     */
    private int claimStatus;
    /**
     * COD status code: 1 paid, 2 pending, and any other value means no selection.
     */
    private int codStatus;
    private StatusListener listener;

    private void populateViews() {
        // A back press or an outside tap dismisses the sheet without calling the listener.
        setCancelable(true);

        binding.orderIdEt.setText(claimId);
        binding.dateStartTv.setText(DateUtils.formatDateSlashed(startDate));
        binding.dateEndTv.setText(DateUtils.formatDateSlashed(endDate));

        // reason fills the codTransferRefNo field and note fills billNoEt; onSubmitClicked returns
        // them to the listener in the same order.
        binding.codTransferRefNo.setText(reason);
        binding.billNoEt.setText(note);

        switch (claimStatus) {
            case 1:
                binding.claimStatusPaidRb.setChecked(true);
                break;
            case 2:
                binding.claimStatusPendingRb.setChecked(true);
                break;
            case 3:
                binding.claimStatusPublishRb.setChecked(true);
                break;
            // An unknown code such as 0 leaves all three claim status buttons unchecked.
            default:
                binding.claimStatusPendingRb.setChecked(false);
                binding.claimStatusPublishRb.setChecked(false);
                binding.claimStatusPaidRb.setChecked(false);
                break;
        }
        switch (codStatus) {
            case 1:
                binding.codStatusPaidRb.setChecked(true);
                break;
            case 2:
                binding.codStatusPendingRb.setChecked(true);
                break;
            default:
                binding.codStatusPendingRb.setChecked(false);
                binding.codStatusPaidRb.setChecked(false);
                break;
        }

        // paymentType is non-null here whenever arguments exist: a null passed to newInstance
        // makes onCreateView reload the arguments, and getString with its default turns the stored
        // null into an empty string.
        switch (paymentType) {
            case "cod":
                binding.paymentTypeCodRb.setChecked(true);
                break;
            case "prepaid":
                binding.paymentTypePrepaidRb.setChecked(true);
                break;
            case "payatstore":
                binding.paymentTypePayatstoreRb.setChecked(true);
                break;
            default:
                binding.paymentTypeCodRb.setChecked(false);
                binding.paymentTypePrepaidRb.setChecked(false);
                binding.paymentTypePayatstoreRb.setChecked(false);
                break;
        }

        binding.applyFilterDialogTv.setOnClickListener(this::onSubmitClicked);
        binding.clearFilterDialogTv.setOnClickListener(this::onResetClicked);
        binding.dateStartTv.setOnClickListener(this::onStartDateClicked);
        binding.dateEndTv.setOnClickListener(this::onEndDateClicked);
    }

    private void onSubmitClicked(View view) {
        int cs, spc;
        String pay;
        // Turns each checked button back into the codes populateViews reads; a group with nothing
        // checked gives 0, or an empty string for the payment type.
        switch (binding.claimStatusRg.getCheckedRadioButtonId()) {
            case R.id.claim_status_paid_rb:
                cs = 1;
                break;
            case R.id.claim_status_pending_rb:
                cs = 2;
                break;
            case R.id.claim_status_publish_rb:
                cs = 3;
                break;
            default:
                cs = 0;
                break;
        }
        switch (binding.codStatusRg.getCheckedRadioButtonId()) {
            case R.id.cod_status_paid_rb:
                spc = 1;
                break;
            case R.id.cod_status_pending_rb:
                spc = 2;
                break;
            default:
                spc = 0;
                break;
        }
        switch (binding.paymentTypeRg.getCheckedRadioButtonId()) {
            case R.id.payment_type_cod_rb:
                pay = "cod";
                break;
            case R.id.payment_type_prepaid_rb:
                pay = "prepaid";
                break;
            case R.id.payment_type_payatstore_rb:
                pay = "payatstore";
                break;
            default:
                pay = "";
                break;
        }
        // The sheet is dismissed before the listener runs; binding is never cleared in this class,
        // so the reads below still reach the views.
        dismiss();
        // A sheet the system recreated has lost its listener, so Apply only closes it.
        if (listener == null) {
            return;
        }
        // The dates come from the fields, which hold the raw picker value or the value given to
        // newInstance, not the reformatted label text.
        listener.onApply(
                binding.orderIdEt.getText().toString(),
                startDate,
                endDate,
                binding.codTransferRefNo.getText().toString(),
                binding.billNoEt.getText().toString(),
                cs,
                spc,
                pay);
    }

    private void onResetClicked(View view) {
        // As in onSubmitClicked, a recreated sheet without its listener only closes.
        if (listener != null) {
            listener.onReset();
        }
        dismiss();
    }

    /**
     * The label shows the reformatted date, while the field keeps the picker's raw string; onApply
     * receives that raw string and the pickers parse it.
     */
    private void onStartDateSelected(String date) {
        binding.dateStartTv.setText(DateUtils.reformatDateDashed(date));
        startDate = date;
    }

    /**
     * The picker is shown through the activity's fragment manager, so getActivity() must be
     * non-null and the sheet must be attached.
     */
    private void onStartDateClicked(View view) {
        DatePickerFragment
                .newInstance(this::onStartDateSelected, null, DateUtils.parseDateToCalendar(startDate))
                .show(getActivity().getSupportFragmentManager(), "start_date");
    }

    private void onEndDateSelected(String date) {
        binding.dateEndTv.setText(DateUtils.reformatDateDashed(date));
        endDate = date;
    }

    private void onEndDateClicked(View view) {
        // Unlike DateRangeDialog, no maximum is passed, so the end date is not limited to one
        // month after the start.
        DatePickerFragment
                .newInstance(
                        this::onEndDateSelected,
                        DateUtils.parseDateToCalendar(startDate),
                        DateUtils.parseDateToCalendar(endDate))
                .show(getActivity().getSupportFragmentManager(), "end_date");
    }

    /**
     * Use this factory rather than the constructor so the values also reach the arguments; the
     * listener is set only on this instance.
     */
    public static StatusSheetDialog newInstance(StatusListener listener, String claimId, String startDate, String endDate, String reason, String note, int claimStatus, int codStatus, String paymentType) {
        StatusSheetDialog dialog = new StatusSheetDialog();
        dialog.listener = listener;

        dialog.claimId = claimId;
        dialog.startDate = startDate;
        dialog.endDate = endDate;
        dialog.reason = reason;
        dialog.note = note;
        dialog.claimStatus = claimStatus;
        dialog.codStatus = codStatus;
        dialog.paymentType = paymentType;
        // The same values go in the arguments, so a sheet the system recreates shows them again.
        Bundle args = new Bundle();
        args.putString("claimId", claimId);
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        args.putString("reason", reason);
        args.putString("note", note);
        args.putInt("claimStatus", claimStatus);
        args.putInt("codStatus", codStatus);
        args.putString("paymentType", paymentType);
        dialog.setArguments(args);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Once shown, the sheet is switched to the expanded state so the whole form is visible; if
        // the Material container view is not found, the sheet keeps its default state.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated fragment has null fields, so a null paymentType triggers the restore;
        // otherwise the values set by newInstance stay in place.
        if (paymentType == null && getArguments() != null) {
            Bundle args = getArguments();
            claimId = args.getString("claimId");
            startDate = args.getString("startDate");
            endDate = args.getString("endDate");
            reason = args.getString("reason");
            note = args.getString("note");
            // getInt returns 0 for a missing key, which populateViews treats as no status
            // selected.
            claimStatus = args.getInt("claimStatus");
            codStatus = args.getInt("codStatus");
            paymentType = args.getString("paymentType", "");
        }
        binding = FragmentClaimFilterBinding.inflate(inflater, container, false);
        populateViews();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener keeps the detached sheet from holding a reference to its owner;
        // after this, Apply and Clear only dismiss.
        listener = null;
    }

    /**
     * onApply receives the filter values in the order newInstance took them, with the statuses as
     * the codes above; onReset signals the Clear button.
     */
    public interface StatusListener {
        void onApply(
                String claimId,
                String startDate,
                String endDate,
                String reason,
                String note,
                int claimStatus,
                int codStatus,
                String paymentType);

        void onReset();
    }
}
