/*
 * Implements ButterKnife's Unbinder for the holder: the constructor looks up the RelativeLayout
 * with id view_shipments_Date_RelativeLayout in the source view, which throws if that view is
 * absent or of another type, and unbind rejects a call when no target is held.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class RetailerOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RetailerOrderAdapter$ViewHolder target;

  public RetailerOrderAdapter$ViewHolder_ViewBinding(RetailerOrderAdapter$ViewHolder holder, View source) {
    RelativeLayout dateRelativeLayout = Utils.findRequiredViewAsType(source, R.id.view_shipments_Date_RelativeLayout, "field 'mDateRelativeLayout'", RelativeLayout.class);
    // The holder declares no field to bind the view to.
    throw null;
  }

  @Override
  public void unbind() {
    if (this.target == null)
      throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
