/*
 * Binds the views of the profile screen's layout to fields of ProfileActivity and later clears
 * them. The constructor looks up each view by its resource id inside the given root view, checks
 * its type and stores it on the activity. unbind() nulls the same fields in the same order, so the
 * activity stops holding the views. unbind() may run only once per binding object, and a second
 * call throws.
 */
package com.ralretro.ui.profile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;
import com.vallevik.app.utils.ExpandableHeightListView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Holds the activity between the constructor and unbind(). Once unbind() has run, it also serves
 * as the flag that tells whether the bindings are still live.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() sets it to null before clearing
   * any field.
   */
  private ProfileActivity target;

  /**
   * Every lookup uses Utils.findRequiredViewAsType, which fails with an exception if the id is not
   * found under source or the view is not of the requested class. So the layout must contain every
   * id below, each with a compatible widget type, or binding stops at the first mismatch. The
   * quoted text such as "field 'edit_retailer_profile_name_et'" only names the field in that error
   * message. If a field is renamed, the assignment, this text and the matching line in unbind()
   * must change together.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // The text inputs are all MaterialEditText. A layout widget of another type for any of these
    // ids would fail the type check here rather than later at use.
    target.edit_retailer_profile_name_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_name_et, "field 'edit_retailer_profile_name_et'", MaterialEditText.class);
    target.edit_retailer_profile_mobile_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_mobile_et, "field 'edit_retailer_profile_mobile_et'", MaterialEditText.class);
    target.edit_retailer_profile_email_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_email_et, "field 'edit_retailer_profile_email_et'", MaterialEditText.class);
    target.edit_retailer_profile_gstn_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_gstn_et, "field 'edit_retailer_profile_gstn_et'", MaterialEditText.class);
    target.edit_retailer_profile_company_address_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_company_address_et, "field 'edit_retailer_profile_company_address_et'", MaterialEditText.class);
    target.edit_retailer_profile_company_address_2_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_company_address_2_et, "field 'edit_retailer_profile_company_address_2_et'", MaterialEditText.class);
    target.edit_retailer_profile_pan_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_pan_et, "field 'edit_retailer_profile_pan_et'", MaterialEditText.class);
    target.edit_retailer_profile_description_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_description_et, "field 'edit_retailer_profile_description_et'", MaterialEditText.class);
    // The two Switch fields are bound next. The id for checkoutSlotSwitch is sw_checkout_slot, so
    // the field name and the id differ.
    target.expressDeliverySwitch = Utils.findRequiredViewAsType(source, R.id.expressDeliverySwitch, "field 'expressDeliverySwitch'", Switch.class);
    target.checkoutSlotSwitch = Utils.findRequiredViewAsType(source, R.id.sw_checkout_slot, "field 'checkoutSlotSwitch'", Switch.class);
    target.edit_retailer_profile_account_name_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_account_name_et, "field 'edit_retailer_profile_account_name_et'", MaterialEditText.class);
    target.edit_retailer_profile_account_number_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_account_number_et, "field 'edit_retailer_profile_account_number_et'", MaterialEditText.class);
    target.edit_retailer_profile_bank_address_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_bank_address_et, "field 'edit_retailer_profile_bank_address_et'", MaterialEditText.class);
    target.edit_retailer_profile_bank_name_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_bank_name_et, "field 'edit_retailer_profile_bank_name_et'", MaterialEditText.class);
    target.edit_retailer_profile_bank_ifsc_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_bank_ifsc_et, "field 'edit_retailer_profile_bank_ifsc_et'", MaterialEditText.class);
    // The opening and closing time fields are plain TextViews, not edit fields. The activity
    // therefore receives them as display text only, unlike the surrounding inputs.
    target.edit_retailer_profile_opening_time_tv = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_opening_time_tv, "field 'edit_retailer_profile_opening_time_tv'", TextView.class);
    target.edit_retailer_profile_closing_time_tv = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_closing_time_tv, "field 'edit_retailer_profile_closing_time_tv'", TextView.class);
    target.edit_retailer_profile_additional_mobile_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_additional_mobile_et, "field 'edit_retailer_profile_additional_mobile_et'", MaterialEditText.class);
    target.edit_retailer_profile_company_address_city_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_company_address_city_et, "field 'edit_retailer_profile_company_address_city_et'", MaterialEditText.class);
    target.edit_retailer_profile_company_address_postcode_et = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_company_address_postcode_et, "field 'edit_retailer_profile_company_address_postcode_et'", MaterialEditText.class);
    // The signature and logo images each have their own ProgressBar, bound separately from the
    // images themselves further down.
    target.edit_retailer_profile_signature_image_progress = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_signature_image_progress, "field 'edit_retailer_profile_signature_image_progress'", ProgressBar.class);
    target.edit_retailer_profile_logo_image_progress = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_logo_image_progress, "field 'edit_retailer_profile_logo_image_progress'", ProgressBar.class);
    // Here the field name does not follow the id: mProfileLogo is bound to
    // edit_retailer_profile_logo_image. A search for the id will not find the field name, and the
    // reverse also holds.
    target.mProfileLogo = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_logo_image, "field 'mProfileLogo'", ImageView.class);
    // The open-days list is bound as the project's ExpandableHeightListView class. The layout must
    // declare that exact class or a subclass of it.
    target.edit_retailer_profile_open_days_rv = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_open_days_rv, "field 'edit_retailer_profile_open_days_rv'", ExpandableHeightListView.class);
    target.mSignatureLogo = Utils.findRequiredViewAsType(source, R.id.edit_retailer_profile_signature_image, "field 'mSignatureLogo'", ImageView.class);
    // mWebUrl is bound to the id mwebUrl, whose capitalisation differs from the field's, and
    // daystimeContainer below is bound to daystime_container.
    target.mWebUrl = Utils.findRequiredViewAsType(source, R.id.mwebUrl, "field 'mWebUrl'", TextView.class);
    target.whatsappUrl = Utils.findRequiredViewAsType(source, R.id.whatsappUrl, "field 'whatsappUrl'", TextView.class);
    target.shareWhatsappBtn = Utils.findRequiredViewAsType(source, R.id.shareWhatsappBtn, "field 'shareWhatsappBtn'", ImageView.class);
    target.shareMWebBtn = Utils.findRequiredViewAsType(source, R.id.shareMWebBtn, "field 'shareMWebBtn'", ImageView.class);
    target.daystimeContainer = Utils.findRequiredViewAsType(source, R.id.daystime_container, "field 'daystimeContainer'", LinearLayout.class);
    target.llCheckoutDays = Utils.findRequiredViewAsType(source, R.id.ll_checkout_days, "field 'llCheckoutDays'", LinearLayout.class);
    // The checkout-slot card and the days container are bound as CardView and LinearLayout.
    target.cvCheckoutSlot = Utils.findRequiredViewAsType(source, R.id.cv_checkout_slot, "field 'cvCheckoutSlot'", CardView.class);
    // The seven slot checkboxes map one to one: cbSlot1 to cb_slot_1, and so on through cbSlot7 to
    // cb_slot_7. Adding an eighth slot needs a line here and a line in unbind().
    target.cbSlot1 = Utils.findRequiredViewAsType(source, R.id.cb_slot_1, "field 'cbSlot1'", CheckBox.class);
    target.cbSlot2 = Utils.findRequiredViewAsType(source, R.id.cb_slot_2, "field 'cbSlot2'", CheckBox.class);
    target.cbSlot3 = Utils.findRequiredViewAsType(source, R.id.cb_slot_3, "field 'cbSlot3'", CheckBox.class);
    target.cbSlot4 = Utils.findRequiredViewAsType(source, R.id.cb_slot_4, "field 'cbSlot4'", CheckBox.class);
    target.cbSlot5 = Utils.findRequiredViewAsType(source, R.id.cb_slot_5, "field 'cbSlot5'", CheckBox.class);
    target.cbSlot6 = Utils.findRequiredViewAsType(source, R.id.cb_slot_6, "field 'cbSlot6'", CheckBox.class);
    target.cbSlot7 = Utils.findRequiredViewAsType(source, R.id.cb_slot_7, "field 'cbSlot7'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the field can be nulled first while
    // the local is still used for the clearing below.
    ProfileActivity target = this.target;
    // A second unbind(), or any call after the first, finds null here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, in the same order. A field added to
    // the constructor but left out here would keep its view reachable from the activity after
    // unbind.
    target.edit_retailer_profile_name_et = null;
    target.edit_retailer_profile_mobile_et = null;
    target.edit_retailer_profile_email_et = null;
    target.edit_retailer_profile_gstn_et = null;
    target.edit_retailer_profile_company_address_et = null;
    target.edit_retailer_profile_company_address_2_et = null;
    target.edit_retailer_profile_pan_et = null;
    target.edit_retailer_profile_description_et = null;
    target.expressDeliverySwitch = null;
    target.checkoutSlotSwitch = null;
    target.edit_retailer_profile_account_name_et = null;
    target.edit_retailer_profile_account_number_et = null;
    target.edit_retailer_profile_bank_address_et = null;
    target.edit_retailer_profile_bank_name_et = null;
    target.edit_retailer_profile_bank_ifsc_et = null;
    target.edit_retailer_profile_opening_time_tv = null;
    target.edit_retailer_profile_closing_time_tv = null;
    target.edit_retailer_profile_additional_mobile_et = null;
    target.edit_retailer_profile_company_address_city_et = null;
    target.edit_retailer_profile_company_address_postcode_et = null;
    target.edit_retailer_profile_signature_image_progress = null;
    target.edit_retailer_profile_logo_image_progress = null;
    target.mProfileLogo = null;
    target.edit_retailer_profile_open_days_rv = null;
    target.mSignatureLogo = null;
    target.mWebUrl = null;
    target.whatsappUrl = null;
    target.shareWhatsappBtn = null;
    target.shareMWebBtn = null;
    target.daystimeContainer = null;
    target.llCheckoutDays = null;
    target.cvCheckoutSlot = null;
    target.cbSlot1 = null;
    target.cbSlot2 = null;
    target.cbSlot3 = null;
    target.cbSlot4 = null;
    target.cbSlot5 = null;
    target.cbSlot6 = null;
    target.cbSlot7 = null;
  }
}
