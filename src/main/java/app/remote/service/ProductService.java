package app.remote.service;

import android.content.Context;

import app.model.catalog.ProductBean;
import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.remote.core.api.dto.request.SearchProductRequest;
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

import h.a.k_2;

import java.util.ArrayList;

import l.w;

/**
 * Most requests add the vendor id, read from AppPrefs on each call. Its position in the argument
 * list differs per method, so each call must follow its ApiManager method's parameter order.
 */
public class ProductService extends BaseSession {
    private ApiManager apiClient;

    public ProductService(Context context) {
        super(context);
        this.apiClient = ApiManager.getInstance(context);
    }

    /**
     * The vendor id goes last, after the request body.
     */
    public k_2<retrofit2.k_2<BaseResponse<ArrayList<Object>>>> updateProductTimestamp(UpdateProductTimestampRequest orderModel) {
        return apiClient.updateProductTimestamp(token, userId, orderModel, AppPrefs.getVendorIdFromContext(context));
    }

    /**
     * No token is sent, only userId, productId and the part.
     */
    public k_2<retrofit2.k_2<ImageUploadResponse>> uploadProductImage(w.b_2 file, String productId) {
        return apiClient.uploadImage(userId, productId, file);
    }

    public k_2<retrofit2.k_2<JsonObject>> scanBarcode(ProductBean productBean) {
        return apiClient.scanBarcode(token, userId, productBean);
    }

    public k_2<retrofit2.k_2<JsonObject>> updateProductOptionStatus(UpdateCatalogProductOptionStatusRequest catalogProductOptionRequest) {
        return apiClient.updateProductOptionStatus(token, userId, catalogProductOptionRequest);
    }

    public k_2<retrofit2.k_2<JsonObject>> editProduct(EditProductRetailer editProductRetailer) {
        return apiClient.editProduct(token, userId, AppPrefs.getVendorIdFromContext(context), editProductRetailer);
    }

    public k_2<retrofit2.k_2<JsonObject>> editCatalogueProduct(EditCatalogueProductRetailer editCatalogueProductRetailer) {
        return apiClient.editCatalogueProduct(token, userId, AppPrefs.getVendorIdFromContext(context), editCatalogueProductRetailer);
    }

    public k_2<retrofit2.k_2<JsonObject>> editScannedProduct(ScanFLowEditProd scanFlowEditProduct) {
        return apiClient.editScannedProduct(token, userId, AppPrefs.getVendorIdFromContext(context), scanFlowEditProduct);
    }

    /**
     * The vendor id sits between costPrice and quantity, not at the end.
     */
    public k_2<retrofit2.k_2<ProductsResponse>> addProduct(String vendorProductId, String productId, String addons, String costPrice, String quantity, String email, String category) {
        return apiClient.addProduct(token, userId, vendorProductId, productId, addons, costPrice, AppPrefs.getVendorIdFromContext(context), quantity, email, category);
    }

    /**
     * No token is sent. The vendor id follows quantity, and email and category come after it.
     */
    public k_2<retrofit2.k_2<TotalResponse>> addProductVariant(String vendorProductId, String addons, String quantity, String email, String category) {
        return apiClient.addProductVariant(userId, vendorProductId, addons, quantity, AppPrefs.getVendorIdFromContext(context), email, category);
    }

    /**
     * Same getVendorStatus call that CartService.removeFromCart makes with a cart id instead of
     * the vendor id.
     */
    public k_2<retrofit2.k_2<AisleDataModel>> getProductCategories() {
        return apiClient.getVendorStatus(token, userId, AppPrefs.getVendorIdFromContext(context));
    }

    public k_2<retrofit2.k_2<ProductFilterModel>> getProductFilters(String body) {
        return apiClient.getProductFilters(token, userId, AppPrefs.getVendorIdFromContext(context), body);
    }

    /**
     * The vendor id comes right after productId, before addons, name, quantity and email.
     */
    public k_2<retrofit2.k_2<ProductsResponse>> updateProduct(String vendorProductId, String productId, String addons, String name, String quantity, String email) {
        return apiClient.updateProduct(token, userId, vendorProductId, productId, AppPrefs.getVendorIdFromContext(context), addons, name, quantity, email);
    }

