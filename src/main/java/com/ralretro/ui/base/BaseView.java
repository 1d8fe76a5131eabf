/*
 * Progress, network-check and error-display methods that every screen view must provide.
 */
package com.ralretro.ui.base;

public interface BaseView {
    void showProgress();
    void hideProgress();
    boolean isNetworkAvailable();
    void showNoInternetError();
    void showGenericError();
    void showGenericError(String errorMessage);
}
