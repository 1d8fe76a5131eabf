/*
 * Binds the progressBar1 field of a FacebookLoginActivity to its view in a given root view, and
 * clears it on unbind.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class FacebookLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used.
   */
  private FacebookLoginActivity target;

  public FacebookLoginActivity_ViewBinding(FacebookLoginActivity target, View source) {
    this.target = target;

    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FacebookLoginActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar1 = null;
  }
}
