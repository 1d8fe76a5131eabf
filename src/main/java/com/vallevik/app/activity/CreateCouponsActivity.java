/*
 * Lets a vendor create, edit or remove a coupon through one form. populateFields picks the mode
 * from an optional "coupon" parcelable in the launching intent. Without it the form gets a
 * one-week default date range and the add button. With it the fields are filled and the edit
 * button and remove link appear. Add and edit run validateForm first, and remove asks for
 * confirmation; each then builds a JSON body and hands it to CouponTask, which posts it off the
 * main thread while the loading dialog is up and reports the reply. The date picker fragment
 * writes into two static text views that onCreate assigns and onDestroy clears.
 */
package com.vallevik.app.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.catalog.Coupon2;

import com.vallevik.app.R;
import com.vallevik.app.bean.Coupon;
import com.vallevik.app.bean.CreateCouponRequest;
import com.vallevik.app.utils.AppUtils;
import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.utils.AppPrefs;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;

public class CreateCouponsActivity extends AppCompatActivity {

    @BindView(R.id.add_coupon_name_et)
    MaterialEditText mCouponNameEditText;

    @BindView(R.id.add_coupon_code_et)
    MaterialEditText mCouponCodeEditText;

    @BindView(R.id.add_coupon_code_type_rg)
    RadioGroup mCouponcodeRadioGroup;

    @BindView(R.id.add_coupon_code_type_percentage_rb)
    RadioButton mCouponcodePercentageRadioButton;

    @BindView(R.id.add_coupon_code_type_fixed_rb)
    RadioButton mCouponcodeFixedRadioButton;

    @BindView(R.id.add_coupon_discount_et)
    MaterialEditText mCouponDiscountEditText;

    @BindView(R.id.add_coupon_max_discount_et)
    MaterialEditText mCouponMaxDiscountEditText;

    @BindView(R.id.add_coupon_uses_total_et)
    MaterialEditText mCouponTotalUsesEditText;

    @BindView(R.id.add_coupon_uses_per_customer_et)
    MaterialEditText mCouponUsesPerCustomerEditText;

    @BindView(R.id.add_coupon_start_date_layout)
    LinearLayout mCouponStartDateLinearLayout;

    @BindView(R.id.add_coupon_end_date_layout)
    LinearLayout mCouponEndDateLinearLayout;

    @BindView(R.id.add_coupon_add_button)
    Button mCouponCreateCouponButton;

    @BindView(R.id.add_coupon_edit_button)
    Button mCouponEditCouponButton;

    @BindView(R.id.add_coupon_remove_tv)
    TextView mRemoveCouponTextView;

    /**
     * Date picker dialog that writes the chosen day into the activity's start or end date view. As
     * a static nested class it holds no reference to the activity, so it reaches those views only
     * through the static fields.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * Read from the fragment arguments in onCreateDialog rather than kept from newInstance, so
         * the choice comes back when the system recreates the fragment from its saved arguments.
         */
        boolean isStartDate = false;

        /**
         * Creates a picker that fills either the start date or the end date.
         */
        public static DatePickerFragment newInstance(boolean isStart) {
            DatePickerFragment datePickerFragment = new DatePickerFragment();

            Bundle args = new Bundle();
            // onCreateDialog reads back the key "start"; a missing argument falls back to false,
            // which means the end date.
            args.putBoolean("start", isStart);

            datePickerFragment.setArguments(args);

            return datePickerFragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            isStartDate = getArguments().getBoolean("start", false);

            //Use current date as default value for the dialog
            Calendar c = Calendar.getInstance();
            final int year = c.get(Calendar.YEAR);
            final int month = c.get(Calendar.MONTH);
            final int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // Days before the current moment cannot be picked, so the earliest choice is today.
            // Past dates that populateFields put into the views stay there until a new day is
            // picked.
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based, hence the +1. The parts are not zero-padded, so
            // the ninth day of the first month gives "<year>-1-9", the same shape formatDate
            // writes.
            if (isStartDate) {
                startDateView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            } else {
                endDateView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }
    }

