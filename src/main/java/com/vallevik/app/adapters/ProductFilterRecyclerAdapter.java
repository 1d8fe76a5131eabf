/*
 * Shows one of three lists in a RecyclerView as rows of radio buttons, picked by listType: 1 shows
 * categories, 2 product types, 3 aisle filters. Each bind sets the row text, the trailing arrow
 * drawable and the checked state. That state comes from the model's isSelected flag or, for
 * categories in selectionMode 2, from the AppPrefs.filterSelection slot that levelCount picks. A
 * click on a checked row passes the item's parsed id and its position to one QuantityListener
 * method per list kind, so the listener, not this adapter, changes selection and data. setListType
 * redraws at once, while setLevelCount and selectionMode changes show only after the caller
 * notifies.
 */
package com.vallevik.app.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.bean.AisleFilterModel;
import com.vallevik.app.bean.Category;
import com.vallevik.app.bean.ProductTypeModel;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.Logger;

import app.callbacks.QuantityListener;

import java.util.ArrayList;

public class ProductFilterRecyclerAdapter extends RecyclerView.Adapter<ProductFilterRecyclerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Category> categories;
    private ArrayList<AisleFilterModel> aisleFilters;
    private ArrayList<ProductTypeModel> productTypes;
    private QuantityListener listener;
    /**
     * Picks the AppPrefs.filterSelection slot used in selectionMode 2: level 1 reads index 0,
     * level 2 index 1, level 3 index 2; any other value leaves the checked state and colour as the
     * holder last had them.
     */
    private int levelCount = 1;
    private int selectedPosition = 0;
    private int listType = 1; // 1- categories, 2- producttypes, 3- aislefilters


    /**
     * Modes 0 and 1 both check categories from isSelected, while mode 2 checks them from
     * AppPrefs.filterSelection; it affects only the category list.
     */
    public int selectionMode = 0;
    String filterText = "";

    /**
     * Keeps the three lists by reference, so the list that listType selects must be non-null
     * before the first layout, and the caller's changes to it appear after a notify.
     */
    public ProductFilterRecyclerAdapter(Context context, ArrayList<Category> categories, ArrayList<AisleFilterModel> aisleFilters, ArrayList<ProductTypeModel> productTypes, QuantityListener listener) {
        this.context = context;
        this.listener = listener;
        this.categories = categories;
        this.aisleFilters = aisleFilters;
        this.productTypes = productTypes;
    }


    public int getLevelCount() {
        return levelCount;
    }


    @Override
    public int getItemCount() {
        // Any listType other than 2 or 3 counts categories, while onBindViewHolder binds rows only
        // for 1, 2 and 3.
        switch (listType) {
            case 1:
                return categories.size();
            case 2:
                return productTypes.size();
            case 3:
                return aisleFilters.size();
            default:
                return categories.size();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (listType) {
            case 1:
                bindCategory(holder, position);
                break;
            case 2:
                bindProductType(holder, position);
                break;
            case 3:
                bindAisleFilter(holder, position);
                break;
        }

    }

    /**
     * Clears any compound drawable, sets the filter name and mirrors its isSelected flag; the
     * click listener captures the position given to this bind and is replaced on the holder's next
     * bind.
     */
    private void bindAisleFilter(final ViewHolder holder, int position) {
        // setCompoundDrawablesRelativeWithIntrinsicBounds exists from API 17; clearing it matters
        // because a recycled holder may still carry the arrow that bindCategory set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.radio_item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.radio_item.setText(aisleFilters.get(position).getName());

        if (aisleFilters.get(position).isSelected()) {
            holder.radio_item.setChecked(true);
        } else {
            holder.radio_item.setChecked(false);
        }
        holder.radio_item.setOnClickListener(view -> { onAisleFilterClick(holder, position, view);});
    }

    /**
     * Same steps as bindAisleFilter, applied to productTypes, with clicks routed to
     * onProductTypeClick.
     */
    private void bindProductType(final ViewHolder holder, int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.radio_item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.radio_item.setText(productTypes.get(position).getName());

        if (productTypes.get(position).isSelected()) {
            holder.radio_item.setChecked(true);
        } else {
            holder.radio_item.setChecked(false);
        }
        holder.radio_item.setOnClickListener(view -> { onProductTypeClick(holder, position, view);});
    }

    private void bindCategory(final ViewHolder holder, int position) {
        holder.radio_item.setText(categories.get(position).getName());
        // A null children list marks a leaf with no arrow; any non-null list, even an empty one,
        // shows the right arrow and makes a click call onRemove instead of onSetQuantity.
        if (categories.get(position).getChildren() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                holder.radio_item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                holder.radio_item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_right_arrow_black, 0);
            }
        }

        // Each branch sets both the checked state and the text colour (app_blue or grey_700), so a
        // recycled holder does not keep the colour of its previous row.
        if (selectionMode == 0) {
            if (categories.get(position).isSelected()) {
                holder.radio_item.setChecked(true);
                holder.radio_item.setTextColor(context.getResources().getColor(R.color.app_blue));
            } else {
                holder.radio_item.setChecked(false);
                holder.radio_item.setTextColor(context.getResources().getColor(R.color.grey_700));
            }
        } else if (selectionMode == 1) {
            if (categories.get(position).isSelected()) {
                holder.radio_item.setChecked(true);
                holder.radio_item.setTextColor(context.getResources().getColor(R.color.app_blue));
            } else {
                holder.radio_item.setChecked(false);
                holder.radio_item.setTextColor(context.getResources().getColor(R.color.grey_700));
            }
        } else if (selectionMode == 2) {
            // Example: with levelCount 2 and filterSelection[1] equal to 3, only row 3 is checked
            // and blue; a stored -1 unchecks every row at that level.
            switch (levelCount) {
                case 1:
                    Logger.log("neevlog", "onBindViewHolder case 1 levelCount - " + levelCount);
                    if (position == AppPrefs.filterSelection[0] && AppPrefs.filterSelection[0] != -1) {
                        holder.radio_item.setChecked(true);
                        holder.radio_item.setTextColor(context.getResources().getColor(R.color.app_blue));
                    } else {
                        holder.radio_item.setChecked(false);
                        holder.radio_item.setTextColor(context.getResources().getColor(R.color.grey_700));
                    }
                    break;
                case 2:
                    Logger.log("neevlog", "onBindViewHolder case 2 levelCount - " + levelCount);
                    if (position == AppPrefs.filterSelection[1] && AppPrefs.filterSelection[1] != -1) {
                        holder.radio_item.setChecked(true);
                        holder.radio_item.setTextColor(context.getResources().getColor(R.color.app_blue));
                    } else {
                        holder.radio_item.setChecked(false);
                        holder.radio_item.setTextColor(context.getResources().getColor(R.color.grey_700));
                    }
                    break;
                case 3:
                    Logger.log("neevlog", "onBindViewHolder case 3 levelCount - " + levelCount);
                    if (position == AppPrefs.filterSelection[2] && AppPrefs.filterSelection[2] != -1) {
                        holder.radio_item.setChecked(true);
                        holder.radio_item.setTextColor(context.getResources().getColor(R.color.app_blue));
                    } else {
                        holder.radio_item.setChecked(false);
                        holder.radio_item.setTextColor(context.getResources().getColor(R.color.grey_700));
                    }
                    break;
            }
        }

        holder.radio_item.setOnClickListener(view -> { onCategoryClick(holder, position, view);});

    }

    /**
     * Forwards only when the radio is checked after the click; Integer.parseInt throws
     * NumberFormatException if the id is not a decimal integer. Example: id "42" at position 5
     * gives onIncrement(42, 5).
     */
    private void onAisleFilterClick(ViewHolder holder, int position, View view) {
        if (holder.radio_item.isChecked()) {
            listener.onIncrement(Integer.parseInt(aisleFilters.get(position).getId()), position);
        }
    }

    /**
     * Product types report the chosen id and position through onDecrement, after the same checked
     * test as aisle filters.
     */
    private void onProductTypeClick(ViewHolder holder, int position, View view) {
        if (holder.radio_item.isChecked()) {
            listener.onDecrement(Integer.parseInt(productTypes.get(position).getId()), position);
        }
    }

    /**
     * A leaf category reports its parsed id and position via onSetQuantity; a category with
     * children reports only its position via onRemove.
     */
    private void onCategoryClick(ViewHolder holder, int position, View view) {
        if (holder.radio_item.isChecked()) {
            if (categories.get(position).getChildren() == null)
                listener.onSetQuantity(Integer.parseInt(categories.get(position).getId()), position);
            else
                listener.onRemove(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent to get its layout params but does not attach, since
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product_filter,
                viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * Does not call notifyDataSetChanged, so in selectionMode 2 the new level shows only after the
     * caller refreshes, for example through setListType.
     */
    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public void setListType(int listType) {
        this.listType = listType;
        // Rebinds every row because both the count and the data source change with the list type.
        notifyDataSetChanged();
    }

    /**
     * Inner class, so each holder belongs to this adapter instance; ButterKnife.bind fills
     * radio_item from the row view and throws if the id is not in the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radio_item)
        RadioButton radio_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
