/*
 * Drives the claim list through its filter sheet, sort dialog and export dialog, and checks what
 * the list, the totals bar and the filter counter show afterwards. Each test opens the list from
 * the outstanding screen through the base class and acts by clicking real views. Rows are read
 * only after they are scrolled into place. The row counts and dates asserted depend on the claims
 * seeded in the stub server. The paging tests rely on further pages arriving until one comes back
 * empty.
 */
package com.ralretro.ui.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralretro.ui.claim.filter.SortDialogFragment;
import com.ralretro.ui.claim.filter.StatusSheetDialog;
import com.vallevik.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ClaimRoutes;

/** The filter, sort and paging rules of the claim list and order payments. */
public class ClaimRulesTest extends ClaimTestBase {

    /**
     * The sheet is the fragment tagged "filter", so it exists only after the filter card has been
     * clicked; calling this earlier fails on a null fragment.
     */
    private View sheet(int id) {
        StatusSheetDialog sheet = fragment("filter");
        return sheet.requireView().findViewById(id);
    }

    /**
     * Opens the sheet, types the order id and applies it; the sheet's other fields keep whatever
     * state they already hold.
     */
    private void filterByOrderId(String orderId) {
        click(R.id.filter_cv);
        ((android.widget.EditText) sheet(R.id.order_id_et)).setText(orderId);
        click(sheet(R.id.apply_filter_dialog_tv));
    }

    @Test
    public void filterMatchingNothingShowsTheEmptyViewWithoutTotals() {
        RecyclerView rv = openClaimList();
        // Order id 4999 matches no seeded claim, so the list empties and the empty view shows. The
        // totals stay hidden, and the counter reads 1 for the one active filter.
        filterByOrderId("4999");

        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(shown(R.id.date_wise_claim_empty));
        assertFalse(shown(R.id.total_amount_container));
        assertEquals("1", text(R.id.applied_filter_count));
    }

    @Test
    public void filterByOrderIdKeepsItsDateAndClearBringsEveryDateBack() {
        RecyclerView rv = openClaimList();
        filterByOrderId("5006");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("06/05/2024", text(row(rv, 0), R.id.date_tv));

        // Clearing brings back the first page of 10 dates and hides both the counter and the
        // totals.
        click(R.id.filter_cv);
        click(sheet(R.id.clear_filter_dialog_tv));
        assertEquals(10, rv.getAdapter().getItemCount());
        assertFalse(shown(R.id.applied_filter_count));
        assertFalse(shown(R.id.total_amount_container));
    }

    @Test
    public void dateRangeFromTheSheetKeepsTheDatesInside() {
        RecyclerView rv = openClaimList();
        click(R.id.filter_cv);
        click(sheet(R.id.date_start_tv));
        // Month 5 is May in the 1–12 form that pickDate takes. Rows come newest first, so 14 May
        // is row 0 and 10 May is row 2 of the three, and the counter reads 2 after both dates are
        // picked.
        pickDate("start_date", 2024, 5, 10);
        click(sheet(R.id.date_end_tv));
        pickDate("end_date", 2024, 5, 14);
        click(sheet(R.id.apply_filter_dialog_tv));

        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("14/05/2024", text(row(rv, 0), R.id.date_tv));
        assertEquals("10/05/2024", text(row(rv, 2), R.id.date_tv));
        assertEquals("2", text(R.id.applied_filter_count));
    }

    @Test
    public void filtersTravelOnToTheOrderPaymentsOfADate() {
        RecyclerView dates = openClaimList();
        click(R.id.filter_cv);
        // Only the cash-on-delivery payment type is chosen. Opening the third date's orders must
        // still apply it, giving 4 orders with 5022 second.
        click(sheet(R.id.payment_type_cod_rb));
        click(sheet(R.id.apply_filter_dialog_tv));
        click(row(dates, 2));

        RecyclerView orders = list(R.id.order_claim_rv);
        assertEquals(4, orders.getAdapter().getItemCount());
        assertEquals("5022", text(row(orders, 1), R.id.order_id_tv));
    }

    @Test
    public void ascendingSortPagesOnAfterTheLastDateShown() {
        RecyclerView rv = openClaimList();
        click(R.id.sort_cv);
        SortDialogFragment sort = fragment("sort");
        click(sort.requireView().findViewById(R.id.first_to_last_order_date_rb));
        click(sort.requireView().findViewById(R.id.apply_sort_dialog_tv));
        // In ascending order the first page ends at row 9 on 20 May. The next page must continue
        // from there with 22 and 24 May, for 12 rows.
        scrollToEnd(rv);

        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("20/05/2024", text(row(rv, 9), R.id.date_tv));
        assertEquals("22/05/2024", text(row(rv, 10), R.id.date_tv));
        assertEquals("24/05/2024", text(row(rv, 11), R.id.date_tv));
    }

    @Test
    public void orderPaymentsPageOnUntilAnEmptyReply() {
        RecyclerView dates = openClaimList();
        click(row(dates, 2));
        RecyclerView orders = list(R.id.order_claim_rv);
        // Paging goes on until the stub answers with an empty page; 12 orders arrive, ending with
        // 5029 and 5030.
        scrollToEnd(orders);

        assertEquals(12, orders.getAdapter().getItemCount());
        assertEquals("5029", text(row(orders, 10), R.id.order_id_tv));
        assertEquals("5030", text(row(orders, 11), R.id.order_id_tv));
    }

    @Test
    public void failedFirstPageHidesTheTotalsOfAnEarlierFilter() throws Exception {
        openClaimList();
        click(R.id.filter_cv);
        click(sheet(R.id.cod_status_pending_rb));
        click(sheet(R.id.apply_filter_dialog_tv));
        // The pending-status filter makes the totals bar visible, which sets up the state the
        // failed refresh must undo.
        assertTrue(shown(R.id.total_amount_container));

        // With no active network the pull's first page fails. The error view shows, and the totals
        // of the earlier filter must not linger.
        setOnline(false);
        pull((SwipeRefreshLayout) fragment("claim_listing").requireView());
        assertTrue(shown(R.id.date_wise_claim_error));
        assertFalse(shown(R.id.total_amount_container));
    }

    @Test
    public void exportOfARangeWithoutClaimsShowsTheServersRefusal() {
        openClaimList();
        click(R.id.export_cv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.date_start_tv));
        pickDate("start_date", 2024, 6, 1);
        pickDate("end_date", 2024, 6, 30);
        click(dialog.findViewById(R.id.export_dialog_tv));

        assertEquals("No claims found from 1 Jun 2024 to 30 Jun 2024",
                text(dialog.findViewById(R.id.message_layout), R.id.message_tv));
        // The refused range must not be recorded as an export for vendor 101.
        assertFalse(ClaimRoutes.exportsOf("101").stream().anyMatch(e -> e.startsWith("2024-06-01")));
    }
}
