// Stand-in for the app's server (tests and local runs): the coupon form's create, edit and remove.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupons of the calling vendor (key and Bearer token, as the other store routes), kept in memory
 * and empty at the start. Create takes CreateCouponRequest's JSON, edit Coupon2's, remove
 * {coupon_id}; each answers the envelope with the server's message.
 */
public final class CouponRoutes {

    public static final String ADD = "feed/web_api/addCoupon";
    public static final String UPDATE = "feed/web_api/updateCoupon";
    public static final String DELETE = "feed/web_api/deleteCoupon";

    static final String REQUIRED = "Coupon name, code and discount are required";
    static final String CODE_TAKEN = "A coupon with this code already exists";
    static final String NOT_FOUND = "Coupon not found";

    private static CouponRoutes current;

    private final Store store;
    private final Map<String, List<JsonObject>> coupons = new HashMap<>();
    private long lastId;

    public CouponRoutes(Store store) {
        this.store = store;
        current = this;
    }

    public void register(Router router) {
        router.add("POST", ADD, this::add)
                .add("POST", UPDATE, this::update)
                .add("POST", DELETE, this::delete);
    }

    synchronized Reply add(Request request) {
        List<JsonObject> held = held(request);
        if (held == null) {
            return Reply.fail(401, 401, ScreenRoutes.UNAUTHORIZED);
        }
        JsonObject body = request.json();
        if (isMissing(body, "name") || isMissing(body, "code") || isMissing(body, "discount")) {
            return Reply.fail(200, 422, REQUIRED);
        }
        for (JsonObject c : held) {
            if (Request.string(body, "code").equals(Request.string(c, "code"))) {
                return Reply.fail(200, 409, CODE_TAKEN);
            }
        }
        JsonObject coupon = body.deepCopy();
        coupon.addProperty("coupon_id", ++lastId);
        held.add(coupon);
        return Reply.ok("Coupon created", coupon.deepCopy());
    }

    /** Changes the stored fields to those sent; coupon_id names the coupon and is kept. */
    synchronized Reply update(Request request) {
        List<JsonObject> held = held(request);
        if (held == null) {
            return Reply.fail(401, 401, ScreenRoutes.UNAUTHORIZED);
        }
        JsonObject body = request.json();
        JsonObject coupon = find(held, Request.string(body, "coupon_id"));
        if (coupon == null) {
            return Reply.fail(200, 404, NOT_FOUND);
        }
        for (String name : body.keySet()) {
            if (!name.equals("coupon_id")) {
                coupon.add(name, body.get(name).deepCopy());
            }
        }
        return Reply.ok("Coupon updated", coupon.deepCopy());
    }

    synchronized Reply delete(Request request) {
        List<JsonObject> held = held(request);
        if (held == null) {
            return Reply.fail(401, 401, ScreenRoutes.UNAUTHORIZED);
        }
        JsonObject coupon = find(held, Request.string(request.json(), "coupon_id"));
        if (coupon == null) {
            return Reply.fail(200, 404, NOT_FOUND);
        }
        held.remove(coupon);
        return Reply.ok("Coupon removed", null);
    }

    /** The stored coupons of a vendor, as JSON, for tests to read back. */
    public static JsonArray coupons(String vendorId) {
        CouponRoutes routes = current;
        JsonArray copy = new JsonArray();
        if (routes != null) {
            synchronized (routes) {
                for (JsonObject c : routes.coupons.getOrDefault(vendorId, new ArrayList<>())) {
                    copy.add(c.deepCopy());
                }
            }
        }
        return copy;
    }

    /** The caller's coupons, or null when key or token belong to no vendor. */
    private List<JsonObject> held(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        return vendor == null ? null : coupons.computeIfAbsent(store.vendorId(vendor), id -> new ArrayList<>());
    }

    private static JsonObject find(List<JsonObject> held, String couponId) {
        for (JsonObject c : held) {
            if (Request.string(c, "coupon_id").equals(couponId)) {
                return c;
            }
        }
        return null;
    }

    static boolean isMissing(JsonObject body, String name) {
        String value = Request.string(body, name);
        return value == null || value.isEmpty();
    }
}
