/*
 * Binds the helpLayout image of a HelpOverlayActivity to its view in a given root view, and clears
 * it on unbind.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class HelpOverlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which guards against unbinding twice.
   */
  private HelpOverlayActivity target;

  public HelpOverlayActivity_ViewBinding(HelpOverlayActivity target, View source) {
    this.target = target;

    target.helpLayout = Utils.findRequiredViewAsType(source, R.id.helpLayout, "field 'helpLayout'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelpOverlayActivity target = this.target;
    // Throws when bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpLayout = null;
  }
}
