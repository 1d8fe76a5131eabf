/*
 * Connects each view field of ProductOptionsAdapter.ViewHolder to the view with the matching id
 * inside one inflated row, and clears those fields again later. ButterKnife.bind, called from the
 * ViewHolder constructor, looks up a class named after the target class plus "_ViewBinding" and
 * invokes its (target, View) constructor, so this class is reached through that name rather than
 * by direct calls. Construction fills every field at once, and unbind undoes it a single time.
 */
package com.ralretro.ui.product.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ProductOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs and is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private ProductOptionsAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and checks the view's type. A missing view or a wrong
   * type makes findRequiredViewAsType throw IllegalStateException, with a message that uses the
   * quoted field description, so a row layout lacking any of these ids fails here at bind time
   * rather than later as a null field.
   */
  public ProductOptionsAdapter$ViewHolder_ViewBinding(ProductOptionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.optionNameTv = Utils.findRequiredViewAsType(source, R.id.editProductVariantNameTV, "field 'optionNameTv'", TextView.class);
    target.opStatusTv = Utils.findRequiredViewAsType(source, R.id.editProductVariantStatusTV, "field 'opStatusTv'", TextView.class);
    target.saveItemTV = Utils.findRequiredViewAsType(source, R.id.saveItemTV, "field 'saveItemTV'", TextView.class);
    target.optionQuantityEt = Utils.findRequiredViewAsType(source, R.id.editProductQuantityET, "field 'optionQuantityEt'", EditText.class);
    target.barCodeTV_ET = Utils.findRequiredViewAsType(source, R.id.barCodeTV_ET, "field 'barCodeTV_ET'", EditText.class);
    target.optionSellingPriceET = Utils.findRequiredViewAsType(source, R.id.editProductSP_ET, "field 'optionSellingPriceET'", EditText.class);
    target.optionSpecialPriceET = Utils.findRequiredViewAsType(source, R.id.editProductDP_ET, "field 'optionSpecialPriceET'", EditText.class);
    target.editProductDPStartDate_ET = Utils.findRequiredViewAsType(source, R.id.editProductDPStartDate_ET, "field 'editProductDPStartDate_ET'", TextView.class);
    target.mEditProductTV = Utils.findRequiredViewAsType(source, R.id.editProductVariantEditTV, "field 'mEditProductTV'", TextView.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.statusTV, "field 'statusTV'", TextView.class);
    target.statusSwitch = Utils.findRequiredViewAsType(source, R.id.statusSwitch, "field 'statusSwitch'", Switch.class);
    target.editProductDPEndDate_ET = Utils.findRequiredViewAsType(source, R.id.editProductDPEndDate_ET, "field 'editProductDPEndDate_ET'", TextView.class);
    target.editProductSpecialPriceLayout = Utils.findRequiredViewAsType(source, R.id.editProductSpecialPriceLayout, "field 'editProductSpecialPriceLayout'", RelativeLayout.class);
    target.editProductSpecialPriceStartLayout = Utils.findRequiredViewAsType(source, R.id.editProductSpecialPriceStartLayout, "field 'editProductSpecialPriceStartLayout'", RelativeLayout.class);
    target.editProductSpecialPriceEndLayout = Utils.findRequiredViewAsType(source, R.id.editProductSpecialPriceEndLayout, "field 'editProductSpecialPriceEndLayout'", RelativeLayout.class);
    target.rl_aisle_spinner = Utils.findRequiredViewAsType(source, R.id.rl_aisle_spinner, "field 'rl_aisle_spinner'", RelativeLayout.class);
    target.aisleSpinner = Utils.findRequiredViewAsType(source, R.id.aisleSpinner, "field 'aisleSpinner'", Spinner.class);
    target.barcodeScanCtaLayout = Utils.findRequiredViewAsType(source, R.id.barcode_scan_cta_layout, "field 'barcodeScanCtaLayout'", LinearLayout.class);
    target.barcodeScanCancelItemTv = Utils.findRequiredViewAsType(source, R.id.barcode_scan_cancel_item_tv, "field 'barcodeScanCancelItemTv'", TextView.class);
    target.barcodeScanSaveItemTv = Utils.findRequiredViewAsType(source, R.id.barcode_scan_save_item_tv, "field 'barcodeScanSaveItemTv'", TextView.class);
    target.barcodeScanSaveAndScanTv = Utils.findRequiredViewAsType(source, R.id.barcode_scan_save_and_scan_item_tv, "field 'barcodeScanSaveAndScanTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the field can be cleared before the holder's own fields are
    // nulled.
    ProductOptionsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row views; after this, any read of these fields gives
    // null.
    target.optionNameTv = null;
    target.opStatusTv = null;
    target.saveItemTV = null;
    target.optionQuantityEt = null;
    target.barCodeTV_ET = null;
    target.optionSellingPriceET = null;
    target.optionSpecialPriceET = null;
    target.editProductDPStartDate_ET = null;
    target.mEditProductTV = null;
    target.statusTV = null;
    target.statusSwitch = null;
    target.editProductDPEndDate_ET = null;
    target.editProductSpecialPriceLayout = null;
    target.editProductSpecialPriceStartLayout = null;
    target.editProductSpecialPriceEndLayout = null;
    target.rl_aisle_spinner = null;
    target.aisleSpinner = null;
    target.barcodeScanCtaLayout = null;
    target.barcodeScanCancelItemTv = null;
    target.barcodeScanSaveItemTv = null;
    target.barcodeScanSaveAndScanTv = null;
  }
}
