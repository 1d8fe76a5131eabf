/*
 * Tests HomeActivity for a logged-in vendor against the stub server. home() logs in, builds Home,
 * runs its held AsyncTasks, and idles the looper twice, so each test starts from a fully loaded
 * dashboard. Before each test, AsyncTasks are routed to a paused executor, so background work only
 * runs when home() calls runAll. The tests then change remote config on HomeRoutes before home(),
 * read preferences, dialogs and the stub server's records after it, and check the Intent each
 * click starts through started(). A fresh executor is made per test, and its leftover tasks are
 * dropped afterwards.
 */
package com.ralretro.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ralretro.ui.Promoter.PromoterDetailActivity;
import com.ralretro.ui.claim.ClaimActivity;
import com.ralretro.ui.customer.AddCustomerActivity;
import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.login.LoginActivity;
import com.ralretro.ui.order.OrdersActivity;
import com.ralretro.ui.order.detail.OrderDetailActivity;
import com.ralretro.ui.product.ManageProductActivity;
import com.ralretro.ui.product.ProductSelectorActivity;
import com.ralretro.ui.profile.ProfileActivity;
import com.ralretro.utils.AppPrefs;
import com.vallevik.app.R;
import com.vallevik.app.activity.ContactUsActivity;
import com.vallevik.app.activity.WebViewActivity;
import com.vallevik.app.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.HomeRoutes;
import testsupport.StubBackend;

/** The home screen of a logged-in vendor. */
public class HomeTest extends StartTestBase {

    /**
     * HomeActivity registers for push in an AsyncTask on the pool; its tasks wait here until the
     * test runs them, so a test does not read the registration before the worker has stored it.
     */
    private PausedExecutorService background;

    @Before
    public void holdAsyncTasks() {
        background = new PausedExecutorService();
        // Every AsyncTask started after this goes to the paused executor and waits until runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void dropAsyncTasks() {
        // Tasks still queued are discarded, so they cannot run into the next test.
        background.shutdownNow();
    }

    private HomeActivity home() {
        StubBackend.loginVendor(app());
        // The email is stored before Home is built; the push registration that runs later sends it
        // to the server.
        PreferenceUtils.putStringPref(app(), "user_email", "vendor1@example.com");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // runAll is placed between two idles: the first lets Home queue its tasks, and the second
        // delivers what the finished tasks posted back to the main thread.
        background.runAll();
        idle();
        return home;
    }

    private Intent started(HomeActivity home) {
        // Consumes the next started Intent, so repeated calls in a loop each see the next click's
        // Intent; a click that started nothing fails with "nothing was started".
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next;
    }

