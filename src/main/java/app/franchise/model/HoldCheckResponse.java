package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of checkOrderHoldTime, parsed from the raw body and handed on to the order screen. While
 * data.hold is true the order cannot be accepted yet; the message says for how long.
 */
public class HoldCheckResponse {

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
    private HoldData data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getErrors() {
        return errors;
    }

    public HoldData getData() {
        return data;
    }

    /**
     * Whether the order is on hold, and the minutes left until it can be accepted.
     */
    public static class HoldData {

        @SerializedName("hold")
        @Expose
        private boolean hold;

        @SerializedName("remaining_minutes")
        @Expose
        private int remainingMinutes;

        public boolean isHold() {
            return hold;
        }

        public int getRemainingMinutes() {
            return remainingMinutes;
        }
    }
}
