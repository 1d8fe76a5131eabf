/*
 * Fills the nine view fields of an EnquiryDetailsActivity from a given root view and nulls them
 * again on unbind. The constructor finds each view by its id and type, and unbind clears the same
 * fields, so the two lists must stay in step when a field is added or removed.
 */
package com.vallevik.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class EnquiryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private EnquiryDetailsActivity target;

  public EnquiryDetailsActivity_ViewBinding(EnquiryDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here, and the quoted
    // field name is used in that error message.
    target.nameEnquiryTV = Utils.findRequiredViewAsType(source, R.id.nameEnquiryTV, "field 'nameEnquiryTV'", TextView.class);
    target.dateEnquiryTV = Utils.findRequiredViewAsType(source, R.id.dateEnquiryTV, "field 'dateEnquiryTV'", TextView.class);
    target.contentEnquiryTV = Utils.findRequiredViewAsType(source, R.id.contentEnquiryTV, "field 'contentEnquiryTV'", TextView.class);
    target.contactEnquiryTV = Utils.findRequiredViewAsType(source, R.id.contactEnquiryTV, "field 'contactEnquiryTV'", TextView.class);
    target.enquiryPhoneTV = Utils.findRequiredViewAsType(source, R.id.enquiryPhoneTV, "field 'enquiryPhoneTV'", TextView.class);
    target.enquiryPhoneIV = Utils.findRequiredViewAsType(source, R.id.enquiryPhoneIV, "field 'enquiryPhoneIV'", ImageView.class);
    target.enquiryPhoneRL = Utils.findRequiredViewAsType(source, R.id.enquiryPhoneRL, "field 'enquiryPhoneRL'", RelativeLayout.class);
    target.enquiryMailTV = Utils.findRequiredViewAsType(source, R.id.enquiryMailTV, "field 'enquiryMailTV'", TextView.class);
    target.enquiryMailRL = Utils.findRequiredViewAsType(source, R.id.enquiryMailRL, "field 'enquiryMailRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EnquiryDetailsActivity target = this.target;
    // Unbinding is allowed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding on to views it no longer shows.
    target.nameEnquiryTV = null;
    target.dateEnquiryTV = null;
    target.contentEnquiryTV = null;
    target.contactEnquiryTV = null;
    target.enquiryPhoneTV = null;
    target.enquiryPhoneIV = null;
    target.enquiryPhoneRL = null;
    target.enquiryMailTV = null;
    target.enquiryMailRL = null;
  }
}
