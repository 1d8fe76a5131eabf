/*
 * Each adapter goes into a real list laid out at 480 by 800 so that rows exist as child views; the
 * test clicks rows or their buttons and records what the callbacks report in the calls list. The
 * two RecyclerView tests map each callback method to a short label, so the expected list reads as
 * the sequence of reports. The orders test builds OrdersAdapter with FilteringHost, which counts
 * the filtered list reported to it.
 */
package com.vallevik.app.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallevik.app.R;
import com.vallevik.app.bean.AisleModel;
import com.vallevik.app.bean.Category;
import com.vallevik.app.bean.OrderObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callbacks.QuantityListener;
import app.callbacks.ViewCallback;
import app.request.AisleSortRequest;

/** Row adapters of the aisle, product filter and order lists: what a tap reports and what a filter keeps. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    /**
     * JUnit makes a new test instance per test method, so each test has its own activity and an
     * empty calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        // RecyclerView creates no child views until it is measured and laid out, so this fixed
        // pass is what makes getChildAt return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void filterCategoryLeafReportsItsIdAndAParentOpensIt() {
        // Category 11 has no children and is a leaf; category 12 has one child, so it is a parent.
        ArrayList<Category> categories = new Gson().fromJson("[{\"id\":\"11\",\"name\":\"Rice\"},"
                + "{\"id\":\"12\",\"name\":\"Oils\",\"children\":[{\"id\":\"121\",\"name\":\"Sunflower\"}]}]",
                new TypeToken<ArrayList<Category>>() { }.getType());
        // The listener methods carry other meanings here: onSetQuantity is labelled a leaf choice
        // and onRemove the opening of a parent, as the expected calls show; the aisle and type
        // labels are never expected.
        RecyclerView list = show(new ProductFilterRecyclerAdapter(activity, categories, new ArrayList<>(), new ArrayList<>(), new QuantityListener() {
            @Override public void onIncrement(int id, int position) { calls.add("aisle " + id); }
            @Override public void onDecrement(int id, int position) { calls.add("type " + id); }
            @Override public void onSetQuantity(int id, int position) { calls.add("leaf " + id + " at " + position); }
            @Override public void onRemove(int position) { calls.add("open " + position); }
        }));

        list.getChildAt(0).findViewById(R.id.radio_item).performClick();
        list.getChildAt(1).findViewById(R.id.radio_item).performClick();

        // Tapping the leaf reports its id 11 and position 0; tapping the parent at position 1
        // reports only the position, not its id.
        assertEquals(Arrays.asList("leaf 11 at 0", "open 1"), calls);
    }

    @Test
    public void aisleRowReportsRemoveByIdAndUpdateWithItsValues() {
        // Id and sort order arrive as JSON strings; remove gets the id text "3" and the update
        // request carries sort order 2.
        ArrayList<AisleModel> aisles = new Gson().fromJson("[{\"aisle_id\":\"3\",\"aisle_label\":\"Dairy\",\"sort_order\":\"2\"}]",
                new TypeToken<ArrayList<AisleModel>>() { }.getType());
        RecyclerView list = show(new AisleRecyclerAdapter(activity, aisles, new ViewCallback() {
            @Override public void onStatusChanged(String aisleId) { calls.add("remove " + aisleId); }
            @Override public void onOptionSelected(AisleSortRequest request) {
                calls.add("update " + request.getAisleName() + " " + request.getSortOrder());
            }
        }));

        assertEquals("Dairy", ((TextView) list.getChildAt(0).findViewById(R.id.ailseNameTV)).getText().toString());
        list.getChildAt(0).findViewById(R.id.aisleRemoveTV).performClick();
        list.getChildAt(0).findViewById(R.id.aisleUpdateTV).performClick();

        // Remove passes the aisle id, while update builds an AisleSortRequest from the row's label
        // and sort order.
        assertEquals(Arrays.asList("remove 3", "update Dairy 2"), calls);
    }

    @Test
    public void ordersFilterMatchesHolderNumberOrPaymentIgnoringCase() {
        // Only the first order has COD, so the lower-case query "cod" must match it regardless of
        // case.
        ArrayList<OrderObject> orders = new ArrayList<>(Arrays.asList(
                new OrderObject("1001", "Asha Rao", "2", "Pending", "COD", "450"),
                new OrderObject("1002", "Ravi", "1", "Shipped", "Prepaid", "160")));
        FilteringHost host = Robolectric.buildActivity(FilteringHost.class).setup().get();
        OrdersAdapter adapter = new OrdersAdapter(host, orders);
        ListView list = new ListView(host);
        list.setAdapter(adapter);

        adapter.getFilter().filter("cod");
        // Filter publishes its results through a handler on the main looper, so the looper is
        // idled before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, adapter.getCount());
        assertEquals("1001", adapter.getItem(0).getOrderNo());
        // The host was told of the filtered list and its single order.
        assertEquals(1, host.lastShown);

        // An empty query brings back both orders.
        adapter.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(2, adapter.getCount());
    }

    /** The activity the order list runs in: it hears of every filtered list. */
    public static class FilteringHost extends Activity implements OrdersAdapter.FilteredOrdersListener {
        /**
         * -1 means no filtered list has been reported yet.
         */
        int lastShown = -1;

        @Override
        public void onOrdersFiltered(ArrayList<OrderObject> orders) {
            lastShown = orders.size();
        }
    }
}
