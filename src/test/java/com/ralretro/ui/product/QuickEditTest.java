/*
 * Tests the quick price edit that opens from the first row of the manage list. openQuickEdit
 * stores the two thresholds in AppPrefs before starting the screen, clicks the row's edit-price
 * view, and keeps the sheet found under the "EDIT" tag. save() types an MRP and a special price
 * and presses save. dialog() and press() then read and answer any MaterialDialog the save raised.
 * The store's option 9001 is checked to see whether a value was saved directly, kept back as a
 * pending edit, or left unchanged.
 */
package com.ralretro.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralretro.utils.AppPrefs;
import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ProductStore;

/**
 * The quick edit of one option from the manage list, and its rules: the MRP may move by at
 * most the MRP threshold and the special price may sit at most the special-price threshold below
 * the MRP without a confirmation; a zero MRP or a special price above the MRP is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickEditTest extends ProductTestBase {

    /**
     * Both fields are assigned by openQuickEdit and are null until it runs.
     */
    private ManageProductActivity screen;
    private ProductOptionEditDialog sheet;

    /** Opens the quick edit of the first active option (9001: MRP 120, special price 110). */
    private void openQuickEdit(String mrpThreshold, String specialThreshold) {
        // A plain Activity is the Context for AppPrefs. The thresholds must be stored before the
        // screen starts.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        AppPrefs.setMrpThreshold(any, mrpThreshold);
        AppPrefs.setSpecialPriceThreshold(any, specialThreshold);
        screen = start(ManageProductActivity.class, intent(ManageProductActivity.class));
        RecyclerView list = screen.findViewById(R.id.rvManageProducts);
        rowView(list, 0, R.id.editPriceTV).performClick();
        idle();
        sheet = (ProductOptionEditDialog) screen.getSupportFragmentManager().findFragmentByTag("EDIT");
    }

    /**
     * By its parameters, the first field takes the MRP and the second the special price.
     */
    private void save(String mrp, String specialPrice) {
        ((EditText) sheet.getView().findViewById(R.id.editProductSP_ET)).setText(mrp);
        ((EditText) sheet.getView().findViewById(R.id.editProductDP_ET)).setText(specialPrice);
        sheet.getView().findViewById(R.id.saveItemTV).performClick();
        idle();
    }

    private static MaterialDialog dialog() {
        // Returns null when no dialog has been shown or the latest one is another kind. A null
        // here means the save went through without a prompt.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
    }

    /**
     * Throws NullPointerException if no MaterialDialog is showing.
     */
    private static void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
        idle();
    }

    private static ProductStore.OptionValue stored9001() {
        return storedRow("9001").value;
    }

    private String rowPrice() {
        RecyclerView list = screen.findViewById(R.id.rvManageProducts);
        return ((TextView) rowView(list, 0, R.id.product_selling_price)).getText().toString();
    }

    @Test
    public void changeWithinThresholdsIsSavedAndShownInTheRow() {
        openQuickEdit("10", "20");
        assertEquals("120.00", ((EditText) sheet.getView().findViewById(R.id.editProductSP_ET)).getText().toString());

        // The MRP is unchanged, a 0% move. A special price of 100 sits (120 − 100) / 120 ≈ 16.7%
        // below the MRP, inside 20%, so it saves with no dialog.
        save("120", "100");

        assertEquals(null, dialog());
        assertEquals("100.00", stored9001().specialPrice);
        assertTrue(rowPrice().contains("100"));
    }

    @Test
    public void mrpChangeOverItsThresholdWaitsForConfirmationAndCancelLeavesTheRow() {
        openQuickEdit("10", "20");
        // An MRP of 150 is 25% above 120, over the 10% threshold, so a confirmation dialog
        // appears.
        save("150", "140");
        assertEquals("MRP change of more than 10.0% requires admin approval", dialog().getContentView().getText().toString());

        // Cancelling leaves the stored MRP at 120.00 and the row still shows the old 110.
        press(DialogAction.NEGATIVE);
        assertEquals("120.00", stored9001().mrp);
        assertTrue(rowPrice().contains("110"));

        save("150", "140");
        // Confirming does not change the option directly. It marks the option pending and adds an
        // edited entry carrying the new MRP.
        press(DialogAction.POSITIVE);
        assertEquals(ProductStore.PENDING, stored9001().opStatus);
        assertEquals("150.00", stored().pendingEdited("101").get(0).mrp);
    }

    @Test
    public void specialPriceFarBelowTheMrpNeedsConfirmation() {
        openQuickEdit("10", "20");
        // A special price of 90 is 25% below the MRP of 120, over the 20% threshold.
        save("120", "90");
        assertEquals("Special Price change of more than 20.0% requires admin approval", dialog().getContentView().getText().toString());

        press(DialogAction.POSITIVE);
        assertEquals("90.00", stored9001().specialPrice);
    }

    @Test
    public void zeroMrpAndSpecialPriceAboveTheMrpAreRefused() {
        openQuickEdit("10", "20");
        // A zero MRP, a special price above the MRP, and a special price that is not a number are
        // each refused.
        save("0", "50");
        assertEquals("Enter a valid MRP", dialog().getContentView().getText().toString());
        save("100", "130");
        assertEquals("Selling price cannot exceed MRP", dialog().getContentView().getText().toString());
        save("100", ".");
        assertEquals("Enter a valid special price", dialog().getContentView().getText().toString());

        // None of the refused saves reached the store, so 9001 keeps its old special price and
        // MRP.
        assertEquals("110.00", stored9001().specialPrice);
        assertFalse(stored9001().mrp.equals("100.00"));
    }
}
