/*
 * Opens the editor with intents shaped like its callers' intents. Master mode comes from
 * ProductEditScreens.masterIntent, and the pending-add case uses a bean built from a stored
 * record. Each test edits fields, saves through the toolbar menu and reads the stub ProductStore
 * back. Both thresholds are 10 from setUp, and the master price change here stays inside them, so
 * that save needs no confirmation.
 */
package com.ralretro.ui.product.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.vallevik.app.R;
import com.vallevik.app.bean.retailerproductdata.EditedProducts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ProductStore;

/** The product editor started as its callers start it, saving to the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class ProductEditActivityTest {

    @Before
    public void setUp() {
        ProductEditScreens.start("10", "10");
    }

    @After
    public void tearDown() {
        ProductEditScreens.stop();
    }

    @Test
    public void masterEditSavesTheVariantAndShowsTheStoredValues() {
        // masterIntent looks up product 5001 in the store and builds the bean that the search
        // screen would pass. Option value 9002 selects the 5 kg variant, which shows its stored
        // special price of 540.00.
        ProductEditActivity activity = Robolectric.buildActivity(ProductEditActivity.class,
                ProductEditScreens.masterIntent("5001", "7001", "9002")).setup().get();
        EditText specialPrice = activity.findViewById(R.id.editProductDP_ET);
        assertEquals("5 kg", ((TextView) activity.findViewById(R.id.editProductVariantNameTV)).getText().toString());
        assertEquals("540.00", specialPrice.getText().toString());

        // The edit action is picked before the field is changed, and save comes afterwards.
        // pickMenu idles the looper first so the toolbar menu is in place.
        ProductEditScreens.pickMenu(activity, R.id.action_edit);
        specialPrice.setText("520");
        ProductEditScreens.pickMenu(activity, R.id.action_save);

        ProductStore.Row row = ProductEditScreens.store().findRow("101", "9002");
        // The MRP stays at 560.00. A special price of 520 is about 7% below it, inside the 10%
        // special-price threshold, so no confirmation stops the save.
        assertEquals("520.00", row.value.specialPrice);
        assertEquals("560.00", row.value.mrp);
        // reloaded from the server after the save
        assertEquals("520.00", specialPrice.getText().toString());
    }

    @Test
    public void reportIssueSendsTheProductAndSku() {
        ProductEditActivity activity = Robolectric.buildActivity(ProductEditActivity.class,
                ProductEditScreens.masterIntent("5004", "7004", "9006")).setup().get();
        // Counting the reports first lets the test read the new report by index, whatever reports
        // the store already holds.
        int before = ProductEditScreens.store().issueReports.size();

        // The report button opens a confirmation dialog, and its positive button sends the report.
        // idle() runs the queued work so the toast exists when it is read.
        activity.findViewById(R.id.report_issue_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProductEditScreens.idle();

        // The report carries the product id, the variant's SKU and vendor 101 as the retailer.
        ProductStore.IssueReport report = ProductEditScreens.store().issueReports.get(before);
        assertEquals("5004", report.productId);
        assertEquals("TEA-250", report.productOptionSku);
        assertEquals("101", report.retailerId);
        assertEquals("Your feedback has been received, we will take appropriate action", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pendingAddedProductEditChangesTheWaitingRequest() {
        // The stored pending record is written to JSON with Gson, read back as EditedProducts, and
        // turned into the bean by that type's own conversion. is_pending marks the edit as a
        // change to the waiting request.
        ProductStore.PendingProduct pending = ProductEditScreens.store().findPendingAdded("101", "6001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductEditActivity.class);
        intent.putExtra("bean", new Gson().fromJson(new Gson().toJson(pending), EditedProducts.class).toProductDataBean());
        intent.putExtra("is_pending", true);
        ProductEditActivity activity = Robolectric.buildActivity(ProductEditActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.addProductSP_ET)).setText("65");
        // On the pending form, addProductSP_ET holds the MRP. 65 is saved as "65.00" on the same
        // stored record, while the weight class and product type keep their stored values.
        ProductEditScreens.pickMenu(activity, R.id.action_save);

        assertEquals("65.00", pending.mrp);
        assertEquals("2", pending.weightClassId);
        assertEquals("private label", pending.productType);
        // A successful pending edit finishes the screen with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
