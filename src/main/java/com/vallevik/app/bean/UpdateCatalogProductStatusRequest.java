/*
 * Request body naming a vendor, a product and the new status; status is an Integer, so it is
 * written as a JSON number.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
* bean for change product status
* */
public class UpdateCatalogProductStatusRequest {

    @Expose
    @SerializedName("vendor_id")
    private String vendorId;
    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("status")
    private Integer status;
}
