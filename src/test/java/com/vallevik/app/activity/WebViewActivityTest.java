/*
 * Builds WebViewActivity with a url extra and reads the last URL its WebView loaded through
 * Robolectric's shadow. When the extra equals the privacy or terms URL stored in AppPrefs, a
 * bundled asset page loads instead; any other URL loads as given. A progress of 100 hides the
 * progress bar and leaves no dialog showing. WebViewActionBarActivity also takes the product_name
 * extra as its title.
 */
package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ralretro.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The web pages. The home screen opens privacy and terms with the configured URLs,
 * which the screen answers with its bundled pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Each call builds a separate activity, so the two opens in one test do not share a WebView.
     */
    private WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void privacyAndTermsLoadTheBundledPages() {
        // As these calls show, AppPrefs keeps the privacy URL under setSelectedCategoryId and the
        // terms URL under setSelectedTypeId; the screen compares its url extra against them.
        AppPrefs.setSelectedCategoryId(RuntimeEnvironment.getApplication(), "https://shop.example/privacy");
        AppPrefs.setSelectedTypeId(RuntimeEnvironment.getApplication(), "https://shop.example/terms");

        // The extra is read back from AppPrefs, as the home screen passes it, so it matches the
        // stored value exactly.
        WebViewActivity privacy = open(AppPrefs.getSelectedCategoryId(RuntimeEnvironment.getApplication()));
        assertEquals("file:///android_asset/raw/privacy_policy.html", shadowOf(privacy.webViewLink).getLastLoadedUrl());
        WebViewActivity terms = open(AppPrefs.getSelectedTypeId(RuntimeEnvironment.getApplication()));
        assertEquals("file:///android_asset/raw/terms_of_use.html", shadowOf(terms.webViewLink).getLastLoadedUrl());
    }

    @Test
    public void anOtherUrlLoadsItselfAndLeavesNoLoadingDialogOnceLoaded() {
        WebViewActivity activity = open("https://shop.example/faq");
        assertEquals("https://shop.example/faq", shadowOf(activity.webViewLink).getLastLoadedUrl());

        // Robolectric loads no pages, so the chrome client's progress callback is called by hand
        // to act as a finished load.
        shadowOf(activity.webViewLink).getWebChromeClient().onProgressChanged(activity.webViewLink, 100);

        assertEquals(View.GONE, activity.progressDeterminate.getVisibility());
        // Every dialog shown during the test must be closed, so a loading dialog left open fails
        // here; if none was shown, the loop checks nothing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void titledPageTakesItsTitleAndUrlFromExtras() {
        // The intent targets WebViewActionBarActivity, the titled screen, which has the same
        // webViewLink and progressDeterminate fields checked above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActionBarActivity.class)
                .putExtra("url", "https://shop.example/p/5001").putExtra("product_name", "Basmati Rice");
        WebViewActionBarActivity activity = Robolectric.buildActivity(WebViewActionBarActivity.class, intent).setup().get();

        assertEquals("Basmati Rice", activity.getSupportActionBar().getTitle());
        assertEquals("https://shop.example/p/5001", shadowOf(activity.webViewLink).getLastLoadedUrl());
        // The same progress of 100 must hide this screen's bar too.
        shadowOf(activity.webViewLink).getWebChromeClient().onProgressChanged(activity.webViewLink, 100);
        assertEquals(View.GONE, activity.progressDeterminate.getVisibility());
    }
}
