/*
 * These tests drive ManageProductActivity against the stub product server that ProductTestBase
 * starts. Each one launches the screen with a plain intent and reads tab titles from the
 * TabLayout. Rows are read through rowView and name, which lay the list out first. After each
 * click the test idles the main looper and then checks both the row views and the server's copy in
 * ProductStore, through storedRow. Tab titles carry the server's counts, so a test also checks
 * that a change to one option moves the matching count.
 */
package com.ralretro.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralretro.ui.product.add.ProductAddActivity;
import com.ralretro.ui.product.edit.ProductEditActivity;
import com.vallevik.app.bean.retailerproductdata.RetailerProductDataBean;
import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The four tabs with the server's counts, the aisle filter, the status switch and the
 * timestamp update of a flagged option, started as the hub and the drawer start it.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageProductTest extends ProductTestBase {

    @Test
    public void tabsShowTheServersListsAndCounts() {
        // start() sets the activity up and idles, so the first tab's list and all tab counts are
        // loaded before they are read.
        ManageProductActivity screen = start(ManageProductActivity.class, intent(ManageProductActivity.class));
        TabLayout tabs = screen.findViewById(R.id.productTabs);
        assertEquals("Active (6)", tabs.getTabAt(0).getText().toString());
        assertEquals("Flagged (2)", tabs.getTabAt(2).getText().toString());
        assertEquals("Golden (2)", tabs.getTabAt(3).getText().toString());
        assertEquals("Sample Basmati Rice", name(screen, 0));

        // Selecting another tab loads a different list, and the idle lets that response replace
        // the adapter's rows.
        tabs.getTabAt(1).select();
        idle();
        RecyclerView list = screen.findViewById(R.id.rvManageProducts);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sample Sunflower Oil", name(screen, 1));
    }

    @Test
    public void aisleFilterNarrowsListAndCount() {
        ManageProductActivity screen = start(ManageProductActivity.class, intent(ManageProductActivity.class));
        // Position 0 is "All aisles"; aisle 2 "Personal Care" comes second.
        ((Spinner) screen.findViewById(R.id.aisleFilterSpinner)).setSelection(2);
        idle();

        RecyclerView list = screen.findViewById(R.id.rvManageProducts);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sample Bath Soap", name(screen, 0));
        assertEquals("Sample Toothpaste", name(screen, 1));
        // The Active tab's count follows the aisle filter, falling from 6 to the 2 rows shown.
        assertEquals("Active (2)", ((TabLayout) screen.findViewById(R.id.productTabs)).getTabAt(0).getText().toString());
    }

    @Test
    public void switchTurnsTheOptionOffOnTheServer() {
        ManageProductActivity screen = start(ManageProductActivity.class, intent(ManageProductActivity.class));
        RecyclerView list = screen.findViewById(R.id.rvManageProducts);

        // Only row 1 is clicked, option 9002. The idle lets the request to the stub complete and
        // the row rebind.
        rowView(list, 1, R.id.productStatusSwitch).performClick();
        idle();

        assertEquals(0, storedRow("9002").value.status);
        assertEquals("Disabled", ((TextView) rowView(list, 1, R.id.product_status)).getText().toString());
        assertFalse(((CompoundButton) rowView(list, 1, R.id.productStatusSwitch)).isChecked());
        // Rows 0 and 2 still reading Enabled shows that only the clicked option's row changed.
        assertEquals("Enabled", ((TextView) rowView(list, 0, R.id.product_status)).getText().toString());
        assertEquals("Enabled", ((TextView) rowView(list, 2, R.id.product_status)).getText().toString());
        // Turning one option off moves it out of the Active count, from 6 to 5.
        assertEquals("Active (5)", ((TabLayout) screen.findViewById(R.id.productTabs)).getTabAt(0).getText().toString());
    }

    @Test
    public void markingAFlaggedOptionUpdatedTakesItOffTheFlaggedTab() {
        ManageProductActivity screen = start(ManageProductActivity.class, intent(ManageProductActivity.class));
        TabLayout tabs = screen.findViewById(R.id.productTabs);
        tabs.getTabAt(2).select();
        idle();
        RecyclerView list = screen.findViewById(R.id.rvManageProducts);
        assertEquals("Sample Bath Soap", name(screen, 0));

        // Marking the first flagged row as updated clears its flag on the server. The row then
        // leaves this tab and the count drops from 2 to 1.
        rowView(list, 0, R.id.markUpdatedTV).performClick();
        idle();

        assertFalse(storedRow("9003").value.flagged);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Flagged (1)", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void pagesFollowTheLastIdCursorOnceEachAndStopAtTheEmptyPage() {
        ManageProductActivity screen = start(ManageProductActivity.class, intent(ManageProductActivity.class));
        RecyclerView list = screen.findViewById(R.id.rvManageProducts);
        // Each round scrolls to the current last item, uses row() to force a layout pass that
        // binds the end of the list, and idles so any page request answered by the stub is
        // appended. Three rounds pass the second page and the empty page after it.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            row(list, 0);
            idle();
        }

        // Five rows a page: the second page holds the sixth; no footer is left after the empty page.
        String[] expected = {"Sample Basmati Rice", "Sample Basmati Rice", "Sample Bath Soap",
                "Sample Toothpaste", "Sample Leaf Tea", "Sample Wheat Flour"};
        // An exact count of six means no loading footer remains and no page was appended twice.
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], name(screen, i));
        }
    }

    @Test
    public void scannedCodeOpensItsProductOrTheAddScreen() {
        ManageProductActivity screen = start(ManageProductActivity.class, intent(ManageProductActivity.class));
        Intent scan = new Intent(ManageProductActivity.ACTION_SCAN);
        // The scan menu item asks the scanner app for a code; here the code comes back at once.
        screen.startActivityForResult(scan, 405);
        // This removes the scanner request from the started-activity queue, so the next read
        // returns the screen opened by the scan result.
        shadowOf(screen).getNextStartedActivity();

        // A code the stub knows opens the edit screen with the matching product's bean. Below, a
        // code it does not know opens the add screen carrying the code.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "8901000000035"));
        idle();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductEditActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("fromBarcodeScan", false));
        assertEquals("8901000000035", editor.getStringExtra("barcodeFromBehind"));
        assertEquals("5002", ((RetailerProductDataBean) editor.getParcelableExtra("bean")).getProductId());

        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4000000000000"));
        idle();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("4000000000000", add.getStringExtra("barcode"));
    }

    /**
     * Reads a row's product name. It throws if the position is not bound after layout.
     */
    private static String name(ManageProductActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rvManageProducts);
        return ((TextView) rowView(list, position, R.id.productName)).getText().toString();
    }
}
