/*
 * Shows one customer enquiry taken from intent extras: name, email, phone, HTML content and date.
 * Tapping the email row opens a mail composer addressed to that email, and tapping the phone row
 * opens the dialer with the number; links inside the content are made clickable. The home button
 * closes the screen, and no option items are shown.
 */
package com.vallevik.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;

public class EnquiryDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.contactEnquiryTV)
    TextView contactEnquiryTV;
    @BindView(R.id.contentEnquiryTV)
    TextView contentEnquiryTV;
    @BindView(R.id.dateEnquiryTV)
    TextView dateEnquiryTV;
    @BindView(R.id.enquiryMailRL)
    RelativeLayout enquiryMailRL;
    @BindView(R.id.enquiryMailTV)
    TextView enquiryMailTV;
    @BindView(R.id.enquiryPhoneIV)
    ImageView enquiryPhoneIV;
    @BindView(R.id.enquiryPhoneRL)
    RelativeLayout enquiryPhoneRL;
    @BindView(R.id.enquiryPhoneTV)
    TextView enquiryPhoneTV;
    @BindView(R.id.nameEnquiryTV)
    TextView nameEnquiryTV;

    /**
     * Both URIs use the trimmed text shown on screen. Both paths catch failures, which are just
     * printed.
     */
    @Override
    public void onClick(View v) {
        String uri;
        switch (v.getId()) {
            case R.id.enquiryMailRL:
                // SENDTO with a mailto: URI goes to apps that handle mail addresses; when none
                // exists, the ActivityNotFoundException is caught.
                uri = "mailto:" + this.enquiryMailTV.getText().toString().trim();
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse(uri));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            case R.id.enquiryPhoneRL:
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("tel:");
                    stringBuilder.append(this.enquiryPhoneTV.getText().toString().trim());
                    uri = stringBuilder.toString();
                    // DIAL only fills the number into the dialer and places no call, so no call
                    // permission is needed.
                    Intent intent2 = new Intent("android.intent.action.DIAL");
                    intent2.setData(Uri.parse(uri));
                    startActivity(intent2);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_details);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.app_bar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Enquiry Details");

        // Replaced below by LinkMovementMethod, which is the one in effect once onCreate ends.
        contentEnquiryTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (getIntent().getExtras() != null) {
            nameEnquiryTV.setText(getIntent().getExtras().getString("contact_name"));
            enquiryMailTV.setText(getIntent().getExtras().getString("contact_email"));
            enquiryPhoneTV.setText(getIntent().getExtras().getString("contact_telephone"));
            // The enquiry text is HTML, so it is shown as styled text rather than raw tags.
            contentEnquiryTV.setText(Html.fromHtml(getIntent().getExtras().getString("contact_enquiry")));
            try {
                // Keeps the part before the first space, so a value "D T" shows only D; a null
                // date throws in split, and the catch sets the raw value instead.
                dateEnquiryTV.setText(getIntent().getExtras().getString("contact_date").split(" ")[0]);
            } catch (Exception e) {
                e.printStackTrace();
                dateEnquiryTV.setText(getIntent().getExtras().getString("contact_date"));
            }
        }
        // 15 is the mask of web, email, phone and map flags (Linkify.ALL); it runs after the text
        // is set, so links are found in the displayed content.
        Linkify.addLinks(this.contentEnquiryTV, 15);
        // Needed for the linkified spans to react to taps.
        this.contentEnquiryTV.setMovementMethod(LinkMovementMethod.getInstance());
        this.enquiryMailRL.setOnClickListener(this);
        this.enquiryPhoneRL.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Returns true without inflating a menu, so the bar shows no option items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
