/*
 * Shows a date-picker dialog and reports the chosen date to a DateSelectionListener as a
 * year-month-day string. The factory methods set the listener, bounds and initial date on a new
 * instance, and the chained setters can change them before the dialog is shown. onCreateDialog
 * builds a themed DatePickerDialog from these fields, adding a bold custom title only when a title
 * is set. The picked date is formatted in onDateSet.
 */
package com.ralretro.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.vallevik.app.R;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private DateSelectionListener listener;
    private Calendar minDate;
    private Calendar maxDate;

    private Calendar initialDate;
    private String title;

    /**
     * Builds the custom title shown above the picker. setPadding takes raw pixels, while the text
     * size is 20sp.
     */
    private TextView createTitleView() {

        TextView tv = new TextView(getActivity());

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setPadding(5, 5, 5, 5);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(title);
        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        tv.setTextColor(ContextCompat.getColor(getActivity(),R.color.primaryColor));

        return tv;
    }

    /**
     * Leaves maxDate null, so the picker has no upper bound; newInstanceWithMax also sets one.
     */
    public static DatePickerFragment newInstance(DateSelectionListener listener, Calendar minDate, Calendar initialDate) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.listener = listener;
        fragment.minDate = minDate;
        fragment.initialDate = initialDate;
        return fragment;
    }
    public static DatePickerFragment newInstanceWithMax(DateSelectionListener listener, Calendar minDate,Calendar initialDate, Calendar maxDate) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.listener = listener;
        fragment.minDate = minDate;
        fragment.initialDate = initialDate;
        fragment.maxDate = maxDate;
        return fragment;
    }

    public DatePickerFragment setInitialDate(Calendar calendarDate) {
        this.initialDate = calendarDate;
        return this;
    }

    public DatePickerFragment setMinDate2(Calendar minDate) {
        this.minDate = minDate;
        return this;
    }

    public DatePickerFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Returns no dialog when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return null;
        }

        // Falls back to the current date and stores it, so the fields stay consistent with what
        // the dialog shows.
        if(initialDate == null) {
            initialDate = Calendar.getInstance();
        }

        int year = initialDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is passed
        // through unchanged.
        int month = initialDate.get(Calendar.MONTH);
        int day = initialDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme, this, year, month, day);
        dialog.setCancelable(true);

        if (StringUtils.hasValue(title)) {
            dialog.setCustomTitle(createTitleView());
        }

        // Bounds are applied only when given, and each is taken from the Calendar's epoch
        // milliseconds.
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }

        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            // Adds 1 to the zero-based month, and nothing is zero-padded: a month index of 2 and
            // day 5 give "...-3-5". No callback is made when the listener is null.
            listener.onDateSelected(year + "-" + (month + 1) + "-" + dayOfMonth);
        }
    }

    public interface DateSelectionListener {
        void onDateSelected(String date);
    }
}
