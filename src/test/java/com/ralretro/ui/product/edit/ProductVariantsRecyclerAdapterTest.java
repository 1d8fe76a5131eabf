/*
 * Opens the editor for product 5005 so it loads its variant data. A new
 * ProductVariantsRecyclerAdapter is then built on that activity, and its first row is created and
 * bound by hand, with no RecyclerView involved.
 */
package com.ralretro.ui.product.edit;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The variant rows show the option groups the editor fetched from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProductVariantsRecyclerAdapterTest {

    @Before
    public void setUp() {
        // Empty thresholds, since no price rule is exercised here.
        ProductEditScreens.start("", "");
    }

    @After
    public void tearDown() {
        ProductEditScreens.stop();
    }

    @Test
    public void rowsNameTheFetchedVariantGroups() {
        ProductEditActivity activity = Robolectric.buildActivity(ProductEditActivity.class,
                ProductEditScreens.masterIntent("5005", "7005", "9007")).setup().get();

        // The constructor gets only the activity, so the single "Volume" group it reports has to
        // come from the open editor's state.
        ProductVariantsRecyclerAdapter adapter = new ProductVariantsRecyclerAdapter(activity);
        // The FrameLayout only serves as the parent for inflating the row, with view type 0.
        ProductVariantsRecyclerAdapter$ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);

        assertEquals(1, adapter.getItemCount());
        assertEquals("Volume", row.variantsName.getText().toString());
    }
}
