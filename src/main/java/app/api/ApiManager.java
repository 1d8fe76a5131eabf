/*
 * Builds one shared Retrofit client over OkHttp and sends every request in this class through it.
 * The constructor creates the client once, and each public method passes its arguments to one
 * method of the generated RetailerApi proxy and returns the Rx Single or Maybe it produces without
 * subscribing. No request is sent until a caller subscribes, and each subscription sends a new
 * one. Callers supply the cookie and bearer strings on every call, and no token is stored here.
 * Results are wrapped in a Retrofit Response, so HTTP error codes arrive as normal values and only
 * transport or conversion failures reach onError.
 */
package app.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.vallevik.app.bean.EditProductRetailer;
import com.vallevik.app.bean.EditVendorProfileRequest;
import com.vallevik.app.bean.OrderOtpResponse;
import com.vallevik.app.bean.ProductFilterModel;
import com.vallevik.app.bean.ScanFLowEditProd;
import com.vallevik.app.bean.SearchSuggestResponse;
import com.vallevik.app.bean.UpdateCatalogProductOptionStatusRequest;
import com.vallevik.app.bean.UpdateProductTimestampRequest;
import com.vallevik.app.bean.orders.OrderListingResponse;
import com.vallevik.app.bean.orders.OrderPickedupRequest;
import com.vallevik.app.bean.orders.RetailerOrderResponse;
import com.vallevik.app.bean.product.BarcodeResponse;
import com.vallevik.app.bean.product.EditCatalogueProductRetailer;
import com.vallevik.app.bean.product.PendingBarcodeResponse;
import com.vallevik.app.bean.retailerproductdata.RetailerEditedProductResponse;
import com.vallevik.app.bean.weightparams.WeightParametersResponse;
import com.ralretro.utils.AppPrefs;

