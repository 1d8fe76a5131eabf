/*
 * Implements ButterKnife's Unbinder for the empty holder type: the constructor looks up the
 * ImageView with id storeIconIV in the source view, which throws if that view is absent, and
 * unbind rejects a call when no target is held.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class StoreCompletionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreCompletionAdapter$ViewHolder target;

  public StoreCompletionAdapter$ViewHolder_ViewBinding(StoreCompletionAdapter$ViewHolder holder, View source) {
    ImageView storeIconIV = Utils.findRequiredViewAsType(source, R.id.storeIconIV, "field 'storeIconIV'", ImageView.class);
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
