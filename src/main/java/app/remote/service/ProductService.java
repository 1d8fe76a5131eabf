/*
 * Collects the product and barcode calls, all made through one ApiManager instance cached when the
 * service is built. Nearly every method prepends the token and userId inherited from BaseSession
 * and inserts the current vendor id from AppPrefs, but the slot it fills varies: after the
 * credentials in most calls, after the body in updateProductTimestamp, after the barcode in the
 * lookups, and mid-list in the product form calls. uploadProductImage and the TotalResponse calls
 * send userId without the token. Every method returns the ApiManager Single untouched.
 */
package app.remote.service;

import android.content.Context;

import app.model.catalog.ProductBean;
import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.request.ProductCommentRequest;
import app.franchise.model.AisleDataModel;
import app.franchise.model.BaseResponse;
import app.franchise.model.ImageUploadResponse;
import app.franchise.model.ProductListResponse;
import app.franchise.model.ProductsResponse;
import app.franchise.model.TotalResponse;

import com.google.gson.JsonObject;
import com.vallevik.app.bean.EditProductRetailer;
import com.vallevik.app.bean.ProductFilterModel;
import com.vallevik.app.bean.ScanFLowEditProd;
import com.vallevik.app.bean.SearchSuggestResponse;
import com.vallevik.app.bean.UpdateCatalogProductOptionStatusRequest;
import com.vallevik.app.bean.UpdateProductTimestampRequest;
import com.vallevik.app.bean.product.BarcodeResponse;
import com.vallevik.app.bean.product.EditCatalogueProductRetailer;
import com.vallevik.app.bean.product.PendingBarcodeResponse;
import com.vallevik.app.bean.retailerproductdata.RetailerEditedProductResponse;
import com.vallevik.app.bean.weightparams.WeightParametersResponse;

import com.ralretro.utils.AppPrefs;

import io.reactivex.Single;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.Response;

public class ProductService extends BaseSession {
    private ApiManager apiClient;

    public ProductService(Context context) {
        super(context);
        this.apiClient = ApiManager.getInstance(context);
    }

    public Single<Response<BaseResponse<ArrayList<Object>>>> updateProductTimestamp(UpdateProductTimestampRequest orderModel) {
        return apiClient.updateProductTimestamp(token, userId, orderModel, AppPrefs.getVendorIdFromContext(context));
    }

    public Single<Response<ImageUploadResponse>> uploadProductImage(MultipartBody.Part file, String productId) {
        // Sends userId, then productId, then the file part, with no token;
        // VendorService.uploadVendorImage uses the same call with a folder in the productId slot.
        return apiClient.uploadProductPhoto(userId, productId, file);
    }

    /**
     * The ProductBean goes to addProduct with token and userId only; no vendor id is added.
     */
    public Single<Response<JsonObject>> scanBarcode(ProductBean productBean) {
        return apiClient.addProduct(token, userId, productBean);
    }

    public Single<Response<JsonObject>> updateProductOptionStatus(UpdateCatalogProductOptionStatusRequest catalogProductOptionRequest) {
        return apiClient.updateCatalogOptionStatus(token, userId, catalogProductOptionRequest);
    }

    public Single<Response<JsonObject>> editProduct(EditProductRetailer editProductRetailer) {
        return apiClient.editRetailerProduct(token, userId, AppPrefs.getVendorIdFromContext(context), editProductRetailer);
    }

    public Single<Response<JsonObject>> editCatalogueProduct(EditCatalogueProductRetailer editCatalogueProductRetailer) {
        return apiClient.editCatalogueProduct(token, userId, AppPrefs.getVendorIdFromContext(context), editCatalogueProductRetailer);
    }

    public Single<Response<JsonObject>> editScannedProduct(ScanFLowEditProd scanFlowEditProduct) {
        return apiClient.editScannedProduct(token, userId, AppPrefs.getVendorIdFromContext(context), scanFlowEditProduct);
    }

    public Single<Response<ProductsResponse>> addProduct(String vendorProductId, String productId, String addons, String costPrice, String quantity, String email, String category) {
        // Ten values go out, with the vendor id placed after costPrice and before quantity, so the
        // argument order here must match getCouponReport exactly.
        return apiClient.getCouponReport(token, userId, vendorProductId, productId, addons, costPrice, AppPrefs.getVendorIdFromContext(context), quantity, email, category);
    }

    public Single<Response<TotalResponse>> addProductVariant(String vendorProductId, String addons, String quantity, String email, String category) {
        // Unlike addProduct, no token and no productId are sent, and the vendor id sits between
        // quantity and email.
        return apiClient.getStoreReport(userId, vendorProductId, addons, quantity, AppPrefs.getVendorIdFromContext(context), email, category);
    }

    public Single<Response<AisleDataModel>> getProductCategories() {
        // Sends the vendor id in the same slot where CartService.removeFromCart sends a cart id,
        // through the same getVendorStatus call.
        return apiClient.getVendorStatus(token, userId, AppPrefs.getVendorIdFromContext(context));
    }

