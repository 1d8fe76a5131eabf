/*
 * Connects ProductEditActivity's view fields to the views inside a given layout root, and later
 * releases them. The constructor looks up each view by resource id, casts it to the field's
 * declared type and writes it straight into the activity's field, so those fields must be
 * reachable from this package. unbind then drops the activity reference and sets every one of
 * those fields back to null. The constructor must finish before the activity reads any of these
 * fields, and unbind works only once per instance.
 */
package com.ralretro.ui.product.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class ProductEditActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind knows which activity to clear; it becomes null after unbind, which is
     * how a second unbind is detected.
     */
    private ProductEditActivity activity;

    /**
     * view is the root searched for every id. Each lookup is required: if an id is absent under
     * view, or the view found is not an instance of the requested class, Utils throws
     * IllegalStateException with the quoted field description in its message. The binding then
     * stops partway, with the fields assigned before the failing line already set.
     */
    public ProductEditActivity_ViewBinding(ProductEditActivity activity, View view) {
        this.activity = activity;

        activity.editProductIV = Utils.findRequiredViewAsType(view, R.id.editProductIV, "field 'editProductIV'", ImageView.class);
        activity.reportIssueTv = Utils.findRequiredViewAsType(view, R.id.report_issue_tv, "field 'reportIssueTv'", TextView.class);
        activity.editProductName = Utils.findRequiredViewAsType(view, R.id.editProductName, "field 'editProductName'", TextView.class);
        activity.editProductStatus = Utils.findRequiredViewAsType(view, R.id.editProductStatus, "field 'editProductStatus'", TextView.class);
        activity.editProductToggle = Utils.findRequiredViewAsType(view, R.id.editProductToggle, "field 'editProductToggle'", ImageView.class);
        activity.editProductLayout = Utils.findRequiredViewAsType(view, R.id.edit_product_layout, "field 'editProductLayout'", LinearLayout.class);
        // addProductDPET and optionSpecialPriceET, bound further down, read different ids
        // (addProductDP_ET and editProductDP_ET), so renaming one layout view affects only its own
        // field.
        activity.addProductDPET = Utils.findRequiredViewAsType(view, R.id.addProductDP_ET, "field 'addProductDPET'", EditText.class);
        activity.addProductCardView = Utils.findRequiredViewAsType(view, R.id.addProductCardView, "field 'addProductCardView'", CardView.class);
        // Three selling-price inputs exist with separate ids: addProductSP_ET here, sellingPriceET
        // and editProductSP_ET (optionSellingPriceET) below; keep each id paired with its field.
        activity.addProductSPET = Utils.findRequiredViewAsType(view, R.id.addProductSP_ET, "field 'addProductSPET'", EditText.class);
        // The field name and the id differ here: mSpinner reads weightETSpinner, so search the
        // layout by id rather than by field name.
        activity.mSpinner = Utils.findRequiredViewAsType(view, R.id.weightETSpinner, "field 'mSpinner'", Spinner.class);
        // mStartDate and, further down, mEndDate are the special-price start and end date
        // TextViews, bound by ids that do not match their field names.
        activity.mStartDate = Utils.findRequiredViewAsType(view, R.id.editProductSpecialPriceStartDate, "field 'mStartDate'", TextView.class);
        activity.editProductToggleLayout = Utils.findRequiredViewAsType(view, R.id.editProductToggleLayout, "field 'editProductToggleLayout'", LinearLayout.class);
        activity.editProductSpecialPriceStartDateLayout = Utils.findRequiredViewAsType(view, R.id.editProductSpecialPriceStartDateLayout, "field 'editProductSpecialPriceStartDateLayout'", LinearLayout.class);
        activity.editProductSpecialPriceEndDateLayout = Utils.findRequiredViewAsType(view, R.id.editProductSpecialPriceEndDateLayout, "field 'editProductSpecialPriceEndDateLayout'", LinearLayout.class);
        activity.editProductBarcode_ET = Utils.findRequiredViewAsType(view, R.id.editProductBarcode_ET, "field 'editProductBarcode_ET'", EditText.class);
        activity.sellingPriceET = Utils.findRequiredViewAsType(view, R.id.sellingPriceET, "field 'sellingPriceET'", EditText.class);
        activity.mEndDate = Utils.findRequiredViewAsType(view, R.id.editProductSpecialPriceEndDate, "field 'mEndDate'", TextView.class);
        // The three type cards, their labels and their gradient border frames are bound as
        // separate hul, non-hul and private-label views, so all nine ids must exist in the layout.
        activity.cv_type_non_hul = Utils.findRequiredViewAsType(view, R.id.cv_type_non_hul, "field 'cv_type_non_hul'", CardView.class);
        activity.cv_type_hul = Utils.findRequiredViewAsType(view, R.id.cv_type_hul, "field 'cv_type_hul'", CardView.class);
        activity.cv_type_pvt_label = Utils.findRequiredViewAsType(view, R.id.cv_type_pvt_label, "field 'cv_type_pvt_label'", CardView.class);
        activity.tv_type_hul = Utils.findRequiredViewAsType(view, R.id.tv_type_hul, "field 'tv_type_hul'", TextView.class);
        activity.tv_type_non_hul = Utils.findRequiredViewAsType(view, R.id.tv_type_non_hul, "field 'tv_type_non_hul'", TextView.class);
        activity.tv_type_pvt_label = Utils.findRequiredViewAsType(view, R.id.tv_type_pvt_label, "field 'tv_type_pvt_label'", TextView.class);
        activity.prodNameTvTopCard = Utils.findRequiredViewAsType(view, R.id.prodNameTvTopCard, "field 'prodNameTvTopCard'", TextView.class);
        activity.tv_price_top_card = Utils.findRequiredViewAsType(view, R.id.tv_price_top_card, "field 'tv_price_top_card'", TextView.class);
        activity.ll_prod_details_top_card = Utils.findRequiredViewAsType(view, R.id.ll_prod_details_top_card, "field 'll_prod_details_top_card'", LinearLayout.class);
        activity.fl_grad_border_hul = Utils.findRequiredViewAsType(view, R.id.fl_grad_border_hul, "field 'fl_grad_border_hul'", FrameLayout.class);
        activity.fl_grad_border_non_hul = Utils.findRequiredViewAsType(view, R.id.fl_grad_border_non_hul, "field 'fl_grad_border_non_hul'", FrameLayout.class);
        activity.fl_grad_pvt_label = Utils.findRequiredViewAsType(view, R.id.fl_grad_pvt_label, "field 'fl_grad_pvt_label'", FrameLayout.class);

        // variants_name is also the id the variant row holder binds; here it is looked up under
        // the activity root, so the activity layout itself must contain a view with that id.
        activity.variantsName = Utils.findRequiredViewAsType(view, R.id.variants_name, "field 'variantsName'", TextView.class);
        activity.optionNameTv = Utils.findRequiredViewAsType(view, R.id.editProductVariantNameTV, "field 'optionNameTv'", TextView.class);
        activity.opStatusTv = Utils.findRequiredViewAsType(view, R.id.editProductVariantStatusTV, "field 'opStatusTv'", TextView.class);
        activity.saveItemTV = Utils.findRequiredViewAsType(view, R.id.saveItemTV, "field 'saveItemTV'", TextView.class);
        activity.optionQuantityEt = Utils.findRequiredViewAsType(view, R.id.editProductQuantityET, "field 'optionQuantityEt'", EditText.class);
        activity.barCodeTV_ET = Utils.findRequiredViewAsType(view, R.id.barCodeTV_ET, "field 'barCodeTV_ET'", EditText.class);
        activity.optionSellingPriceET = Utils.findRequiredViewAsType(view, R.id.editProductSP_ET, "field 'optionSellingPriceET'", EditText.class);
        activity.optionSpecialPriceET = Utils.findRequiredViewAsType(view, R.id.editProductDP_ET, "field 'optionSpecialPriceET'", EditText.class);
        activity.editProductDPStartDate_ET = Utils.findRequiredViewAsType(view, R.id.editProductDPStartDate_ET, "field 'editProductDPStartDate_ET'", TextView.class);
        activity.mEditProductTV = Utils.findRequiredViewAsType(view, R.id.editProductVariantEditTV, "field 'mEditProductTV'", TextView.class);
        activity.statusTV = Utils.findRequiredViewAsType(view, R.id.statusTV, "field 'statusTV'", TextView.class);
        // The cast requires an android.widget.Switch or a subclass of it; a switch widget from
        // another class hierarchy under this id fails the binding.
        activity.statusSwitch = Utils.findRequiredViewAsType(view, R.id.statusSwitch, "field 'statusSwitch'", Switch.class);
        activity.editProductDPEndDate_ET = Utils.findRequiredViewAsType(view, R.id.editProductDPEndDate_ET, "field 'editProductDPEndDate_ET'", TextView.class);
        activity.editProductSpecialPriceLayout = Utils.findRequiredViewAsType(view, R.id.editProductSpecialPriceLayout, "field 'editProductSpecialPriceLayout'", RelativeLayout.class);
        activity.editProductSpecialPriceStartLayout = Utils.findRequiredViewAsType(view, R.id.editProductSpecialPriceStartLayout, "field 'editProductSpecialPriceStartLayout'", RelativeLayout.class);
        activity.editProductSpecialPriceEndLayout = Utils.findRequiredViewAsType(view, R.id.editProductSpecialPriceEndLayout, "field 'editProductSpecialPriceEndLayout'", RelativeLayout.class);

        // The aisle spinner and its container are required too, so any layout used with this
        // activity must include both ids.
        activity.rl_aisle_spinner = Utils.findRequiredViewAsType(view, R.id.rl_aisle_spinner, "field 'rl_aisle_spinner'", RelativeLayout.class);
        activity.aisleSpinner = Utils.findRequiredViewAsType(view, R.id.aisleSpinner, "field 'aisleSpinner'", Spinner.class);

        // The barcode-scan action views are bound unconditionally, so layouts shown outside the
        // scan flow still need these ids.
        activity.barcodeScanCtaLayout = Utils.findRequiredViewAsType(view,R.id.barcode_scan_cta_layout, "field 'barcodeScanCtaLayout'",LinearLayout.class);
        activity.barcodeScanCancelItemTv = Utils.findRequiredViewAsType(view,R.id.barcode_scan_cancel_item_tv, "field 'barcodeScanCancelItemTv'",TextView.class);
        activity.barcodeScanSaveItemTv = Utils.findRequiredViewAsType(view,R.id.barcode_scan_save_item_tv, "field 'barcodeScanSaveItemTv'",TextView.class);
        activity.barcodeScanSaveAndScanTv = Utils.findRequiredViewAsType(view,R.id.barcode_scan_save_and_scan_item_tv, "field 'barcodeScanSaveAndScanTv'", TextView.class);

        // The two close icons beside the special-price date fields are the last required lookups;
        // a failure here leaves every earlier field already assigned.
        activity.specialPriceStartDateCloseIV = Utils.findRequiredViewAsType(view, R.id.specialPriceStartDateCloseIV, "field 'specialPriceStartDateCloseIV'", ImageView.class);
        activity.specialPriceEndDateCloseIV = Utils.findRequiredViewAsType(view, R.id.specialPriceEndDateCloseIV, "field 'specialPriceEndDateCloseIV'", ImageView.class);

    }

    /**
     * Releases the views; a second call on the same binding throws.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared first while the fields below are still
        // reset through the local.
        ProductEditActivity activity = this.activity;
        // A repeated unbind finds the reference already null and fails loudly instead of silently
        // doing nothing.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Clears every field the constructor set, so the activity stops holding on to the view
        // tree, and any later read of these fields gets null. A field added to the constructor
        // needs a matching reset here.
        activity.editProductIV = null;
        activity.reportIssueTv = null;
        activity.editProductName = null;
        activity.editProductStatus = null;
        activity.editProductToggle = null;
        activity.editProductLayout = null;
        activity.addProductDPET = null;
        activity.addProductCardView = null;
        activity.addProductSPET = null;
        activity.mSpinner = null;
        activity.mStartDate = null;
        activity.editProductToggleLayout = null;
        activity.editProductSpecialPriceStartDateLayout = null;
        activity.editProductSpecialPriceEndDateLayout = null;
        activity.editProductBarcode_ET = null;
        activity.sellingPriceET = null;
        activity.mEndDate = null;
        activity.cv_type_non_hul = null;
        activity.cv_type_hul = null;
        activity.cv_type_pvt_label = null;
        activity.tv_type_hul = null;
        activity.tv_type_non_hul = null;
        activity.tv_type_pvt_label = null;
        activity.prodNameTvTopCard = null;
        activity.tv_price_top_card = null;
        activity.ll_prod_details_top_card = null;
        activity.fl_grad_border_hul = null;
        activity.fl_grad_border_non_hul = null;
        activity.fl_grad_pvt_label = null;
        activity.variantsName = null;

        activity.optionNameTv = null;
        activity.opStatusTv = null;
        activity.saveItemTV = null;
        activity.optionQuantityEt = null;
        activity.barCodeTV_ET = null;
        activity.optionSellingPriceET = null;
        activity.optionSpecialPriceET = null;
        activity.editProductDPStartDate_ET = null;
        activity.mEditProductTV = null;
        activity.statusTV = null;
        activity.statusSwitch = null;
        activity.editProductDPEndDate_ET = null;
        activity.editProductSpecialPriceLayout = null;
        activity.editProductSpecialPriceStartLayout = null;
        activity.editProductSpecialPriceEndLayout = null;
        activity.rl_aisle_spinner = null;
        activity.aisleSpinner = null;

        activity.barcodeScanCtaLayout = null;
        activity.barcodeScanCancelItemTv = null;
        activity.barcodeScanSaveItemTv = null;
        activity.barcodeScanSaveAndScanTv = null;

        activity.specialPriceStartDateCloseIV = null;
        activity.specialPriceEndDateCloseIV = null;
    }
}
