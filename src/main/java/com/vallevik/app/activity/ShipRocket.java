/*
 * Screen that lets a user request Shiprocket enrollment with one button. onCreate sets up the
 * toolbar with an up arrow, logs two analytics events for opening the screen, binds the button
 * through ButterKnife and registers the activity as its click listener. A click first checks
 * connectivity, then the stored plan name. Only a plan named Studio has its request logged, marked
 * done in preferences, and the screen closed two seconds later; other plans get a dialog instead.
 * onDestroy flushes the analytics tracker so queued events are sent.
 */
package com.vallevik.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.bean.ShipRocketRowData;
import com.vallevik.app.utils.AppUtils;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.UiUtils;
import app.analytics.AnalyticsTracker;
import app.analytics.TrackerProvider;

import java.util.ArrayList;
import java.util.List;

public class ShipRocket extends AppCompatActivity implements View.OnClickListener{

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.shipButton)
    Button shipButton;

    private List<ShipRocketRowData> rowDataList=new ArrayList<ShipRocketRowData>();
    private String question="What is Shiprocket?";


    @Override
    public void onClick(View view) {

        int id=view.getId();
        switch (id){
            case R.id.shipButton:
                if(AppUtils.isNetworkAvailable(ShipRocket.this)){
                    String planName=AppPrefs.getUserPlanName(this);
                    // The name is trimmed and compared ignoring case, so " studio " also passes;
                    // getUserPlanName must not return null here, or trim() throws.
                    if(!planName.trim().equalsIgnoreCase("Studio")){

                        UiUtils.showWebOnlyDialog(this);
                    }
                    else {
                        AnalyticsTracker.trackSuccess("Shiprocket Enrollment Requested", null, this);
                        AnalyticsTracker.trackUserEvent("Shiprocket Enrollment Requested", this);
                        AnalyticsTracker.trackPeopleEvent(this,"Shiprocket Enrollment Requested","Yes");
                        UiUtils.makeToast(this, "Your request has been submitted").show();
                        // Stored before the delayed finish, so the flag is written before the
                        // screen goes away.
                        AppPrefs.markShippingDone(this);
                        // A no-argument Handler uses the current thread's looper, here the main
                        // thread; the 2000 ms delay leaves the toast on screen before finish()
                        // closes the activity.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                }
                else {
                    Toast.makeText(ShipRocket.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_rocket_new);
        ButterKnife.bind(this);


        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Shiprocket");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // onCreate runs again when the activity is recreated, so these events are logged on each
        // recreation too.
        AnalyticsTracker.trackClick("Clicked Shiprocket",null,this);
        AnalyticsTracker.trackUserEvent("Clicked Shiprocket",this);


        shipButton.setOnClickListener(this);

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

        TrackerProvider.getTracker(this).flush();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // action_settings is consumed with no action; the up arrow enabled in onCreate arrives as
        // android.R.id.home and closes the screen.
        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