    public Single<Response<ProductFilterModel>> getProductFilters(String body) {
        return apiClient.getProductFilter(token, userId, AppPrefs.getVendorIdFromContext(context), body);
    }

    public Single<Response<ProductsResponse>> updateProduct(String vendorProductId, String productId, String addons, String name, String quantity, String email) {
        // Here the vendor id follows productId, ahead of addons, name, quantity and email.
        return apiClient.updateCouponDetails(token, userId, vendorProductId, productId, AppPrefs.getVendorIdFromContext(context), addons, name, quantity, email);
    }

    public Single<Response<TotalResponse>> updateProductDetails(String vendorProductId, String addons, String quantity, String fprice, String eimage) {
        // Token-free like the other TotalResponse calls; the vendor id follows vendorProductId.
        return apiClient.updateStoreDetails(userId, vendorProductId, AppPrefs.getVendorIdFromContext(context), addons, quantity, fprice, eimage);
    }

    public Single<Response<ProductsResponse>> saveProduct(String vendorProductId, String productId, String addons, String costPrice, String quantity, String email) {
        // Same argument layout as updateProduct, with costPrice in the place of name.
        return apiClient.updateCouponStatus(token, userId, vendorProductId, productId, AppPrefs.getVendorIdFromContext(context), addons, costPrice, quantity, email);
    }

    public Single<Response<TotalResponse>> saveProductDetails(String vendorProductId, String addons, String costPrice, String stock, String email) {
        // Matches updateProductDetails in layout: vendor id after vendorProductId, then addons,
        // costPrice, stock and email, with no token.
        return apiClient.updateStoreStatus(userId, vendorProductId, AppPrefs.getVendorIdFromContext(context), addons, costPrice, stock, email);
    }

    public Single<Response<ProductsResponse>> addProductImages(String vendorProductId, String productId, String mid, String addons, String costPrice, String pImage, String weight) {
        // The vendor id lands seventh, after mid and addons and before costPrice, pImage and
        // weight.
        return apiClient.addCouponDetails(token, userId, vendorProductId, productId, mid, addons, AppPrefs.getVendorIdFromContext(context), costPrice, pImage, weight);
    }

    public Single<Response<RetailerEditedProductResponse>> getEditedProduct(int product_id) {
        // getEditedProduct takes an int product_id and getEditedProductById a String one; both
        // send the vendor id before it and return a RetailerEditedProductResponse.
        return apiClient.getEditedProducts(token, userId, AppPrefs.getVendorIdFromContext(context), product_id);
    }

    public Single<Response<RetailerEditedProductResponse>> getEditedProductById(String product_id) {
        return apiClient.getPendingEditedProduct(token, userId, AppPrefs.getVendorIdFromContext(context), product_id);
    }

    public Single<Response<PendingBarcodeResponse>> getPendingBarcode(String barcode) {
        // The three barcode lookups send the barcode before the vendor id and differ only in the
        // ApiManager method and result type: PendingBarcodeResponse, raw JsonObject or
        // BarcodeResponse.
        return apiClient.getPendingBarcode(token, userId, barcode, AppPrefs.getVendorIdFromContext(context));
    }

    public Single<Response<JsonObject>> getProductByBarcode(String barcode) {
        return apiClient.getJsonProductDetails(token, userId, barcode, AppPrefs.getVendorIdFromContext(context));
    }

    public Single<Response<BarcodeResponse>> getBarcodeResponse(String barcode) {
        return apiClient.getBarcodeDetails(token, userId, barcode, AppPrefs.getVendorIdFromContext(context));
    }

    public Single<Response<ProductsResponse>> updateProductStock(String literal, int i) {
        // literal and i follow the vendor id in that order.
        return apiClient.getCouponOrders(token, userId, AppPrefs.getVendorIdFromContext(context), literal, i);
    }

    public Single<Response<WeightParametersResponse>> getWeightParameters() {
        // Needs no vendor id; only the credentials are sent.
        return apiClient.getWeightParameters(token, userId);
    }

    public Single<Response<ProductListResponse>> getProductPrice(String brand, int category, int product_id, int weightHeight) {
        // brand is a String while category, product_id and weightHeight are ints, all after the
        // vendor id.
        return apiClient.getProductList(token, userId, AppPrefs.getVendorIdFromContext(context), brand, category, product_id, weightHeight);
    }

    public Single<Response<JsonObject>> reportProductIssue(ProductCommentRequest productCommentRequest) {
        return apiClient.getRegionDetails(token, userId, AppPrefs.getVendorIdFromContext(context), productCommentRequest);
    }

    public Single<Response<SearchSuggestResponse>> getSearchSuggestions(String cancel, int status, int starRating) {
        // The cancel string and the two ints status and starRating follow the vendor id.
        return apiClient.searchSuggestions(token, userId, AppPrefs.getVendorIdFromContext(context), cancel, status, starRating);
    }
}
