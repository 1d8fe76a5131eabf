/*
 * Fills and clears CustomerInfoActivity's @BindView fields for ButterKnife. The constructor looks
 * up the eight edit texts, the outer layout and the scroll view by id in the given source view. It
 * writes each one directly into the activity's package-visible field, and unbind nulls the same
 * ten fields.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CustomerInfoActivity_ViewBinding implements Unbinder {
  private CustomerInfoActivity target;

  /**
   * A missing id or a view of another type makes the lookup throw, with the quoted field
   * description in the message.
   */
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target, View source) {
    this.target = target;

    target.customerInfoNameEditText = Utils.findRequiredViewAsType(source, R.id.customerInfoNameEditText, "field 'customerInfoNameEditText'", MaterialEditText.class);
    target.customerInfoEmailEditText = Utils.findRequiredViewAsType(source, R.id.customerInfoEmailEditText, "field 'customerInfoEmailEditText'", MaterialEditText.class);
    target.customerInfoMobileEditText = Utils.findRequiredViewAsType(source, R.id.customerInfoMobileEditText, "field 'customerInfoMobileEditText'", MaterialEditText.class);
    target.customerInfoAddress1EditText = Utils.findRequiredViewAsType(source, R.id.customerInfoAddress1EditText, "field 'customerInfoAddress1EditText'", MaterialEditText.class);
    target.customerInfoAddress2EditText = Utils.findRequiredViewAsType(source, R.id.customerInfoAddress2EditText, "field 'customerInfoAddress2EditText'", MaterialEditText.class);
    target.customerInfoCityEditText = Utils.findRequiredViewAsType(source, R.id.customerInfoCityEditText, "field 'customerInfoCityEditText'", MaterialEditText.class);
    target.customerInfoPincodeEditText = Utils.findRequiredViewAsType(source, R.id.customerInfoPincodeEditText, "field 'customerInfoPincodeEditText'", MaterialEditText.class);
    target.customerInfoCountryEditText = Utils.findRequiredViewAsType(source, R.id.customerInfoCountryEditText, "field 'customerInfoCountryEditText'", MaterialEditText.class);
    target.customerInfoLayout = Utils.findRequiredViewAsType(source, R.id.customerInfoLayout, "field 'customerInfoLayout'", RelativeLayout.class);
    target.customerInfoScrollView = Utils.findRequiredViewAsType(source, R.id.customerInfoScrollView, "field 'customerInfoScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CustomerInfoActivity target = this.target;
    // Nulling target first means a second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerInfoNameEditText = null;
    target.customerInfoEmailEditText = null;
    target.customerInfoMobileEditText = null;
    target.customerInfoAddress1EditText = null;
    target.customerInfoAddress2EditText = null;
    target.customerInfoCityEditText = null;
    target.customerInfoPincodeEditText = null;
    target.customerInfoCountryEditText = null;
    target.customerInfoLayout = null;
    target.customerInfoScrollView = null;
  }
}
