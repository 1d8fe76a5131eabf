/*
 * Each test opens a variant through masterIntent, types an MRP and a special price into the edit
 * fields, saves through the toolbar, and then reads the newest MaterialDialog's text or the store
 * row. The edit helper keeps the activity in a field so a test can retype and save again. Both
 * thresholds are 10 from setUp unless a test overrides one.
 */
package com.ralretro.ui.product.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vallevik.app.R;
import com.ralretro.utils.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ProductStore;

/**
 * The approval rules of the variant save: an MRP change beyond the MRP threshold and a special
 * price further below the MRP than the special-price threshold each need a confirmation (the
 * thresholds are the vendor config values HomeActivity stores); bad prices are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductEditThresholdTest {

    /**
     * Set by edit(), and reused by the test that saves more than once on the same screen.
     */
    private ProductEditActivity activity;

    @Before
    public void setUp() {
        ProductEditScreens.start("10", "10");
    }

    @After
    public void tearDown() {
        ProductEditScreens.stop();
    }

    /**
     * editProductSP_ET takes the MRP and editProductDP_ET the special price. Any dialog the save
     * raises is left open for the caller to read or press.
     */
    private void edit(String productId, String optionId, String valueId, String mrp, String special) {
        activity = Robolectric.buildActivity(ProductEditActivity.class,
                ProductEditScreens.masterIntent(productId, optionId, valueId)).setup().get();
        ProductEditScreens.pickMenu(activity, R.id.action_edit);
        ((EditText) activity.findViewById(R.id.editProductSP_ET)).setText(mrp);
        ((EditText) activity.findViewById(R.id.editProductDP_ET)).setText(special);
        ProductEditScreens.pickMenu(activity, R.id.action_save);
    }

    /**
     * Always the newest dialog, so each text check must follow the save or button press that
     * raised it.
     */
    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * After the click, idle() lets the next dialog appear, or the save that the button leads to
     * run, before the test goes on.
     */
    private static void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
        ProductEditScreens.idle();
    }

    private static ProductStore.Row row(String valueId) {
        return ProductEditScreens.store().findRow("101", valueId);
    }

    @Test
    public void mrpChangeOverItsThresholdIsConfirmedTwiceAndWaitsForApproval() {
        // Variant 9007 has a stored MRP of 180. 210 is about 16.7% higher, over the 10% threshold,
        // so the first dialog asks to confirm the MRP change and nothing is saved yet.
        edit("5005", "7005", "9007", "210", "170");
        assertEquals("MRP change of more than 10.0% requires admin approval", dialog().getContentView().getText().toString());
        assertEquals("180.00", row("9007").value.mrp);

        press(DialogAction.POSITIVE);
        // 170 against the new MRP 210 is 19% off, over the special-price threshold
        assertEquals("Special Price change of more than 10.0% requires admin approval", dialog().getContentView().getText().toString());
        press(DialogAction.POSITIVE);

        // Once both confirmations are given, the change becomes a request. The row keeps its MRP
        // of 180.00 and is marked pending, and the new 210.00 waits in vendor 101's pending-edited
        // list.
        ProductStore.Row saved = row("9007");
        assertEquals("180.00", saved.value.mrp);
        assertEquals(ProductStore.PENDING, saved.value.opStatus);
        ProductStore.PendingProduct waiting = ProductEditScreens.store().pendingEdited("101").get(0);
        assertEquals("9007", waiting.productOptionValueId);
        assertEquals("210.00", waiting.mrp);
    }

    @Test
    public void specialPriceOverItsThresholdCancelledSavesNothing() {
        // An MRP of 120 with a special price of 90 is 25% off, over the 10% threshold. Pressing
        // cancel leaves the stored special price at 110.00.
        edit("5001", "7001", "9001", "120", "90");
        assertEquals("Special Price change of more than 10.0% requires admin approval", dialog().getContentView().getText().toString());
        press(DialogAction.NEGATIVE);

        assertEquals("110.00", row("9001").value.specialPrice);
    }

    @Test
    public void withoutConfiguredThresholdsTheSaveGoesStraightThrough() {
        // This test empties only the MRP threshold. 200 against 250 is 20% off, more than the
        // special-price threshold of 10 left by setUp, yet no dialog appears and the save goes
        // through.
        AppPrefs.setMrpThreshold(Robolectric.buildActivity(android.app.Activity.class).get(), "");
        edit("5006", "7006", "9008", "250", "200");

        // Checks the dialog's type rather than null, because with no dialog raised getLatestDialog
        // returns null, or a dialog that is not a MaterialDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("200.00", row("9008").value.specialPrice);
    }

    @Test
    public void zeroMrpAndSpecialPriceAboveMrpAreRefused() {
        // Each save stops at the first bad price. An MRP of 0 is refused, then 130 above 120, then
        // "." as a special price that is not a number. None of these saves changes the stored
        // 135.00.
        edit("5004", "7004", "9006", "0", "100");
        assertEquals("Enter a valid MRP", dialog().getContentView().getText().toString());

        ((EditText) activity.findViewById(R.id.editProductSP_ET)).setText("120");
        ((EditText) activity.findViewById(R.id.editProductDP_ET)).setText("130");
        ProductEditScreens.pickMenu(activity, R.id.action_save);
        assertEquals("Selling price cannot exceed MRP", dialog().getContentView().getText().toString());
        ((EditText) activity.findViewById(R.id.editProductDP_ET)).setText(".");
        ProductEditScreens.pickMenu(activity, R.id.action_save);
        assertEquals("Enter a valid special price", dialog().getContentView().getText().toString());
        assertEquals("135.00", row("9006").value.specialPrice);
    }
}
