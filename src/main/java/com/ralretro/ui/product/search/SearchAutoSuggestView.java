/*
 * Callbacks the search view model makes on its screen, including delivery of a looked-up product.
 */
package com.ralretro.ui.product.search;

import com.google.gson.JsonObject;

import com.ralretro.ui.base.BaseView;

public interface SearchAutoSuggestView extends BaseView {

    void onProductFetched(JsonObject response, String productOptionId, String productOptionValueId);
}
