/*
 * Opens the Shiprocket screen with a plan name stored in preferences and taps ship. The Studio
 * plan, even padded and lower-case, gets a toast, sets the shipping_status flag and finishes after
 * a delay. Any other plan gets a dialog pointing to the web interface and leaves the flag false.
 */
package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallevik.app.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The Shiprocket request, open to the Studio plan only. */
@RunWith(RobolectricTestRunner.class)
public class ShipRocketTest {

    private ShipRocket open(String plan) {
        // The plan goes into preferences before setup so the screen can read it by the time the
        // button is tapped.
        PreferenceUtils.putStringPref(RuntimeEnvironment.getApplication(), "user_plan_name", plan);
        ActivityController<ShipRocket> controller = Robolectric.buildActivity(ShipRocket.class,
                new Intent(RuntimeEnvironment.getApplication(), ShipRocket.class)).setup();
        return controller.get();
    }

    @Test
    public void studioPlanRecordsTheRequestAndCloses() {
        // Surrounding spaces and lower case must still count as Studio, so the screen has to trim
        // and ignore case when comparing.
        ShipRocket activity = open(" studio ");
        assertEquals("Shiprocket", activity.getSupportActionBar().getTitle());

        activity.shipButton.performClick();

        assertEquals("Your request has been submitted", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceUtils.getBooleanPref(activity, "shipping_status", false));
        // The activity is still open right after the tap; it finishes only once the main looper is
        // advanced, so the close runs delayed by at most two seconds.
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherPlansAreSentToTheWebAndNothingIsRecorded() {
        ShipRocket activity = open("Basic");

        activity.shipButton.performClick();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please use your web interface to use this feature", dialog.getContentView().getText().toString());
        // A refused plan must not record a request.
        assertFalse(PreferenceUtils.getBooleanPref(activity, "shipping_status", false));
    }
}
