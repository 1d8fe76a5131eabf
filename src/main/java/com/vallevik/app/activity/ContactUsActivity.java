/*
 * Reads the support phone and email that PreferenceUtils holds under the PreferenceKeys config
 * keys and shows them in two text views. Taps on the row layouts then build a dial or mailto
 * intent from that shown text. onCreate has to run first, because onClick reads the views it
 * fills. The up arrow in the action bar finishes the activity.
 */
package com.vallevik.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vallevik.app.R;
import com.vallevik.app.utils.PreferenceUtils;

import app.config.keys.PreferenceKeys;

/**
 * "Contact Us" from the drawer: the support number and email of the vendor configuration, as
 * stored by the home screen. The phone row opens the dialer, the mail row an email app.
 */
public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both views are also where the intents get their values, so the number dialed or the address
     * mailed is whatever onCreate set here.
     */
    TextView contactUsPhoneTV;
    TextView contactUsMailTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        setSupportActionBar(findViewById(R.id.app_bar));
        // Runs after setSupportActionBar, so the up arrow and the title go on the app_bar toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Contact Us");

        contactUsPhoneTV = findViewById(R.id.contactUsPhoneTV);
        contactUsMailTV = findViewById(R.id.contactUsMailTV);
        // With nothing stored, the default "" leaves the row blank, and a tap then builds "tel:"
        // or "mailto:" with nothing after it.
        contactUsPhoneTV.setText(PreferenceUtils.getStringPref(this, PreferenceKeys.configSupportNumber, ""));
        contactUsMailTV.setText(PreferenceUtils.getStringPref(this, PreferenceKeys.configSupportEmail, ""));

        findViewById(R.id.contactUsPhoneRL).setOnClickListener(this);
        findViewById(R.id.contactUsMailRL).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from any view other than the two rows registered in onCreate matches no case and
        // does nothing.
        switch (v.getId()) {
            case R.id.contactUsPhoneRL:
                // Trimming keeps padding out of the URI, so " 12345 " becomes "tel:12345".
                // ACTION_DIAL only fills in the dialer, and unlike the mail case it has no catch
                // around it.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactUsPhoneTV.getText().toString().trim())));
                break;
            case R.id.contactUsMailRL:
                try {
                    // ACTION_SENDTO with a mailto URI matches only apps that handle email. If none
                    // is installed, startActivity throws ActivityNotFoundException, and the catch
                    // shows a toast instead.
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contactUsMailTV.getText().toString().trim())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No email app found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Returning true marks the tap as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
