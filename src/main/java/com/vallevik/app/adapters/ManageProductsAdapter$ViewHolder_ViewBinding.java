/*
 * Looks up the required productIV image view in a row view on behalf of a
 * ManageProductsAdapter$ViewHolder. It also provides the Unbinder contract, which refuses to run
 * when no target is held.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ManageProductsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManageProductsAdapter$ViewHolder target;

  public ManageProductsAdapter$ViewHolder_ViewBinding(ManageProductsAdapter$ViewHolder target,
      View source) {
    ImageView productIV = Utils.findRequiredViewAsType(source, R.id.productIV, "field 'productIV'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
