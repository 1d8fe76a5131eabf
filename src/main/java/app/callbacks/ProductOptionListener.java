package app.callbacks;

import com.vallevik.app.bean.catalogue.CatalogueProductDetail;
import com.vallevik.app.bean.product.ProductOptionValue;

/**
 * Receives the option value edited in the barcode scan flow, with the product it belongs to.
 * saveFlag asks for the next scan once the value is saved.
 */
public interface ProductOptionListener {
    void onOptionValueSelected(CatalogueProductDetail product, ProductOptionValue optionValue, boolean saveFlag);
}
