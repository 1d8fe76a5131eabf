/*
 * Tests the store picker a franchise login leads to. Each test logs in through the real login
 * screen against the stub server and reads the list only after laying it out. The tests cover
 * ordering and per-store counts, search filtering, the session a picked store hands to Home, and
 * the logout confirmation's two buttons. The count on a store's row is checked against the New
 * orders that the Orders screen lists for that store.
 */
package com.ralretro.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.login.LoginActivity;
import com.ralretro.ui.login.SelectStoreActivity;
import com.ralretro.ui.login.VendorListAdapter;
import com.ralretro.ui.order.OrdersActivity;
import com.ralretro.utils.AppPrefs;
import com.vallevik.app.R;
import com.vallevik.app.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.config.keys.PreferenceKeys;

/** The franchise's stores, search, pick, and logout. */
public class SelectStoreTest extends StartTestBase {

    /**
     * Checks the franchise box at login, so the login must lead to SelectStoreActivity; follow
     * fails the test if any other screen starts.
     */
    private SelectStoreActivity franchiseLogin() {
        return logIn("9000000002", "franchise-pass-1", true, SelectStoreActivity.class);
    }

    /**
     * Every test that reads rows by position goes through this helper.
     */
    private static RecyclerView list(SelectStoreActivity select) {
        RecyclerView list = select.findViewById(R.id.store_list);
        // RecyclerView creates and binds no child views until it is measured and laid out, so
        // getChildAt would return null without these two calls. The 1080x1920 box is tall enough
        // for both store rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void storesAreListedMostDelayedFirstWithTheirCounts() {
        RecyclerView list = list(franchiseLogin());

        // Only stores with new orders are expected here: two rows for this franchise.
        assertEquals(2, list.getAdapter().getItemCount());
        // Store 103 has two new orders, both past the two-hour SLA; store 102 one past it
        assertEquals("Sample Store Three", text(list.getChildAt(0), R.id.storeName));
        // The first row is the more delayed store, so the rows are ordered by delayed count, 2
        // before 1.
        assertEquals("Acceptance Delayed - 2", text(list.getChildAt(0), R.id.acceptanceDelayed));
        assertEquals("New Orders - 2", text(list.getChildAt(0), R.id.orders));
        assertEquals("Sample Store Two", text(list.getChildAt(1), R.id.storeName));
        assertEquals("New Orders - 1", text(list.getChildAt(1), R.id.orders));
    }

    @Test
    public void searchKeepsTheMatchingStores() throws InterruptedException {
        SelectStoreActivity select = franchiseLogin();
        Menu menu = ((Toolbar) select.findViewById(R.id.app_bar_sign_in)).getMenu();
        // Lets the activity prepare its menu, including the search item's action view, before the
        // query field is looked up inside it.
        select.onPrepareOptionsMenu(menu);
        EditText query = menu.findItem(R.id.action_search).getActionView().findViewById(R.id.search_src_text);
        query.setText("two");

        VendorListAdapter adapter = (VendorListAdapter) ((RecyclerView) select.findViewById(R.id.store_list)).getAdapter();
        // The filtered list does not settle on the line that sets the text. The loop sleeps 20 ms
        // and drains the main looper until one item remains, giving up after 50 tries (about a
        // second).
        for (int i = 0; i < 50 && adapter.getItemCount() != 1; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, adapter.getItemCount());
        // A query of "two" keeps only the store whose name contains it, whose id is 102.
        assertEquals("102", adapter.getFilteredVendors().get(0).getVendorId());
    }

    @Test
    public void pickingAStoreGivesItsSessionAndOpensHome() {
        SelectStoreActivity select = franchiseLogin();
        // Row 0 is store 103, by the ordering checked in the first test.
        list(select).getChildAt(0).performClick();
        idle();

        HomeActivity home = follow(select, HomeActivity.class);
        // The picked store's id and token replace the franchise session in AppPrefs, and the
        // selected flag is set, so Home loads that store.
        assertEquals("103", AppPrefs.getVendorId(home));
        assertEquals("sample-vendor-token-3", AppPrefs.getAuthToken(home));
        assertTrue(PreferenceUtils.getBooleanPref(home, PreferenceKeys.franchiseStoreSelected, false));
        // Today at store 103: orders 7001 and 7002
        assertEquals("2", text(home, R.id.orders));
        // 115 is the sum of the two orders' totals for today at store 103.
        assertEquals("₹115", text(home, R.id.totalBusiness));
    }

    @Test
    public void thePickedStoresOrdersListTheNewOrdersItsRowCounts() {
        SelectStoreActivity select = franchiseLogin();
        android.view.View row = list(select).getChildAt(0);
        // The row's text is read before the click, so the comparison below uses exactly what the
        // list showed.
        String counted = text(row, R.id.orders);
        row.performClick();
        idle();
        HomeActivity home = follow(select, HomeActivity.class);
        home.findViewById(R.id.customerOrdersCard).performClick();
        RecyclerView orders = follow(home, OrdersActivity.class).findViewById(R.id.orderList);
        orders.measure(0, 0);
        // A 40000-pixel height lets every order row be bound, so findViewHolderForAdapterPosition
        // returns a holder for each position instead of null.
        orders.layout(0, 0, 1080, 40000);

        int fresh = 0;
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            if ("New".equals(text(orders.findViewHolderForAdapterPosition(i).itemView, R.id.retailerOrdersStatus_value_TV))) {
                fresh++;
            }
        }
        // For example, two orders whose status is "New" must match a row that read "New Orders -
        // 2".
        assertEquals(counted, "New Orders - " + fresh);
    }

    @Test
    public void logoutProceedReturnsToFranchiseLoginAndCancelStays() {
        SelectStoreActivity select = franchiseLogin();
        // The negative button is pressed first: the activity must stay open and the login flag
        // must stay true.
        shadowOf(select).clickMenuItem(R.id.action_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertFalse(select.isFinishing());
        assertTrue(PreferenceUtils.getBooleanPref(select, "user_login", false));

        shadowOf(select).clickMenuItem(R.id.action_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the positive button, the flag is cleared, the activity finishes and LoginActivity
        // starts with franchise-login set. The start is read from the application's record.
        idle();
        assertTrue(select.isFinishing());
        assertFalse(PreferenceUtils.getBooleanPref(select, "user_login", false));
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("franchise-login", false));
    }

    /**
     * Fails with a ClassCastException or NullPointerException if the id is not a TextView inside
     * the given row.
     */
    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
