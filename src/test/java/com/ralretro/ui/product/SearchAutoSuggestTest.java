/*
 * Drives the suggestion screen under Robolectric. Each test opens it with a search key and lets
 * the main looper run past the typing delay. The tests then check what the list shows, and which
 * activity a row tap or a submitted query starts, by reading the intents the shadow activity
 * recorded. The counts and names come from the server's data for the typed key.
 */
package com.ralretro.ui.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralretro.ui.product.edit.ProductEditActivity;
import com.ralretro.ui.product.search.SearchAutoSuggestActivity;
import com.ralretro.ui.product.search.result.SearchResultActivity;
import com.vallevik.app.R;
import com.vallevik.app.bean.retailerproductdata.RetailerProductDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Typed text brings the server's suggestions; a tap opens the product, a submit the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchAutoSuggestTest extends ProductTestBase {

    /**
     * Passes the key in the "search_key" extra. Without the idle below, the delayed request would
     * not yet have run and the list would still be empty.
     */
    private SearchAutoSuggestActivity open(String key) {
        SearchAutoSuggestActivity screen = start(SearchAutoSuggestActivity.class,
                intent(SearchAutoSuggestActivity.class).putExtra("search_key", key));
        // The typed text is requested once it has stood for 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return screen;
    }

    @Test
    public void suggestionsComeFromTheServerAndATapOpensTheProduct() {
        SearchAutoSuggestActivity screen = open("rice");
        RecyclerView list = screen.findViewById(R.id.searchSuggestionsRecyclerView);
        // For "rice" the server gives two suggestions. Index 1 is the second one, the 5 kg
        // basmati.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sample Basmati Rice 5 kg", ((TextView) rowView(list, 1, R.id.tv_search_suggestion)).getText().toString());

        // The click goes to the row's root layout. idle() then runs what the click left queued on
        // the main looper, so the editor intent has been started before getNextStartedActivity
        // reads it.
        rowView(list, 1, R.id.ll_root_layout).performClick();
        idle();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductEditActivity.class.getName(), editor.getComponent().getClassName());
        // The picked suggestion passes its option value id (9002) as an extra, and the product and
        // vendor ids inside the parcelled bean.
        assertEquals("9002", editor.getStringExtra("product_option_value_id"));
        RetailerProductDataBean bean = editor.getParcelableExtra("bean");
        assertEquals("5001", bean.getProductId());
        assertEquals("101", bean.getVendorId());
    }

    @Test
    public void submittingTheTextOpensTheResults() {
        SearchAutoSuggestActivity screen = open("soap");
        // search_src_text is the SearchView's inner text field. Climbing its parents reaches the
        // SearchView itself, which is needed to submit a query.
        android.view.View view = screen.findViewById(R.id.search_src_text);
        while (!(view instanceof SearchView)) {
            view = (android.view.View) view.getParent();
        }
        ((SearchView) view).setQuery("soap", true);

        // setQuery with submit set to true calls the submit listener directly, so the results
        // intent is already recorded without idling.
        Intent results = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("soap", results.getStringExtra("filter_name"));
    }
}
