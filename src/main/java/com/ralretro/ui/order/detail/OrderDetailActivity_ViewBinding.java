/*
 * Connects the views of an OrderDetailActivity layout to the activity's fields, and disconnects
 * them again, through ButterKnife's Unbinder. The constructor looks up each id in the source view
 * with findRequiredViewAsType. That call throws IllegalStateException, naming the field, when an
 * id is missing or the view has another type, so a layout without any one of these ids fails when
 * it is bound. unbind sets the same fields to null so the activity stops holding the views.
 */
package com.ralretro.ui.order.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        target.item_retailer_order_order_tv = Utils.findRequiredViewAsType(source, R.id.item_retailer_order_order_tv, "field 'item_retailer_order_order_tv'", TextView.class);
        target.item_retailer_order_invoice_tv = Utils.findRequiredViewAsType(source, R.id.item_retailer_order_invoice_tv, "field 'item_retailer_order_invoice_tv'", TextView.class);
        target.item_retailer_order_order_status_tv = Utils.findRequiredViewAsType(source, R.id.item_retailer_order_order_status_tv, "field 'item_retailer_order_order_status_tv'", TextView.class);
        target.item_retailer_order_status_tv = Utils.findRequiredViewAsType(source, R.id.item_retailer_order_status_tv, "field 'item_retailer_order_status_tv'", TextView.class);
        target.item_retailer_order_invoice_layout = Utils.findRequiredViewAsType(source, R.id.item_retailer_order_invoice_layout, "field 'item_retailer_order_invoice_layout'", LinearLayout.class);
        target.orderDetailPickedUpButton = Utils.findRequiredViewAsType(source, R.id.orderDetailPickedUpButton, "field 'orderDetailPickedUpButton'", Button.class);
        // Field names do not always match ids. orderDetailRejectedButton reads
        // orderDetailRejectButton as a TextView, llOrderAcceptContainer reads
        // orderAcceptContainer, orderSelfAccept reads orderSelfAcceptButton and
        // customerCommentContainer reads cardContainer3. Renaming a layout id means changing these
        // lines.
        target.orderDetailRejectedButton = Utils.findRequiredViewAsType(source, R.id.orderDetailRejectButton, "field 'orderDetailRejectedButton'", TextView.class);
        target.orderDetailAcceptButton = Utils.findRequiredViewAsType(source, R.id.orderDetailAcceptButton, "field 'orderDetailAcceptButton'", Button.class);
        target.llOrderAcceptContainer = Utils.findRequiredViewAsType(source, R.id.orderAcceptContainer, "field 'llOrderAcceptContainer'", LinearLayout.class);
        target.orderSelfAccept = Utils.findRequiredViewAsType(source, R.id.orderSelfAcceptButton, "field 'orderSelfAccept'", Button.class);
        target.orderDeliverButton = Utils.findRequiredViewAsType(source, R.id.orderDeliverButton, "field 'orderDeliverButton'", Button.class);
        target.customerCommentContainer = Utils.findRequiredViewAsType(source, R.id.cardContainer3, "field 'customerCommentContainer'", CardView.class);
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the check above throw on any later call, so the
        // fields are cleared only once.
        this.target = null;

        target.item_retailer_order_order_tv = null;
        target.item_retailer_order_invoice_tv = null;
        target.item_retailer_order_order_status_tv = null;
        target.item_retailer_order_status_tv = null;
        target.item_retailer_order_invoice_layout = null;
        target.orderDetailPickedUpButton = null;
        target.orderDetailRejectedButton = null;
        target.orderDetailAcceptButton = null;
        target.llOrderAcceptContainer = null;
        target.orderSelfAccept = null;
        target.orderDeliverButton = null;
        target.customerCommentContainer = null;
        // Keep this list in step with the constructor: a field bound there but not set to null
        // here would keep its view reachable from the activity.
        target.editAddress=null;
    }
}
