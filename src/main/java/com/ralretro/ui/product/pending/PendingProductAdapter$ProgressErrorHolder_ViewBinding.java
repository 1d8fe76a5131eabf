/*
 * Connects the footer holder's progress and error containers, retry button and error text to views
 * inside the inflated loading layout, and clears them again on unbind().
 */
package com.ralretro.ui.product.pending;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class PendingProductAdapter$ProgressErrorHolder_ViewBinding implements Unbinder {
  private PendingProductAdapter.ProgressErrorHolder target;

  public PendingProductAdapter$ProgressErrorHolder_ViewBinding(PendingProductAdapter.ProgressErrorHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception that quotes the field
    // description string.
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", LinearLayout.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
    target.errorInfoText = Utils.findRequiredViewAsType(source, R.id.error_info, "field 'errorInfoText'", TextView.class);
  }

  @Override
  public void unbind() {
    PendingProductAdapter.ProgressErrorHolder target = this.target;
    // Clearing is one-shot: once the target is null, any further unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContainer = null;
    target.errorContainer = null;
    target.buttonRetry = null;
    target.errorInfoText = null;
  }
}
