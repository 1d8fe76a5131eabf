/*
 * Starts the results screen with a "filter_name" extra, in the same form the search screen sends
 * it. One test uses a query with matches and checks the list and the editor opened from a row. The
 * other uses a query with no match and checks the empty container. Both read the screen straight
 * after start, with no extra idling.
 */
package com.ralretro.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralretro.ui.product.edit.ProductEditActivity;
import com.ralretro.ui.product.search.result.SearchResultActivity;
import com.vallevik.app.R;
import com.vallevik.app.bean.retailerproductdata.RetailerProductDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The results of a search, as the search screen opens them, and a row opening the editor. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest extends ProductTestBase {

    @Test
    public void showsTheServersMatchesAndOpensOneInTheEditor() {
        SearchResultActivity screen = start(SearchResultActivity.class,
                intent(SearchResultActivity.class).putExtra("filter_name", "soap"));

        RecyclerView list = screen.findViewById(R.id.rvSearchData);
        // When there are matches, the data container is shown. For "soap" the server has two
        // products, with the bath soap first.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dataContainer).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sample Bath Soap", ((TextView) rowView(list, 0, R.id.productName)).getText().toString());

        // Here a plain row click starts the editor with no idle. The intent is marked as master
        // mode, and the option value id (9004) travels inside the bean rather than as a separate
        // extra.
        row(list, 1).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductEditActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("master", false));
        RetailerProductDataBean bean = editor.getParcelableExtra("bean");
        assertEquals("5002", bean.getProductId());
        assertEquals("101", bean.getVendorId());
        assertEquals("9004", bean.getProductOptionValueId());
    }

    @Test
    public void noMatchShowsTheEmptyState() {
        // A filter that no product matches leaves the empty container visible.
        SearchResultActivity screen = start(SearchResultActivity.class,
                intent(SearchResultActivity.class).putExtra("filter_name", "no such thing"));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_container).getVisibility());
    }
}
