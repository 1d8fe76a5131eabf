/*
 * Drives the seller sign-up screen under Robolectric against the stub server and checks what that
 * server stored. The screen is opened with open(), filled one field at a time with type() or
 * fill(), and sent with submit(). The stored request is then looked up by mobile number with
 * signup(). RxJava's IO and main schedulers are swapped for trampoline in setUp, so each network
 * call finishes inside the click or text change that started it. The three tests cover a stored
 * sign-up, the agreement page, and the checks that stop or refuse a sign-up.
 */
package com.ralretro.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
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

/** Seller sign-up and its agreement page against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    @Before
    public void setUp() {
        // Trampoline runs each subscription on the calling thread, so a result is already applied
        // to the views when performClick or setText returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The stub server is started before each test, so the activity built in open() has a
        // server to call.
        StubBackend.start();
    }

    @After
    public void tearDown() {
        // Both plugin hooks are reset after each test, so a later test class in the same JVM gets
        // the normal schedulers back.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private SignupActivity open() {
        // setup() takes the activity through create, start and resume, and the explicit Intent
        // gives it the extras-free start it would get from a launcher.
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class)).setup().get();
        // Idling the main looper runs work posted during startup before the test touches any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(SignupActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
        // The looper is idled after every field, so work posted by a field's listener finishes
        // before the next field is typed; the pincode lookup that fills the city depends on this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills every field validly; the city comes from the pincode. */
    private static void fill(SignupActivity activity, String mobile) {
        type(activity, R.id.store_name_et, "Fresh Mart");
        type(activity, R.id.store_owner_et, "Vikram Singh");
        type(activity, R.id.mobile_number_et, mobile);
        type(activity, R.id.email_et, "fresh@example.com");
        type(activity, R.id.hul_code_et, "HUL123");
        type(activity, R.id.store_address_et, "4 Station Road");
        // The pincode is typed after the other address fields, and the city field is filled from
        // it; 411001 gives "Pune" in the first test.
        type(activity, R.id.pincode_et, "411001");
        type(activity, R.id.store_nav_url_et, "https://maps.example/fresh-mart");
        ((CheckBox) activity.findViewById(R.id.agreement_cb)).setChecked(true);
    }

    private static void submit(SignupActivity activity) {
        // The click is followed by an idle, so the toast, field error or success layout it causes
        // can be read straight after.
        activity.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the server's stored sign-ups in order and returns the first one whose "mobile" equals
     * the given number, or null when none matches.
     */
    private static JsonObject signup(String mobile) {
        for (com.google.gson.JsonElement s : StoreRoutes.current().signups()) {
            if (mobile.equals(s.getAsJsonObject().get("mobile").getAsString())) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theCityComesFromThePincodeAndTheSignUpIsStored() {
        SignupActivity activity = open();
        fill(activity, "9700000001");
        // The city is checked before submit, so this assertion covers the pincode lookup alone.
        assertEquals("Pune", ((EditText) activity.findViewById(R.id.city_et)).getText().toString());

        submit(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.success_layout).getVisibility());
        // Each test uses its own mobile number, so the lookup finds this test's request and not
        // one from another test.
        JsonObject stored = signup("9700000001");
        assertEquals("Fresh Mart", stored.get("store_name").getAsString());
        assertEquals("Pune", stored.get("city").getAsString());
        assertEquals("HUL123", stored.get("hul_code").getAsString());
    }

    @Test
    public void theAgreementOpensInTheWebPage() {
        SignupActivity activity = open();
        // Tapping the agreement text starts CommonWebView; the started Intent is read from the
        // shadow rather than shown.
        activity.findViewById(R.id.agreement_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebView.class.getName(), started.getComponent().getClassName());
        // The agreement text travels in the "store_agreement" extra, not as a URL.
        assertTrue(started.getStringExtra("store_agreement").contains("Store agreement"));

        // The recorded Intent is used to build the page, so the page sees the same extras the
        // sign-up screen sent.
        CommonWebView page = Robolectric.buildActivity(CommonWebView.class, started).setup().get();
        WebView web = page.findViewById(R.id.common_web_view);
        // The page hands the text to loadDataWithBaseURL, and the shadow records that data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Store agreement"));
        // The content layout starts hidden, before any page-finished callback.
        assertEquals(View.GONE, page.findViewById(R.id.linear_web).getVisibility());

        // The test calls the page's WebViewClient directly to drive the finished state; the
        // spinner then hides and the content shows.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        assertEquals(View.GONE, page.findViewById(R.id.avi_progress).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_web).getVisibility());
    }

    @Test
    public void checksStopTheSubmitAndTheServersRefusalIsShown() {
        SignupActivity activity = open();
        // The count taken here lets the test prove that refused submits store nothing, and that a
        // duplicate stores nothing more.
        int before = StoreRoutes.current().signups().size();

        // 999999 has no city on the stub server, and the toast carries the pincode back.
        type(activity, R.id.pincode_et, "999999");
        assertEquals("No city found for pincode 999999", ShadowToast.getTextOfLatestToast());

        fill(activity, "9700000002");
        ((CheckBox) activity.findViewById(R.id.agreement_cb)).setChecked(false);
        submit(activity);
        assertEquals("Please accept user agreement", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.agreement_cb)).setChecked(true);
        // "fresh@" has no domain, so the email check marks the field with an error instead of
        // calling the server.
        type(activity, R.id.email_et, "fresh@");
        submit(activity);
        assertEquals("Enter valid Email", ((EditText) activity.findViewById(R.id.email_et)).getError().toString());
        // Neither of the two refused submits reached the server.
        assertEquals(before, StoreRoutes.current().signups().size());

        type(activity, R.id.email_et, "fresh@example.com");
        // This valid submit stores the request for 9700000002.
        submit(activity);
        // A second, fresh screen sends the same mobile, so the refusal comes from the server and
        // not from the first screen's state.
        SignupActivity again = open();
        fill(again, "9700000002");
        submit(again);
        assertEquals("A request for this mobile number is already being processed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, again.findViewById(R.id.success_layout).getVisibility());
        // Only the first request for this mobile was stored.
        assertEquals(before + 1, StoreRoutes.current().signups().size());
    }
}
