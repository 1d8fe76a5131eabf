/*
 * Wires WebViewActionBarActivity's webViewLink and progressDeterminate fields to views found in
 * the source view. Each lookup fails if its id is missing or the view has the wrong type. unbind
 * clears the stored target and nulls both fields, so a second call throws IllegalStateException.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class WebViewActionBarActivity_ViewBinding implements Unbinder {
  private WebViewActionBarActivity target;

  public WebViewActionBarActivity_ViewBinding(WebViewActionBarActivity target, View source) {
    this.target = target;

    target.webViewLink = Utils.findRequiredViewAsType(source, R.id.webViewLink, "field 'webViewLink'", WebView.class);
    target.progressDeterminate = Utils.findRequiredViewAsType(source, R.id.progressDeterminate, "field 'progressDeterminate'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActionBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewLink = null;
    target.progressDeterminate = null;
  }
}
