/*
 * Callbacks the presenter calls on the main thread after its requests. Results parsed from error
 * bodies arrive through the same success callbacks, and onError receives failures from the two
 * barcode lookups only.
 */
package com.ralretro.ui.product.add;

import com.google.gson.JsonObject;
import com.vallevik.app.bean.product.BarcodeResponse;
import com.vallevik.app.bean.product.PendingBarcodeResponse;
import com.vallevik.app.bean.weightparams.WeightParametersResponse;
import com.ralretro.ui.base.BaseView;

public interface ProductAddView extends BaseView {
    void onAddProductSuccess(JsonObject result);
    void onBarcodeResponse(BarcodeResponse result, String barcode);
    void onPendingBarcodeResponse(PendingBarcodeResponse result, String barcode);
    void onError(Throwable e);
    void onWeightParametersResponse(WeightParametersResponse response);
}
