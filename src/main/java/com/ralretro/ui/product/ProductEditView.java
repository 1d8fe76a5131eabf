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

/**
 * Callbacks a product-editing presenter reports to its screen. Most pair a response or error with
 * the list position it concerns and the request's pendingApproval flag.
 */
public interface ProductEditView extends BaseView {

    void onPriceSaved(ProductsResponse response, int position, boolean pendingApproval);
    void onProductSaved(JsonObject response, int position, boolean pendingApproval);
    void onAisleSaved(JsonObject response, int id, int position);

    void onFetchStarted();
    void onFetchFailed(Throwable t);

    void onAislesLoaded(AisleDataModel response);

    /**
     * Paged results carry the page number together with the list and adapter they belong to.
     */
    void onProductsLoaded(BaseResponse<ArrayList<Object>> response, int page, ArrayList<ProductsListingModel> products, ManageProductAdapter adapter);

    void onSaveError(Throwable t, int position, boolean pendingApproval);
    void onUpdateError(Throwable t, int position, boolean pendingApproval);

    void onStatusUpdated(ProductsResponse response, int position, boolean pendingApproval);
    void onStockSaved(ProductsResponse response, int position, boolean pendingApproval);
    void onProductUpdated(ProductsResponse response, int position, boolean pendingApproval);

    void onAdapterError(Throwable t, ManageProductAdapter adapter, int flag);
    void onStatusError(Throwable t, int position, boolean pendingApproval);
    void onDeleteError(Throwable t, int position, boolean pendingApproval);
    void onBarcodeGenerated(BarcodeResponse response, String code);
    void onPendingBarcode(PendingBarcodeResponse response, String barcode);
    void onBarcodeError(Throwable t);
    void onPendingError(Throwable t);

    void showLoading();

    void hideLoading();
}
