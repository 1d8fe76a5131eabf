/*
 * Checks the claims jobs through ClaimActivity against the stub server, one test per job, using
 * the ClaimTestBase helpers to click views, pick dates, read text and drain pending work.
 * amount(...) reduces a shown value to the figure compared, and row, list and fragment find views
 * and dialogs by id or tag. The expected sums, counts and orders come from the stub's claim data,
 * so changing that data means changing these numbers. Jobs covered: summary totals and their date
 * range, the date-wise list with retry, paging and pull-to-refresh, the filter sheet (also across
 * rotation), sorting, filtered totals, export, and the drill-down from a date to its orders and to
 * one order's detail.
 */
package com.ralretro.ui.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralretro.ui.claim.detail.OrderDetailDialog;
import com.ralretro.ui.claim.filter.SortDialogFragment;
import com.ralretro.ui.claim.filter.StatusSheetDialog;
import com.vallevik.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ClaimRoutes;

/** One test per claims job (C1-C9), each through ClaimActivity against the stubs/ server. */
public class ClaimJobsTest extends ClaimTestBase {

    /**
     * The first test reads the summary without opening anything itself: the three totals and the
     * span they cover.
     */
    @Test
    public void outstandingAmountShowsTheServersSumsForTheWholeSpan() {
        assertTrue(shown(R.id.claim_layout));
        assertEquals("7935.00", amount(text(R.id.cod_tv)));
        assertEquals("6179.00", amount(text(R.id.prepaid_amnt_tv)));
        assertEquals("7658.00", amount(text(R.id.claim_tv)));
        assertEquals("2 May 2024", text(R.id.date_start_tv));
        assertEquals("24 May 2024", text(R.id.date_end_tv));
    }

    @Test
    public void pickingStartThenEndDateReloadsTheOutstandingAmount() {
        // The start field opens the picker; start is picked first and the end picker follows, and
        // only after the end date is set do the totals reload for the shorter span (COD 7935.00
        // falls to 5470.00).
        click(R.id.date_start_tv);
        pickDate("start_date", 2024, 5, 10);
        pickDate("end_date", 2024, 5, 20);

        assertEquals("10 May 2024", text(R.id.date_start_tv));
        assertEquals("20 May 2024", text(R.id.date_end_tv));
        assertEquals("5470.00", amount(text(R.id.cod_tv)));
        assertEquals("5015.00", amount(text(R.id.prepaid_amnt_tv)));
        assertEquals("6332.00", amount(text(R.id.claim_tv)));
    }

    @Test
    public void claimListShowsDatesNewestFirstAndRetriesAfterAFailure() {
        // Offline, the first load fails and the error view shows; the same view, clicked once
        // online, retries and hides itself.
        setOnline(false);
        RecyclerView rv = openClaimList();
        assertTrue(shown(R.id.date_wise_claim_error));

        setOnline(true);
        click(R.id.date_wise_claim_error);
        assertFalse(shown(R.id.date_wise_claim_error));
        View first = row(rv, 0);
        assertEquals("24/05/2024", text(first, R.id.date_tv));
        assertEquals("1288", amount(text(first, R.id.cod_amnt_tv)));
        assertEquals("Pending", text(first, R.id.cod_amnt_status));
        assertEquals("90", amount(text(first, R.id.claim_amnt_tv)));
        // 10 rows are one page; the list is newest first, so the latest date is row 0.
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshLoadsTheFirstPageAgain() throws Exception {
        RecyclerView rv = openClaimList();
        // Scrolling to the end loads the next page, 12 rows in all.
        scrollToEnd(rv);
        assertEquals(12, rv.getAdapter().getItemCount());
        rv.scrollToPosition(0);
        idle();

        // Pulling reloads the first page and replaces the list, so the count drops back from 12 to
        // 10.
        pull((SwipeRefreshLayout) fragment("claim_listing").requireView());
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("24/05/2024", text(row(rv, 0), R.id.date_tv));
    }

    @Test
    public void filterSheetNarrowsTheListAndCountsTheFilters() {
        RecyclerView rv = openClaimList();
        click(R.id.filter_cv);
        StatusSheetDialog sheet = fragment("filter");
        click(sheet.requireView().findViewById(R.id.claim_status_pending_rb));
        click(sheet.requireView().findViewById(R.id.payment_type_cod_rb));
        click(sheet.requireView().findViewById(R.id.apply_filter_dialog_tv));

        // Pending status plus COD payment leaves 3 rows, and the badge counts the 2 chosen
        // filters.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("20/05/2024", text(row(rv, 2), R.id.date_tv));
        assertEquals("3573", amount(text(row(rv, 2), R.id.cod_amnt_tv)));
        assertEquals("2", text(R.id.applied_filter_count));
    }

    @Test
    public void aFilterSheetRecreatedOnRotationKeepsItsDatesAndCloses() {
        // This test builds its own controller so it can recreate the activity; recreate gives a
        // new instance, which is why activity is reassigned.
        ActivityController<ClaimActivity> controller = Robolectric.buildActivity(ClaimActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClaimActivity.class)).setup();
        activity = controller.get();
        idle();
        openClaimList();
        click(R.id.filter_cv);
        click(((StatusSheetDialog) fragment("filter")).requireView().findViewById(R.id.date_start_tv));
        pickDate("start_date", 2024, 5, 6);
        click(((StatusSheetDialog) fragment("filter")).requireView().findViewById(R.id.apply_filter_dialog_tv));
        click(R.id.filter_cv);
        // After applying, the reopened sheet still shows the chosen start date.
        String start = text(((StatusSheetDialog) fragment("filter")).requireView(), R.id.date_start_tv);
        assertFalse(start.isEmpty());

        activity = controller.recreate().get();
        idle();
        StatusSheetDialog sheet = fragment("filter");
        // The sheet restored after rotation keeps that date, and applying from it closes it, so
        // fragment("filter") finds nothing.
        assertEquals(start, text(sheet.requireView(), R.id.date_start_tv));
        click(sheet.requireView().findViewById(R.id.apply_filter_dialog_tv));
        assertEquals(null, fragment("filter"));
    }

