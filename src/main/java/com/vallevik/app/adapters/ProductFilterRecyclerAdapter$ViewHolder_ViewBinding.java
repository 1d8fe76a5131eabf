/*
 * Binds the holder's radio_item field to the RadioButton with id radio_item in the row view, and
 * unbind nulls it again; the target reference is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ProductFilterRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductFilterRecyclerAdapter.ViewHolder target;

  public ProductFilterRecyclerAdapter$ViewHolder_ViewBinding(ProductFilterRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.radio_item = Utils.findRequiredViewAsType(source, R.id.radio_item, "field 'radio_item'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ProductFilterRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio_item = null;
  }
}
