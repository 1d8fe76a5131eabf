/*
 * View binding for the list footer holder: the constructor looks up the progress panel, error
 * panel, retry button and error text in the footer layout and stores them in the holder.
 * ButterKnife.bind in the holder's constructor finds this class by name, and unbind clears the
 * same four fields.
 */
package com.ralretro.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class OrdersAdapter$ProgressErrorHolder_ViewBinding implements Unbinder {
  private OrdersAdapter.ProgressErrorHolder target;

  public OrdersAdapter$ProgressErrorHolder_ViewBinding(OrdersAdapter.ProgressErrorHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the footer layout must contain all four ids or construction
    // throws with the quoted field name.
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", LinearLayout.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
    target.errorInfoText = Utils.findRequiredViewAsType(source, R.id.error_info, "field 'errorInfoText'", TextView.class);
  }

  @Override
  public void unbind() {
    OrdersAdapter.ProgressErrorHolder target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContainer = null;
    target.errorContainer = null;
    target.buttonRetry = null;
    target.errorInfoText = null;
  }
}
