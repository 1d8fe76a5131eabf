// Stand-in for the app's server (tests and local runs): the feedback form's route.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Feedback of the calling vendor (key and Bearer token, as the other store routes): a JSON body of
 * email, subject and message, kept in memory with the vendor's id. A missing subject or message is
 * refused.
 */
public final class FeedbackRoutes {

    public static final String SEND = "feed/web_api/feedback";

    static final String REQUIRED = "Subject and message are required";

    private static FeedbackRoutes current;

    private final Store store;
    private final JsonArray stored = new JsonArray();

    public FeedbackRoutes(Store store) {
        this.store = store;
        current = this;
    }

    public void register(Router router) {
        router.add("POST", SEND, this::send);
    }

    synchronized Reply send(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return Reply.fail(401, 401, ScreenRoutes.UNAUTHORIZED);
        }
        JsonObject body = request.json();
        if (CouponRoutes.isMissing(body, "subject") || CouponRoutes.isMissing(body, "message")) {
            return Reply.fail(200, 422, REQUIRED);
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("vendor_id", store.vendorId(vendor));
        feedback.addProperty("email", Request.string(body, "email"));
        feedback.addProperty("subject", Request.string(body, "subject"));
        feedback.addProperty("message", Request.string(body, "message"));
        stored.add(feedback);
        return Reply.ok("Thank you for your feedback", null);
    }

    /** All stored feedback, oldest first, as JSON, for tests to read back. */
    public static JsonArray feedback() {
        FeedbackRoutes routes = current;
        if (routes == null) {
            return new JsonArray();
        }
        synchronized (routes) {
            return routes.stored.deepCopy();
        }
    }
}
