/*
 * Drives the coupon form against the stub server's coupon routes after a real vendor login. The
 * tests create, duplicate, edit and remove a coupon, and read store 101's stored JSON after each
 * step. Each button press waits for the server's toast through clickForToast. Creation also checks
 * client-side validation, and edit mode is opened from the stored JSON. A second test shows only
 * name, code and discount are required.
 */
package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallevik.app.R;
import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.start.StartTestBase;
import com.vallevik.app.bean.Coupon;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import stubs.server.CouponRoutes;
import testsupport.StubBackend;

/**
 * The coupon form posts to the store's coupon routes, at the address Home stores after the
 * login, and shows the server's reply.
 */
public class CreateCouponsActivityTest extends StartTestBase {

    /**
     * Home must load after the login, because it stores the store's address that the coupon form
     * posts to.
     */
    @Before
    public void logInAndLetHomeLoad() {
        logIn(StubBackend.VENDOR_MOBILE, StubBackend.VENDOR_PASSWORD, false, HomeActivity.class);
    }

    /**
     * A null coupon opens the form in create mode. A Coupon extra opens it in edit mode, with the
     * title, fields and remove link set from it.
     */
    private static CreateCouponsActivity open(Coupon coupon) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCouponsActivity.class);
        if (coupon != null) {
            intent.putExtra("coupon", coupon);
        }
        return Robolectric.buildActivity(CreateCouponsActivity.class, intent).setup().get();
    }

    @Test
    public void aCouponIsCreatedEditedAndRemovedOnTheStore() throws Exception {
        // Holds the last dialog shown before the form is used. If validation stops the first
        // submit, no new dialog appears and this stays the latest.
        Dialog home = ShadowDialog.getLatestDialog();
        CreateCouponsActivity create = open(null);
        assertEquals("Create Coupon", create.getSupportActionBar().getTitle());
        assertEquals(View.GONE, create.mRemoveCouponTextView.getVisibility());
        create.mCouponNameEditText.setText("Diwali");
        create.mCouponCodeEditText.setText("DIWALI10");
        create.mCouponCreateCouponButton.performClick();
        // Discount was left blank, so the submit stops at the field error and nothing is sent.
        assertEquals("Field cannot be left blank", create.mCouponDiscountEditText.getError().toString());
        assertSame(home, ShadowDialog.getLatestDialog());

        create.mCouponDiscountEditText.setText("10");
        create.mCouponMaxDiscountEditText.setText("100");
        create.mCouponTotalUsesEditText.setText("50");
        create.mCouponUsesPerCustomerEditText.setText("1");
        create.mCouponcodeRadioGroup.check(R.id.add_coupon_code_type_fixed_rb);
        assertEquals("Coupon created", clickForToast(create.mCouponCreateCouponButton));
        // The progress dialog shown while posting is dismissed once the reply arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JsonArray held = CouponRoutes.coupons("101");
        assertEquals(1, held.size());
        JsonObject stored = held.get(0).getAsJsonObject();
        assertEquals("DIWALI10", stored.get("code").getAsString());
        // date_start is today as year-month-day with no zero padding, the month made 1-based: a
        // Calendar month index of 2 is written as "3".
        Calendar c = Calendar.getInstance();
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE),
                stored.get("date_start").getAsString());

        // Posting the same code again is refused by the server, and the stored list keeps one
        // coupon.
        assertEquals("A coupon with this code already exists", clickForToast(create.mCouponCreateCouponButton));
        assertEquals(1, CouponRoutes.coupons("101").size());

        // The stored JSON is turned back into a Coupon, the same way an edit is opened from a
        // list.
        CreateCouponsActivity edit = open(new Gson().fromJson(stored, Coupon.class));
        assertEquals("Edit Coupon", edit.getSupportActionBar().getTitle());
        // The discount is shown from a double, so the stored 10 reads "10.0".
        assertEquals("10.0", edit.mCouponDiscountEditText.getText().toString());
        edit.mCouponDiscountEditText.setText("15");
        assertEquals("Coupon updated", clickForToast(edit.mCouponEditCouponButton));
        JsonObject updated = CouponRoutes.coupons("101").get(0).getAsJsonObject();
        assertEquals(15.0, updated.get("discount").getAsDouble(), 0);
        // What the edit left alone keeps its stored value.
        assertEquals("F", updated.get("type").getAsString());
        assertEquals(100.0, updated.get("max_discount").getAsDouble(), 0);
        assertEquals(50, updated.get("total").getAsInt());
        assertEquals(1, updated.get("uses_customer").getAsInt());

        // Remove asks first, and its message names the coupon; only the positive button deletes
        // it.
        edit.mRemoveCouponTextView.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to remove Diwali coupon?", confirm.getContentView().getText().toString());
        assertEquals("Coupon removed", clickForToast(confirm.getActionButton(DialogAction.POSITIVE)));
        assertEquals(0, CouponRoutes.coupons("101").size());
    }

    @Test
    public void maxDiscountAndUseLimitsMayBeLeftEmpty() throws Exception {
        // Max discount, total uses and uses per customer stay empty, yet the create succeeds.
        CreateCouponsActivity create = open(null);
        create.mCouponNameEditText.setText("Holi");
        create.mCouponCodeEditText.setText("HOLI5");
        create.mCouponDiscountEditText.setText("5");
        assertEquals("Coupon created", clickForToast(create.mCouponCreateCouponButton));
        assertEquals("HOLI5", CouponRoutes.coupons("101").get(0).getAsJsonObject().get("code").getAsString());
    }
}
