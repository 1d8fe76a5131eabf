/*
 * Declares the callbacks a product editing screen receives from its data layer: loaded product
 * details, saved catalogue edits, option status changes, upload URLs, aisle categories, barcode
 * lookups and listing timestamps, most with a matching error callback, plus loading indicator
 * control. Most product callbacks carry the list position and a pendingApproval flag, so the
 * screen can apply the reply to the row that asked for it and know whether the change awaits
 * approval.
 */
package com.ralretro.ui.product;

import com.google.gson.JsonObject;
import com.vallevik.app.bean.product.BarcodeResponse;
import com.vallevik.app.bean.product.PendingBarcodeResponse;
import com.vallevik.app.bean.vone.products.ProductsListingModel;
import com.ralretro.ui.base.BaseView;

import app.franchise.model.AisleDataModel;
import app.franchise.model.BaseResponse;
import app.franchise.model.ProductsResponse;

import java.util.ArrayList;

public interface ProductEditView extends BaseView {

    /**
     * The position and pendingApproval arguments identify the row and approval state of the
     * request, so the screen can still place a reply when several requests are in flight.
     */
    void onProductDetailsLoaded(ProductsResponse response, int position, boolean pendingApproval);
    void onCatalogueProductEdited(JsonObject response, int position, boolean pendingApproval);
    void onCatalogOptionStatusUpdated(JsonObject response, int id, int position);

    void onUploadUrlReceived();
    void onAlternateUploadUrlReceived();
    void onSecondaryUploadUrlReceived();
    void onRequestError(Throwable t);

    void onProductCategoriesLoaded(AisleDataModel response);

    /**
     * The timestamp reply comes with the row's position and the list and adapter it belongs to.
     */
    void onProductTimestampUpdated(BaseResponse<ArrayList<Object>> response, int page, ArrayList<ProductsListingModel> products, ManageProductAdapter adapter);

    void onProductDetailsError(Throwable t, int position, boolean pendingApproval);
    void onSecondaryProductDetailsError(Throwable t, int position, boolean pendingApproval);

    void onSecondaryProductDetailsLoaded(ProductsResponse response, int position, boolean pendingApproval);
    void onCatalogProductFetched(ProductsResponse response, int position, boolean pendingApproval);
    void onCatalogProductLoaded(ProductsResponse response, int position, boolean pendingApproval);

    /**
     * Unlike the other error callbacks, this one carries the adapter and an int flag in place of a
     * row position.
     */
    void onProductTimestampError(Throwable t, ManageProductAdapter adapter, int flag);
    void onCatalogProductFetchError(Throwable t, int position, boolean pendingApproval);
    void onCatalogProductLoadError(Throwable t, int position, boolean pendingApproval);
    /**
     * The looked-up code travels with the response, so the view knows which scan the reply
     * answers.
     */
    void onBarcodeReceived(BarcodeResponse response, String code);
    void onPendingBarcodeReceived(PendingBarcodeResponse response, String barcode);
    void onBarcodeError(Throwable t);
    void onProductCategoriesError(Throwable t);

    void showLoading();

    void hideLoading();
}
