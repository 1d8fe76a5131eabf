/*
 * Declares the callbacks a screen implements, on top of BaseView, to receive order detail data,
 * the results of order actions such as reject, OTP and status updates, and the failures of those
 * actions.
 */
package com.ralretro.ui.order.detail;

import com.google.gson.JsonObject;
import com.vallevik.app.bean.OrderOtpResponse;
import com.vallevik.app.bean.Orders;
import com.vallevik.app.bean.orders.RetailerOrderResponse;
import com.ralretro.ui.base.BaseView;

import app.franchise.model.BaseResponse;
import app.franchise.model.HoldCheckResponse;
import app.franchise.model.OrderErrorInfo;
import app.franchise.model.VendorListResponse2;

public interface OrderDetailView extends BaseView {
    void showOrder(HoldCheckResponse holdCheckResponse, Orders orders, boolean isLocalPickup);

    void showRetailerOrders(RetailerOrderResponse retailerOrderResponse);

    void showInvoiceResult(JsonObject json);

    void showRetailerOrderDetail(RetailerOrderResponse retailerOrderResponse);

    void showOrderStatus(VendorListResponse2 response);

    void setSubmitEnabled(boolean enabled);

    void showOrderAction(BaseResponse response);

    void showOrderUpdate(JsonObject json);

    void showRetailerOrderList(RetailerOrderResponse retailerOrderResponse);

    void showMessage(String message);

    /**
     * Unlike the other error callbacks, which take a Throwable, this one receives a parsed
     * OrderErrorInfo.
     */
    void showOrderError(OrderErrorInfo errorInfo);

    /**
     * The Throwable arrives as it is, so the screen that implements this decides how to turn it
     * into a message.
     */
    void showActionError(Throwable throwable);

    void showRejectResult(JsonObject json);

    void setProgressVisible(boolean b);

    void showOtpResult(JsonObject json);

    void showDeliveryError(Throwable throwable);

    void showOtpVerified(OrderOtpResponse result);

    void showCancelError(Throwable throwable);

    void showUpdateError(Throwable throwable);

    void showLoadError(Throwable throwable);
}
