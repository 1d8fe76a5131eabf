/*
 * Each test builds one shared view or helper in a fresh AppCompat activity and checks one visible
 * effect. These effects are where a view is attached, which tab is selected, which typeface is
 * used, the measured height, what typed keys leave in a field, and whether a dialog shows. Typing
 * goes through the type helper, which sends a down and an up event for each key.
 */
package com.vallevik.app.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallevik.app.R;
import com.vallevik.app.utils.BlockKeyListener;
import com.vallevik.app.utils.DecimalKeyListener;
import com.vallevik.app.utils.ExpandableHeightListView;
import com.vallevik.app.utils.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The views and helpers the screens share: walkthrough, tabs, font text, full-height list, key listeners. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void walkthroughCoversTheWindowUntilClosed() {
        ShowcaseView showcase = new ShowcaseView(activity);
        // setTargets takes four CardViews then two Views; fresh, unattached views are enough for
        // the walkthrough to show.
        showcase.setTargets(new CardView(activity), new CardView(activity), new CardView(activity),
                new CardView(activity), new View(activity), new View(activity));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        // show attaches the walkthrough straight to the decor view so it covers the whole window.
        showcase.show(activity);
        assertSame(decor, showcase.getParent());
        // The close button detaches it, leaving no overlay behind.
        showcase.findViewById(R.id.closeBtn).performClick();
        assertNull(showcase.getParent());
    }

    @Test
    public void tabsFollowThePagerBothWays() {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public CharSequence getPageTitle(int position) { return "Page " + position; }
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        SlidingTabLayout tabs = new SlidingTabLayout(activity, null);
        tabs.setViewPager(pager);
        // The tab strip is the layout's first child and holds one TextView per page title.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);

        assertEquals(3, strip.getChildCount());
        assertEquals("Page 2", ((TextView) strip.getChildAt(2)).getText().toString());
        // Page 0 is current from the start, so its tab is selected before any click.
        assertTrue(strip.getChildAt(0).isSelected());
        // A tab click moves the pager, and the pager's page change moves the selection back onto
        // the tabs.
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(strip.getChildAt(2).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());
    }

    @Test
    public void fontNamedInXmlIsLoadedFromAssets() {
        // With no attributes the default typeface stays, which is the reference for the
        // comparison.
        MyTextView plain = new MyTextView(activity, Robolectric.buildAttributeSet().build());
        MyTextView custom = new MyTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customFont, "roboto_regular.ttf").build());

        // Only a difference is asserted: the customFont file is loaded from assets, giving a
        // typeface other than the default.
        assertNotEquals(plain.getTypeface(), custom.getTypeface());
    }

    @Test
    public void fullHeightListMeasuresEveryRow() {
        ExpandableHeightListView list = new ExpandableHeightListView(activity, null);
        // Both the layout params and the exact measure spec ask for 60 pixels, yet the list must
        // report the height of all twelve rows.
        list.setLayoutParams(new LinearLayout.LayoutParams(200, 60));
        String[] rows = new String[12];
        java.util.Arrays.fill(rows, "row");
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));

        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // One row is measured at the list's width with unbounded height to give the per-row height
        // for the bound.
        View row = list.getAdapter().getView(0, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // The bound uses at least, leaving room for dividers or padding on top of twelve row
        // heights.
        assertTrue(list.getMeasuredHeight() >= 12 * row.getMeasuredHeight());
    }

    @Test
    public void keyListenersTakeDecimalsOrNothing() {
        EditText price = new EditText(activity);
        price.setKeyListener(new DecimalKeyListener());
        // The letter A and the second period are refused, so 1, period, 5 leave 1.5: only one
        // decimal separator is accepted.
        type(price, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_PERIOD);
        assertEquals("1.5", price.getText().toString());

        EditText blocked = new EditText(activity);
        blocked.setKeyListener(new BlockKeyListener());
        // Text set in code is kept; only typing is refused.
        blocked.setText("99.00");
        type(blocked, KeyEvent.KEYCODE_1);
        assertEquals("99.00", blocked.getText().toString());
        // TextView.setKeyListener takes its input type from the listener, so the blocking
        // listener's TYPE_NULL shows up here.
        assertEquals(InputType.TYPE_NULL, blocked.getInputType());
    }

    @Test
    public void loadingDialogOnAPlainActivity() {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // The cast selects the Context constructor, so this checks the dialog also works on an
        // activity that is not an AppCompatActivity.
        LoadingDialog dialog = new LoadingDialog((android.content.Context) plain, false);
        dialog.show("Loading");
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    private static void type(EditText field, int... keys) {
        for (int key : keys) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }
}
