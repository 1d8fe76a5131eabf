/*
 * Callbacks HomePresenter calls on the main thread for submit, vendor-config and report requests;
 * onFetchComplete follows each config or report request.
 */
package com.ralretro.ui.home;

import com.google.gson.JsonObject;

import com.ralretro.ui.base.BaseView;

import app.franchise.model.ConfigResponse;

public interface HomeView extends BaseView {
  void showVendorError(Throwable errorStatus);

  void showReportText(String text);

  void showVendorConfig(ConfigResponse.ConfigData config);

  void showSubmitError(Throwable error);

  void showSubmitResult(JsonObject result);

  void onFetchComplete();
}
