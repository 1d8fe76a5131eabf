/*
 * Maps a JSON response's success flag and message; message starts as an empty string.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AisleBulkOffResponse {

    @SerializedName("success")
    @Expose
    boolean success;
    @SerializedName("message")
    @Expose
    String message = "";
}
