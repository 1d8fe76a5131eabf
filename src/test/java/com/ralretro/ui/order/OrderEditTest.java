/*
 * Covers the order edit screen. It changes a product's quantity and prices, removes a product, and
 * runs the checks that refuse bad values. It also adds, replaces, deletes and views three bill
 * images. The edit screen is built from the intent the detail screen fires for its Edit Order menu
 * item, so it receives the same extras. Bills go through the content picker and WorkManager: pick
 * hands files back as the picker's result, runs the upload worker and then the image sync worker
 * through the test driver, and waits for the success toast. Results are read from the stub's
 * stored order, toasts and the screen's views.
 */
package com.ralretro.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.ralretro.ui.order.detail.OrderDetailActivity;
import com.ralretro.ui.order.edit.OrderEditActivity;
import com.ralretro.utils.BillUploadWorker;
import com.ralretro.utils.SyncImagesWorker;
import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/** Editing an order (O12) and its bills (O13–O16), opened from the order screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderEditTest extends OrdersTestBase {

    /** Opens the edit screen as the order screen's Edit Order item does. */
    private OrderEditActivity openEdit(String orderId) {
        OrderDetailActivity detail = openOrder(orderId);
        // In Robolectric the menu click only records the started-for-result intent. The edit
        // activity is then built from that intent by hand.
        shadowOf(detail).clickMenuItem(R.id.action_edit_order);
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        OrderEditActivity edit = Robolectric.buildActivity(OrderEditActivity.class, intent).setup().get();
        idle();
        return edit;
    }

    private static Dialog editRow(OrderEditActivity edit, int position, String qty, String mrp, String price) {
        ListView list = edit.findViewById(R.id.orderList);
        // The row is built from the adapter rather than taken from the screen, and its edit button
        // opens the item dialog.
        list.getAdapter().getView(position, null, list).findViewById(R.id.editItem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.productQtyEditText)).setText(qty);
        ((EditText) dialog.findViewById(R.id.productMrpEditText)).setText(mrp);
        ((EditText) dialog.findViewById(R.id.productSellingPriceEditText)).setText(price);
        dialog.findViewById(R.id.saveItem).performClick();
        idle();
        // Returned so a caller can check that the dialog stays open after a refused save.
        return dialog;
    }

    private static JsonObject storedProduct(String orderId, int index) {
        return stored(orderId).getAsJsonArray("order_product").get(index).getAsJsonObject();
    }

    private static String latestMaterialDialogText() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    @Test
    public void editedQuantityAndPriceAndARemovedProductAreSaved() {
        OrderEditActivity edit = openEdit("5004");
        editRow(edit, 0, "1", "30.0", "25.0");
        ListView list = edit.findViewById(R.id.orderList);
        // Row 3 is removed once the MaterialDialog is confirmed; with it gone, three products must
        // remain stored.
        list.getAdapter().getView(3, null, list).findViewById(R.id.removeItem).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        clickView(edit, R.id.saveButton);

        assertEquals(3, stored("5004").getAsJsonArray("order_product").size());
        // Row 0 now holds quantity 1 at price 25, and the save closes the screen with RESULT_OK.
        assertEquals(1, storedProduct("5004", 0).get("quantity").getAsInt());
        assertEquals(25.0, storedProduct("5004", 0).get("price").getAsDouble(), 0.001);
        assertEquals(26.4, storedProduct("5004", 0).get("total").getAsDouble(), 0.001); // tax 1.4 + 25 x 1
        assertEquals("Order updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void mrpPriceAndQuantityChecksRefuseTheEdit() {
        OrderEditActivity edit = openEdit("5004");
        // Toned Milk: ordered 2 at MRP 30, price 28
        Dialog dialog = editRow(edit, 0, "2", "35.0", "28.0");
        // MRP 35 is above the ordered 30, so the save is refused with this message and the item
        // dialog stays open.
        assertEquals("MRP of Toned Milk 500ml must be more than 0 and not more than Rs.30.00", latestMaterialDialogText());
        assertTrue(dialog.isShowing());
        // Each later call changes one value: a price of 32 above the MRP of 30, then quantity 3
        // above the ordered 2, then quantity 0.
        editRow(edit, 0, "2", "30.0", "32.0");
        assertEquals("Selling price of Toned Milk 500ml cannot be more than its MRP", latestMaterialDialogText());
        editRow(edit, 0, "3", "30.0", "28.0");
        assertEquals("Quantity of Toned Milk 500ml cannot be more than the ordered quantity 2", latestMaterialDialogText());
        editRow(edit, 0, "0", "30.0", "28.0");
        assertEquals("Quantity cannot be 0", latestMaterialDialogText());

        clickView(edit, R.id.saveButton); // nothing changed: the screen just closes
        // After the refused edits the stored price is still 28 and the quantity still 2.
        assertEquals(28.0, storedProduct("5004", 0).get("price").getAsDouble(), 0.001);
        assertEquals(2, storedProduct("5004", 0).get("quantity").getAsInt());
        assertTrue(edit.isFinishing());
    }

    private File picture(String name) {
        // Writes a short fixed byte sequence into the app cache. An IOException becomes an
        // AssertionError, so the test fails at once.
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    private UUID pendingWork(Class<?> worker) throws Exception {
        // The future is awaited with get(). Workers are found by the tag of their class name, and
        // only work still ENQUEUED counts, so null means none is waiting.
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(worker.getName()).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                return info.getId();
            }
        }
        return null;
    }

    /** Hands the picked files back as the system picker's result, then lets the two workers run. */
    private void pick(OrderEditActivity edit, File... files) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        // The upload click must have started a content picker; any other next intent fails here.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The first file starts the ClipData and each further file is added as an item, so several
        // bills come back in one result.
        ClipData clip = ClipData.newRawUri("bills", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers RESULT_OK with the clip to the activity's result handler, as the picker would.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, result);
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(context);
        // A one-element array holds the id because the lambda can only capture an effectively
        // final local.
        UUID[] upload = new UUID[1];
        waitFor(() -> {
            try {
                upload[0] = pendingWork(BillUploadWorker.class);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return upload[0] != null;
        });
        // Work under the test driver waits until its constraints are declared met. The upload is
        // released first, then the image sync worker is released the same way.
        driver.setAllConstraintsMet(upload[0]);
        UUID sync = pendingWork(SyncImagesWorker.class);
        driver.setAllConstraintsMet(sync);
        // The toast marks the end of the pick, so later assertions read the store only after it
        // appears.
        waitFor(() -> "Bill uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    private OrderEditActivity editWithThreeBills() throws Exception {
        // Permissions are granted before the screen opens; pick then expects the next started
        // activity to be the content picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        OrderEditActivity edit = openEdit("5010");
        clickView(edit, R.id.upload_bill_container);
        // The three files fill the three bill slots that the tests below check.
        pick(edit, picture("a.jpg"), picture("b.jpg"), picture("c.jpg"));
        return edit;
    }

    @Test
    public void uploadedBillsAreStoredOnTheOrder() throws Exception {
        OrderEditActivity edit = editWithThreeBills();

        JsonObject order = stored("5010");
        for (String slot : new String[]{"payment_bill_url", "payment_bill_url_2", "payment_bill_url_3"}) {
            // Each slot must hold a URL under the stub's uploads path.
            assertTrue(order.get(slot).getAsString().contains("/uploads/"));
        }
        assertEquals("Bill uploaded successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.delete_bill).getVisibility());
    }

    @Test
    public void replacingOneBillKeepsTheOthers() throws Exception {
        OrderEditActivity edit = editWithThreeBills();
        JsonObject before = stored("5010");
        clickView(edit, R.id.edit_bill2);
        // Editing slot 2 starts a new pick with one file. Only slot 2's URL changes, and it must
        // end with the new file's name.
        pick(edit, picture("d.jpg"));

        JsonObject after = stored("5010");
        assertEquals(before.get("payment_bill_url").getAsString(), after.get("payment_bill_url").getAsString());
        assertNotEquals(before.get("payment_bill_url_2").getAsString(), after.get("payment_bill_url_2").getAsString());
        assertTrue(after.get("payment_bill_url_2").getAsString().endsWith("d.jpg"));
        assertEquals(before.get("payment_bill_url_3").getAsString(), after.get("payment_bill_url_3").getAsString());
    }

    @Test
    public void deletingABillClearsItsSlot() throws Exception {
        OrderEditActivity edit = editWithThreeBills();
        // Deletion is confirmed in a MaterialDialog. Slot 3 is then stored as an empty string,
        // slot 2 keeps its URL and slot 3's container is hidden.
        clickView(edit, R.id.delete_bill3);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        assertEquals("", stored("5010").get("payment_bill_url_3").getAsString());
        assertFalse(stored("5010").get("payment_bill_url_2").getAsString().isEmpty());
        assertEquals("Bill Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, edit.findViewById(R.id.uploaded_bill_container3).getVisibility());
    }

    @Test
    public void tappingABillOpensItInAViewer() throws Exception {
        OrderEditActivity edit = editWithThreeBills();
        String url = stored("5010").get("payment_bill_url").getAsString();
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "com.example.viewer.ViewerActivity";
        // A viewer is registered for the VIEW intent of the first bill's URL, so the package
        // manager can resolve it when the bill is tapped.
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), viewer);
        clickView(edit, R.id.uploaded_bill);

        Intent started = shadowOf(edit).getNextStartedActivity();
        // The started intent must be VIEW on that same URL.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }
}
