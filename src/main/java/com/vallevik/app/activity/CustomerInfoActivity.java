/*
 * Shows one customer's details in eight text fields, each read from a string extra of the
 * launching intent; the customer name also becomes the toolbar title. Tapping the email field
 * opens an email composer addressed to that text. Tapping the mobile field opens the dialer with
 * the number filled in. Both taps go through the activity's single onClick, which tells them apart
 * by view id.
 */
package com.vallevik.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.ralretro.utils.AppPrefs;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CustomerInfoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views other than the email and mobile fields fall through the switch and do nothing. Only
     * those two are given this listener in onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customerInfoEmailEditText:
                // ACTION_SENDTO with a mailto: URI limits the choice to email apps. startActivity
                // throws ActivityNotFoundException if no app can handle it, so a message is shown instead.
                Uri emailAddress = Uri.parse("mailto:" + customerInfoEmailEditText.getText().toString());
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, emailAddress);
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No email app found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.customerInfoMobileEditText:
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // A 0 is put in front of the stored number, so "123456" dials "0123456".
                // ACTION_DIAL only fills in the dialer and places no call.
                callIntent.setData(Uri.parse("tel:0" + customerInfoMobileEditText.getText().toString()));
                startActivity(callIntent);
                break;
        }

    }

    @BindView(R.id.customerInfoNameEditText)
    MaterialEditText customerInfoNameEditText;

    @BindView(R.id.customerInfoEmailEditText)
    MaterialEditText customerInfoEmailEditText;

    @BindView(R.id.customerInfoMobileEditText)
    MaterialEditText customerInfoMobileEditText;

    @BindView(R.id.customerInfoAddress1EditText)
    MaterialEditText customerInfoAddress1EditText;

    @BindView(R.id.customerInfoAddress2EditText)
    MaterialEditText customerInfoAddress2EditText;

    @BindView(R.id.customerInfoCityEditText)
    MaterialEditText customerInfoCityEditText;

    @BindView(R.id.customerInfoPincodeEditText)
    MaterialEditText customerInfoPincodeEditText;

    @BindView(R.id.customerInfoCountryEditText)
    MaterialEditText customerInfoCountryEditText;

    @BindView(R.id.customerInfoLayout)
    RelativeLayout customerInfoLayout;

    @BindView(R.id.customerInfoScrollView)
    ScrollView customerInfoScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info);

        // keep the soft keyboard hidden when the screen opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Must follow setContentView, because the fields are looked up in that layout.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.app_bar_customer_info);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // A missing extra gives null here, which leaves the title and the name field without text.
        String customerName = getIntent().getStringExtra("customer_name");
        getSupportActionBar().setTitle(customerName);

        // The typeface helper is called once for each of the eight fields with the app's assets.
        customerInfoAddress1EditText.setTypeface(AppPrefs.loadRobotoRegularTypeface(getAssets()));
        customerInfoAddress2EditText.setTypeface(AppPrefs.loadRobotoRegularTypeface(getAssets()));
        customerInfoCityEditText.setTypeface(AppPrefs.loadRobotoRegularTypeface(getAssets()));
        customerInfoCountryEditText.setTypeface(AppPrefs.loadRobotoRegularTypeface(getAssets()));
        customerInfoEmailEditText.setTypeface(AppPrefs.loadRobotoRegularTypeface(getAssets()));
        customerInfoMobileEditText.setTypeface(AppPrefs.loadRobotoRegularTypeface(getAssets()));
        customerInfoNameEditText.setTypeface(AppPrefs.loadRobotoRegularTypeface(getAssets()));
        customerInfoPincodeEditText.setTypeface(AppPrefs.loadRobotoRegularTypeface(getAssets()));


        // Each field reads its own extra key, such as customer_postCode. The caller must put the
        // values into the intent under these exact names.
        customerInfoCountryEditText.setText(getIntent().getStringExtra("customer_country"));
        customerInfoNameEditText.setText(getIntent().getStringExtra("customer_name"));
        customerInfoEmailEditText.setText(getIntent().getStringExtra("customer_email"));
        customerInfoMobileEditText.setText(getIntent().getStringExtra("customer_telephone"));
        customerInfoPincodeEditText.setText(getIntent().getStringExtra("customer_postCode"));
        customerInfoAddress1EditText.setText(getIntent().getStringExtra("customer_address1"));
        customerInfoAddress2EditText.setText(getIntent().getStringExtra("customer_address2"));
        customerInfoCityEditText.setText(getIntent().getStringExtra("customer_city"));

        customerInfoEmailEditText.setOnClickListener(this);
        customerInfoMobileEditText.setOnClickListener(this);
    }

    /**
     * Returns true with no menu inflated, so no menu items appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // An item with the action_settings id is consumed without any action.
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
