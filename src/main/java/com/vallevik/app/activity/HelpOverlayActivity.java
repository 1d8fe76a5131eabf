/*
 * Shows a full-screen help image on first use. Tapping it saves the "helpoverlay" flag and opens
 * HomeActivity. On later launches the flag is already set, so the activity goes straight to
 * HomeActivity.
 */
package com.vallevik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.utils.PreferenceUtils;
import com.ralretro.ui.home.HomeActivity;

public class HelpOverlayActivity extends AppCompatActivity {
    @BindView(R.id.helpLayout)
ImageView helpLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() does not leave onCreate, so even when the flag is set, the layout below is
        // still set and bound.
        if (PreferenceUtils.getBooleanPref(this, "helpoverlay", false)) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }

        setContentView(R.layout.activity_help_overlay);
        // Must come after setContentView, since the binding looks up helpLayout in the inflated
        // layout.
        ButterKnife.bind(this);


        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before leaving, so the next launch skips the overlay.
                PreferenceUtils.putBooleanPref(HelpOverlayActivity.this, "helpoverlay", true);
                Intent intent = new Intent(HelpOverlayActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help_overlay, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is marked as handled but triggers no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
