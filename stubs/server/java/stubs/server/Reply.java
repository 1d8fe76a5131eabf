// Stand-in for the app's server (tests and local runs): a status and a JSON body to send back.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** What a handler answers. Bodies follow the app's envelope: success, message, code, errors, data. */
public final class Reply {

    public final int status;
    public final JsonElement body;

    public Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    /** HTTP 200 with success true and the given data (may be null, then "data" is left out). */
    public static Reply ok(String message, JsonElement data) {
        return new Reply(200, envelope(true, message, 200, data));
    }

    /**
     * success false with the message also as the only entry of "errors". The HTTP status stays
     * 200 when the app is meant to read the body (a refused login); pass another for real faults.
     */
    public static Reply fail(int httpStatus, int code, String message) {
        return new Reply(httpStatus, envelope(false, message, code, null));
    }

    public static JsonObject envelope(boolean success, String message, int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.addProperty("code", code);
        JsonArray errors = new JsonArray();
        if (!success) {
            errors.add(message);
        }
        o.add("errors", errors);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }
}
