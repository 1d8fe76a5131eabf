package com.vallevik.app.bean.orders;

/**
 * Reply of the updateorders routes, handed on to the order screen, which reads no member of it.
 */
public class RetailerOrderResponse {
}
