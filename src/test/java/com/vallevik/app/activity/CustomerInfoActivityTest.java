/*
 * Builds the customer details screen from intent extras alone. It checks the title, the filled and
 * missing fields, and the dial and mail intents that tapping the mobile and email fields start.
 */
package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customer details from extras; email and mobile hand off to other apps. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoActivityTest {

    @Test
    public void showsTheCustomerAndDialsTheNumberWithTrunkPrefix() {
        // No pincode extra is given, so the pincode field must stay empty rather than fail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerInfoActivity.class)
                .putExtra("customer_name", "Asha Rao")
                .putExtra("customer_email", "asha@example.com")
                .putExtra("customer_telephone", "9876543210")
                .putExtra("customer_city", "Pune");
        CustomerInfoActivity activity = Robolectric.buildActivity(CustomerInfoActivity.class, intent).setup().get();

        assertEquals("Asha Rao", activity.getSupportActionBar().getTitle());
        assertEquals("Pune", activity.customerInfoCityEditText.getText().toString());
        assertEquals("", activity.customerInfoPincodeEditText.getText().toString());

        // Tapping the mobile field dials the number with a 0 prepended: "9876543210" becomes
        // "tel:09876543210".
        activity.customerInfoMobileEditText.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09876543210", dial.getDataString());

        // The email field starts ACTION_SENDTO with a mailto: URI rather than a dial.
        activity.customerInfoEmailEditText.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:asha@example.com", mail.getDataString());
    }
}
