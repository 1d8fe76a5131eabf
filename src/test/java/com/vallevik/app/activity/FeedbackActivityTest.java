/*
 * Drives the feedback screen after a real login against the stub server. Send is tapped with empty
 * fields to check each field's error in turn, then once both are filled the test checks the toast,
 * that no dialog stays open and the JSON body the server recorded. StartTestBase supplies logIn
 * and clickForToast, and FeedbackRoutes exposes what the server stored.
 */
package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.start.StartTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.FeedbackRoutes;
import testsupport.StubBackend;

/**
 * The feedback form posts the user's email, the subject and the message with the device
 * details to the store's feedback route, at the address Home stores after the login.
 */
public class FeedbackActivityTest extends StartTestBase {

    @Test
    public void asksForMessageThenSubjectThenSendsTheFeedback() throws Exception {
        // Logging in as the seeded vendor is what gives the form the email checked at the end.
        logIn(StubBackend.VENDOR_MOBILE, StubBackend.VENDOR_PASSWORD, false, HomeActivity.class);
        // Keeps the dialog that was newest after login, so the later assertSame can show that an
        // invalid subject opened no new dialog.
        Dialog home = ShadowDialog.getLatestDialog();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        assertEquals("Feedback", activity.getSupportActionBar().getTitle());

        // Message is validated before subject: with both fields empty, only the message error is
        // expected.
        activity.sendButton.performClick();
        assertEquals("Invalid message", activity.messageEditText.getError().toString());

        activity.messageEditText.setText("The app is quick");
        activity.sendButton.performClick();
        assertEquals("Invalid subject", activity.subjectEditText.getError().toString());
        // The missing subject stops the send before any dialog is shown.
        assertSame(home, ShadowDialog.getLatestDialog());

        activity.subjectEditText.setText("Praise");
        assertEquals("Thank you for your feedback", clickForToast(activity.sendButton));
        // Whatever dialog the send showed must be closed again by the time the toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JsonArray stored = FeedbackRoutes.feedback();
        // The newest stored entry is the one this send added.
        JsonObject sent = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("vendor1@example.com", sent.get("email").getAsString());
        assertEquals("Praise", sent.get("subject").getAsString());
        // Only the prefix is compared, so device details after the Android version line may change
        // without failing the test; the full text is the failure message.
        assertTrue(sent.get("message").getAsString(), sent.get("message").getAsString()
                .startsWith("The app is quick\n***********\nDEVICE DETAILS***********\nAndroid Version:- 35\n"));
    }
}
