package com.vallevik.app.bean.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the order listing routes, success and error bodies alike. data holds one page of
 * orders; the orders screen reads the list and, on failure, the message.
 */
public class OrderListingResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("errors")
    @Expose
    private ArrayList<String> errors;

    @SerializedName("data")
    @Expose
    private ArrayList<OrderListing> data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getErrors() {
        return errors;
    }

    public ArrayList<OrderListing> getData() {
        return data;
    }
}
