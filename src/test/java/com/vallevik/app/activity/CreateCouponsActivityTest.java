package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.vallevik.app.R;
import com.vallevik.app.bean.Coupon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import testsupport.StubBackend;

/**
 * J1: the coupon form. No route for coupons exists, so a valid form ends in the progress dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCouponsActivityTest {

    @Before
    public void login() {
        StubBackend.loginVendor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void newCouponDefaultsToAWeekAndShowsProgressOnCreate() {
        CreateCouponsActivity activity = Robolectric.buildActivity(CreateCouponsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateCouponsActivity.class)).setup().get();

        assertEquals("Create Coupon", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.mCouponEditCouponButton.getVisibility());
        assertEquals(View.GONE, activity.mRemoveCouponTextView.getVisibility());
        Calendar c = Calendar.getInstance();
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE),
                CreateCouponsActivity.startDateView.getText().toString());

        activity.mCouponNameEditText.setText("Diwali");
        activity.mCouponCodeEditText.setText("DIWALI10");
        activity.mCouponCreateCouponButton.performClick();
        assertEquals("Field cannot be left blank", activity.mCouponDiscountEditText.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        activity.mCouponDiscountEditText.setText("10");
        activity.mCouponMaxDiscountEditText.setText("100");
        activity.mCouponTotalUsesEditText.setText("50");
        activity.mCouponUsesPerCustomerEditText.setText("1");
        activity.mCouponCreateCouponButton.performClick();
        assertShowing("Creating Coupon");
    }

    @Test
    public void editModeFillsTheFormAndRemoveAsksFirst() {
        Coupon coupon = new Gson().fromJson("{\"coupon_id\":\"7\",\"name\":\"Diwali\",\"code\":\"DIWALI10\","
                + "\"discount\":\"10.0\",\"date_start\":\"2025-10-01\",\"date_end\":\"2025-10-31\"}", Coupon.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCouponsActivity.class).putExtra("coupon", coupon);
        CreateCouponsActivity activity = Robolectric.buildActivity(CreateCouponsActivity.class, intent).setup().get();

        assertEquals("Edit Coupon", activity.getSupportActionBar().getTitle());
        assertEquals("DIWALI10", activity.mCouponCodeEditText.getText().toString());
        assertEquals("10.0", activity.mCouponDiscountEditText.getText().toString());
        assertEquals("2025-10-31", CreateCouponsActivity.endDateView.getText().toString());
        assertEquals(View.GONE, activity.mCouponCreateCouponButton.getVisibility());

        activity.mRemoveCouponTextView.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to remove Diwali coupon?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertShowing("Deleting Coupon");
    }

    private static void assertShowing(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.progressLoadingText)).getText().toString());
        assertFalse(dialog instanceof MaterialDialog);
    }
}
