/*
 * Contract for an order-list screen: it receives loaded orders, status updates and error messages,
 * and supplies the status filter.
 */
package com.ralretro.ui.order;

import com.vallevik.app.bean.orders.OrderListingResponse;
import com.ralretro.ui.base.BaseView;

public interface OrdersView extends BaseView {

    void onOrdersLoaded(OrderListingResponse orderListingResponse);

    String getStatusFilter();

    void onStatusUpdated(String status);

    void onOrdersError(String message);

}
