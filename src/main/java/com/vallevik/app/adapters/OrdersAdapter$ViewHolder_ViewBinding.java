/*
 * Connects an OrdersAdapter.ViewHolder to an order row. The constructor stores the holder and
 * fills its six text fields (order number, holder name, quantity, total, status and payment type)
 * from the required views by id. unbind nulls the target and all six fields, and a repeated call
 * throws.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class OrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrdersAdapter.ViewHolder target;

  public OrdersAdapter$ViewHolder_ViewBinding(OrdersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.orderNoTv, "field 'orderNoTv'", TextView.class);
    target.orderHolderName = Utils.findRequiredViewAsType(source, R.id.orderHolderName, "field 'orderHolderName'", TextView.class);
    target.orderQtyTV = Utils.findRequiredViewAsType(source, R.id.orderQtyTV, "field 'orderQtyTV'", TextView.class);
    target.orderTotalTV = Utils.findRequiredViewAsType(source, R.id.orderTotalTV, "field 'orderTotalTV'", TextView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.orderStatusText, "field 'orderStatusText'", TextView.class);
    // The resource id starts with a capital O while the field name does not. Each name must match
    // the layout and the ViewHolder exactly as written.
    target.orderPaymentTypeText = Utils.findRequiredViewAsType(source, R.id.OrderPaymentTypeText, "field 'orderPaymentTypeText'", TextView.class);
  }

  @Override
  public void unbind() {
    OrdersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails at the check above instead of repeating
    // the nulling.
    this.target = null;

    target.orderNoTv = null;
    target.orderHolderName = null;
    target.orderQtyTV = null;
    target.orderTotalTV = null;
    target.orderStatusText = null;
    target.orderPaymentTypeText = null;
  }
}
