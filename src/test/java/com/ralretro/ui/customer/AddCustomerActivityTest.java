/*
 * Exercises the add-customer form against the stub store in three cases: a valid entry, entries
 * the form itself refuses, and a duplicate the server refuses. Each test logs a vendor in, builds
 * the activity, fills the name and mobile fields and clicks add. It then checks the toast, the
 * form's error views and the vendor's customer list held by the stub. Rx work runs on the
 * trampoline scheduler, so one idle of the main looper after each click lets the reply reach the
 * screen.
 */
package com.ralretro.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
import ui.styles.ViewIds;

/** Adding a customer against the stubs/ server, started as the dashboard card starts it. */
@RunWith(RobolectricTestRunner.class)
public class AddCustomerActivityTest {

    /**
     * Taken from the login, so stored customers are read for the same vendor session the screen
     * runs under.
     */
    private String vendorId;

    @Before
    public void setUp() {
        // Both schedulers are swapped for trampoline, so network calls and their callbacks
        // complete inside the click.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        vendorId = StubBackend.loginVendor(RuntimeEnvironment.getApplication()).getVendorId();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private AddCustomerActivity open() {
        AddCustomerActivity activity = Robolectric.buildActivity(AddCustomerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity.class)).setup().get();
        // Runs whatever the activity posted during setup before a test touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void add(AddCustomerActivity activity, String name, String mobile) {
        ((EditText) activity.findViewById(ViewIds.name)).setText(name);
        ((EditText) activity.findViewById(ViewIds.mobile)).setText(mobile);
        activity.findViewById(ViewIds.addBtn).performClick();
        // Idling delivers the stub's reply and any toast posted for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject storedCustomer(String mobile) {
        // Matches on the mobile field and returns null when no stored customer has that number. A
        // failed add therefore shows up as a NullPointerException in the caller.
        for (com.google.gson.JsonElement c : StoreRoutes.current().customers(vendorId)) {
            if (mobile.equals(c.getAsJsonObject().get("mobile").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void addsACustomerWithTheConsentShown() {
        AddCustomerActivity activity = open();
        TextView toggle = activity.findViewById(ViewIds.switchText);
        // Consent starts ON, and one tap on the layout flips the label to OFF. That choice must
        // reach the server as is_consent 0.
        assertEquals("ON", toggle.getText().toString());
        activity.findViewById(ViewIds.switchLayout).performClick();
        assertEquals("OFF", toggle.getText().toString());

        add(activity, "Kiran Shah", "9822000011");

        assertEquals("Customer added successfully", ShadowToast.getTextOfLatestToast());
        // A successful add empties the name field.
        assertEquals("", ((EditText) activity.findViewById(ViewIds.name)).getText().toString());
        JsonObject customer = storedCustomer("9822000011");
        assertEquals("Kiran Shah", customer.get("first_name").getAsString());
        assertEquals(0, customer.get("is_consent").getAsInt());
    }

    @Test
    public void formChecksShowTheirErrorAndSendNothing() {
        AddCustomerActivity activity = open();
        int before = StoreRoutes.current().customers(vendorId).size();

        // A name made only of spaces counts as missing, so only the name error shows.
        add(activity, "   ", "9822000022");
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.nameError).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.mobileError).getVisibility());

        // Five digits padded with spaces fail the mobile check while the name passes. The button
        // stays enabled and the store keeps its size.
        add(activity, "Neha", " 98220 ");
        assertEquals(View.GONE, activity.findViewById(ViewIds.nameError).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.mobileError).getVisibility());
        assertTrue(activity.findViewById(ViewIds.addBtn).isEnabled());
        assertEquals(before, StoreRoutes.current().customers(vendorId).size());
    }

    @Test
    public void aDuplicateMobileGetsTheServersMessageAndKeepsTheForm() {
        AddCustomerActivity activity = open();
        JsonArray before = StoreRoutes.current().customers(vendorId);
        // Reuses the first stored customer's number, so the server rather than the form refuses
        // it.
        String existing = before.get(0).getAsJsonObject().get("mobile").getAsString();

        add(activity, "Another Name", existing);

        assertEquals("A customer with this mobile number already exists", ShadowToast.getTextOfLatestToast());
        assertEquals("Another Name", ((EditText) activity.findViewById(ViewIds.name)).getText().toString());
        assertTrue(activity.findViewById(ViewIds.addBtn).isEnabled());
        // JsonArray equality compares elements, so this shows the stored list is unchanged.
        assertEquals(before, StoreRoutes.current().customers(vendorId));
    }
}
