/*
 * Implements ButterKnife's Unbinder for the empty holder type: the constructor looks up the
 * TextView with id editProductVariantNameTV in the source view, which throws if that view is
 * absent, and unbind rejects a call when no target is held.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ProductOptionsAdapterBarcode$ViewHolder_ViewBinding implements Unbinder {
  private ProductOptionsAdapterBarcode$ViewHolder target;

  public ProductOptionsAdapterBarcode$ViewHolder_ViewBinding(ProductOptionsAdapterBarcode$ViewHolder holder, View source) {
    TextView optionNameTv = Utils.findRequiredViewAsType(source, R.id.editProductVariantNameTV, "field 'optionNameTv'", TextView.class);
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
