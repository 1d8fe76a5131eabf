/*
 * Runs the overlay twice against the same preferences. The first run waits for a tap, and the tap
 * finishes it, starts HomeActivity and sets the helpoverlay flag. The second run sees the flag,
 * finishes at once and starts HomeActivity without a tap.
 */
package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralretro.ui.home.HomeActivity;
import com.vallevik.app.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help overlay shows until it is tapped once; later it goes straight on to home. */
@RunWith(RobolectricTestRunner.class)
public class HelpOverlayActivityTest {

    @Test
    public void showsOnceThenGoesStraightHome() {
        HelpOverlayActivity first = Robolectric.buildActivity(HelpOverlayActivity.class).setup().get();
        assertFalse(first.isFinishing());
        // The flag starts false because Robolectric gives each test fresh preferences.
        assertFalse(PreferenceUtils.getBooleanPref(first, "helpoverlay", false));

        first.helpLayout.performClick();
        assertTrue(first.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceUtils.getBooleanPref(first, "helpoverlay", false));

        // Preferences persist between activities within one test, so this second launch sees the
        // flag the tap set.
        HelpOverlayActivity again = Robolectric.buildActivity(HelpOverlayActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
