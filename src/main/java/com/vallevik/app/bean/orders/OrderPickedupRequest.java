package com.vallevik.app.bean.orders;

/**
 * Body of updateOrderPickupfromStore. Nothing in the tree fills it, so it carries no field.
 */
public class OrderPickedupRequest {
}
