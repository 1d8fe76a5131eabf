/*
 * Completes a save after both the MRP and the special-price approval dialogs were confirmed. It
 * reads the pending value, variant and scan flag from the wrapped PriceApprovalCallback and takes
 * the same barcode-scan or cached-variant path.
 */
package com.ralretro.ui.product.edit;

import android.text.TextUtils;

import com.vallevik.app.bean.ProductVariant;
import com.ralretro.utils.AppPrefs;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

class SpecialPriceApprovalCallback extends MaterialDialog.ButtonCallback {
    final PriceApprovalCallback callback;

    SpecialPriceApprovalCallback(PriceApprovalCallback callback){
        this.callback = callback;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        if (callback.owner.fromBarcodeScan && !TextUtils.isEmpty(callback.owner.scannedBarcode)) {
            callback.owner.barcodeScanListener.onOptionValueSelected(callback.owner.catalogueDetail, callback.value, callback.saveFlag);
        } else {
            List<ProductVariant> productVariantList = AppPrefs.productVariantsCache.get(callback.owner.variantName);
            // Slot 0 of the cached list is overwritten, so the list for variantName must already
            // exist and be non-empty.
            productVariantList.set(0, callback.variant);
            AppPrefs.productVariantsCache.put(callback.owner.variantName, productVariantList);
            callback.owner.onVariantSaved(callback.owner.variantName, callback.variant);
        }

    }
}
