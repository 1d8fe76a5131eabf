/*
 * Drives AisleManagementActivity through its dialogs and checks each change twice: in the shown
 * RecyclerView and in the stub ProductStore for vendor "101". ProductTestBase provides start,
 * intent, idle, rowView and stored; idle runs pending work so a save's reply is handled before the
 * assertions. The store starts with four aisles, and each test relies on that count. The first
 * test runs the whole life of one aisle (add, rename, remove); the others show that a blank name
 * is stopped on the screen and a name the server refuses keeps the form open, with the store
 * unchanged in both cases.
 */
package com.ralretro.ui.aisle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralretro.ui.product.ProductTestBase;
import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ProductStore;

/** Aisles are listed, added, renamed and removed, and the server keeps each change. */
@RunWith(RobolectricTestRunner.class)
public class AisleManagementTest extends ProductTestBase {

    @Test
    public void listAddRenameAndRemove() {
        // Opens on the seeded list of four aisles.
        AisleManagementActivity screen = start(AisleManagementActivity.class, intent(AisleManagementActivity.class));
        RecyclerView list = screen.findViewById(R.id.aisleRecyclerView);
        // The server sends them by sort order; the screen shows them the other way round.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Oils and Ghee", label(list, 0));

        screen.findViewById(R.id.addAisleButton).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.aisleNameEditText)).setText("Frozen Foods");
        ((EditText) popup.findViewById(R.id.aisleSortOrderEditText)).setText("20");
        // Saving sends the new aisle; idle lets the reply refresh the list before it is checked.
        popup.findViewById(R.id.saveButton).performClick();
        idle();
        assertEquals("Frozen Foods", aisle("Frozen Foods").aisleLabel);
        assertEquals(5, list.getAdapter().getItemCount());
        // The new aisle, with sort order 20, is shown at position 0, above the four seeded ones.
        assertEquals("Frozen Foods", label(list, 0));

        // The update control of a row opens the same dialog, filled with that aisle's current
        // name.
        rowView(list, 0, R.id.aisleUpdateTV).performClick();
        popup = ShadowDialog.getLatestDialog();
        EditText name = popup.findViewById(R.id.aisleNameEditText);
        assertEquals("Frozen Foods", name.getText().toString());
        name.setText("Frozen");
        popup.findViewById(R.id.saveButton).performClick();
        idle();
        // Only the name was changed, yet the stored sort order is still 20, so the rename keeps
        // the existing order.
        assertEquals("20", aisle("Frozen").sortOrder);
        assertEquals("Frozen", label(list, 0));

        // Remove asks first; only the positive button of the confirmation deletes the aisle.
        rowView(list, 0, R.id.aisleRemoveTV).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(aisle("Frozen"));
        // The stored aisle is gone (aisle returns null) and the list is back to four rows.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void blankNameIsRefusedOnTheScreen() {
        AisleManagementActivity screen = start(AisleManagementActivity.class, intent(AisleManagementActivity.class));
        screen.findViewById(R.id.addAisleButton).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.aisleNameEditText)).setText("   ");
        popup.findViewById(R.id.saveButton).performClick();
        idle();

        // The form stays open with an error on the name field, and the store still holds four
        // aisles, so nothing was sent.
        assertTrue(popup.isShowing());
        assertEquals("Aisle name cannot be empty", ((EditText) popup.findViewById(R.id.aisleNameEditText)).getError().toString());
        assertEquals(4, stored().aisles("101").size());
    }

    @Test
    public void aNameTheServerRefusesKeepsTheFormOpen() {
        AisleManagementActivity screen = start(AisleManagementActivity.class, intent(AisleManagementActivity.class));
        screen.findViewById(R.id.addAisleButton).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.aisleNameEditText)).setText("oils and ghee");
        popup.findViewById(R.id.saveButton).performClick();
        idle();

        assertTrue(popup.isShowing());
        assertEquals(4, stored().aisles("101").size());
    }

    /**
     * Reads the name shown in the row at that position.
     */
    private static String label(RecyclerView list, int position) {
        return ((TextView) rowView(list, position, R.id.ailseNameTV)).getText().toString();
    }

    /**
     * Linear search by exact, case-sensitive label; null when nothing matches, which is how the
     * removal is proved.
     */
    private static ProductStore.Aisle aisle(String label) {
        for (ProductStore.Aisle a : stored().aisles("101")) {
            if (a.aisleLabel.equals(label)) {
                return a;
            }
        }
        return null;
    }
}
