package com.vallevik.app.bean;

/**
 * Reply of send_order_otp, handed on to the order screen, which reads no member of it.
 */
public class OrderOtpResponse {
}
