package com.ralretro.ui.product.edit;

import androidx.recyclerview.widget.RecyclerView;

public class ProductVariantsRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Protected, so only subclasses or classes in this package can call it.
     */
    protected ProductVariantsRecyclerAdapter$ViewHolder() {
        super(null);
    }
}
