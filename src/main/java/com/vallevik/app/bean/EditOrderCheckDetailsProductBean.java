/*
 * Holds price, MRP, quantity and ids for one order product, filled through setters and mapped by
 * Gson to the annotated keys.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditOrderCheckDetailsProductBean {
    @Expose
    @SerializedName("price")
    Double price;
    @Expose
    @SerializedName("mrp")
    Double mrp;

    /**
     * productId is a primitive int, so it is never null and is 0 when unset, while the boxed
     * fields stay null.
     */
    @Expose
    @SerializedName("product_id")
    int productId;
    @Expose
    @SerializedName("order_product_id")
    String orderProductId;
    @Expose
    @SerializedName("quantity")
    Double quantity;

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public void setOrderProductId(String orderProductId) {
        this.orderProductId = orderProductId;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }
}
