/*
 * Starts ProductSelectorActivity, clicks each of its four cards in turn, and reads the intent each
 * click starts. The two pending cards open the same screen, told apart by the "from" extra.
 */
package com.ralretro.ui.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralretro.ui.aisle.AisleManagementActivity;
import com.ralretro.ui.product.pending.PendingProductActivity;
import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalogue hub's four cards open their screens, the pending ones with their list. */
@RunWith(RobolectricTestRunner.class)
public class ProductSelectorTest extends ProductTestBase {

    @Test
    public void cardsOpenTheirScreens() {
        ProductSelectorActivity hub = start(ProductSelectorActivity.class, intent(ProductSelectorActivity.class));
        // The hub's title is checked before any card is clicked.
        assertEquals("Catalogue Management", hub.getTitle().toString());

        hub.findViewById(R.id.manageProductCard).performClick();
        assertEquals(ManageProductActivity.class.getName(), next(hub).getComponent().getClassName());
        hub.findViewById(R.id.aisleManagementCard).performClick();
        assertEquals(AisleManagementActivity.class.getName(), next(hub).getComponent().getClassName());
        hub.findViewById(R.id.pendingAddedCard).performClick();
        Intent added = next(hub);
        assertEquals(PendingProductActivity.class.getName(), added.getComponent().getClassName());
        assertEquals("added", added.getStringExtra("from"));
        hub.findViewById(R.id.pendingEditedCard).performClick();
        assertEquals("edited", next(hub).getStringExtra("from"));
    }

    /**
     * getNextStartedActivity removes and returns the oldest intent not yet read, so reading it
     * right after each click pairs every intent with its card.
     */
    private static Intent next(ProductSelectorActivity hub) {
        return shadowOf(hub).getNextStartedActivity();
    }
}
