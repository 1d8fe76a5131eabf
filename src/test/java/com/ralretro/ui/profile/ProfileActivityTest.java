/*
 * Opens the profile screen as a logged-in vendor against the stub server. Each test changes
 * fields, saves through the options menu, and compares what StoreRoutes holds for that vendor
 * before and after. setUp makes IO and main-thread Rx work run in place. Every open and save also
 * idles the main looper, so server replies, errors and toasts are in place when the asserts run.
 */
package com.ralretro.ui.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.vallevik.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StoreRoutes;
import stubs.server.StubServer;
import testsupport.StubBackend;

/** The store profile against the stubs/ server, started as the home menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Taken from the login in setUp. Every profile read from StoreRoutes is keyed by it.
     */
    private String vendorId;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // tearDown resets both plugins so these scheduler hooks do not reach other tests.
        vendorId = StubBackend.loginVendor(RuntimeEnvironment.getApplication()).getVendorId();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * The idle runs what loading the profile posted, so the fields already hold the stored values
     * when open() returns.
     */
    private ProfileActivity open() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * clickMenuItem triggers the save item. The idle then lets the request run and the toast or
     * field errors appear.
     */
    private void save(ProfileActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStoredProfileAndSlotAndSavesTheEdits() {
        ProfileActivity activity = open();
        // Expected values come from the stored profile rather than literals, so the asserts follow
        // whatever the stub holds.
        JsonObject stored = StoreRoutes.current().profile(vendorId);

        assertEquals(stored.get("name").getAsString(), activity.edit_retailer_profile_name_et.getText().toString());
        assertEquals(stored.get("city").getAsString(), activity.edit_retailer_profile_company_address_city_et.getText().toString());
        assertEquals(stored.get("wa_url").getAsString(), activity.whatsappUrl.getText().toString());
        // The checkout slot card is shown, and checkbox 3 is checked exactly when "3" is in
        // slotted_checkout_days.
        assertEquals(View.VISIBLE, activity.cvCheckoutSlot.getVisibility());
        assertEquals(stored.get("slotted_checkout_days").getAsJsonArray().contains(new JsonPrimitive("3")),
                activity.cbSlot3.isChecked());

        activity.edit_retailer_profile_name_et.setText("Corner Store");
        activity.edit_retailer_profile_company_address_city_et.setText("Mumbai");
        // Sunday, the seventh row of the open days
        CheckBox sunday = activity.edit_retailer_profile_open_days_rv.getChildAt(6).findViewById(R.id.item_week_day_title);
        // A click toggles the box, so clicking only when it is unchecked makes Sunday end up
        // checked. The saved openday list then has to contain "7".
        if (!sunday.isChecked()) {
            sunday.performClick();
        }
        save(activity);

        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        JsonObject saved = StoreRoutes.current().profile(vendorId);
        assertEquals("Corner Store", saved.get("name").getAsString());
        assertEquals("Mumbai", saved.get("city").getAsString());
        assertTrue(saved.getAsJsonArray("openday").contains(new JsonPrimitive("7")));
    }

    @Test
    public void uploadsTheLogoAndSavesItsUrl() throws Exception {
        ProfileActivity activity = open();
        // These exact bytes are written to a temporary file and later compared, byte for byte,
        // with what the saved logo URL serves.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        File file = File.createTempFile("logo", ".png");
        Files.write(file.toPath(), image);

        // Tapping the logo starts an ACTION_GET_CONTENT picker, and the file URI comes back as the
        // picked item. The test waits for the upload progress view to be GONE before saving.
        activity.mProfileLogo.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.edit_retailer_profile_logo_image_progress.getVisibility());
        save(activity);

        // The saved logo must be a URL under the stub server's /uploads/ path, and reading it must
        // return the uploaded bytes unchanged.
        String logo = StoreRoutes.current().profile(vendorId).get("logo").getAsString();
        assertTrue(logo, logo.startsWith(StubServer.baseUrl() + "/uploads/"));
        try (InputStream in = new URL(logo).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }

    @Test
    public void fieldChecksStopAtTheFirstBadFieldAndSendNothing() {
        // Each save fixes the previous bad field and breaks the next one, so the errors appear in
        // the order the checks run: mobile, additional mobile, email, pincode, then store name.
        // "12345" is refused as a mobile number, an empty additional number is accepted, and
        // "4110" falls short of 6 digits.
        ProfileActivity activity = open();
        JsonObject before = StoreRoutes.current().profile(vendorId);

        activity.edit_retailer_profile_mobile_et.setText("12345");
        save(activity);
        assertEquals("Enter a valid mobile number", activity.edit_retailer_profile_mobile_et.getError());

        activity.edit_retailer_profile_mobile_et.setText("9000000001");
        activity.edit_retailer_profile_additional_mobile_et.setText("98");
        save(activity);
        assertEquals("Enter a valid additional mobile number", activity.edit_retailer_profile_additional_mobile_et.getError());

        activity.edit_retailer_profile_additional_mobile_et.setText("");
        activity.edit_retailer_profile_email_et.setText("owner@");
        save(activity);
        assertEquals("Enter a valid email", activity.edit_retailer_profile_email_et.getError());

        activity.edit_retailer_profile_email_et.setText("owner@example.com");
        activity.edit_retailer_profile_company_address_postcode_et.setText("4110");
        save(activity);
        assertEquals("Enter a valid 6 digit pincode", activity.edit_retailer_profile_company_address_postcode_et.getError());

        // A name made only of spaces is refused as empty.
        activity.edit_retailer_profile_name_et.setText("  ");
        save(activity);
        assertEquals("Store name can't be empty", activity.edit_retailer_profile_name_et.getError());

        // None of the refused saves changed the stored profile, compared here as one whole JSON
        // object.
        assertEquals(before, StoreRoutes.current().profile(vendorId));
    }
}
