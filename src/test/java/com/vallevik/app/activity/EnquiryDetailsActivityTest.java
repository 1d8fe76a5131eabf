/*
 * Builds the enquiry details screen from extras only. It checks the title, that the date is cut to
 * its date part and the HTML is stripped, and the dial and mail intents the phone and mail rows
 * start. A second test shows a missing date leaves its field empty.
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

/** One enquiry from extras; the phone row dials the enquirer's number, the mail row writes. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryDetailsActivityTest {

    @Test
    public void showsTheEnquiryAndDialsItsNumber() {
        // The telephone extra has spaces at both ends, and the enquiry contains a bold tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnquiryDetailsActivity.class)
                .putExtra("contact_name", "Ravi")
                .putExtra("contact_email", "ravi@example.com")
                .putExtra("contact_telephone", " 9812345678 ")
                .putExtra("contact_enquiry", "Do you deliver <b>rice</b>?")
                .putExtra("contact_date", "2025-03-04 10:20:00");
        EnquiryDetailsActivity activity = Robolectric.buildActivity(EnquiryDetailsActivity.class, intent).setup().get();

        assertEquals("Enquiry Details", activity.getSupportActionBar().getTitle());
        // Only the date part of the date-time extra is shown; the time is dropped.
        assertEquals("2025-03-04", activity.dateEnquiryTV.getText().toString());
        // The enquiry HTML is rendered as text, so the bold tags do not appear in the shown
        // string.
        assertEquals("Do you deliver rice?", activity.contentEnquiryTV.getText().toString());

        activity.enquiryPhoneRL.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The spaces around the number are trimmed before it is put in the tel: URI, and no prefix
        // is added.
        assertEquals("tel:9812345678", dial.getDataString());

        activity.enquiryMailRL.performClick();
        assertEquals("mailto:ravi@example.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMissingDateStaysEmptyInsteadOfFailing() {
        // Without a date extra, building the screen must not throw, and the date field stays
        // empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnquiryDetailsActivity.class)
                .putExtra("contact_name", "Ravi")
                .putExtra("contact_enquiry", "Hi");
        EnquiryDetailsActivity activity = Robolectric.buildActivity(EnquiryDetailsActivity.class, intent).setup().get();

        assertEquals("", activity.dateEnquiryTV.getText().toString());
    }
}
