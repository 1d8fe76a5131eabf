package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sales summary for the dashboard period filter. success is primitive, so an absent key reads as
 * false.
 */
public class OrderDetailsResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private SalesSummary data;

    public boolean isSuccess() {
        return success;
    }

    public SalesSummary getData() {
        return data;
    }
}
