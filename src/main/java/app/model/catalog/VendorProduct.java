/*
 * Gson model pairing a vendor id with a product id under the vendor_id and product_id keys, each
 * null until its setter is called.
 */
package app.model.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorProduct {
    @SerializedName("vendor_id")
    @Expose
    private Integer vendorId;
    @SerializedName("product_id")
    @Expose
    private Integer productId;

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }
}
