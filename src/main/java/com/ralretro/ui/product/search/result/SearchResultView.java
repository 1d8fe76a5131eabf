/*
 * Callbacks the search ViewModel invokes on the screen: edit and status results as raw JSON,
 * errors, and loaded aisle data.
 */
package com.ralretro.ui.product.search.result;

import com.google.gson.JsonObject;
import com.ralretro.ui.base.BaseView;
import app.franchise.model.AisleDataModel;

public interface SearchResultView extends BaseView {

    void onProductEdited(JsonObject jsonObject, int pos, boolean isStatus);

    void onStatusUpdated(JsonObject jsonObject, int action, int position);

    void onError(Throwable throwable);

    void onCacheLoaded(AisleDataModel model);
}
