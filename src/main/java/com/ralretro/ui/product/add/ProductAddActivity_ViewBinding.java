/*
 * Binds the views of the product screen into fields of ProductAddActivity and later releases them.
 * The constructor looks up each view by its ID under the given root view and stores it in the
 * matching activity field. unbind is meant to be called once after that, and it sets every field
 * the constructor filled back to null.
 */
package com.ralretro.ui.product.add;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ProductAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a second unbind
   * call is detected.
   */
  private ProductAddActivity target;

  /**
   * Each lookup searches source for the ID and checks the view's type. A view that is absent or of
   * the wrong type makes the call throw, with the quoted field description in the message, so the
   * layout must hold all these IDs.
   */
  public ProductAddActivity_ViewBinding(ProductAddActivity target, View source) {
    this.target = target;

    target.imageOne = Utils.findRequiredViewAsType(source, R.id.imageOne, "field 'imageOne'", ImageView.class);
    target.priceET = Utils.findRequiredViewAsType(source, R.id.priceET, "field 'priceET'", EditText.class);
    // The field name and the ID differ here: productNameTv gets the view with ID productNameET,
    // and mSpinner below gets weightETSpinner.
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.productNameET, "field 'productNameTv'", AutoCompleteTextView.class);
    target.discountedPriceET = Utils.findRequiredViewAsType(source, R.id.discountedPriceET, "field 'discountedPriceET'", EditText.class);
    target.closeImageOne = Utils.findRequiredViewAsType(source, R.id.closeImageOne, "field 'closeImageOne'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.weightETSpinner, "field 'mSpinner'", Spinner.class);
    target.weightET = Utils.findRequiredViewAsType(source, R.id.weightET, "field 'weightET'", EditText.class);
    target.sellingPriceET = Utils.findRequiredViewAsType(source, R.id.sellingPriceET, "field 'sellingPriceET'", EditText.class);
    target.mBarcodeEditText = Utils.findRequiredViewAsType(source, R.id.productBarcodeET, "field 'mBarcodeEditText'", EditText.class);
    target.mStartDateLayout = Utils.findRequiredViewAsType(source, R.id.discountedStartDateLayout, "field 'mStartDateLayout'", LinearLayout.class);
    target.mEndDateLayout = Utils.findRequiredViewAsType(source, R.id.discountedEndDateLayout, "field 'mEndDateLayout'", LinearLayout.class);
    target.cv_type_non_hul = Utils.findRequiredViewAsType(source, R.id.cv_type_non_hul, "field 'cv_type_non_hul'", CardView.class);
    target.cv_type_hul = Utils.findRequiredViewAsType(source, R.id.cv_type_hul, "field 'cv_type_hul'", CardView.class);
    target.cv_type_pvt_label = Utils.findRequiredViewAsType(source, R.id.cv_type_pvt_label, "field 'cv_type_pvt_label'", CardView.class);
    target.fl_grad_border_hul = Utils.findRequiredViewAsType(source, R.id.fl_grad_border_hul, "field 'fl_grad_border_hul'", FrameLayout.class);
    target.fl_grad_border_non_hul = Utils.findRequiredViewAsType(source, R.id.fl_grad_border_non_hul, "field 'fl_grad_border_non_hul'", FrameLayout.class);
    target.fl_grad_pvt_label = Utils.findRequiredViewAsType(source, R.id.fl_grad_pvt_label, "field 'fl_grad_pvt_label'", FrameLayout.class);
    target.tv_type_hul = Utils.findRequiredViewAsType(source, R.id.tv_type_hul, "field 'tv_type_hul'", TextView.class);
    target.tv_type_non_hul = Utils.findRequiredViewAsType(source, R.id.tv_type_non_hul, "field 'tv_type_non_hul'", TextView.class);
    target.tv_type_pvt_label = Utils.findRequiredViewAsType(source, R.id.tv_type_pvt_label, "field 'tv_type_pvt_label'", TextView.class);
    target.tv_add_product = Utils.findRequiredViewAsType(source, R.id.tv_add_product, "field 'tv_add_product'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAddActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail fast
    // instead of clearing an already-cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be collected even while the activity
    // object is still reachable.
    target.imageOne = null;
    target.priceET = null;
    target.productNameTv = null;
    target.discountedPriceET = null;
    target.closeImageOne = null;
    target.mSpinner = null;
    target.weightET = null;
    target.sellingPriceET = null;
    target.mBarcodeEditText = null;
    target.mStartDateLayout = null;
    target.mEndDateLayout = null;
    target.cv_type_non_hul = null;
    target.cv_type_hul = null;
    target.cv_type_pvt_label = null;
    target.fl_grad_border_hul = null;
    target.fl_grad_border_non_hul = null;
    target.fl_grad_pvt_label = null;
    target.tv_type_hul = null;
    target.tv_type_non_hul = null;
    target.tv_type_pvt_label = null;
    target.tv_add_product = null;
  }
}
