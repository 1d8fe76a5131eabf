/*
 * Binds the label and total TextViews of one order-total row into an
 * OrderDetailTotalAdapter.ViewHolder and throws IllegalStateException if either id is missing.
 * unbind sets both fields to null, and a second unbind throws.
 */
package com.ralretro.ui.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class OrderDetailTotalAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderDetailTotalAdapter.ViewHolder target;

    public OrderDetailTotalAdapter$ViewHolder_ViewBinding(OrderDetailTotalAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in layout_list_item_order_total, the layout the adapter inflates for
        // each new row.
        target.item_order_tota_label_tv = Utils.findRequiredViewAsType(source, R.id.item_order_tota_label_tv, "field 'item_order_tota_label_tv'", TextView.class);
        target.item_order_tota_total_tv = Utils.findRequiredViewAsType(source, R.id.item_order_tota_total_tv, "field 'item_order_tota_total_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailTotalAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_order_tota_label_tv = null;
        target.item_order_tota_total_tv = null;
    }
}