    @Test
    public void sortFirstToLastPutsTheOldestDateOnTop() {
        RecyclerView rv = openClaimList();
        click(R.id.sort_cv);
        SortDialogFragment sort = fragment("sort");
        // First to last reverses the default order, so the oldest date comes first.
        click(sort.requireView().findViewById(R.id.first_to_last_order_date_rb));
        click(sort.requireView().findViewById(R.id.apply_sort_dialog_tv));

        assertEquals("02/05/2024", text(row(rv, 0), R.id.date_tv));
        assertEquals("06/05/2024", text(row(rv, 2), R.id.date_tv));
    }

    @Test
    public void filteredListShowsCodAndClaimTotalsInTheirBoxes() {
        openClaimList();
        click(R.id.filter_cv);
        StatusSheetDialog sheet = fragment("filter");
        click(sheet.requireView().findViewById(R.id.claim_status_publish_rb));
        click(sheet.requireView().findViewById(R.id.apply_filter_dialog_tv));

        // With a status filter applied, the totals box shows the order and claim sums of the
        // filtered rows (2408 and 1345 here).
        assertTrue(shown(R.id.total_amount_container));
        assertEquals("2408", amount(text(R.id.order_amount_tv)));
        assertEquals("1345", amount(text(R.id.claim_amount_tv)));
    }

    @Test
    public void exportSendsTheChosenRangeAndShowsTheServersMessage() {
        openClaimList();
        click(R.id.export_cv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.date_start_tv));
        pickDate("start_date", 2024, 5, 1);
        pickDate("end_date", 2024, 5, 31);
        // The export sends the picked range; the dialog shows the server's message, and
        // ClaimRoutes records it as start..end:order count.
        click(dialog.findViewById(R.id.export_dialog_tv));

        assertEquals("Claims from 1 May 2024 to 31 May 2024 (34 orders) will be sent to vendor1@example.com",
                text(dialog.findViewById(R.id.message_layout), R.id.message_tv));
        assertTrue(ClaimRoutes.exportsOf("101").contains("2024-05-01..2024-05-31:34"));
    }

    @Test
    public void tappingADateOpensItsOrderPayments() {
        RecyclerView dates = openClaimList();
        // Row 2 opens the orders of that date, and the title carries the date.
        click(row(dates, 2));

        assertEquals("Order Payments - 20/05/2024", activity.getSupportActionBar().getTitle().toString());
        RecyclerView orders = list(R.id.order_claim_rv);
        // Order rows are paged too: 10 on the first load.
        assertEquals(10, orders.getAdapter().getItemCount());
        View first = row(orders, 0);
        assertEquals("5019", text(first, R.id.order_id_tv));
        assertEquals("733", amount(text(first, R.id.cod_amnt_tv)));
        assertEquals("Pending", text(first, R.id.claim_amnt_status));
    }

    @Test
    public void tappingAnOrderShowsItsClaimDetail() {
        RecyclerView dates = openClaimList();
        click(row(dates, 2));
        click(row(list(R.id.order_claim_rv), 1));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OrderDetailDialog);
        // getRootView lets the lookups search the dialog's whole view tree.
        View root = dialog.findViewById(R.id.order_id_title).getRootView();
        assertEquals("Order ID - 5020", text(root, R.id.order_id_title));
        assertEquals("Online Payment", text(root, R.id.payment_type_tv));
        assertEquals("792", amount(text(root, R.id.net_claim_amount_tv)));
        assertEquals("25", amount(text(root, R.id.mkCashValue)));
        assertEquals("Remarks: Awaiting settlement", text(root, R.id.remark_tv));
        RecyclerView promo = root.findViewById(R.id.promo_product_rv);
        // This order carries 2 promo products.
        assertEquals(2, promo.getAdapter().getItemCount());
    }
}
