/*
 * Maps a minimal reply of error text, message text and a success flag.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleResponse2 {
    @SerializedName("error")
    @Expose
    private String error;

    /**
     * The capitalised field name does not affect the JSON key, which the annotation sets to
     * message.
     */
    @SerializedName("message")
    @Expose
    private String Message;

    /**
     * Boxed, so a reply without success yields null from getSuccess.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return Message;
    }

    public Boolean getSuccess() {
        return success;
    }
}
