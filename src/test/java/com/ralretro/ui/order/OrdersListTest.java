package com.ralretro.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The orders list (O1–O3): pages from the stub, countdown rows, status filter and search. */
@RunWith(RobolectricTestRunner.class)
public class OrdersListTest extends OrdersTestBase {

    private OrdersActivity open() {
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(OrdersActivity activity) {
        RecyclerView list = activity.findViewById(R.id.orderList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPageShowsNewestOrders() {
        RecyclerView list = list(open());

        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("5012", rowText(list, 0, R.id.retailerOrdersID_Value_TV));
        assertEquals("New", rowText(list, 0, R.id.retailerOrdersStatus_value_TV));
        assertEquals("Home Delivery", rowText(list, 0, R.id.retailerOrdersType_value_TV));
        assertTrue(rowText(list, 0, R.id.view_shipments_Date_TextView).contains("TODAY"));
    }
}
