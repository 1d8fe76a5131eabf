/*
 * Holds one variant row's name TextView; ButterKnife.bind fills variantsName from the matching
 * binding class when the holder is built.
 */
package com.ralretro.ui.product.edit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ProductVariantsRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {

    TextView variantsName;

    protected ProductVariantsRecyclerAdapter$ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