import app.model.catalog.ProductBean;
import app.request.AisleSortRequest;
import app.request.ConsentRequest;
import app.request.EditOrderRequest;
import app.request.GcmRequest;
import app.request.LoginRequest;
import app.request.OrderPaymentStatusRequest;
import app.request.OrderProductsRequest;
import app.request.ProductCommentRequest;
import app.request.PromoterSuperVisorRequest;
import app.request.ShippingOrderRequest;
import app.request.StoreDetailsRequest;
import app.request.UploadBillRequest;
import app.franchise.model.AisleDataModel;
import app.franchise.model.BaseResponse;
import app.franchise.model.BaseResponse2;
import app.franchise.model.CityResponse;
import app.franchise.model.ConfigResponse;
import app.franchise.model.DataResponse;
import app.franchise.model.EmptyResponse;
import app.franchise.model.FranchiseAuthResponse;
import app.franchise.model.FranchiseResponse;
import app.franchise.model.ImageUploadResponse;
import app.franchise.model.OrderDetailsResponse;
import app.franchise.model.OrderSummaryResponse;
import app.franchise.model.ProductListResponse;
import app.franchise.model.ProductsResponse;
import app.franchise.model.SimpleResponse;
import app.franchise.model.SimpleResponse2;
import app.franchise.model.StoreAgreementResponse;
import app.franchise.model.TotalResponse;
import app.franchise.model.UserDetailResponse;
import app.franchise.model.VendorListPage;
import app.franchise.model.VendorListResponse;
import app.franchise.model.VendorListResponse2;
import app.franchise.model.VendorProfileResponse;
import app.franchise.model.VendorRequest;
import app.remote.service.BannerService;
import app.remote.service.CartService;
import app.remote.service.PromoterRepository;
import app.remote.service.StoreService;
import app.remote.service.VendorService;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private final String TAG = ApiManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and reused afterwards; nothing here resets it, so the
     * base URL and timeouts fixed at that moment hold for the life of the process.
     */
    private static ApiManager instance;
    /**
     * Replaced on every getInstance call, even when the instance already exists, so it holds
     * whichever Context was passed last.
     */
    private static Context context;
    private Retrofit retrofit;
    /**
     * Public, so callers can also reach RetailerApi directly; it is assigned once, in
     * initRetrofit.
     */
    public RetailerApi service;

    private ApiManager() {
        initRetrofit();
    }

    /**
     * ctx plays no part in building the client: the instance is built on the first call and
     * returned unchanged on later ones.
     */
    public static ApiManager getInstance(Context ctx) {
        context = ctx;
        if (instance == null)
            instance = new ApiManager();
        return instance;
    }

    private void initRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // HTTP logging is switched off
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Each 60 second limit applies to one phase (connecting, writing the request, reading the
        // response), so a slow call can take longer than 60 seconds in total.
        builder.connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);
        builder.followRedirects(true);
        // followSslRedirects lets a redirect switch between http and https, and it only takes
        // effect because followRedirects is also on.
        builder.followSslRedirects(true);
        builder.addInterceptor(interceptor);
        // The base URL is read from AppPrefs once, here, so a later change to it does not reach
        // this client; Retrofit needs a base URL that ends in a slash, hence the appended "/". The
        // converter is a default Gson, which does not require @Expose, and the call adapter from
        // create() runs each call on the subscribing thread, so callers must subscribe on a
        // background scheduler.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppPrefs.baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        // Retrofit builds an implementation of RetailerApi at runtime, so the HTTP path and how
        // each argument is sent are set by that interface's annotations; the wrappers below only
        // pass values through.
        service = retrofit.create(RetailerApi.class);
    }

    /**
     * All ten arguments are passed in the order received; the returned Single is cold, so calling
     * this method performs no I/O by itself.
     */
    public Single<Response<ProductsResponse>> getCouponReport(String cookieValue, String bearer, String catalogId, String currentPage, String dateStart, String status, String endDate, String filter, String offerCode, String offerName) {
        return service.getActiveProducts(cookieValue, bearer, catalogId, currentPage, dateStart, status, endDate, filter, offerCode, offerName);
    }

    /**
     * Takes the first seven parameters of getCouponReport and returns a TotalResponse instead of a
     * page of products, so the same filter values can be given to both.
     */
    public Single<Response<TotalResponse>> getStoreReport(String cookieValue, String bearer, String catalogId, String currentPage, String dateStart, String status, String endDate) {
        return service.getActiveProductsCount(cookieValue, bearer, catalogId, currentPage, dateStart, status, endDate);

    }

    public Single<Response<AisleDataModel>> getVendorStatus(String cookieValue, String bearer, String vendorId) {
        return service.getAisles(cookieValue, bearer, vendorId);
    }

    public Single<Response<DataResponse>> getCatalogStatus(String cookieValue, String bearer) {

        return service.getOrderCount(cookieValue, bearer);
    }

    public Single<Response<ProductFilterModel>> getProductFilter(String cookieValue, String bearer, String vendorId, String key) {
        return service.getFilterData(cookieValue, bearer, vendorId, key);
    }

    public Single<Response<ProductsResponse>> updateCouponDetails(String cookieValue, String bearer, String catalogId, String currentPage, String dateStart, String status, String endDate, String filter, String offerCode) {
        return service.getFlagProducts(cookieValue, bearer, dateStart, catalogId, currentPage, status, endDate, filter, offerCode);
    }

    public Single<Response<TotalResponse>> updateStoreDetails(String cookieValue, String bearer, String catalogId, String currentPage, String dateStart, String status, String endDate) {
        return service.getFlagProductsCount(cookieValue, catalogId, bearer, currentPage, dateStart, status, endDate);

    }

    public Single<Response<ProductsResponse>> updateCouponStatus(String cookieValue, String bearer, String catalogId, String currentPage, String dateStart, String status, String endDate, String filter, String offerCode) {
        return service.getGoldenProducts(cookieValue, bearer, dateStart, catalogId, currentPage, status, endDate, filter, offerCode);
    }

    public Single<Response<TotalResponse>> updateStoreStatus(String cookieValue, String bearer, String catalogId, String currentPage, String dateStart, String status, String endDate) {
        return service.getGoldenProductsCount(cookieValue, catalogId, bearer, currentPage, dateStart, status, endDate);
    }

    /**
     * Same ten parameters and passing order as getCouponReport but a different endpoint; both
     * accept the same argument list, so only the method chosen decides which product set is
     * fetched.
     */
    public Single<Response<ProductsResponse>> addCouponDetails(String cookieValue, String bearer, String catalogId, String currentPage, String dateStart, String status, String endDate, String filter, String offerCode, String offerName) {
        return service.getInactiveProducts(cookieValue, bearer, catalogId, currentPage, dateStart, status, endDate, filter, offerCode, offerName);
    }

    /**
     * The result is an untyped Gson JsonObject, so field names and types are checked only where
     * the caller reads them.
     */
    public Single<Response<JsonObject>> getJsonReport(String cookieValue, String bearer, String userId, String timestamp) {
        return service.getOrder(cookieValue, bearer, userId, timestamp);
    }

    public Single<Response<OrderDetailsResponse>> getOrderItems(String cookieValue, String bearer, int page) {
        return service.getOrderDetails(cookieValue, bearer, page);
    }

    /**
     * getOrderListing and getOrderSummary share parameters and return type but reach
     * getOrderListingSorted and getOrderListing respectively; using one in place of the other
     * compiles and hits the other endpoint.
     */
    public Single<Response<OrderListingResponse>> getOrderListing(String cookieValue, String bearer, String filter, String sort, int page) {
        return service.getOrderListingSorted(cookieValue, bearer, filter, sort, page);
    }

    /**
     * Calls the unsorted-named endpoint even though sort is passed through.
     */
    public Single<Response<OrderListingResponse>> getOrderSummary(String cookieValue, String bearer, String filter, String sort, int page) {
        return service.getOrderListing(cookieValue, bearer, filter, sort, page);
    }

    /**
     * The raw ResponseBody is not parsed by Gson, and an OkHttp ResponseBody can be read only
     * once, so a caller needing the text twice must keep its first read.
     */
    public Single<Response<ResponseBody>> uploadImage(String cookieValue, String bearer, OrderPaymentStatusRequest body) {

        return service.paymentStatus(cookieValue, bearer, body);
    }

    public Single<Response<RetailerEditedProductResponse>> getEditedProducts(String cookieValue, String bearer, String sort, int page) {
        return service.getPendingAddedProduct(cookieValue, bearer, sort, page);
    }

    public Single<Response<RetailerEditedProductResponse>> getPendingEditedProduct(String cookieValue, String bearer, String orderId, String qty) {
        return service.getPendingEditedProduct(cookieValue, bearer, orderId, qty);
    }

    /**
     * The request body is built here rather than taken from the caller. Both values go in as JSON
     * strings, so vendorId "12" and barcode "8901" give {"vendor_id":"12","barcode":"8901"}.
     */
    public Single<Response<PendingBarcodeResponse>> getPendingBarcode(String cookieValue, String bearer, String barcode, String vendorId) {
        JsonObject object = new JsonObject();
        object.addProperty("vendor_id", vendorId);
        object.addProperty("barcode", barcode);
        return service.getPendingProductByBarcode(cookieValue, bearer, object);
    }

    public Single<Response<JsonObject>> getJsonProductDetails(String cookieValue, String bearer, String userId, String timestamp) {
        return service.getProductById(cookieValue, bearer, userId, timestamp);
    }

    public Single<Response<BarcodeResponse>> getBarcodeDetails(String cookieValue, String bearer, String userId, String timestamp) {
        return service.getProductByBarcode(cookieValue, bearer, userId, timestamp);
    }

    public Single<Response<ProductsResponse>> getCouponOrders(String cookieValue, String bearer, String vendorId, String barcode, int page) {
        return service.getSearchProducts(cookieValue, bearer, vendorId, barcode, page);
    }

    public Single<Response<UserDetailResponse>> getVendorDetails(String cookieValue, String bearer, VendorRequest body) {
        return service.getPromoterSupervisorDetails(cookieValue, bearer, body);
    }

    /**
     * Only the cookie is passed; this request carries no bearer argument.
     */
    public Single<Response<StoreAgreementResponse>> getStatusList(String cookieValue) {
        return service.getStoreAgreement(cookieValue);
    }

    public Single<Response<ResponseBody>> getOrderStatus(String cookieValue, String bearer, StoreService body) {
        return service.getStoreProfile(cookieValue, bearer);
    }

    public Single<Response<VendorListResponse2>> getPaymentDetails(String cookieValue, String bearer, String vendorId) {
        return service.getWhatsappStoreUrl(cookieValue, bearer, vendorId);
    }

    /**
     * This is the only method here that returns Maybe rather than Single, so callers must handle that
     * type.
     */
    public Maybe<Response<JsonObject>> getOrderReport(String cookieValue, String bearer, String vendorId, String offerStatus, int page) {
        return service.acceptOrder(cookieValue, bearer, offerStatus, vendorId, page);
    }

    public Single<Response<ConfigResponse>> getVendorOrders(String cookieValue, String bearer, StoreService filter) {
        return service.getVendorConfiguration(cookieValue, bearer);
    }

    public Single<Response<RetailerOrderResponse>> getRetailerOrders(String cookieValue, String bearer, String letter, int page) {
        return service.updateOrderStatusThirty(cookieValue, bearer, letter, page);
    }

    /**
     * Unlike most methods here, bearer must be the bare token because "Bearer " is prepended:
     * token abc becomes "Bearer abc", while an already prefixed value such as BaseSession.token
     * becomes "Bearer Bearer abc".
     */
    public Single<Response<VendorListResponse>> getBearerStatus(String cookieValue, String bearer) {
        return service.getVendorList(cookieValue, "Bearer " + bearer);

    }

    /**
     * submitProductChange, submitVendorChange and submitStoreChange share one signature and differ
     * only in calling addAisle, deleteAisle or updateAisle, so calling the wrong one still
     * compiles.
     */
    public Single<Response<SimpleResponse2>> submitProductChange(String cookieValue, String bearer, String shopId, AisleSortRequest body, CartService sortBy) {
        return service.addAisle(cookieValue, bearer, shopId, body);
    }

    /**
     * Prepends "Bearer " as getBearerStatus does, so it also expects the bare token.
     */
    public Single<Response<VendorListPage>> getBearerDetails(String cookieValue, String bearer) {
        return service.getVendorOrderDetails(cookieValue, "Bearer " + bearer);
    }

    public Single<Response<SimpleResponse>> getCatalogDetails(String cookieValue, String bearer, ConsentRequest body) {
        return service.addCustomerData(cookieValue, bearer, body);
    }

    public Single<Response<VendorListResponse2>> getCatalogList(String cookieValue, String bearer, String query) {
        return service.getVendor(cookieValue, bearer, query);
    }

    /**
     * Sends the GCM registration body with the cookie only, no bearer.
     */
    public Single<Response<JsonObject>> getOfferDetails(String cookieValue, GcmRequest body) {
        return service.registerGcm(cookieValue, body);
    }

    /**
     * Also prepends "Bearer ", so bearer must be the bare token.
     */
    public Single<Response<FranchiseAuthResponse>> getOrderTracking(String cookieValue, String bearer, VendorRequest body) {
        return service.getVendorToken(cookieValue, "Bearer " + bearer, body);
    }

    public Single<Response<JsonObject>> addProduct(String cookieValue, String bearer, ProductBean body) {
        return service.addRetailerProduct(cookieValue, bearer, body);
    }

    public Single<Response<WeightParametersResponse>> getWeightParameters(String cookieValue, String bearer) {
        return service.getWeightClass(cookieValue, bearer);
    }

    /**
     * Only the request body is sent; no cookie or bearer argument goes from here.
     */
    public Single<Response<VendorProfileResponse>> login(LoginRequest body, BannerService callback) {
        return service.login(body);
    }

    public Single<Response<BaseResponse>> getPagedResponse(String cookieValue, String bearer, String vendorId, String filter, String sort, int page) {
        return service.completeOrderDelivery(cookieValue, bearer, vendorId, filter, sort, page);
    }

    /**
     * Sends the cookie with the login body but no bearer.
     */
    public Single<Response<FranchiseResponse>> franchiseLogin(String cookieValue, LoginRequest body) {
        return service.franchiseLogin(cookieValue, body);
    }

    /**
     * getRawResponse and fetchRawResponse share a signature and both return unparsed bodies, but
     * call checkOrderHoldTime and getOrderClaimDetails respectively.
     */
    public Single<Response<ResponseBody>> getRawResponse(String cookieValue, String bearer, String query) {
        return service.checkOrderHoldTime(cookieValue, bearer, query);
    }

    /**
     * getRetailerOrder and getRetailerOrderInfo share a signature and result type but call
     * updateOrderStatusSeven and updateOrderStatusThree respectively.
     */
    public Single<Response<RetailerOrderResponse>> getRetailerOrder(String cookieValue, String bearer, String orderId) {
        return service.updateOrderStatusSeven(cookieValue, bearer, orderId);
    }

    public Single<Response<RetailerOrderResponse>> getRetailerOrderInfo(String cookieValue, String bearer, String orderId) {
        return service.updateOrderStatusThree(cookieValue, bearer, orderId);
    }

    public Single<Response<ResponseBody>> fetchRawResponse(String cookieValue, String bearer, String query) {
        return service.getOrderClaimDetails(cookieValue, bearer, query);
    }

    public Single<Response<CityResponse>> getCities(String cookieValue, String bearer) {
        return service.getCityDetails(cookieValue, bearer);
    }

    /**
     * page, limit and offset are passed through unchanged; nothing here checks them against each
     * other, so the caller keeps them consistent.
     */
    public Single<Response<ProductListResponse>> getProductList(String cookieValue, String bearer, String vendorId, String query, int page, int limit, int offset) {
        return service.getAutosuggestProductsWithType(cookieValue, bearer, vendorId, query, page, limit, offset);
    }

    public Single<Response<OrderSummaryResponse>> getOrderSummaryDetails(String cookieValue, String bearer, String vendorId, String dateStart, String endDate) {
        return service.getClaims(cookieValue, bearer, vendorId, dateStart, endDate);
    }

    /**
     * body must not be null. Its four values are read out and sent as separate arguments, and the
     * body object itself is not passed on.
     */
    public Single<Response<JsonObject>> getRegionDetails(String cookieValue, String bearer, String query, ProductCommentRequest body) {
        String retailerId = body.getRetailerId();
        String productId = body.getProductId();
        String productOptionSku = body.getProductOptionSku();
        String comment = body.getComment();
        // The values are passed in a different order from the one they are read in: productId,
        // productOptionSku, retailerId, then comment.
        return service.submitRetailerProduct(cookieValue, bearer, query, productId, productOptionSku, retailerId, comment);
    }

    /**
     * All fourteen arguments are positional and most are Strings, so a swapped pair compiles and
     * only shows up at the server; they are forwarded in exactly the order received.
     */
    public Single<Response<ResponseBody>> postOrderUpdate(String cookieValue, String bearer, String offerCode, int offerId,String filter, String orderId, String floatValue, String offerStatus, String coupon, int pageId, int userId, String url, String url2, String url3) {
        return service.getDateWiseClaims(cookieValue, bearer, offerCode,offerId, filter, orderId, floatValue, offerStatus, coupon, pageId, userId, url, url2, url3);
    }

    public Single<Response<SearchSuggestResponse>> searchSuggestions(String cookieValue, String bearer, String search, String catalogId, int page, int spanValue) {
        return service.getAutosuggestProducts(cookieValue, bearer, search, catalogId, page, spanValue);
    }

    /**
     * Like postOrderUpdate without offerId, coupon and url3: eleven arguments, forwarded in the
     * order received.
     */
    public Single<Response<ResponseBody>> postCatalogUpdate(String cookieValue, String bearer, String offerCode, String filter, String orderId, String floatValue, String offerStatus, int pageId, int userId, String url, String url2) {
        return service.getDateWiseOrderClaimTotal(cookieValue, bearer, offerCode, filter, orderId, floatValue, offerStatus, pageId, userId, url, url2);
    }

    public Single<Response<OrderOtpResponse>> getOtpResponse(String cookieValue, String bearer, String orderNo) {
        return service.sendOrderOtp(cookieValue, bearer, orderNo);
    }

    /**
     * Mirrors postOrderUpdate without offerId, but offerCode is an int here and a String there, so
     * an argument list for one does not fit the other.
     */
    public Single<Response<ResponseBody>> postOtpUpdate(String cookieValue, String bearer, int offerCode, String filter, String orderId, String floatValue, String offerStatus, String coupon, int pageId, int userId, String url, String url2, String url3) {
        return service.getDateWiseClaimsByPage(cookieValue, bearer, offerCode, filter, orderId, floatValue, offerStatus, coupon, pageId, userId, url, url2, url3);
    }

    /**
     * Cookie only, no bearer.
     */
    public Single<Response<EmptyResponse>> getPaymentStatus(String cookieValue, StoreDetailsRequest body) {
        return service.addQuestion(cookieValue, body);
    }

    public Single<Response<SimpleResponse2>> submitVendorChange(String cookieValue, String bearer, String shopId, AisleSortRequest body, CartService sortBy) {
        return service.deleteAisle(cookieValue, bearer, shopId, body);
    }

    public Single<Response<SimpleResponse2>> submitStoreChange(String cookieValue, String bearer, String shopId, AisleSortRequest body, CartService sortBy) {
        return service.updateAisle(cookieValue, bearer, shopId, body);

    }

    public Single<Response<ResponseBody>> getOrderInfo(String cookieValue, String bearer, String userId, String timestamp) {
        return service.exportClaims(cookieValue, bearer, userId, timestamp);

    }

    /**
     * The order id is passed as its own argument next to the pickup body.
     */
    public Single<Response<JsonObject>> markOrderPickedUp(String cookieValue, String bearer, String orderId, OrderPickedupRequest body) {
        return service.updateOrderPickupFromStore(cookieValue, bearer, orderId, body);
    }

    /**
     * The parameter order differs from the rest, with bearer before cookieValue. The order id is
     * read from body and passed as its own argument, and body is passed as well.
     */
    public Single<Response<BaseResponse2>> getInventoryDetails(String bearer, String cookieValue, ShippingOrderRequest body, String offerId) {
        String orderId = body.getOrder_id();
        // The interface method receives body, then offerId, then the order id taken from body.
        return service.editAddress(cookieValue, bearer, body, offerId, orderId);
    }

    /**
     * domain fills the first position that the other methods give to the cookie value. vendorId is
     * the last parameter here but is passed ahead of body.
     */
    public Single<Response<BaseResponse<ArrayList<Object>>>> updateProductTimestamp(String domain,
                                                                                     String bearer,
                                                                                     UpdateProductTimestampRequest body,
                                                                                     String vendorId) {
        return service.updateProductTimestamp(domain, bearer, vendorId, body);
    }

    public Single<Response<JsonObject>> updateCatalogOptionStatus(String domain,
                                                                   String bearer,
                                                                   UpdateCatalogProductOptionStatusRequest body) {
        return service.updateProductOptionStatus(domain, bearer, body);
    }

    /**
     * The multipart part is built by the caller; this method adds nothing to it.
     */
    public Single<Response<ImageUploadResponse>> uploadProductPhoto(String domain,
                                                                     String bearer,
                                                                     MultipartBody.Part body) {
        return service.uploadImage(domain, bearer, body);
    }

    public Single<Response<ResponseBody>> updateInventory(String cookieValue, String bearer, EditOrderRequest body) {

        return service.editOrder(cookieValue, bearer, body);
    }

    /**
     * All parts in the array go to uploadMultipleImages in a single call.
     */
    public Single<Response<ImageUploadResponse>> uploadProductPhotos(String domain,
                                                                      String bearer,
                                                                      MultipartBody.Part[] body) {
        return service.uploadMultipleImages(domain, bearer, body);
    }

    public Single<Response<JsonObject>> getDeliveryDetails(String cookieValue, String bearer, String orderid, OrderProductsRequest body) {

        return service.checkMrpPrice(cookieValue, bearer, orderid, body);
    }

    public Single<Response<ResponseBody>> updateDeliveryDetails(String cookieValue, String bearer, String orderId, UploadBillRequest body) {
        return service.uploadBill(cookieValue, bearer, orderId, body);
    }

    /**
     * editRetailerProduct, editCatalogueProduct and editScannedProduct each take an id string
     * followed by a different body type, so a body of the wrong type does not compile against
     * another method.
     */
    public Single<Response<JsonObject>> editRetailerProduct(String cookieValue, String bearer, String offerCode, EditProductRetailer body) {
        return service.editSelectedProductOption(cookieValue, bearer, offerCode, body);
    }

    public Single<Response<JsonObject>> editCatalogueProduct(String cookieValue, String bearer, String shopId, EditCatalogueProductRetailer body) {
        return service.editCatalogueProductOption(cookieValue, bearer, shopId, body);
    }

    public Single<Response<JsonObject>> editScannedProduct(String cookieValue, String bearer, String userId, ScanFLowEditProd body) {
        return service.editScannedProductOption(cookieValue, bearer, userId, body);
    }

    public Single<Response<SimpleResponse2>> getShippingDetails(String cookieValue, String bearer, PromoterSuperVisorRequest body, PromoterRepository sortBy) {
        return service.updateUserData(cookieValue, bearer, body);
    }

    public Single<Response<SimpleResponse2>> editVendorProfile(String cookieValue,String bearer,EditVendorProfileRequest body, VendorService sortBy)
    {
        return service.editVendorProfile(cookieValue,bearer,body);
    }
}
