/*
 * Tests ProductFilterActivity, which open() starts with empty values for every filter key, so no
 * filter is already applied. The category path is kept in the static AppPrefs.filterSelection as
 * one index per level, where -1 means no pick. Apply writes that array and returns the chosen ids,
 * while Cancel leaves it as it was. Clicking a date field opens a DatePickerDialog. The tests then
 * call onDateSet directly, so which field takes the date follows the last field clicked, and each
 * date is checked against the range rules.
 */
package com.ralretro.ui.product;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ralretro.ui.product.filter.ProductFilterActivity;
import com.ralretro.utils.AppPrefs;
import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The filter screen with the server's filter data, as the manage screen opens it, and its
 * rules: the date range is at most 30 days and none in the future, and only Apply keeps the
 * category path.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductFilterTest extends ProductTestBase {

    private ProductFilterActivity open() {
        Intent intent = intent(ProductFilterActivity.class)
                .putExtra(AppPrefs.selectedCategoryIdKey, "")
                .putExtra(AppPrefs.selectedTypeIdKey, "")
                .putExtra(AppPrefs.selectedAisleIdKey, "")
                .putExtra("start-date", "")
                .putExtra("end-date", "");
        return start(ProductFilterActivity.class, intent);
    }

    @Test
    public void choicesFromTheServersDataAreReturned() {
        // The array is static, so each test sets it before opening the screen instead of relying
        // on a value left by another test.
        AppPrefs.filterSelection = new int[]{-1, -1, -1};
        ProductFilterActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_product_filter_recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Personal Care", radio(list, 1).getText().toString());

        // Picking a category replaces the list with that category's children, so position 0 now
        // holds "Soaps".
        radio(list, 1).performClick();
        idle();
        assertEquals("Soaps", radio(list, 0).getText().toString());
        radio(list, 0).performClick();
        idle();
        // This is the third level's first entry. Together with the two picks above it gives the
        // path 1, 0, 0 asserted below.
        radio(list, 0).performClick();
        idle();
        // The type label switches the list to types, and position 0 is the type whose id comes
        // back as "1".
        screen.findViewById(R.id.ll_type_label).performClick();
        radio(list, 0).performClick();
        screen.findViewById(R.id.tv_apply_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("211", result.getStringExtra(AppPrefs.selectedCategoryIdKey));
        assertEquals("1", result.getStringExtra(AppPrefs.selectedTypeIdKey));
        assertArrayEquals(new int[]{1, 0, 0}, AppPrefs.filterSelection);
    }

    @Test
    public void cancelLeavesTheAppliedCategoryPath() {
        AppPrefs.filterSelection = new int[]{-1, -1, -1};
        ProductFilterActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_product_filter_recycler);
        // A pick followed by Cancel returns RESULT_CANCELED and leaves every level at -1.
        radio(list, 2).performClick();
        idle();
        screen.findViewById(R.id.tv_cancel_button).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertArrayEquals(new int[]{-1, -1, -1}, AppPrefs.filterSelection);
    }

    @Test
    public void dateRangeIsAtMostThirtyDaysAndNoneInTheFuture() {
        ProductFilterActivity screen = open();
        EditText from = screen.findViewById(R.id.fromDate);
        EditText to = screen.findViewById(R.id.toDate);

        from.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A maximum date no later than now keeps future days out of the picker.
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());

        // Months are zero-based, so (2024, 2, 1) is 1 March and shows as 2024-03-01.
        screen.onDateSet(null, 2024, 2, 1);
        assertEquals("2024-03-01", from.getText().toString());
        to.performClick();
        // 15 April is 45 days after the 1 March start, over the 30-day limit, so the field stays
        // empty.
        screen.onDateSet(null, 2024, 3, 15);
        assertEquals("", to.getText().toString());
        to.performClick();
        // 31 March is 30 days after the start, which is still allowed.
        screen.onDateSet(null, 2024, 2, 31);
        assertEquals("2024-03-31", to.getText().toString());

        // A start after the end is refused; the refused dates are not kept for the next check.
        from.performClick();
        // 2 April falls after the 31 March end, so the start stays 2024-03-01.
        screen.onDateSet(null, 2024, 3, 2);
        assertEquals("2024-03-01", from.getText().toString());
        to.performClick();
        screen.onDateSet(null, 2024, 2, 20);
        assertEquals("2024-03-20", to.getText().toString());
    }

    private static RadioButton radio(RecyclerView list, int position) {
        return (RadioButton) rowView(list, position, R.id.radio_item);
    }
}
