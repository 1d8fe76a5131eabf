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
import app.franchise.model.ImageUploadResponse;
import app.remote.core.api.dto.response.ShippingOrderResponse;
import app.franchise.model.VendorListResponse2;

import com.google.gson.JsonObject;
import com.vallevik.app.bean.OrderOtpResponse;
import com.vallevik.app.bean.orders.OrderListingResponse;
import com.vallevik.app.bean.orders.OrderPickedupRequest;
import com.vallevik.app.bean.orders.RetailerOrderResponse;

import com.ralretro.utils.AppPrefs;

import l.d0;
import l.w;

import retrofit2.k_2;

/**
 * apiClient is fetched once in the constructor. cancelOrder, updateOrderStatus, createOrder,
 * getShippingRates and updateOrderItems call ApiManager.getInstance on each request instead.
 */
public class OrderService extends BaseSession {
    private ApiManager apiClient;

    public OrderService(Context context) {
        super(context);
        this.apiClient = ApiManager.getInstance(context);
    }

    /**
     * The return type differs from every other method in this class. The vendor id goes between
     * startDate and status.
     */
    public h.a.d_2<k_2<JsonObject>> getOrders(String startDate, int status) {
        return apiClient.getOrders(token, userId, startDate, AppPrefs.getVendorIdFromContext(context), status);
    }

    /**
     * Unlike getOrders, this sends no vendor id.
     */
    public h.a.k_2<k_2<RetailerOrderResponse>> getRetailerOrders(String startDate, int status) {
        return apiClient.getRetailerOrders(token, userId, startDate, status);
    }

    public h.a.k_2<k_2<RetailerOrderResponse>> getOrderById(String orderId) {
        return apiClient.getOrderById(token, userId, orderId);
    }

    public h.a.k_2<k_2<d0>> cancelOrder(String orderId) {
        return ApiManager.getInstance(context).cancelOrder(token, userId, orderId);
    }

    public h.a.k_2<k_2<ShippingOrderResponse>> updateOrderStatus(ShippingOrderRequest ordersModel, String status) {
        return ApiManager.getInstance(context).updateOrderStatus(token, userId, ordersModel, status);
    }

    public h.a.k_2<k_2<d0>> submitOrder(EditOrderRequest getOfferDetailRequest) {
        return apiClient.submitOrder(token, userId, getOfferDetailRequest);
    }

    public h.a.k_2<k_2<JsonObject>> getOrderInvoice(OrderProductsRequest historyRequest) {
        return apiClient.getOrderInvoice(token, userId, AppPrefs.getVendorIdFromContext(context), historyRequest);
    }

    /**
     * literal comes before the vendor id, matching getOrderTrackingDetails' parameter order.
     */
    public h.a.k_2<k_2<JsonObject>> getOrderTracking(String literal) {
        return apiClient.getOrderTrackingDetails(token, userId, literal, AppPrefs.getVendorIdFromContext(context));
    }

    public h.a.k_2<k_2<OrderListingResponse>> getOrderListing(String startDate, String endDate, int status) {
        return apiClient.getOrderListing(token, userId, startDate, endDate, status);
    }

    /**
     * Takes the same arguments as getOrderListing but calls a different ApiManager method, so the
     * two are not interchangeable.
     */
    public h.a.k_2<k_2<OrderListingResponse>> getPendingOrders(String startDate, String endDate, int status) {
        return apiClient.getPendingOrders(token, userId, startDate, endDate, status);
    }

    public h.a.k_2<k_2<d0>> createOrder(OrderPaymentStatusRequest request) {
        return ApiManager.getInstance(context).createOrder(token, userId, request);
    }

    /**
     * Same call and arguments as VendorService.getVendorSettings.
     */
    public h.a.k_2<k_2<VendorListResponse2>> getOrderSummary() {
        return apiClient.getCatalogList(token, userId, AppPrefs.getVendorIdFromContext(context));
    }

    public h.a.k_2<k_2<BaseResponse>> getOrderReport(String startDate, String endDate, String category, int status) {
        return apiClient.getOrderReport(token, userId, startDate, endDate, category, status);
    }

    public h.a.k_2<k_2<RetailerOrderResponse>> getRetailerOrderDetails(String orderId) {
        return apiClient.getRetailerOrderDetails(token, userId, orderId);
    }

    public h.a.k_2<k_2<OrderOtpResponse>> getOrderOtp(String status) {
        return apiClient.getOrderOtp(token, userId, status);
    }

    public h.a.k_2<k_2<JsonObject>> markOrderPickedUp(OrderPickedupRequest orderPickupRequestModel) {
        return apiClient.markOrderPickedUp(token, userId, AppPrefs.getVendorIdFromContext(context), orderPickupRequestModel);
    }

    /**
     * Sends the parts through uploadImages with userId only, no token. status fills the second
     * slot, which the single-part uploadImage calls fill with a product id or a folder.
     */
    public h.a.k_2<k_2<ImageUploadResponse>> getShippingRates(w.b_2[] shippingModel, String status) {
        return ApiManager.getInstance(context).uploadImages(userId, status, shippingModel);
    }

    public h.a.k_2<k_2<d0>> updateOrderItems(String order, UploadBillRequest uploadBillModel) {
        return ApiManager.getInstance(context).updateOrderItems(token, userId, order, uploadBillModel);
    }
}
