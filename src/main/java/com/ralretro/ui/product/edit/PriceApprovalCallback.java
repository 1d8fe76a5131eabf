/*
 * Handles the Confirm button of the MRP approval dialog that saveVariant raises. If the
 * special-price change also exceeds its own threshold, a second approval dialog is shown and
 * SpecialPriceApprovalCallback finishes the save. Otherwise the edit is submitted here, either
 * through the barcode-scan listener or by replacing the first cached variant and calling
 * onVariantSaved.
 */
package com.ralretro.ui.product.edit;

import android.text.TextUtils;

import com.vallevik.app.bean.ProductVariant;
import com.vallevik.app.bean.product.ProductOptionValue;
import com.ralretro.utils.AppPrefs;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

class PriceApprovalCallback extends MaterialDialog.ButtonCallback {
    /**
     * The fields are package-private so SpecialPriceApprovalCallback can read them when the second
     * dialog is confirmed.
     */
    final ProductEditActivity owner;
    final double changePercent;
    final double threshold;
    final ProductOptionValue value;
    final boolean saveFlag;
    final ProductVariant variant;

    PriceApprovalCallback(ProductEditActivity owner,double changePercent ,double threshold,  ProductOptionValue value,
                          boolean saveFlag
                          ,ProductVariant variant){
        this.owner = owner;
        this.changePercent = changePercent;
        this.threshold = threshold;
        this.value = value;
        this.saveFlag = saveFlag;
        this.variant =variant;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The test is strictly greater, so a change equal to the threshold, say 15.0 against 15.0,
        // skips the second dialog and saves at once.
        if (changePercent > threshold) {
            new MaterialDialog.Builder(owner)
                    .title("Approval Required")
                    .content("Special Price change of more than " + threshold + "% requires admin approval")
                    .positiveText("Confirm")
                    .negativeText("Cancel")
                    .callback(new SpecialPriceApprovalCallback(this))
                    .show();
        } else {
            super.onPositive(dialog);

            if (owner.fromBarcodeScan && !TextUtils.isEmpty(owner.scannedBarcode)) {
                owner.barcodeScanListener.onOptionValueSelected(owner.catalogueDetail, value, saveFlag);
            } else {
                List<ProductVariant> productVariantList = AppPrefs.productVariantsCache.get(owner.variantName);
                productVariantList.set(0, variant);
                AppPrefs.productVariantsCache.put(owner.variantName, productVariantList);
                owner.onVariantSaved(owner.variantName, variant);
            }
        }
    }
}
