/*
 * Connects CreateCouponsActivity's @BindView fields to the views of its layout and later
 * disconnects them. ButterKnife.bind(this) in the activity creates it, using the activity's window
 * as the source view. The constructor looks up each of the fourteen views by id and writes it
 * straight into the activity's field. That direct write is why those fields are package-visible
 * rather than private. unbind sets the same fields back to null.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CreateCouponsActivity_ViewBinding implements Unbinder {
  private CreateCouponsActivity target;

  /**
   * Each lookup passes a field description that goes into the error when the id is missing or the
   * view has another type, so a layout change shows which field broke.
   */
  public CreateCouponsActivity_ViewBinding(CreateCouponsActivity target, View source) {
    this.target = target;

    target.mCouponNameEditText = Utils.findRequiredViewAsType(source, R.id.add_coupon_name_et, "field 'mCouponNameEditText'", MaterialEditText.class);
    target.mCouponCodeEditText = Utils.findRequiredViewAsType(source, R.id.add_coupon_code_et, "field 'mCouponCodeEditText'", MaterialEditText.class);
    target.mCouponcodeRadioGroup = Utils.findRequiredViewAsType(source, R.id.add_coupon_code_type_rg, "field 'mCouponcodeRadioGroup'", RadioGroup.class);
    target.mCouponcodePercentageRadioButton = Utils.findRequiredViewAsType(source, R.id.add_coupon_code_type_percentage_rb, "field 'mCouponcodePercentageRadioButton'", RadioButton.class);
    target.mCouponcodeFixedRadioButton = Utils.findRequiredViewAsType(source, R.id.add_coupon_code_type_fixed_rb, "field 'mCouponcodeFixedRadioButton'", RadioButton.class);
    target.mCouponDiscountEditText = Utils.findRequiredViewAsType(source, R.id.add_coupon_discount_et, "field 'mCouponDiscountEditText'", MaterialEditText.class);
    target.mCouponMaxDiscountEditText = Utils.findRequiredViewAsType(source, R.id.add_coupon_max_discount_et, "field 'mCouponMaxDiscountEditText'", MaterialEditText.class);
    target.mCouponTotalUsesEditText = Utils.findRequiredViewAsType(source, R.id.add_coupon_uses_total_et, "field 'mCouponTotalUsesEditText'", MaterialEditText.class);
    target.mCouponUsesPerCustomerEditText = Utils.findRequiredViewAsType(source, R.id.add_coupon_uses_per_customer_et, "field 'mCouponUsesPerCustomerEditText'", MaterialEditText.class);
    target.mCouponStartDateLinearLayout = Utils.findRequiredViewAsType(source, R.id.add_coupon_start_date_layout, "field 'mCouponStartDateLinearLayout'", LinearLayout.class);
    target.mCouponEndDateLinearLayout = Utils.findRequiredViewAsType(source, R.id.add_coupon_end_date_layout, "field 'mCouponEndDateLinearLayout'", LinearLayout.class);
    target.mCouponCreateCouponButton = Utils.findRequiredViewAsType(source, R.id.add_coupon_add_button, "field 'mCouponCreateCouponButton'", Button.class);
    target.mCouponEditCouponButton = Utils.findRequiredViewAsType(source, R.id.add_coupon_edit_button, "field 'mCouponEditCouponButton'", Button.class);
    target.mRemoveCouponTextView = Utils.findRequiredViewAsType(source, R.id.add_coupon_remove_tv, "field 'mRemoveCouponTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateCouponsActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are all null, so the activity must not use them once
    // unbound.
    target.mCouponNameEditText = null;
    target.mCouponCodeEditText = null;
    target.mCouponcodeRadioGroup = null;
    target.mCouponcodePercentageRadioButton = null;
    target.mCouponcodeFixedRadioButton = null;
    target.mCouponDiscountEditText = null;
    target.mCouponMaxDiscountEditText = null;
    target.mCouponTotalUsesEditText = null;
    target.mCouponUsesPerCustomerEditText = null;
    target.mCouponStartDateLinearLayout = null;
    target.mCouponEndDateLinearLayout = null;
    target.mCouponCreateCouponButton = null;
    target.mCouponEditCouponButton = null;
    target.mRemoveCouponTextView = null;
  }
}
