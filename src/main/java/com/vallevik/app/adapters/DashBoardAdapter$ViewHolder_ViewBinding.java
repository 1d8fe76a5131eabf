/*
 * Looks up the required dashboardItemIV image view in a row view on behalf of a
 * DashBoardAdapter$ViewHolder. It also provides the Unbinder contract, which refuses to run when
 * no target is held.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class DashBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashBoardAdapter$ViewHolder target;

  public DashBoardAdapter$ViewHolder_ViewBinding(DashBoardAdapter$ViewHolder target, View source) {
    ImageView dashboardItemIV = Utils.findRequiredViewAsType(source, R.id.dashboardItemIV, "field 'dashboardItemIV'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
