package com.ralretro.ui.profile;

import com.ralretro.ui.base.BaseView;

import app.franchise.model.VendorListResponse2;

public interface ProfileView extends BaseView {

    void showMessage(String message);

    void showProfile(VendorListResponse2.VendorInfo data);

    void showSlot(VendorListResponse2.VendorInfo data);

    /**
     * images holds one URL, and imageType receives the caller's target argument.
     */
    void onImageUploaded(String[] images, String imageType);

    void showLoading();

    /**
     * The end of every request, whatever its result: the progress shown for it is hidden.
     */
    void onSubmitFailed();

    void showEmptyResponse();

    void showError(String message);
}
