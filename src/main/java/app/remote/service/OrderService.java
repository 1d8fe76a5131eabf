/*
 * Groups the order calls on one ApiManager instance cached in apiClient when the service is built,
 * though several methods still call ApiManager.getInstance(context) afresh. Most calls lead with
 * the token and userId inherited from BaseSession, and several add the vendor id read from
 * AppPrefs at call time, in the slot each ApiManager method expects. getOrders alone returns a
 * Maybe rather than a Single, so its subscriber must handle completion with no response. The photo
 * upload in getShippingRates sends userId without the token.
 */
package app.remote.service;

import android.content.Context;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.request.EditOrderRequest;
import app.request.OrderPaymentStatusRequest;
import app.request.OrderProductsRequest;
import app.request.ShippingOrderRequest;
import app.request.UploadBillRequest;
import app.franchise.model.BaseResponse;
import app.franchise.model.BaseResponse2;
import app.franchise.model.ImageUploadResponse;
import app.franchise.model.VendorListResponse2;

import com.google.gson.JsonObject;
import com.vallevik.app.bean.OrderOtpResponse;
import com.vallevik.app.bean.orders.OrderListingResponse;
import com.vallevik.app.bean.orders.OrderPickedupRequest;
import com.vallevik.app.bean.orders.RetailerOrderResponse;

import com.ralretro.utils.AppPrefs;

import io.reactivex.Maybe;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class OrderService extends BaseSession {
    /**
     * Filled once in the constructor; it is never reassigned afterwards.
     */
    private ApiManager apiClient;

    public OrderService(Context context) {
        super(context);
        this.apiClient = ApiManager.getInstance(context);
    }

    /**
     * The vendor id goes between startDate and status here, unlike getRetailerOrders, which sends
     * only startDate and status after the credentials.
     */
    public Maybe<Response<JsonObject>> getOrders(String startDate, int status) {
        return apiClient.getOrderReport(token, userId, startDate, AppPrefs.getVendorIdFromContext(context), status);
    }

    public Single<Response<RetailerOrderResponse>> getRetailerOrders(String startDate, int status) {
        return apiClient.getRetailerOrders(token, userId, startDate, status);
    }

    /**
     * getOrderById and getRetailerOrderDetails both take an orderId and return a
     * RetailerOrderResponse, but go through getRetailerOrder and getRetailerOrderInfo
     * respectively.
     */
    public Single<Response<RetailerOrderResponse>> getOrderById(String orderId) {
        return apiClient.getRetailerOrder(token, userId, orderId);
    }

    public Single<Response<ResponseBody>> cancelOrder(String orderId) {
        return ApiManager.getInstance(context).getRawResponse(token, userId, orderId);
    }

    /**
     * Sends the whole ShippingOrderRequest plus a separate status string; the status is not copied
     * into the request here.
     */
    public Single<Response<BaseResponse2>> updateOrderStatus(ShippingOrderRequest ordersModel, String status) {
        return ApiManager.getInstance(context).getInventoryDetails(token, userId, ordersModel, status);
    }

    public Single<Response<ResponseBody>> submitOrder(EditOrderRequest getOfferDetailRequest) {
        return apiClient.updateInventory(token, userId, getOfferDetailRequest);
    }

    public Single<Response<JsonObject>> getOrderInvoice(OrderProductsRequest historyRequest) {
        return apiClient.getDeliveryDetails(token, userId, AppPrefs.getVendorIdFromContext(context), historyRequest);
    }

    /**
     * literal comes before the vendor id, matching getJsonReport's parameter order.
     */
    public Single<Response<JsonObject>> getOrderTracking(String literal) {
        return apiClient.getJsonReport(token, userId, literal, AppPrefs.getVendorIdFromContext(context));
    }

    /**
     * getOrderListing and getPendingOrders share the same parameters, a start date, end date and
     * status, and the same result type; only the ApiManager method differs.
     */
    public Single<Response<OrderListingResponse>> getOrderListing(String startDate, String endDate, int status) {
        return apiClient.getOrderListing(token, userId, startDate, endDate, status);
    }

    public Single<Response<OrderListingResponse>> getPendingOrders(String startDate, String endDate, int status) {
        return apiClient.getOrderSummary(token, userId, startDate, endDate, status);
    }

    /**
     * The OrderPaymentStatusRequest goes to uploadImage unchanged and the raw ResponseBody comes
     * back, so parsing is left to the caller.
     */
    public Single<Response<ResponseBody>> createOrder(OrderPaymentStatusRequest request) {
        return ApiManager.getInstance(context).uploadImage(token, userId, request);
    }

    public Single<Response<VendorListResponse2>> getOrderSummary() {
        return apiClient.getCatalogList(token, userId, AppPrefs.getVendorIdFromContext(context));
    }

    /**
     * category travels as a String between the date range and status.
     */
    public Single<Response<BaseResponse>> getOrderReport(String startDate, String endDate, String category, int status) {
        return apiClient.getPagedResponse(token, userId, startDate, endDate, category, status);
    }

    public Single<Response<RetailerOrderResponse>> getRetailerOrderDetails(String orderId) {
        return apiClient.getRetailerOrderInfo(token, userId, orderId);
    }

    public Single<Response<OrderOtpResponse>> getOrderOtp(String status) {
        return apiClient.getOtpResponse(token, userId, status);
    }

    public Single<Response<JsonObject>> markOrderPickedUp(OrderPickedupRequest orderPickupRequestModel) {
        return apiClient.markOrderPickedUp(token, userId, AppPrefs.getVendorIdFromContext(context), orderPickupRequestModel);
    }

    /**
     * Sends the parts through uploadProductPhotos with userId only, no token. status fills the
     * second slot, which the single-part uploadProductPhoto calls fill with a product id or a folder.
     */
    public Single<Response<ImageUploadResponse>> getShippingRates(MultipartBody.Part[] shippingModel, String status) {
        return ApiManager.getInstance(context).uploadProductPhotos(userId, status, shippingModel);
    }

    /**
     * order is passed ahead of the UploadBillRequest body.
     */
    public Single<Response<ResponseBody>> updateOrderItems(String order, UploadBillRequest uploadBillModel) {
        return ApiManager.getInstance(context).updateDeliveryDetails(token, userId, order, uploadBillModel);
    }
}
