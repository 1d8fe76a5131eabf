/*
 * Shows a web page inside the app under a toolbar whose title comes from the launching intent.
 * onCreate reads the "product_name" and "url" extras, so the intent must carry extras. It binds
 * the views, sets the progress bar maximum to 100, and routes load progress from the chrome client
 * to updateProgress, which hides the bar when loading completes. Links followed inside the page
 * load in the same WebView.
 */
package com.vallevik.app.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import app.analytics.TrackerProvider;

public class WebViewActionBarActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.webViewLink)
    WebView webViewLink;
    @BindView(R.id.progressDeterminate)
    ProgressBar progressDeterminate;

    /**
     * Called by ProgressChromeClient with values from 0 to 100; at exactly 100 the bar is hidden,
     * and nothing in this class makes it visible again.
     */
    public void updateProgress(int progress){

        progressDeterminate.setProgress(progress);

        if(progress == 100){

            progressDeterminate.setVisibility(View.GONE);
        }

    }
    @Override
    public void onClick(View view) {

        int id=view.getId();

        switch (id){

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_button);

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getExtras().getString("product_name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ButterKnife.bind(this);

        progressDeterminate.setMax(100);

        // The chrome client is set before loadUrl so that progress events for the first load reach
        // updateProgress.
        webViewLink.setWebChromeClient(new ProgressChromeClient());

        webViewLink.loadUrl(getIntent().getExtras().getString("url"));

        webViewLink.getSettings().setJavaScriptEnabled(true);
        // Loading the URL in the same view and returning true keeps link navigation inside this
        // WebView.
        webViewLink.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        TrackerProvider.getTracker(this).flush();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The home item is the up arrow enabled in onCreate, and it only finishes the activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes each progress update to the activity's updateProgress, then to the base
     * implementation.
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            updateProgress(newProgress);

            super.onProgressChanged(view, newProgress);
        }
    }
}
