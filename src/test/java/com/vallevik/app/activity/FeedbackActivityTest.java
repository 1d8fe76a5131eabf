package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.vallevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J6: the feedback form, as the home screen opens it. No route takes feedback (README), so a valid
 * form ends in the progress dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void asksForMessageThenSubjectThenShowsProgress() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        assertEquals("Feedback", activity.getSupportActionBar().getTitle());

        activity.sendButton.performClick();
        assertEquals("Invalid message", activity.messageEditText.getError().toString());

        activity.messageEditText.setText("The app is quick");
        activity.sendButton.performClick();
        assertEquals("Invalid subject", activity.subjectEditText.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        activity.subjectEditText.setText("Praise");
        activity.sendButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sending your feedback", ((TextView) dialog.findViewById(R.id.progressLoadingText)).getText().toString());
    }
}
