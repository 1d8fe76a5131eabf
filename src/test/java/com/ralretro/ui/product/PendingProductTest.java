/*
 * Tests PendingProductActivity with the "from" extra the hub sends, "added" or "edited". In each
 * case the stub has one waiting product. Clicking the added row starts ProductEditActivity with
 * is_pending set and the product's bean attached. The edited list shows the row's status text.
 */
package com.ralretro.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralretro.ui.product.edit.ProductEditActivity;
import com.ralretro.ui.product.pending.PendingProductActivity;
import com.vallevik.app.R;
import com.vallevik.app.bean.retailerproductdata.RetailerProductDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pending added and edited lists, as the catalogue hub opens them. */
@RunWith(RobolectricTestRunner.class)
public class PendingProductTest extends ProductTestBase {

    @Test
    public void addedListShowsTheWaitingProductAndOpensItAsPending() {
        // The "from" value selects which pending list the screen asks the stub for.
        PendingProductActivity screen = start(PendingProductActivity.class,
                intent(PendingProductActivity.class).putExtra("from", "added"));

        RecyclerView list = screen.findViewById(R.id.rvPendingProducts);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sample Ginger Biscuits", ((TextView) rowView(list, 0, R.id.productName)).getText().toString());

        // row() lays the list out first so the click reaches a bound view. The started intent is
        // then taken from the activity's shadow.
        row(list, 0).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductEditActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("is_pending", false));
        RetailerProductDataBean bean = editor.getParcelableExtra("bean");
        assertEquals("6001", bean.getProductId());
        assertEquals("8901000000097", bean.getBarcode());
    }

    @Test
    public void editedListShowsTheEditWithItsStatus() {
        PendingProductActivity screen = start(PendingProductActivity.class,
                intent(PendingProductActivity.class).putExtra("from", "edited"));

        RecyclerView list = screen.findViewById(R.id.rvPendingProducts);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sample Leaf Tea", ((TextView) rowView(list, 0, R.id.productName)).getText().toString());
        // The edited row shows its review status rather than an enabled or disabled state.
        assertEquals("Pending", ((TextView) rowView(list, 0, R.id.product_status)).getText().toString());
    }
}
