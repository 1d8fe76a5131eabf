/*
 * Exercises the add screen against the stub ProductStore. Each test opens the screen, optionally
 * with a "barcode" extra, and then either fills the form or fires the barcode field's done action.
 * Afterwards it reads the store, or the intents the shadow activity recorded. setUp logs the
 * vendor in through ProductEditScreens, and that helper's trampoline schedulers make Rx work run
 * in place, so store state can be checked right after a click. tearDown removes those scheduler
 * hooks.
 */
package com.ralretro.ui.product.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.vallevik.app.R;
import com.ralretro.ui.product.edit.ProductEditActivity;
import com.ralretro.ui.product.edit.ProductEditScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import stubs.server.ProductStore;

/** Adding a product, and a typed or scanned barcode leading to edit, pending or add. */
@RunWith(RobolectricTestRunner.class)
public class ProductAddActivityTest {

    @Before
    public void setUp() {
        // Sets the MRP threshold to 10 and the special-price threshold to 20, in that order.
        ProductEditScreens.start("10", "20");
    }

    @After
    public void tearDown() {
        // Resets the Rx plugins so the trampoline schedulers do not carry over into other test
        // classes.
        ProductEditScreens.stop();
    }

    /**
     * A null barcode leaves the extra out. setup() drives the activity through create, start and
     * resume until it is visible, before it is returned.
     */
    private static ProductAddActivity open(String barcode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductAddActivity.class);
        if (barcode != null) {
            intent.putExtra("barcode", barcode);
        }
        return Robolectric.buildActivity(ProductAddActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addedProductWithImageWaitsInThePendingAddedList() {
        ProductAddActivity activity = open("8901000000103");
        // Tapping the first image slot starts a picker for result. The content URI is registered
        // with its bytes first so the screen can read the image, and receiveResult hands the URI
        // back as if it had been picked. idle() then runs what the result left on the main looper;
        // the later check that added.image contains "/uploads/" depends on it.
        activity.imageOne.performClick();
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        ProductEditScreens.idle();

        type(activity, R.id.productNameET, "Sample Mango Pickle");
        type(activity, R.id.priceET, "80");
        type(activity, R.id.sellingPriceET, "75");
        type(activity, R.id.weightET, "250");
        // Spinner position 1 ends up in the store as weightClassId "2". Clicking the private-label
        // card sets productType to "private label".
        activity.mSpinner.setSelection(1);
        activity.cv_type_pvt_label.performClick();
        activity.tv_add_product.performClick();

        // The add leaves a pending request stored under vendor 101 and the typed barcode. Prices
        // come back with two decimals, so 80 is stored as "80.00".
        ProductStore.PendingProduct added = ProductEditScreens.store().findPendingByBarcode("101", "8901000000103");
        assertEquals("Sample Mango Pickle", added.name);
        assertEquals("80.00", added.mrp);
        assertEquals("75.00", added.specialPrice);
        assertEquals("2", added.weightClassId);
        assertEquals("private label", added.productType);
        assertEquals(ProductStore.PENDING, added.opStatus);
        assertTrue(added.image.contains("/uploads/"));
        // A successful add finishes the screen with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void sellingPriceAboveMrpIsRefusedAndNothingIsSent() {
        ProductAddActivity activity = open("8901000000110");
        type(activity, R.id.productNameET, "Sample Lemon Pickle");
        type(activity, R.id.priceET, "80");
        type(activity, R.id.sellingPriceET, "90");
        type(activity, R.id.weightET, "250");
        activity.cv_type_hul.performClick();
        activity.tv_add_product.performClick();

        assertNull(ProductEditScreens.store().findPendingByBarcode("101", "8901000000110"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void knownBarcodeOpensTheScanEditorWhoseSaveAsksForTheNextScan() {
        ProductAddActivity activity = open("8901000000035");
        // The done action on the barcode field looks the barcode up. A barcode the store already
        // lists starts the editor for result in scan mode, carrying the barcode and the option
        // value id 9003.
        activity.mBarcodeEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);

        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProductEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("fromBarcodeScan", false));
        assertEquals("8901000000035", edit.getStringExtra("barcodeFromBehind"));
        assertEquals("9003", edit.getStringExtra("product_option_value_id"));

        // The editor is built from the exact intent the add screen started. Its save-and-scan
        // button stores 40 as "40.00" on row 9003, finishes the editor, and puts shouldStartScan
        // true in the result intent.
        ProductEditActivity editor = Robolectric.buildActivity(ProductEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.editProductDP_ET)).setText("40");
        editor.findViewById(R.id.barcode_scan_save_and_scan_item_tv).performClick();

        assertEquals("40.00", ProductEditScreens.store().findRow("101", "9003").value.specialPrice);
        assertTrue(editor.isFinishing());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("shouldStartScan", false));
    }

    @Test
    public void requestedBarcodeOpensThePendingProductAndAnUnknownOneStaysToBeAdded() {
        // A barcode that already has a waiting add request starts the editor directly, not for
        // result, with is_pending and showAlreadyAddedProduct both set.
        ProductAddActivity activity = open("8901000000097");
        activity.mBarcodeEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("is_pending", false));
        assertTrue(edit.getBooleanExtra("showAlreadyAddedProduct", false));

        // A barcode the store does not know starts nothing and leaves the add screen open.
        ProductAddActivity unknown = open("8901000000127");
        unknown.mBarcodeEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertFalse(unknown.isFinishing());
    }
}
