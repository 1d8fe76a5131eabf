/*
 * Request body pairing an order id with a list of product beans, filled through two setters before
 * serialisation.
 */
package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallevik.app.bean.EditOrderCheckDetailsProductBean;

import java.util.List;

public class OrderProductsRequest {

    @Expose
    @SerializedName("order_product")
    private List<EditOrderCheckDetailsProductBean> orderProduct;

    @Expose
    @SerializedName("order_id")
    private String orderId;

    public void setOrderProduct(List<EditOrderCheckDetailsProductBean> orderProduct) {
        this.orderProduct = orderProduct;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
