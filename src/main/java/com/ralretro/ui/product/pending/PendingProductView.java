/*
 * Callbacks the presenter invokes on the main thread for page loads and product-code searches,
 * passing either the parsed response with its HTTP status or the failure.
 */
package com.ralretro.ui.product.pending;

import com.vallevik.app.bean.retailerproductdata.RetailerEditedProductResponse;
import com.ralretro.ui.base.BaseView;

public interface PendingProductView extends BaseView {

    void onPageLoaded(RetailerEditedProductResponse retailerEditedProductResponse, int responseCode);

    void onPageError(Throwable t);

    void onSearchLoaded(RetailerEditedProductResponse retailerEditedProductResponse, int responseCode);

    void onSearchError(Throwable t);
}
