/*
 * Opens PromoterDetailActivity the way the drawer starts it and checks it against the stub store
 * for the logged-in vendor. setUp routes both the io and main-thread schedulers through the
 * trampoline, so a save's network call and its reply handling finish inside the click, and
 * tearDown restores them. open builds and resumes the activity, then drains the main looper.
 * Expected values are read from StoreRoutes rather than written as literals, so the tests hold for
 * whatever the store is seeded with. The first test saves a supervisor edit; the second covers the
 * refusals: nothing in edit mode, a second section opened while one is open, and invalid fields.
 */
package com.ralretro.ui.Promoter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.vallevik.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StoreRoutes;
import testsupport.StubBackend;

/** Promoter and supervisor details against the stubs/ server, started as the drawer starts it. */
@RunWith(RobolectricTestRunner.class)
public class PromoterDetailActivityTest {

    private String vendorId;

    @Before
    public void setUp() {
        // With both schedulers on the trampoline, work runs at once on the test thread, so a
        // click's outcome is visible on the next line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The vendor id picks the stored record the assertions read and compare.
        vendorId = StubBackend.loginVendor(RuntimeEnvironment.getApplication()).getVendorId();
    }

    @After
    public void tearDown() {
        // Undoes the scheduler overrides so they don't carry into other test classes run in the
        // same process.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private PromoterDetailActivity open() {
        PromoterDetailActivity activity = Robolectric.buildActivity(PromoterDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PromoterDetailActivity.class)).setup().get();
        // Runs anything posted during start, such as showing the loaded details, before the caller
        // reads the fields.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(PromoterDetailActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText puts the text in without key events, so no key listener on the field filters it.
     */
    private static void type(PromoterDetailActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void showsBothPeopleAndSavesTheEditedSupervisor() {
        PromoterDetailActivity activity = open();
        // The expected values come from the stub store, not from literals.
        JsonObject stored = StoreRoutes.current().userDetail(vendorId);
        assertEquals(stored.getAsJsonObject("promoter").get("name").getAsString(), text(activity, R.id.et_pt_name));
        assertEquals(stored.getAsJsonObject("supervisor").get("mobile").getAsString(), text(activity, R.id.et_sv_mobile_no));

        // The supervisor section is put in edit mode first, and only then are its fields changed.
        activity.findViewById(R.id.btn_sv_edit).performClick();
        type(activity, R.id.et_sv_name, "Suresh Rao");
        type(activity, R.id.et_sv_mobile_no, "9876500009");
        activity.findViewById(R.id.btn_save).performClick();
        // Lets the save's reply handling run before the toast, the finish and the store are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Details saved Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JsonObject supervisor = StoreRoutes.current().userDetail(vendorId).getAsJsonObject("supervisor");
        assertEquals("Suresh Rao", supervisor.get("name").getAsString());
        assertEquals("9876500009", supervisor.get("mobile").getAsString());
    }

    @Test
    public void oneSectionAtATimeAndOnlyValidDetailsAreSent() {
        PromoterDetailActivity activity = open();
        JsonObject before = StoreRoutes.current().userDetail(vendorId);

        // With no section in edit mode, save sends nothing and only shows a toast.
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Edit any Promoter or Supervisor to save changes", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_pt_edit).performClick();
        activity.findViewById(R.id.btn_sv_edit).performClick();
        // With the promoter section open, the supervisor edit is refused and its fields stay
        // disabled: one section at a time.
        assertEquals("Already Editing Promoter. Please Save or Discard changes.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.et_sv_name).isEnabled());

        // "Al" has 2 characters, under the 3-30 range, and "12345" is only 5 digits, so both
        // fields get an error.
        type(activity, R.id.et_pt_name, "Al");
        type(activity, R.id.et_pt_mobile_no, "12345");
        activity.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Name should be 3-30", ((EditText) activity.findViewById(R.id.et_pt_name)).getError().toString());
        assertEquals("Please Enter valid Mobile no.", ((EditText) activity.findViewById(R.id.et_pt_mobile_no)).getError().toString());
        assertFalse(activity.isFinishing());
        // JsonObject equality compares content, so an unchanged record shows that the invalid save
        // sent nothing.
        assertEquals(before, StoreRoutes.current().userDetail(vendorId));
    }
}
