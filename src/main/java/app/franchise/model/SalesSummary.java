/*
 * Gson model of OrderDetailsResponse.data: three String fields mapped by their JSON keys, each
 * left null when its key is absent.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Counts arrive as text, so callers parse them before formatting.
 */
public class SalesSummary {

    @SerializedName("order_count")
    @Expose
    private String orderCount;

    @SerializedName("customer_count")
    @Expose
    private String customerCount;

    /**
     * Total as text, such as "15432.50"; a null or blank value needs handling before parsing.
     */
    @SerializedName("total_business")
    @Expose
    private String totalBusiness;

    public String getOrderCount() {
        return orderCount;
    }

    public String getCustomerCount() {
        return customerCount;
    }

    public String getTotalBusiness() {
        return totalBusiness;
    }
}
