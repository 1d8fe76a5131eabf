/*
 * Maps an order-summary reply: the usual success, message, code and errors fields plus a list of
 * OrderSummary entries. Each entry holds a start and end date and cod, prepaid, claim and order
 * totals as strings.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderSummaryResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("errors")
    @Expose
    private ArrayList<String> errors;

    @SerializedName("data")
    @Expose
    private ArrayList<OrderSummary> data;

    public ArrayList<OrderSummary> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Totals for one date range, all received as strings, so any sum or comparison needs parsing.
     */
    public static class OrderSummary {
        @SerializedName("start_date")
        String startDate;
        @SerializedName("end_date")
        String endDate;
        /**
         * orderTotal has no getter, so callers can only use the cod, prepaid and claim figures.
         */
        @SerializedName("order_total")
        String orderTotal;
        @SerializedName("cod")
        String cod;
        @SerializedName("prepaid")
        String prepaid;
        @SerializedName("claim")
        String claim;

        public String getClaim() {
            return claim;
        }

        public String getCod() {
            return cod;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getPrepaid() {
            return prepaid;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
