/*
 * Shows an HTML agreement, passed as the "store_agreement" intent extra, inside a WebView.
 * onCreate inflates the layout, and setupViews then installs the toolbar, configures the WebView
 * and attaches a client. After that, onCreate hides the content container, shows the loading
 * indicator and loads the parsed HTML. The client's onPageFinished reverses that visibility once
 * the page has loaded, and links the user follows keep loading inside the same WebView.
 */
package com.ralretro.ui.signup

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.vallevik.app.R
import com.ralretro.ui.base.BaseActivity
import com.wang.avi.AVLoadingIndicatorView
import org.jsoup.Jsoup

class CommonWebView : BaseActivity() {

    private val tag = "WebView"
    private lateinit var webView: WebView
    private lateinit var aviProgress: AVLoadingIndicatorView
    private lateinit var linearWeb: LinearLayout
    private fun setupToolbar() {
        setSupportActionBar(findViewById<View>(R.id.app_bar) as Toolbar)
        if(supportActionBar!=null){
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        title = "Agreement"

    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupViews(savedInstanceState: Bundle?) {
        setupToolbar()
        webView = findViewById(R.id.common_web_view)
        aviProgress = findViewById(R.id.avi_progress)
        webView.setWebViewClient(WebViewClient())
        webView.getSettings().setLoadsImagesAutomatically(true)
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // Together with overview mode, this lets the page lay out at its own width and then be
        // zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true)
        webView.getSettings().setLoadWithOverviewMode(true)
        webView.getSettings().setJavaScriptEnabled(true)
        linearWeb = findViewById(R.id.linear_web)
        webView.settings.setSupportZoom(true)
        webView.settings.domStorageEnabled = true
        // This client replaces the one set above, so only these overrides take effect.
        webView.webViewClient = object : WebViewClient() {
            // This is the only place that reveals the container and hides the indicator, so the
            // indicator stays up for as long as the load has not finished.
            override fun onPageFinished(view: WebView, url: String) {
                aviProgress.hide()
                aviProgress.visibility = View.GONE
                linearWeb.visibility = View.VISIBLE
            }

            // Loading the URL here and returning true keeps navigation inside this WebView rather
            // than handing it to another app. Each URL is logged at error level.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.e("loadingURl", url)
                view.loadUrl(url)
                return true
            }


        }



    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view2)
        setupViews(savedInstanceState)
        // The container stays hidden from this point until onPageFinished makes it visible.
        linearWeb.visibility = View.GONE
        aviProgress.visibility = View.VISIBLE
        val htmlData = intent.getStringExtra("store_agreement")
        // Jsoup re-serialises the extra as a complete HTML document. If the result is null, an
        // empty string is loaded instead.
        val html: String? = Jsoup.parse(htmlData).html()
        webView.loadDataWithBaseURL(null, html ?: "", "text/html", "UTF-8", null);

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves the same as the system back action.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
