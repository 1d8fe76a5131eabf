/*
 * Robolectric tests drive OrdersActivity against the stub order server that OrdersTestBase
 * prepares before each test. open() starts the activity and idles the main looper so the first
 * page's response is in the adapter. layOut() then measures and places the RecyclerView at a fixed
 * 1080 px width and a chosen height, because a row only has a view holder once layout has bound
 * it. rowText() and column() read those bound rows. A 40000 px height binds every loaded row at
 * once, while a 600 px height with a long scroll reaches the list's end to trigger paging.
 */
package com.ralretro.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralretro.utils.AppPrefs;
import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The orders list (O1–O3): pages from the stub, countdown rows, status filter and search, paging. */
@RunWith(RobolectricTestRunner.class)
public class OrdersListTest extends OrdersTestBase {

    /**
     * setup() takes the activity through create, start and resume. The idle afterwards runs the
     * callbacks posted by the first orders request, so rows exist before any assertion.
     */
    private OrdersActivity open() {
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Every call re-measures with EXACTLY specs, so the result does not depend on an earlier
     * layout. Callers choose a height big enough for the positions they will read.
     */
    private static RecyclerView layOut(OrdersActivity activity, int height) {
        RecyclerView list = activity.findViewById(R.id.orderList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        idle();
        // timers that end at once redraw the list
        list.layout(0, 0, 1080, height);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that layout did not bind, so reading
     * an unbound position throws NullPointerException here instead of returning text.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The list is laid out again at 40000 px, so each loaded order has a bound row. Values come
     * back in adapter order, for example the five ids of the first page, newest first.
     */
    private static List<String> column(OrdersActivity activity, int id) {
        RecyclerView list = layOut(activity, 40000);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            values.add(rowText(list, i, id));
        }
        return values;
    }

    @Test
    public void firstPageShowsNewestOrdersWithCountdowns() {
        OrdersActivity activity = open();
        RecyclerView list = layOut(activity, 40000);

        // The first page holds five orders, numbered downward from the newest id.
        assertEquals(List.of("5012", "5011", "5010", "5009", "5008"), column(activity, R.id.retailerOrdersID_Value_TV));
        assertEquals("New", rowText(list, 0, R.id.retailerOrdersStatus_value_TV));
        assertEquals("Home Delivery", rowText(list, 0, R.id.retailerOrdersType_value_TV));
        assertEquals("Store Pickup", rowText(list, 3, R.id.retailerOrdersType_value_TV));
        assertTrue(rowText(list, 0, R.id.view_shipments_Date_TextView).contains("TODAY"));
        // placed 5 minutes ago with a 30 minute window: about 25 minutes left
        assertTrue(rowText(list, 0, R.id.retailerOrdersTimer_TV).matches(".*00:2[45]:\\d\\d"));
        // new for 70 minutes: past the window
        assertEquals("Acceptance Delayed", rowText(list, 3, R.id.retailerOrdersTimer_TV));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilNoneAreLeft() {
        OrdersActivity activity = open();
        // Each round lays the list out short so only the top rows are bound, scrolls far past the
        // end, and idles so the next page's response is appended. Four rounds are more than the
        // twelve seeded orders need, so the exact list below also shows that nothing is added
        // after the last order.
        for (int i = 0; i < 4; i++) {
            RecyclerView list = layOut(activity, 600);
            list.scrollBy(0, 100000);
            idle();
        }

        assertEquals(List.of("5012", "5011", "5010", "5009", "5008", "5007", "5006", "5005", "5004", "5003", "5002", "5001"),
                column(activity, R.id.retailerOrdersID_Value_TV));
    }

    @Test
    public void statusFilterKeepsOnlyThatStatusSortedByEta() {
        OrdersActivity activity = open();
        ((Spinner) activity.findViewById(R.id.orderStatusFilter)).setSelection(2); // In Progress
        idle();

        // the in-progress orders are 5004 and 5010, and 5004 is due long before 5010
        assertEquals(List.of("5004", "5010"), column(activity, R.id.retailerOrdersID_Value_TV));
    }

    @Test
    public void searchFindsTheOrderByCustomerName() {
        OrdersActivity activity = open();
        EditText search = activity.findViewById(R.id.orderSearchText);
        // Only setting the text is followed by the keyboard's search action, which is how the test
        // starts the lookup.
        search.setText("meena");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        assertEquals(List.of("5010"), column(activity, R.id.retailerOrdersID_Value_TV));
    }

    @Test
    public void refusedSessionShowsTheServersMessageInPlaceOfTheList() {
        // Any plain Activity serves as the Context for AppPrefs. The stub refuses this token, and
        // the assertions expect its error text in orderListMessage.
        AppPrefs.setAuthToken("expired-token", Robolectric.buildActivity(android.app.Activity.class).get());
        OrdersActivity activity = open();

        TextView message = activity.findViewById(R.id.orderListMessage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Invalid api key or token", message.getText().toString());
    }
}
