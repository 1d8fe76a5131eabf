/*
 * Callbacks the edit presenter calls on the main thread, one for each kind of request. A
 * JsonObject argument may hold a parsed error body; only onProductUpdated also receives the HTTP
 * status code to tell the two apart.
 */
package com.ralretro.ui.product.edit;

import com.google.gson.JsonObject;
import com.vallevik.app.bean.weightparams.WeightParametersResponse;
import com.ralretro.ui.base.BaseView;

import app.franchise.model.AisleDataModel;

public interface ProductEditView extends BaseView {
    void onProductUpdated(JsonObject object, int responseCode);

    void onScannedProductUpdated(JsonObject object, boolean isBarcodeScanFlow);

    void onIssueReported(JsonObject object);

    void onProductFetched(AisleDataModel aisleData);

    void onWeightParamsLoaded(WeightParametersResponse weightParamsResponse);

    void onCatalogueProductUpdated(JsonObject jsonObject, boolean isCatalogueFlow);

    void onProductFetchedByBarcode(JsonObject jsonObject);
}