    /**
     * Shown before each network call and dismissed in CouponTask.onPostExecute or in onStop.
     */
    private LoadingDialog loadingDialog;
    /**
     * Guards the dismiss in onStop. It is set in onCreate and onResume and cleared at the end of
     * onStop, so each stop dismisses the dialog once and the next resume arms the guard again.
     */
    private boolean isDialogShowing = false;
    /**
     * Static so the static DatePickerFragment can reach them. They are reassigned in every
     * onCreate and point at the views of the most recently created activity, and are cleared
     * when that activity is destroyed.
     */
    static TextView startDateView, endDateView;
    /**
     * The coupon being edited, taken from the intent in populateFields. It stays null in create
     * mode; confirmRemoveCoupon then does nothing and updateCoupon sends nothing.
     */
    private Coupon coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_coupons);

        // Binding has to come before any use of the @BindView fields, including the listeners and
        // populateFields below.
        ButterKnife.bind(this);

        // Assigned before populateFields, which writes the default or stored dates into these
        // views.
        startDateView = findViewById(R.id.add_coupon_start_date_tv);
        endDateView = findViewById(R.id.add_coupon_end_date_tv);

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Create Coupon");

        loadingDialog = new LoadingDialog(this, true);
        isDialogShowing = true;


        // Edit and add share validateForm. When it fails it marks the first blank field and
        // nothing is sent.
        mCouponEditCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm()) {
                    updateCoupon(coupon);
                }
            }
        });

        mCouponCreateCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm()) {
                    submitNewCoupon();
                }
            }
        });

        // Removal skips validateForm and goes through a confirmation dialog instead.
        mRemoveCouponTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmRemoveCoupon();
            }
        });

        mCouponEndDateLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both date rows use the same fragment tag; only the boolean tells the fragment
                // which view to fill.
                DialogFragment newFragment = DatePickerFragment.newInstance(false);
                newFragment.show(CreateCouponsActivity.this.getSupportFragmentManager(), "mPickerFragment");
            }
        });

        mCouponStartDateLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment newFragment = DatePickerFragment.newInstance(true);
                newFragment.show(CreateCouponsActivity.this.getSupportFragmentManager(), "mPickerFragment");
            }
        });

        // Runs last because it sets the text of the static date views and the visibility of the
        // buttons bound above.
        populateFields();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar gets no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isDialogShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A reply that arrives after the stop still calls dismiss in onPostExecute.
        if (isDialogShowing) {
            loadingDialog.dismiss();
        }
        isDialogShowing = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static views only while they still hold this activity's view. If a newer
        // instance has already reassigned them, its views are left in place.
        if (startDateView == findViewById(R.id.add_coupon_start_date_tv)) {
            startDateView = null;
            endDateView = null;
        }
    }

    /**
     * Builds a create request from the form. validateForm checks only name, code and discount. Max
     * discount, total uses and uses per customer are left out when empty; non-numeric text in them
     * stops the save with a message.
     */
    private void submitNewCoupon() {
        CreateCouponRequest request = new CreateCouponRequest();

        request.setCouponCode(mCouponCodeEditText.getText().toString());
        request.setDateEnd(endDateView.getText().toString());
        request.setDateStart(startDateView.getText().toString());
        request.setDiscount(Double.parseDouble(mCouponDiscountEditText.getText().toString()));
        String maxDiscount = mCouponMaxDiscountEditText.getText().toString();
        String totalUses = mCouponTotalUsesEditText.getText().toString();
        String usesPerCustomer = mCouponUsesPerCustomerEditText.getText().toString();
        // Each optional field is parsed only when it is non-empty, so a blank one leaves that
        // request field unset. The first bad number returns before the loading dialog is shown, so
        // nothing is sent.
        try {
            if (!maxDiscount.isEmpty()) request.setMaxDiscount(Double.parseDouble(maxDiscount));
            request.setCouponName(mCouponNameEditText.getText().toString());
            if (!totalUses.isEmpty()) request.setTotal(Long.parseLong(totalUses));
            if (!usesPerCustomer.isEmpty()) request.setUsesCustomer(Long.parseLong(usesPerCustomer));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Coupon not saved", Toast.LENGTH_SHORT).show();
            return;
        }

        // Any checked id other than the fixed button yields "P", including -1 when no button is
        // checked.
        request.setType(mCouponcodeRadioGroup.getCheckedRadioButtonId() == R.id.add_coupon_code_type_fixed_rb ? "F" : "P");

        // The vendor id is kept as a string in preferences and sent as an int.
        request.setVendorId(Integer.parseInt(AppPrefs.getVendorId(this)));

        loadingDialog.show("Creating Coupon");
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new CouponTask("addCoupon", new Gson().toJson(request)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends the form as a Coupon2 that carries the existing coupon id. Unlike submitNewCoupon, it
     * passes max discount, total uses and uses per customer as raw strings, empty ones included,
     * and parses only the discount. Any exception while the body is built, such as a non-numeric
     * discount, lands in the catch and shows "Coupon not saved". A null coupon does nothing.
     */
    private void updateCoupon(Coupon coupon) {
        if (coupon != null) {
            try {
                Coupon2 coupon2 = new Coupon2();

                // The coupon id is held as a string. A non-numeric id throws here; the catch below
                // prints it and shows a message, so the loading dialog is not shown.
                coupon2.setCouponId(Long.parseLong(coupon.getCouponId()));
                coupon2.setCode(mCouponCodeEditText.getText().toString());
                coupon2.setDateEnd(endDateView.getText().toString());
                coupon2.setDateStart(startDateView.getText().toString());
                coupon2.setDiscount(Double.parseDouble(mCouponDiscountEditText.getText().toString()));
                coupon2.setMaxDiscount(mCouponMaxDiscountEditText.getText().toString());
                coupon2.setName(mCouponNameEditText.getText().toString());
                coupon2.setTotal(mCouponTotalUsesEditText.getText().toString());
                coupon2.setUsesCustomer(mCouponUsesPerCustomerEditText.getText().toString());

                coupon2.setType(mCouponcodeRadioGroup.getCheckedRadioButtonId() == R.id.add_coupon_code_type_fixed_rb ? "F" : "P");

                coupon2.setVendorId(Integer.parseInt(AppPrefs.getVendorId(this)));

                loadingDialog.show("Creating Coupon");
                new CouponTask("updateCoupon", new Gson().toJson(coupon2)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Coupon not saved", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the same unpadded year-month-day text as onDateSet. Calendar.MONTH is zero-based, so
     * the month gets +1.
     */
    private String formatDate(Calendar calendar) {
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
    }

    /**
     * Checks name, code and discount in that order and stops at the first empty one, so one error
     * shows at a time. Text made only of spaces counts as filled, and the numbers are not checked
     * here.
     */
    private boolean validateForm() {
        if (mCouponNameEditText.getText().toString().isEmpty()) {
            mCouponNameEditText.setError("Field cannot be left blank");
            return false;
        }

        if (mCouponCodeEditText.getText().toString().isEmpty()) {
            mCouponCodeEditText.setError("Field cannot be left blank");
            return false;
        }

        if (mCouponDiscountEditText.getText().toString().isEmpty()) {
            mCouponDiscountEditText.setError("Field cannot be left blank");
            return false;
        }

        return true;
    }

    /**
     * Sends only the coupon id, as the string the parcel holds, under "coupon_id". The reply is
     * reported through the same CouponTask path as create and edit.
     */
    private void deleteCoupon(Coupon coupon) {
        loadingDialog.show("Deleting Coupon");
        JsonObject body = new JsonObject();
        body.addProperty("coupon_id", coupon.getCouponId());
        new CouponTask("deleteCoupon", body.toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void populateFields() {
        // The "coupon" extra means edit mode. If the extra is present but holds null, no field or
        // button is touched and each keeps the layout's state.
        if (getIntent().hasExtra("coupon")) {
            coupon = getIntent().getParcelableExtra("coupon");

            if (coupon != null) {
                getSupportActionBar().setTitle("Edit Coupon");

                mCouponNameEditText.setText(coupon.getName());
                mCouponCodeEditText.setText(coupon.getCode());
                mCouponDiscountEditText.setText(coupon.getDiscount());
                mCouponMaxDiscountEditText.setText(coupon.getMaxDiscount());
                mCouponTotalUsesEditText.setText(coupon.getTotal());
                mCouponUsesPerCustomerEditText.setText(coupon.getUsesCustomer());
                // Only "F" checks the fixed button; any other type leaves whichever button the
                // layout checks.
                if ("F".equals(coupon.getType())) {
                    mCouponcodeRadioGroup.check(R.id.add_coupon_code_type_fixed_rb);
                }
                startDateView.setText(coupon.getDateStart());
                endDateView.setText(coupon.getDateEnd());

                mCouponEditCouponButton.setVisibility(View.VISIBLE);
                mRemoveCouponTextView.setVisibility(View.VISIBLE);
                mCouponCreateCouponButton.setVisibility(View.GONE);
            }

        } else {
            mCouponEditCouponButton.setVisibility(View.GONE);
            mRemoveCouponTextView.setVisibility(View.GONE);
            mCouponCreateCouponButton.setVisibility(View.VISIBLE);

            Calendar calendar = Calendar.getInstance();
            startDateView.setText(formatDate(calendar));
            // Adding 7 to DAY_OF_YEAR rolls over into the next month or year as needed, so the
            // default end is one week after the start.
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            endDateView.setText(formatDate(calendar));
        }
    }

    private void confirmRemoveCoupon() {
        // Does nothing in create mode, where coupon is null.
        if (coupon != null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.theme(Theme.LIGHT);
            builder.title("Remove Coupon");
            builder.content("Are you sure you want to remove " + coupon.getName() + " coupon?");
            builder.positiveText("Remove");
            builder.negativeText("Cancel");

            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onNegative(MaterialDialog materialDialog) {
                    // Cancel only lets the dialog close; nothing is sent.
                    super.onNegative(materialDialog);
                }

                @Override
                public void onPositive(MaterialDialog materialDialog) {
                    super.onPositive(materialDialog);
                    // Deletion starts only from the positive button.
                    deleteCoupon(coupon);
                }
            });
            builder.show();
        }
    }

    // Posts a coupon body to the store's feed/web_api/<route>, then shows the server's message.
    private class CouponTask extends AsyncTask<Void, Void, String> {
        String route;
        String body;

        CouponTask(String route, String body) {
            this.route = route;
            this.body = body;
        }

        /**
         * Returns the body of the reply, or null when the call fails.
         */
        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the main thread. The route selects the server action, and the API key from
            // preferences goes in the key query parameter.
            return AppUtils.postJson(CreateCouponsActivity.this, AppPrefs.getStoreBaseUrl(CreateCouponsActivity.this) + "/index.php?route=feed/web_api/" + this.route + "&key=" + AppPrefs.getApiKey(CreateCouponsActivity.this), this.body);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute runs on the main thread, so it may touch the dialog and show a toast.
            // The reply, null on failure, goes to toastReplyMessage together with the "Coupon not
            // saved" text.
            loadingDialog.dismiss();
            AppUtils.toastReplyMessage(CreateCouponsActivity.this, s, "Coupon not saved");
        }
    }
}
