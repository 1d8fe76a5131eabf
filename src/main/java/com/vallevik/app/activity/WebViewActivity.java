/*
 * Full-screen WebView that shows a page chosen by the launching intent, with a loading dialog and
 * a progress bar during the wait. onCreate binds the views, shows the dialog, then picks what to
 * load. If the "url" extra matches one of two values stored in AppPrefs, a bundled HTML asset
 * loads; otherwise the extra itself loads. Progress flows from ProgressChromeClient into
 * updateProgress, which hides the bar and dismisses the dialog at 100. Back presses step through
 * WebView history before leaving the screen.
 */
package com.vallevik.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.utils.AppPrefs;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.webViewLink)
    WebView webViewLink;
    @BindView(R.id.progressDeterminate)
    ProgressBar progressDeterminate;
    @BindView(R.id.webViewContainerLayout)
    RelativeLayout webViewContainerLayout;

    /**
     * Created and shown in onCreate before the chrome client is attached, so it already exists
     * when updateProgress dismisses it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Runs for every progress report; at 100 it hides the bar and dismisses the dialog, and this
     * can happen again on later page loads.
     */
    public void updateProgress(int progress) {

        progressDeterminate.setProgress(progress);

        if(progress == 100){

            progressDeterminate.setVisibility(View.GONE);

            loadingDialog.dismiss();

        }

    }

    @Override
    public void onBackPressed() {

        // Goes back through the page history first, so the back key closes the activity only when
        // there is no earlier page.
        if(webViewLink.canGoBack()){
            webViewLink.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        ButterKnife.bind(this);

        webViewContainerLayout.setVisibility(View.VISIBLE);

        loadingDialog = new LoadingDialog(this, false);

        progressDeterminate.setMax(100);

        loadingDialog.show("Loading content");

        // Uses a hardware layer on API 19 and later and a software layer below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewLink.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        else {
            webViewLink.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webViewLink.setWebChromeClient(new ProgressChromeClient());

        webViewLink.setWebViewClient(new WebViewClient() {

            @Override

            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return false;
            }
        });

        webViewLink.getSettings().setJavaScriptEnabled(true);

        // The category-id match is checked before the type-id match, so if both stored values
        // equal the extra, the privacy policy asset is loaded.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("url") && getIntent().getExtras().getString("url").equalsIgnoreCase(AppPrefs.getSelectedCategoryId(this))) {

            webViewLink.loadUrl("file:///android_asset/raw/privacy_policy.html");

        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("url") && getIntent().getExtras().getString("url").equalsIgnoreCase(AppPrefs.getSelectedTypeId(this))) {

            webViewLink.loadUrl("file:///android_asset/raw/terms_of_use.html");

        }
        else if(getIntent().getExtras() != null){

            webViewLink.loadUrl(getIntent().getExtras().getString("url"));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // action_settings is consumed with no action; every other item, including home, goes to
        // the base class.
        if (id == R.id.action_settings) {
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
