/*
 * Fills the variant row holder's name TextView and nested ExpandableHeightListView from the row
 * view by id, throwing if either view is absent or of another type; unbind nulls both fields.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;
import com.vallevik.app.utils.ExpandableHeightListView;

public class ProductVariantsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductVariantsAdapter.ViewHolder target;

  public ProductVariantsAdapter$ViewHolder_ViewBinding(ProductVariantsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.variantsName = Utils.findRequiredViewAsType(source, R.id.variants_name, "field 'variantsName'", TextView.class);
    target.variantOptionsLv = Utils.findRequiredViewAsType(source, R.id.variant_options_lv, "field 'variantOptionsLv'", ExpandableHeightListView.class);
  }

  @Override
  public void unbind() {
    ProductVariantsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind hit the IllegalStateException
    // above instead of touching a released holder.
    this.target = null;

    target.variantsName = null;
    target.variantOptionsLv = null;
  }
}
