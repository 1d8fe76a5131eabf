/*
 * Builds NavigationDrawerAdapter for each login kind and reads rows through getView. With false
 * the menu holds seven entries, and with true four, ending in Logout. After onPositionSelected,
 * only the chosen row gets the blue text and tinted background, even when another row's view is
 * recycled from before the choice.
 */
package com.vallevik.app.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer menu: entries by login kind, and the highlight follows the chosen row. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void highlightMovesToTheSelectedRowOnly() {
        // false gives the seven-entry menu, true the four-entry one below.
        NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(activity, false);
        ListView list = new ListView(activity);
        assertEquals(7, adapter.getCount());
        assertEquals("Contact Us", title(adapter, list, 3).getText().toString());

        // Row 1 is built before the choice and passed back as convertView, so the test also checks
        // that a recycled row is not left highlighted.
        View orders = adapter.getView(1, null, list);
        // The choice shows in rows bound after this call, which is why both rows are fetched
        // afterwards.
        adapter.onPositionSelected(4);
        View recycled = adapter.getView(1, orders, list);
        View promoter = adapter.getView(4, null, list);

        // The chosen row has mainBlue text on a mainBlueAlpha background; the other row has
        // grey_900 text on white.
        assertEquals(activity.getResources().getColor(R.color.mainBlue), title(promoter).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.mainBlueAlpha), background(promoter));
        assertEquals(activity.getResources().getColor(R.color.grey_900), title(recycled).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(android.R.color.white), background(recycled));
    }

    @Test
    public void logoutMenuHasItsFourEntries() {
        NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(activity, true);
        assertEquals(4, adapter.getCount());
        assertEquals("Logout", title(adapter, new ListView(activity), 3).getText().toString());
    }

    private static TextView title(NavigationDrawerAdapter adapter, ListView list, int position) {
        return title(adapter.getView(position, null, list));
    }

    private static TextView title(View row) {
        return row.findViewById(R.id.navigationTV);
    }

    private static int background(View row) {
        // The cast requires the navigation_rel background to be a plain ColorDrawable.
        return ((ColorDrawable) row.findViewById(R.id.navigation_rel).getBackground()).getColor();
    }
}
