/*
 * Fills a variant row holder's variantsName from the row view, and clears it again on unbind. The
 * lookup throws IllegalStateException if variants_name is missing or is not a TextView. The field
 * is cleared before the holder reference, and a second unbind throws because holder is already
 * null.
 */
package com.ralretro.ui.product.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ProductVariantsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProductVariantsRecyclerAdapter$ViewHolder holder;

    public ProductVariantsRecyclerAdapter$ViewHolder_ViewBinding(ProductVariantsRecyclerAdapter$ViewHolder holder, View view) {
        this.holder = holder;
        holder.variantsName = Utils.findRequiredViewAsType(
                view, R.id.variants_name, "field 'variantsName'", TextView.class);
    }

    @Override
    public void unbind() {
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        holder.variantsName = null;
        holder = null;
    }
}
