/*
 * Lists product variants in a ListView, one row per key of AppPrefs.productVariantsCache as it
 * stood when the adapter was built. Each row shows the key and a nested list whose
 * ProductOptionsAdapter receives the edit flags, save listener, default flag and product type
 * passed to this constructor. The nested list is hidden when the cached collection for the key is
 * empty. It is rebuilt only when the row has no adapter yet or was last bound to another key.
 */
package com.vallevik.app.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.utils.ExpandableHeightListView;
import com.ralretro.ui.product.edit.ProductOptionsAdapter;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.Logger;

import java.util.ArrayList;

public class ProductVariantsAdapter extends BaseAdapter  {

    private ArrayList<String> variantNames = new ArrayList<>();
    private LayoutInflater inflater;
    private AppCompatActivity activity;
    private boolean isEditable, isReadOnly, isDefault;
    /**
     * Holds the holder of the row being drawn and is only meaningful during a getView call.
     */
    private ViewHolder currentHolder;
    private final ProductOptionsAdapter.OptionsSaveListener optionListener;
    private String selectedType = "";

    public ProductVariantsAdapter(final AppCompatActivity activity, boolean isEditable, boolean isReadOnly, ProductOptionsAdapter.OptionsSaveListener optionsSaveListener, boolean isDefault, String pt) {
        this.isEditable = isEditable;
        this.activity = activity;
        this.isReadOnly = isReadOnly;

        // Copies the keys in the map's iteration order; keys added to the cache later are not
        // shown until a new adapter is built, and each listed key must still be in the cache when
        // its row is drawn.
        variantNames = new ArrayList<>(AppPrefs.productVariantsCache.keySet());
        this.optionListener = optionsSaveListener;
        this.isDefault = isDefault;
        this.selectedType = pt;

        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        Logger.log("neevlog","ProductVariantsAdapter getCount = "+ variantNames.size());
        return variantNames.size();
    }

    /**
     * Returns the position itself rather than a variant, so callers look names up by index.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (convertView == null) {
            view = inflater.inflate(R.layout.variants_list_item, null);

            // The holder is stored as the view tag so that a recycled convertView gives back its
            // bound views without a new lookup.
            currentHolder = new ViewHolder(view);
            view.setTag(currentHolder);
        } else {
            currentHolder = (ViewHolder) view.getTag();
        }

        currentHolder.variantsName.setText(variantNames.get(position));
        Logger.log("neevlog","variantsName = pos ="+position+" - " + variantNames.get(position));

        if (AppPrefs.productVariantsCache.get(variantNames.get(position)).size() == 0) {
            currentHolder.variantOptionsLv.setVisibility(View.GONE);
        } else {
            currentHolder.variantOptionsLv.setVisibility(View.VISIBLE);
        }

        // The nested adapter is built when the row view has none, or when a recycled convertView
        // was bound to a different variant.
        if (currentHolder.variantOptionsLv.getAdapter() == null || !TextUtils.equals(currentHolder.boundVariant, variantNames.get(position))) {
            Logger.log("neevlog","inside ProductVariantsAdapter getView adapter null true - "+ position);
            currentHolder.boundVariant = variantNames.get(position);
            currentHolder.variantOptionsLv.setAdapter(new ProductOptionsAdapter(activity, variantNames.get(position), isEditable, isReadOnly, optionListener, null, isDefault, null, selectedType, null, null));
        } else {
            Logger.log("neevlog","inside ProductVariantsAdapter getView adapter null false - "+ position);
        }

        return view;
    }



    static class ViewHolder {

        @BindView(R.id.variants_name)
        TextView variantsName;

        @BindView(R.id.variant_options_lv)
        ExpandableHeightListView variantOptionsLv;

        /**
         * Key the nested adapter was built for, compared in getView to detect a recycled row that
         * now shows another variant.
         */
        String boundVariant;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
