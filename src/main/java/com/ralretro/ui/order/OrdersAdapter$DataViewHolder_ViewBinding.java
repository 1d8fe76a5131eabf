/*
 * ButterKnife-style view binding for an order row holder: the constructor looks up each row view
 * by layout id in the inflated row and stores it in the holder's fields, and unbind later nulls
 * those same fields. ButterKnife.bind(this, itemView) in the adapter finds this class by appending
 * "_ViewBinding" to the holder's binary class name, so the class name and package must match the
 * holder. Every field looked up here is required, so a row layout missing any of these ids fails
 * at construction instead of at first use.
 */
package com.ralretro.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class OrdersAdapter$DataViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated; unbind sets it to null so a second unbind can be detected.
   */
  private OrdersAdapter.DataViewHolder target;

  /**
   * Runs once per created row holder. source is the inflated row layout, and all lookups run
   * inside that subtree.
   */
  public OrdersAdapter$DataViewHolder_ViewBinding(OrdersAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the field in the exception findRequiredViewAsType raises when
    // the id is absent from the row or the view is not an AppCompatTextView.
    target.retailerOrdersID_Value_TV = Utils.findRequiredViewAsType(source, R.id.retailerOrdersID_Value_TV, "field 'retailerOrdersID_Value_TV'", AppCompatTextView.class);
    target.retailerOrdersType_value_TV = Utils.findRequiredViewAsType(source, R.id.retailerOrdersType_value_TV, "field 'retailerOrdersType_value_TV'", AppCompatTextView.class);
    target.retailerOrdersTotal_Value_TV = Utils.findRequiredViewAsType(source, R.id.retailerOrdersTotal_Value_TV, "field 'retailerOrdersTotal_Value_TV'", AppCompatTextView.class);
    target.retailerOrdersItems_value_TV = Utils.findRequiredViewAsType(source, R.id.retailerOrdersItems_value_TV, "field 'retailerOrdersItems_value_TV'", AppCompatTextView.class);
    target.retailerOrdersETA_value_TV = Utils.findRequiredViewAsType(source, R.id.retailerOrdersETA_value_TV, "field 'retailerOrdersETA_value_TV'", AppCompatTextView.class);
    target.retailerOrdersTimer_TV = Utils.findRequiredViewAsType(source, R.id.retailerOrdersTimer_TV, "field 'retailerOrdersTimer_TV'", AppCompatTextView.class);
    target.retailerOrdersStatus_value_TV = Utils.findRequiredViewAsType(source, R.id.retailerOrdersStatus_value_TV, "field 'retailerOrdersStatus_value_TV'", AppCompatTextView.class);
    target.retailerOrdersRec_Value_TV = Utils.findRequiredViewAsType(source, R.id.retailerOrdersRec_Value_TV, "field 'retailerOrdersRec_Value_TV'", AppCompatTextView.class);
    target.mDateRelativeLayout = Utils.findRequiredViewAsType(source, R.id.view_shipments_Date_RelativeLayout, "field 'mDateRelativeLayout'", RelativeLayout.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.view_shipments_Date_TextView, "field 'mDateTextView'", TextView.class);
    target.item_retailer_order_accept_tv = Utils.findRequiredViewAsType(source, R.id.item_retailer_order_accept_tv, "field 'item_retailer_order_accept_tv'", TextView.class);
    target.item_retailer_order_reject_tv = Utils.findRequiredViewAsType(source, R.id.item_retailer_order_reject_tv, "field 'item_retailer_order_reject_tv'", TextView.class);
    target.ll_card_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_card_main_layout, "field 'll_card_main_layout'", LinearLayout.class);
    target.shippingTypeValue = Utils.findRequiredViewAsType(source, R.id.shippingTypeValue, "field 'shippingTypeValue'", AppCompatTextView.class);
    target.customerNameValue = Utils.findRequiredViewAsType(source, R.id.customerNameValue, "field 'customerNameValue'", AppCompatTextView.class);
    // The customer name group is bound like the text views; the adapter toggles its visibility to
    // show or hide the name views together.
    target.nameGroup = Utils.findRequiredViewAsType(source, R.id.nameGroup, "field 'nameGroup'", Group.class);
  }

  @Override
  public void unbind() {
    OrdersAdapter.DataViewHolder target = this.target;
    // Only the first unbind succeeds; a repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each bound field drops the holder's references to the row views. The holder's timer
    // and text watcher are not bound here, so unbind leaves them alone.
    target.retailerOrdersID_Value_TV = null;
    target.retailerOrdersType_value_TV = null;
    target.retailerOrdersTotal_Value_TV = null;
    target.retailerOrdersItems_value_TV = null;
    target.retailerOrdersETA_value_TV = null;
    target.retailerOrdersTimer_TV = null;
    target.retailerOrdersStatus_value_TV = null;
    target.retailerOrdersRec_Value_TV = null;
    target.mDateRelativeLayout = null;
    target.mDateTextView = null;
    target.item_retailer_order_accept_tv = null;
    target.item_retailer_order_reject_tv = null;
    target.ll_card_main_layout = null;
    target.shippingTypeValue = null;
    target.customerNameValue = null;
    target.nameGroup = null;
  }
}
