/*
 * Connects each view field of PendingProductAdapter.DataViewHolder to its view in an inflated row
 * and later releases those links. The constructor looks up eleven views by resource id under the
 * given root view and stores them on the holder. unbind() must come after construction and may run
 * only once. It drops the holder reference and nulls every bound field so the holder no longer
 * keeps the row's views.
 */
package com.ralretro.ui.product.pending;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class PendingProductAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private PendingProductAdapter.DataViewHolder target;

  public PendingProductAdapter$DataViewHolder_ViewBinding(PendingProductAdapter.DataViewHolder target,
      View source) {
    // The target is kept so unbind() can later clear the same holder's fields.
    this.target = target;

    // Each lookup fails with an exception naming the field in its description string if the id is
    // missing under source or the view has another type, so a layout change surfaces here rather
    // than as a later NullPointerException.
    target.productIV = Utils.findRequiredViewAsType(source, R.id.productIV, "field 'productIV'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.sellManageProductsRL = Utils.findRequiredViewAsType(source, R.id.sellManageProductsRL, "field 'sellManageProductsRL'", LinearLayout.class);
    target.productWeightMrpLayout = Utils.findRequiredViewAsType(source, R.id.product_weight_mrp_layout, "field 'productWeightMrpLayout'", LinearLayout.class);
    target.productWeightTv = Utils.findRequiredViewAsType(source, R.id.product_weight, "field 'productWeightTv'", TextView.class);
    target.productMrpTv = Utils.findRequiredViewAsType(source, R.id.product_mrp, "field 'productMrpTv'", TextView.class);
    target.productSellingStatusLayout = Utils.findRequiredViewAsType(source, R.id.product_selling_status_layout, "field 'productSellingStatusLayout'", LinearLayout.class);
    target.productSellingPriceTv = Utils.findRequiredViewAsType(source, R.id.product_selling_price, "field 'productSellingPriceTv'", TextView.class);
    target.productStatusLayout = Utils.findRequiredViewAsType(source, R.id.product_status_layout, "field 'productStatusLayout'", LinearLayout.class);
    target.productStatusTv = Utils.findRequiredViewAsType(source, R.id.product_status, "field 'productStatusTv'", TextView.class);
    target.productRejectReasonTv = Utils.findRequiredViewAsType(source, R.id.product_reject_reason, "field 'productRejectReasonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PendingProductAdapter.DataViewHolder target = this.target;
    // A second unbind() call finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any repeated call fails at the
    // check above.
    this.target = null;

    target.productIV = null;
    target.productName = null;
    target.sellManageProductsRL = null;
    target.productWeightMrpLayout = null;
    target.productWeightTv = null;
    target.productMrpTv = null;
    target.productSellingStatusLayout = null;
    target.productSellingPriceTv = null;
    target.productStatusLayout = null;
    target.productStatusTv = null;
    target.productRejectReasonTv = null;
  }
}
