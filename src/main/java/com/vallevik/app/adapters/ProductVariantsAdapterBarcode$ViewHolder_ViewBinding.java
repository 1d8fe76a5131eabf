/*
 * Implements ButterKnife's Unbinder for the empty holder type: the constructor looks up the
 * TextView with id variants_name in the source view, which throws if that view is absent, and
 * unbind rejects a call when no target is held.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ProductVariantsAdapterBarcode$ViewHolder_ViewBinding implements Unbinder {
  private ProductVariantsAdapterBarcode$ViewHolder target;

  public ProductVariantsAdapterBarcode$ViewHolder_ViewBinding(ProductVariantsAdapterBarcode$ViewHolder holder, View source) {
    TextView variantsName = Utils.findRequiredViewAsType(source, R.id.variants_name, "field 'variantsName'", TextView.class);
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
