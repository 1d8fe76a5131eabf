/*
 * Checks login through the launcher for vendors and franchises. logIn and follow drive the splash
 * and login screens to the expected next screen. The tests then read what was stored in AppPrefs
 * and preferences, and the toasts or field errors shown. A vendor lands on the dashboard with
 * today's counts from the seeded store, and a franchise lands on store selection with no store
 * chosen yet.
 */
package com.ralretro.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.login.LoginActivity;
import com.ralretro.ui.login.SelectStoreActivity;
import com.ralretro.ui.splash.SplashActivity;
import com.ralretro.utils.AppPrefs;
import com.vallevik.app.R;
import com.vallevik.app.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.config.keys.PreferenceKeys;

/** Vendor and franchise login from the launcher. */
public class LoginTest extends StartTestBase {

    @Test
    public void vendorLoginStoresTheSessionAndShowsTheDashboard() {
        HomeActivity home = logIn("9000000001", "vendor-pass-1", false, HomeActivity.class);

        // Each session value comes from the stub server's login reply for vendor 9000000001.
        assertEquals("sample-vendor-api-key-1", AppPrefs.getApiKey(home));
        assertEquals("sample-vendor-token-1", AppPrefs.getAuthToken(home));
        assertEquals("101", AppPrefs.getVendorId(home));
        assertEquals("vendor1@example.com", AppPrefs.getUserEmail(home));
        assertTrue(PreferenceUtils.getBooleanPref(home, "user_login", false));
        // The login flag is kept in two places, the default preferences and a separate
        // "user_login" preferences file, and both must be set.
        assertTrue(home.getSharedPreferences("user_login", 0).getBoolean("user_login", false));
        // Today: orders 5007 to 5012 of the seeded store, by six customers; new 5009, 5011 and
        // 5012; accepted and not delivered 5001, 5004, 5007, 5008 and 5010
        assertEquals("6", text(home, R.id.orders));
        assertEquals("6", text(home, R.id.customers));
        assertEquals("₹1,743", text(home, R.id.totalBusiness));
        assertEquals("3 - Pending", text(home, R.id.pending));
        assertEquals("5 - In-Progress", text(home, R.id.inProgress));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        // The boolean passed to type is the franchise tick box; false logs in as a vendor.
        LoginActivity login = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
        type(login, "9000000001", "wrong", false);

        assertEquals("Invalid mobile or password", ShadowToast.getTextOfLatestToast());
        // A refused login starts no screen and leaves the login flag unset.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PreferenceUtils.getBooleanPref(login, "user_login", false));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() {
        LoginActivity login = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
        // The mobile is checked first, so an empty mobile errors even when the password is filled.
        type(login, "", "vendor-pass-1", false);
        assertEquals("Enter your mobile number", ((EditText) login.findViewById(R.id.login_mobile)).getError().toString());

        type(login, "9000000001", "", false);
        assertEquals("Enter your password", ((EditText) login.findViewById(R.id.login_password)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No toast appears at all, so neither empty-field case reached the server, whose refusal
        // would show a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void franchiseLoginOpensStoreSelection() {
        SelectStoreActivity select = logIn("9000000002", "franchise-pass-1", true, SelectStoreActivity.class);

        assertEquals("sample-franchise-token-1", AppPrefs.getFranchiseAuthToken(select));
        assertEquals("301", AppPrefs.getFranchiseId(select));
        assertTrue(PreferenceUtils.getBooleanPref(select, PreferenceKeys.franchiseLogin, false));
        // No store has been chosen yet, so the selected-store key is absent, not even stored as
        // false.
        assertFalse(PreferenceUtils.getPrefs(select).contains(PreferenceKeys.franchiseStoreSelected));
    }

    @Test
    public void logoutOfAFranchiseReopensLoginInFranchiseMode() {
        // The "franchise-login" extra makes the login screen open with the franchise box already
        // ticked.
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("franchise-login", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        assertTrue(((android.widget.CheckBox) login.findViewById(R.id.login_franchise)).isChecked());
    }
}
