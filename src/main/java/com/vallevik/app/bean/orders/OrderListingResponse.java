package com.vallevik.app.bean.orders;

/**
 * Reply of the order listing routes, success and error bodies alike, handed on to OrdersView,
 * which reads no member of it.
 */
public class OrderListingResponse {
}
