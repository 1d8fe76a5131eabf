/*
 * Collects a from/to date range in a dialog and passes it to a DateRangeListener. The owner then
 * pushes state back through setLoading, onFailure and onResult, and the dialog shows it in one of
 * three panes: period selection, progress or message. Picking a start date opens the end-date
 * picker at once, and that picker runs from the start date to one month later. The changed flag
 * decides whether show() clears the form. onCreate runs inside the first show() and clears the
 * flag, and show() then sets it, so the second show() resets the form. After that, a reopen resets
 * the form only if an error, a message, a failure or a reset set the flag in between.
 */
package com.ralretro.ui.claim.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.ralretro.utils.AppUtils;
import com.ralretro.utils.DateUtils;
import com.ralretro.utils.DatePickerFragment;
import com.ralretro.utils.StringUtils;

import app.databinding.ClaimExportLayoutBinding;
import app.franchise.model.BaseResponse;

import java.util.Calendar;

public class DateRangeDialog extends AlertDialog {

    /**
     * Empty strings mean no date has been picked yet; onApplyClicked refuses the range until both
     * dates are non-empty.
     */
    private String startDate = "", endDate = "";
    private DateRangeListener listener;
    /**
     * When true, the next show() clears the form; it is cleared by resetFields and set by show(),
     * errors, messages, failures and successful results.
     */
    private boolean changed;
    private ClaimExportLayoutBinding binding;
    private FragmentManager fragmentManager;

    /**
     * The constructor is protected, so only classes in this package or subclasses can create the
     * dialog.
     */
    protected DateRangeDialog(Context context, FragmentManager fragmentManager, DateRangeListener listener) {
        super(context, true, null);
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onStartDateSelected(String date) {
        startDate = date;
        binding.dateStartTv.setText(DateUtils.formatDateMonthName(date));
        // Opens the end-date picker right away, so the range is picked in one pass and the end
        // picker is built with the start date just chosen.
        binding.dateEndTv.performClick();
    }

    private void onStartDateClicked(View view) {
        DatePickerFragment
                .newInstance(this::onStartDateSelected, null, DateUtils.parseDateToCalendar(startDate))
                .setTitle("From Date")
                .show(fragmentManager, "start_date");
    }

    private void onEndDateSelected(String date) {
        endDate = date;
        binding.dateEndTv.setText(DateUtils.formatDateMonthName(date));
    }

    private void onEndDateClicked(View view) {
        // The end date may be at most one month after the start date
        Calendar max = DateUtils.parseDateToCalendar(startDate);
        max.add(Calendar.MONTH, 1);
        DatePickerFragment
                .newInstanceWithMax(
                        this::onEndDateSelected,
                        DateUtils.parseDateToCalendar(startDate),
                        DateUtils.parseDateToCalendar(endDate),
                        max)
                .setTitle("To Date")
                .show(fragmentManager, "end_date");
    }

    private void onApplyClicked(View view) {
        // Both dates must be set. The dialog stays open after applying and waits for the owner to
        // report progress and results.
        if (!StringUtils.isNullOrEmpty(startDate) && !StringUtils.isNullOrEmpty(endDate)) {
            listener.onApply(startDate, endDate);
        } else {
            AppUtils.showToast(getContext(), "Invalid Dates");
        }
    }

    /**
     * Brings back the empty selection pane, for example to pick another range after a result
     * message.
     */
    private void onResetClicked(View view) {
        changed = true;
        resetFields();
    }

    public void setLoading(boolean loading) {
        // The owner may report state before onCreate has inflated the layout; such calls are
        // ignored.
        if (binding == null) {
            return;
        }
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void onFailure(Throwable t) {
        // Ignored before the layout exists, as in setLoading.
        if (binding == null) {
            return;
        }
        showError(t.getMessage());
        // Marks the form for clearing on the next show(), even while the dialog is hidden.
        changed = true;
    }

    public void onResult(BaseResponse response) {
        if (binding == null) {
            return;
        }
        // A response with success false is shown as an error; showError marks the form changed
        // only when the dialog is visible, while a success always marks it.
        if (!response.getSuccess()) {
            showError(response.getMessage());
        } else {
            showMessage(response.getMessage());
            changed = true;
        }
    }

    public void hideLoading() {
        binding.progressLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClaimExportLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.closeDialog.setOnClickListener(this::onCloseClicked);
        binding.cancelDialogTv.setOnClickListener(this::onCancelClicked);
        binding.dateStartTv.setOnClickListener(this::onStartDateClicked);
        binding.dateEndTv.setOnClickListener(this::onEndDateClicked);
        binding.exportDialogTv.setOnClickListener(this::onApplyClicked);
        binding.exportAgainTv.setOnClickListener(this::onResetClicked);
        // Starts with empty dates and the selection pane visible; this also clears changed, which
        // show() then reads.
        resetFields();
    }

    @Override
    public void show() {
        // On first display super.show() runs onCreate, so binding exists before resetFields can be
        // called below.
        super.show();
        if (changed) {
            resetFields();
        } else {
            changed = true;
        }
    }

    public void showError(String error) {
        binding.selectPeriodContainer.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.GONE);

        binding.messageTv.setText(error);
        binding.messageLayout.setVisibility(View.VISIBLE);

        // The flag is set only while the dialog is visible; a message set on a hidden dialog
        // leaves it unchanged.
        if (isShowing()) {
            changed = true;
        }
    }

    public void showLoading() {
        binding.selectPeriodContainer.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.messageLayout.setVisibility(View.GONE);
    }

    public void resetFields() {

        startDate = "";
        endDate = "";

        binding.dateStartTv.setText("");
        // endDate was just set to the empty string, so both labels are cleared.
        binding.dateEndTv.setText(endDate);

        binding.selectPeriodContainer.setVisibility(View.VISIBLE);
        binding.progressLayout.setVisibility(View.GONE);
        binding.messageLayout.setVisibility(View.GONE);

        changed = false;
    }

    public void showMessage(String error) {
        binding.selectPeriodContainer.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.GONE);

        binding.messageTv.setText(error);
        binding.messageLayout.setVisibility(View.VISIBLE);

        if (isShowing()) {
            changed = true;
        }
    }

    interface DateRangeListener {
        void onApply(String startDate, String endDate);
    }
}
