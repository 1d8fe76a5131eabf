/*
 * Shows one text row per variant group name, taken once from the shared
 * AppPrefs.productVariantsCache map.
 */
package com.ralretro.ui.product.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.app.R;
import com.ralretro.utils.AppPrefs;

import java.util.ArrayList;

/**
 * One row per variant group (option name) of the product in AppPrefs.productVariantsCache, as the
 * editor last filled it. The names are copied when the adapter is made.
 */
public class ProductVariantsRecyclerAdapter extends RecyclerView.Adapter<ProductVariantsRecyclerAdapter$ViewHolder> {

    /**
     * Row order is the iteration order of the cache map's key set at the time the adapter was
     * built.
     */
    private final ArrayList<String> variantNames;
    private final LayoutInflater inflater;

    public ProductVariantsRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // A null cache gives an adapter with zero rows rather than failing.
        this.variantNames = AppPrefs.productVariantsCache == null
                ? new ArrayList<>() : new ArrayList<>(AppPrefs.productVariantsCache.keySet());
    }

    @NonNull
    @Override
    public ProductVariantsRecyclerAdapter$ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductVariantsRecyclerAdapter$ViewHolder(inflater.inflate(R.layout.variants_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductVariantsRecyclerAdapter$ViewHolder holder, int position) {
        // Each row shows only the group name; the values held under that key are not used here.
        holder.variantsName.setText(variantNames.get(position));
    }

    @Override
    public int getItemCount() {
        return variantNames.size();
    }
}
