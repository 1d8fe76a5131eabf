/*
 * Looks up the required category_name text view in a row view on behalf of a
 * CategoryAdapter$ViewHolder. It also provides the Unbinder contract, which refuses to run when no
 * target is held.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter$ViewHolder target;

  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter$ViewHolder target, View source) {
    TextView categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