    @Test
    public void bootstrapStoresTheConfigurationAndTheStoreProfile() {
        HomeActivity home = home();

        // Each AppPrefs getter is checked against the value the stub server's bootstrap returned,
        // so these show where each configuration value is stored.
        assertEquals("https://www.shop.example/privacy", AppPrefs.getSelectedCategoryId(home));
        assertEquals("https://www.shop.example/terms", AppPrefs.getSelectedTypeId(home));
        assertEquals("2", AppPrefs.getCustomerCode(home));
        assertEquals("24", AppPrefs.getDeviceToken(home));
        assertEquals("15", AppPrefs.getSpecialPriceThreshold(home));
        assertEquals("5", AppPrefs.getPageSize(home));
        assertEquals(7, AppPrefs.getOrderCountSuccess(home));
        // The store profile's city lands in the plain "user_city" preference.
        assertEquals("Pune", PreferenceUtils.getStringPref(home, "user_city", ""));
        assertEquals("Dashboard", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theDateHomeLogsIsIndianTimeOnADeviceAlreadyInThatZone() throws Exception {
        TimeZone device = TimeZone.getDefault();
        // The default time zone is set to Indian time, so the date is logged by a device already
        // in that zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            home();
            String logged = null;
            // Scans every "HomeActivity" log line and keeps the last one starting with "Date ",
            // dropping that five-character prefix.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HomeActivity")) {
                if (item.msg.startsWith("Date ")) {
                    logged = item.msg.substring(5);
                }
            }
            SimpleDateFormat indian = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            indian.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            // Parsed as Indian wall-clock time, the logged moment must lie within 60 seconds of
            // now, which holds only if no extra zone offset was added.
            assertTrue(logged, Math.abs(indian.parse(logged).getTime() - System.currentTimeMillis()) < 60_000);
        } finally {
            // The device zone is restored even when an assertion fails, so later tests keep their
            // time zone.
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void analyticsConsentIsAskedUntilAgreed() {
        HomeActivity home = home();
        // The latest dialog after startup is taken to be the consent dialog.
        MaterialDialog consent = (MaterialDialog) ShadowDialog.getLatestDialog();
        consent.getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        // Agreeing sets two flags: the approval, and the one that keeps the dialog from being
        // asked again.
        assertTrue(PreferenceUtils.getBooleanPref(home, "user_analytics_approved_", false));
        assertTrue(PreferenceUtils.getBooleanPref(home, "skip_analytics_dialog__", false));
    }

    /** The update prompt Home shows, or null. */
    private static AlertDialog updatePrompt() {
        // Checks every dialog shown since the last reset and matches only an AlertDialog whose
        // title is exactly "Update Available"; String.valueOf turns a missing title into "null",
        // which never matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "Update Available".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionAsksForAMandatoryUpdateThatOpensTheStoreListing() {
        // Remote config is set before home(), because Home reads it during startup.
        HomeRoutes.current().setRemoteConfig("neev_latest_version_code", 106);
        HomeRoutes.current().setRemoteConfig("neev_update_type", 0);
        HomeActivity home = home();
        AlertDialog prompt = updatePrompt();

        assertNotNull(prompt);
        // Update type 0 gives a prompt that cannot be cancelled.
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent listing = started(home);
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        // The positive button opens the market listing for the app's own package id.
        assertEquals("market://details?id=" + home.getPackageName(), listing.getDataString());
    }

    @Test
    public void noUpdatePromptForAVersionNotAboveThisBuildOrAPromptCountOfZero() {
        HomeRoutes.current().setRemoteConfig("neev_latest_version_code", 105);
        // Version code 105 brings no prompt, while 106 did in the test above.
        home();
        assertNull(updatePrompt());

        // Clearing the shown dialogs keeps the first Home's dialogs out of the second check.
        ShadowDialog.reset();
        HomeRoutes.current().setRemoteConfig("neev_latest_version_code", 106);
        // Even with a newer version, a show count of 0 suppresses the prompt.
        HomeRoutes.current().setRemoteConfig("neev_show_dialog_count", 0);
        home();
        assertNull(updatePrompt());
    }

    @Test
    public void resumeRegistersThePushTokenWithTheStore() {
        HomeActivity home = home();

        // The token is read from Home's own "HomeActivity" preferences file, and the server's
        // registration for that token must carry the email set in home().
        String token = home.getSharedPreferences("HomeActivity", Context.MODE_PRIVATE).getString("registration_id", "");
        assertFalse(token.isEmpty());
        assertEquals("vendor1@example.com", HomeRoutes.current().registration(token).get("email").getAsString());
    }

    @Test
    public void periodLifetimeCountsEveryOrder() {
        HomeActivity home = home();
        Spinner period = home.findViewById(R.id.periodSelector);
        // Position 3 of the period spinner is the lifetime period; the counts below are over all
        // of the seeded store's orders.
        period.setSelection(3);
        idle();

        assertEquals("12", text(home, R.id.orders));
        assertEquals("12", text(home, R.id.customers));
        assertEquals("₹3,692", text(home, R.id.totalBusiness));
    }

    @Test
    public void acceptingAnOrderOnItsScreenLowersThePendingCount() {
        // Each home() call builds a new Home, so the second count is loaded fresh from the server
        // after the accept.
        assertEquals("3 - Pending", text(home(), R.id.pending));

        // Order 5012 is one of the new orders, and editable with isExpired false allows it to be
        // accepted on its screen.
        Intent order = new Intent(app(), OrderDetailActivity.class).putExtra("order_id", "5012")
                .putExtra("editable", true).putExtra("isExpired", false);
        Robolectric.buildActivity(OrderDetailActivity.class, order).setup().get()
                .findViewById(R.id.orderSelfAcceptButton).performClick();
        idle();

        assertEquals("2 - Pending", text(home(), R.id.pending));
    }

    @Test
    public void dashboardCardsOpenTheirScreens() {
        HomeActivity home = home();
        // cards and screens are parallel arrays: clicking cards[i] must start screens[i].
        int[] cards = {R.id.claimCard, R.id.customerOrdersCard, R.id.productsCard, R.id.addCustomerCard};
        Class<?>[] screens = {ClaimActivity.class, OrdersActivity.class, ProductSelectorActivity.class, AddCustomerActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = home();
        ListView items = home.findViewById(R.id.navigation_list);
        // Index 0 is null because the loop starts at position 1 and never clicks the first drawer
        // row.
        Class<?>[] screens = {null, OrdersActivity.class, ManageProductActivity.class, ContactUsActivity.class,
                PromoterDetailActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int position = 1; position < screens.length; position++) {
            items.performItemClick(null, position, position);
            Intent next = started(home);
            assertEquals(screens[position].getName(), next.getComponent().getClassName());
            // Positions 5 and 6 both open WebViewActivity, and they differ only by their "url"
            // extra, the privacy and terms links stored at bootstrap.
            if (position == 5) {
                assertEquals("https://www.shop.example/privacy", next.getStringExtra("url"));
            } else if (position == 6) {
                assertEquals("https://www.shop.example/terms", next.getStringExtra("url"));
            }
        }
        home.findViewById(R.id.nav_profile_header).performClick();
        assertEquals(ProfileActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void helpDownloadsTheConfiguredPdf() {
        // The storage permission is granted before Home is built.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.help);

        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request is queued, and its URI is the configured help PDF.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://www.shop.example/help/neevhelp.pdf",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void logoutFromTheDrawerReturnsToLogin() {
        HomeActivity home = home();
        // Tapping flipLayout switches the drawer list, so position 3 below is read from the
        // switched list.
        home.findViewById(R.id.flipLayout).performClick();
        ListView settings = home.findViewById(R.id.navigation_list);
        settings.performItemClick(null, 3, 3);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        assertTrue(home.isFinishing());
        assertFalse(PreferenceUtils.getBooleanPref(home, "user_login", false));
        // Login is started through the application context, so it is read from the application's
        // shadow rather than Home's.
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forcedLogoutOnResume() {
        StubBackend.loginVendor(app());
        // The controller is kept so the test can pause and resume the same Home after changing the
        // flag.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeActivity home = controller.get();
        // The flag is set after startup, so only the resume below can act on it.
        PreferenceUtils.putIntPref(home, "force_user_logout", 1);
        int dialogs = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        idle();

        assertTrue(home.isFinishing());
        // No new dialog appears on resume; the logout happens without asking.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(PreferenceUtils.getBooleanPref(home, "user_login", false));
    }

    @Test
    public void backLeavesTheAppForAVendorAndReturnsAFranchiseToItsStores() {
        HomeActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // For a vendor, back only finishes Home and starts nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        PreferenceUtils.putBooleanPref(app(), app.config.keys.PreferenceKeys.franchiseLogin, true);
        PreferenceUtils.putBooleanPref(app(), app.config.keys.PreferenceKeys.franchiseStoreSelected, true);
        // This Home is built directly, not through home(), so only the franchise flags set above
        // affect its back handling.
        HomeActivity franchiseHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        franchiseHome.onBackPressed();
        assertEquals(com.ralretro.ui.login.SelectStoreActivity.class.getName(),
                started(franchiseHome).getComponent().getClassName());
    }
}
