/*
 * Assigns WebViewActivity's three bound fields from the source view: the WebView, the progress bar
 * and the container layout. Each lookup fails if its id is missing or the view has another type.
 * unbind first clears the target reference, then nulls the three fields. Calling unbind a second
 * time throws IllegalStateException because the target is already null.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webViewLink = Utils.findRequiredViewAsType(source, R.id.webViewLink, "field 'webViewLink'", WebView.class);
    target.progressDeterminate = Utils.findRequiredViewAsType(source, R.id.progressDeterminate, "field 'progressDeterminate'", ProgressBar.class);
    target.webViewContainerLayout = Utils.findRequiredViewAsType(source, R.id.webViewContainerLayout, "field 'webViewContainerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewLink = null;
    target.progressDeterminate = null;
    target.webViewContainerLayout = null;
  }
}
