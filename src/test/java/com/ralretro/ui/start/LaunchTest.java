/*
 * Checks where the splash screen sends the user: to login on a fresh install, and to home once a
 * vendor session is stored. The splash is built, and follow moves on to the expected next screen.
 */
package com.ralretro.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.login.LoginActivity;
import com.ralretro.ui.splash.SplashActivity;
import com.vallevik.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.StubBackend;

/** The launcher routes on the stored login flag. */
public class LaunchTest extends StartTestBase {

    @Test
    public void freshInstallStartsAtLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // follow returns the screen of the expected class that the splash moved to.
        LoginActivity login = follow(splash, LoginActivity.class);

        assertTrue(splash.isFinishing());
        EditText mobile = login.findViewById(R.id.login_mobile);
        // The mobile field is visible, so login opens ready for input.
        assertEquals(View.VISIBLE, mobile.getVisibility());
    }

    @Test
    public void storedSessionStartsAtHome() {
        // A stored vendor session is the only difference from the fresh-install test.
        StubBackend.loginVendor(app());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        follow(splash, HomeActivity.class);
    }
}
