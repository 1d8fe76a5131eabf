/*
 * Callbacks through which EditOrderPresenter reports to the edit screen: the submit result or
 * error, the invoice check reply, and the item-update result, loading state and error, which carry
 * back the isSilent flag.
 */
package com.ralretro.ui.order.edit;

import com.google.gson.JsonObject;
import com.ralretro.ui.base.BaseView;

import app.franchise.model.BaseResponse;
import app.franchise.model.ImageUploadResponse;

public interface EditOrderView extends BaseView {
    void onEditOrderError(Throwable error);
    void onOrderEdited(BaseResponse data);
    void onOrderUpdated(BaseResponse data, ImageUploadResponse imageUploadResponse, boolean isSilent);
    void onRequestError(Throwable error,boolean isSilent);
    void onValidationPassed(JsonObject response);
    void setLoading(boolean showDialog,boolean isSilent);
}
