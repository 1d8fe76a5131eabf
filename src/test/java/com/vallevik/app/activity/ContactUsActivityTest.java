/*
 * Robolectric tests for three small screens, each built directly without a login. Support contacts
 * are seeded into preferences before the contact screen is created, and its rows must start dial
 * and mail intents with those values. The coming-soon fragment is hosted in a bare activity. The
 * last test only checks that the login activity binds its progress bar.
 */
package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vallevik.app.Fragments.ComingSoonFragment;
import com.vallevik.app.R;
import com.vallevik.app.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.keys.PreferenceKeys;

/** Contact us, coming soon and the Facebook login binding, as the home screen uses the first two. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void showsTheConfiguredSupportContactsAndDialsThem() {
        // The preferences are written before the activity is built, because its setup reads the
        // configured number and email.
        PreferenceUtils.putStringPref(RuntimeEnvironment.getApplication(), PreferenceKeys.configSupportNumber, "18001234567");
        PreferenceUtils.putStringPref(RuntimeEnvironment.getApplication(), PreferenceKeys.configSupportEmail, "help@shop.example");
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactUsActivity.class)).setup().get();

        assertEquals("help@shop.example", activity.contactUsMailTV.getText().toString());
        // The phone row fires ACTION_DIAL with a tel: URI of the configured number, taken from the
        // activity's record of started intents.
        activity.findViewById(R.id.contactUsPhoneRL).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18001234567", dial.getDataString());
        // The mail row's intent carries a mailto: URI of the configured email.
        activity.findViewById(R.id.contactUsMailRL).performClick();
        assertEquals("mailto:help@shop.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void comingSoonShowsItsPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view is attached before the
        // lookup below. A plain commit would leave it pending.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ComingSoonFragment()).commitNow();

        assertEquals("Coming soon", ((TextView) host.findViewById(R.id.comingSoonText)).getText().toString());
    }

    @Test
    public void facebookLoginBindsItsProgressBar() {
        // setup() drives the activity through create, start and resume, so any view binding in
        // onCreate has run.
        FacebookLoginActivity activity = Robolectric.buildActivity(FacebookLoginActivity.class).setup().get();

        assertNotNull(activity.progressBar1);
    }
}
