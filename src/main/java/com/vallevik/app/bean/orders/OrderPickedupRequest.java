package com.vallevik.app.bean.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of updateOrderPickupfromStore: the order the customer collected from the store.
 */
public class OrderPickedupRequest {

    @SerializedName("order_id")
    @Expose
    private String orderId;

    public OrderPickedupRequest(String orderId) {
        this.orderId = orderId;
    }
}
