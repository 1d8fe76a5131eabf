/*
 * Connects an AisleRecyclerAdapter.ViewHolder to its row view. The constructor looks up three
 * required text views by id and stores them in the holder's fields. unbind later nulls those
 * fields so the holder drops its view references.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class AisleRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AisleRecyclerAdapter.ViewHolder target;

  public AisleRecyclerAdapter$ViewHolder_ViewBinding(AisleRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ailseNameTV = Utils.findRequiredViewAsType(source, R.id.ailseNameTV, "field 'ailseNameTV'", TextView.class);
    target.aisleRemoveTV = Utils.findRequiredViewAsType(source, R.id.aisleRemoveTV, "field 'aisleRemoveTV'", TextView.class);
    target.aisleUpdateTV = Utils.findRequiredViewAsType(source, R.id.aisleUpdateTV, "field 'aisleUpdateTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AisleRecyclerAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ailseNameTV = null;
    target.aisleRemoveTV = null;
    target.aisleUpdateTV = null;
  }
}
