/*
 * Takes a subject and a message from the user and sends them, with the stored user email, as a
 * JSON body to the store's feedback route on a background thread. The device's version and model
 * are added under the message first. A loading dialog shows while the task runs, and the reply is
 * toasted when it ends. onCreate must run before any send, because it finds the views and creates
 * the dialog that sendFeedback shows and FeedbackTask dismisses.
 */
package com.vallevik.app.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.vallevik.app.R;
import com.vallevik.app.utils.AppUtils;
import com.vallevik.app.utils.LoadingDialog;
import com.vallevik.app.utils.PreferenceUtils;
import com.ralretro.utils.AppPrefs;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FeedbackActivity extends AppCompatActivity {

    Toolbar toolbar;

    LoadingDialog progressHelper;

    Button sendButton;
    MaterialEditText messageEditText;
    MaterialEditText subjectEditText;

    /**
     * Puts the device details after the text. For "Hi" the result starts with "Hi", then a line of
     * asterisks, then "DEVICE DETAILS" with more asterisks on the same line, then four "label:-
     * value" lines.
     */
    private String appendDeviceDetails(String message) {

        String deviceDetails = "Android Version:- " + Build.VERSION.SDK_INT + "\n" +
                "Device Name:- " + Build.DEVICE + "\n" +
                "Device Model:- " + Build.MODEL + "\n" +
                "Product:- " + Build.PRODUCT;

        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append("\n***********\n"); // just to separate actual review from device details
        sb.append("DEVICE DETAILS");
        sb.append("***********\n");
        sb.append(deviceDetails);

        return sb.toString();
    }

    private void sendFeedback() {

        clearErrors();

        final String message = messageEditText.getText().toString();
        final String subject = subjectEditText.getText().toString();
        // Only a fully empty field fails this check, so text made only of spaces is accepted. The
        // message is checked first, so when both fields are empty only the message shows an error.
        if (message.equalsIgnoreCase("")) {
            messageEditText.setError("Invalid message");
            return;
        }
        if (subject.equalsIgnoreCase("")) {
            subjectEditText.setError("Invalid subject");
            return;
        }

        try {
            // Falls back to an empty email when none is stored.
            final String userEmail = PreferenceUtils.getStringPref(this, "user_email", "");
            final String baseUrl = AppPrefs.getStoreBaseUrl(this);
            JsonObject body = new JsonObject();
            body.addProperty("email", userEmail);
            body.addProperty("subject", subject);
            body.addProperty("message", appendDeviceDetails(message));
            // The target URL is the store's base URL plus the feedback route and the API key. The
            // thread-pool executor runs this task alongside other AsyncTasks instead of queueing
            // it behind them.
            new FeedbackTask(baseUrl + "/index.php?route=feed/web_api/feedback&key=" + AppPrefs.getApiKey(this), body.toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is shown after the task starts, but onPostExecute runs on the main thread
        // only after this method returns, so the dismiss always comes after this show.
        progressHelper.show("Sending your feedback");
    }

    private void setupToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Feedback");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void clearErrors() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setupToolbar();

        messageEditText = findViewById(R.id.feedback_message_editText);
        subjectEditText = findViewById(R.id.feedback_subject_editText);
        sendButton = findViewById(R.id.feedback_send_feedback_layout);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedback();
            }
        });

        progressHelper = new LoadingDialog(this, false);
    }

    // Posts the feedback to the store's server, then shows the server's message.
    private class FeedbackTask extends AsyncTask<Void, Void, String> {
        /**
         * Both values are fixed when the task is made, so the background thread reads only its own
         * copies.
         */
        String url;
        String body;

        FeedbackTask(String url, String body) {
            this.url = url;
            this.body = body;
        }

        /**
         * Returns the body of the reply, or null when the call fails.
         */
        @Override
        protected String doInBackground(Void... voids) {
            return AppUtils.postJson(FeedbackActivity.this, this.url, this.body);
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread. The reply may be null, and it is passed on together with
            // the fallback text.
            super.onPostExecute(s);
            progressHelper.dismiss();
            AppUtils.toastReplyMessage(FeedbackActivity.this, s, "Feedback not sent");
        }
    }
}
