package app.callbacks;

import com.vallevik.app.bean.vone.products.ProductsListingModel;

/**
 * Taps on a product row of a listing: the row itself, or the part that edits the option at that
 * position.
 */
public interface ProductListingListener {
    void onProductClicked(ProductsListingModel item);

    void onProductPositionClicked(ProductsListingModel item, int pos);
}