    /**
     * No token is sent. The vendor id comes straight after vendorProductId.
     */
    public k_2<retrofit2.k_2<TotalResponse>> updateProductDetails(String vendorProductId, String addons, String quantity, String fprice, String eimage) {
        return apiClient.updateProductDetails(userId, vendorProductId, AppPrefs.getVendorIdFromContext(context), addons, quantity, fprice, eimage);
    }

    /**
     * Vendor id placement matches updateProduct, and costPrice follows addons.
     */
    public k_2<retrofit2.k_2<ProductsResponse>> saveProduct(String vendorProductId, String productId, String addons, String costPrice, String quantity, String email) {
        return apiClient.saveProduct(token, userId, vendorProductId, productId, AppPrefs.getVendorIdFromContext(context), addons, costPrice, quantity, email);
    }

    /**
     * No token is sent, like updateProductDetails. The vendor id follows vendorProductId.
     */
    public k_2<retrofit2.k_2<TotalResponse>> saveProductDetails(String vendorProductId, String addons, String costPrice, String stock, String email) {
        return apiClient.saveProductDetails(userId, vendorProductId, AppPrefs.getVendorIdFromContext(context), addons, costPrice, stock, email);
    }

    /**
     * mid and addons come before the vendor id, and costPrice, pImage and weight follow it.
     */
    public k_2<retrofit2.k_2<ProductsResponse>> addProductImages(String vendorProductId, String productId, String mid, String addons, String costPrice, String pImage, String weight) {
        return apiClient.addProductImages(token, userId, vendorProductId, productId, mid, addons, AppPrefs.getVendorIdFromContext(context), costPrice, pImage, weight);
    }

    /**
     * The int and String forms of the product id go to separate ApiManager methods.
     */
    public k_2<retrofit2.k_2<RetailerEditedProductResponse>> getEditedProduct(int product_id) {
        return apiClient.getEditedProduct(token, userId, AppPrefs.getVendorIdFromContext(context), product_id);
    }

    public k_2<retrofit2.k_2<RetailerEditedProductResponse>> getEditedProductById(String product_id) {
        return apiClient.getEditedProductById(token, userId, AppPrefs.getVendorIdFromContext(context), product_id);
    }

    /**
     * barcode comes before the vendor id here and in the next two calls.
     */
    public k_2<retrofit2.k_2<PendingBarcodeResponse>> getPendingBarcode(String barcode) {
        return apiClient.getPendingBarcode(token, userId, barcode, AppPrefs.getVendorIdFromContext(context));
    }

    public k_2<retrofit2.k_2<JsonObject>> getProductByBarcode(String barcode) {
        return apiClient.getProductByBarcode(token, userId, barcode, AppPrefs.getVendorIdFromContext(context));
    }

    public k_2<retrofit2.k_2<BarcodeResponse>> getBarcodeResponse(String barcode) {
        return apiClient.getBarcodeResponse(token, userId, barcode, AppPrefs.getVendorIdFromContext(context));
    }

    /**
     * literal and i follow the vendor id.
     */
    public k_2<retrofit2.k_2<ProductsResponse>> updateProductStock(String literal, int i) {
        return apiClient.updateProductStock(token, userId, AppPrefs.getVendorIdFromContext(context), literal, i);
    }

    /**
     * Like scanBarcode, updateProductOptionStatus and uploadProductImage, this sends no vendor id.
     */
    public k_2<retrofit2.k_2<WeightParametersResponse>> getWeightParameters() {
        return apiClient.getWeightParameters(token, userId);
    }

    public k_2<retrofit2.k_2<ProductListResponse>> getProductPrice(String brand, int category, int product_id, int weightHeight) {
        return apiClient.getProductPrice(token, userId, AppPrefs.getVendorIdFromContext(context), brand, category, product_id, weightHeight);
    }

    public k_2<retrofit2.k_2<JsonObject>> searchProducts(SearchProductRequest searchProductModel) {
        return apiClient.searchProducts(token, userId, AppPrefs.getVendorIdFromContext(context), searchProductModel);
    }

    /**
     * The vendor id comes before cancel, status and starRating.
     */
    public k_2<retrofit2.k_2<SearchSuggestResponse>> getSearchSuggestions(String cancel, int status, int starRating) {
        return apiClient.getSearchSuggestions(token, userId, AppPrefs.getVendorIdFromContext(context), cancel, status, starRating);
    }
}
