package com.ralretro.ui.product.filter;

import com.vallevik.app.bean.ProductFilterModel;
import com.ralretro.ui.base.BaseView;

/**
 * Callbacks of ProductFilterPresenter to the filter screen.
 */
public interface ProductFilterView extends BaseView {

    /**
     * Receives the filter data; null when the reply carried none.
     */
    void showFilter(ProductFilterModel model);

    /**
     * Called once a request has ended, whatever its outcome.
     */
    void hideLoading();

    void onDataCleared();
}
