/*
 * Fills ProductFilterActivity's view fields from a given root view, then clears them again on
 * unbind. The constructor must run after the layout is inflated, and unbind may run only once per
 * binding.
 */
package com.ralretro.ui.product.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

/**
 * Links the views of activity_product_filter to ProductFilterActivity's fields. The constructor
 * throws if a required view is missing from the layout or has another type.
 */
public class ProductFilterActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind knows which activity to clear; null once unbind has run.
     */
    private ProductFilterActivity activity;

    /**
     * Each lookup is by id within source. A missing view, or one of the wrong class, throws an
     * IllegalStateException whose message carries the quoted field description.
     */
    public ProductFilterActivity_ViewBinding(ProductFilterActivity target, View source) {
        this.activity = target;
        // The date fields are AppCompatEditText, so the layout's fromDate and toDate views must be
        // of that class or a subclass.
        target.dateSelector = Utils.findRequiredViewAsType(source, R.id.dateSelector, "field 'dateSelector'", LinearLayout.class);
        target.fromDate = Utils.findRequiredViewAsType(source, R.id.fromDate, "field 'fromDate'", AppCompatEditText.class);
        target.toDate = Utils.findRequiredViewAsType(source, R.id.toDate, "field 'toDate'", AppCompatEditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mToolbar'", Toolbar.class);
        target.rv_product_filter_recycler = Utils.findRequiredViewAsType(source, R.id.rv_product_filter_recycler, "field 'rv_product_filter_recycler'", RecyclerView.class);
        target.ll_categories_label = Utils.findRequiredViewAsType(source, R.id.ll_categories_label, "field 'll_categories_label'", LinearLayout.class);
        target.ll_type_label = Utils.findRequiredViewAsType(source, R.id.ll_type_label, "field 'll_type_label'", LinearLayout.class);
        target.ll_aisle_label = Utils.findRequiredViewAsType(source, R.id.ll_aisle_label, "field 'll_aisle_label'", LinearLayout.class);
        target.ll_date_label = Utils.findRequiredViewAsType(source, R.id.ll_date_label, "field 'll_date_label'", LinearLayout.class);
        target.tv_category_label = Utils.findRequiredViewAsType(source, R.id.tv_category_label, "field 'tv_category_label'", TextView.class);
        target.tv_type_label = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'tv_type_label'", TextView.class);
        target.tv_aisle_label = Utils.findRequiredViewAsType(source, R.id.tv_aisle_label, "field 'tv_aisle_label'", TextView.class);
        // These four strips are fetched without a type check, so any View class in the layout
        // satisfies them.
        target.view_left_blue_category = Utils.findRequiredView(source, R.id.view_left_blue_category, "field 'view_left_blue_category'");
        target.view_left_blue_type = Utils.findRequiredView(source, R.id.view_left_blue_type, "field 'view_left_blue_type'");
        target.view_left_blue_aisle = Utils.findRequiredView(source, R.id.view_left_blue_aisle, "field 'view_left_blue_aisle'");
        target.view_left_blue_date = Utils.findRequiredView(source, R.id.view_left_blue_date, "field 'view_left_blue_date'");
        target.tv_cancel_button = Utils.findRequiredViewAsType(source, R.id.tv_cancel_button, "field 'tv_cancel_button'", TextView.class);
        target.tv_apply_button = Utils.findRequiredViewAsType(source, R.id.tv_apply_button, "field 'tv_apply_button'", TextView.class);
        target.tv_selected_category_name = Utils.findRequiredViewAsType(source, R.id.tv_selected_category_name, "field 'tv_selected_category_name'", TextView.class);
        target.ll_back_and_categoryName = Utils.findRequiredViewAsType(source, R.id.ll_back_and_categoryName, "field 'll_back_and_categoryName'", LinearLayout.class);
        target.iv_subcategory_back_arrow = Utils.findRequiredViewAsType(source, R.id.iv_subcategory_back_arrow, "field 'iv_subcategory_back_arrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductFilterActivity target = this.activity;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped before the fields are cleared, so this binding no
        // longer keeps the activity reachable.
        this.activity = null;

        // Nulling every field lets the views be collected; after this, the activity must not touch
        // them until it is bound again.
        target.dateSelector = null;
        target.fromDate = null;
        target.toDate = null;
        target.mToolbar = null;
        target.rv_product_filter_recycler = null;
        target.ll_categories_label = null;
        target.ll_type_label = null;
        target.ll_aisle_label = null;
        target.ll_date_label = null;
        target.tv_category_label = null;
        target.tv_type_label = null;
        target.tv_aisle_label = null;
        target.view_left_blue_category = null;
        target.view_left_blue_type = null;
        target.view_left_blue_aisle = null;
        target.view_left_blue_date = null;
        target.tv_cancel_button = null;
        target.tv_apply_button = null;
        target.tv_selected_category_name = null;
        target.ll_back_and_categoryName = null;
        target.iv_subcategory_back_arrow = null;
    }
}
