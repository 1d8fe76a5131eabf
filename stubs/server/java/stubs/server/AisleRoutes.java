// Stand-in for the app's server (tests and local runs): the vendor's aisles, listed, added, renamed and deleted.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Aisles of the calling vendor, kept in {@link ProductStore}. The list answers AisleDataModel
 * (success, aisle_data, total), ordered by sort_order; add, update and delete take the
 * AisleSortRequest body (aisle_name, aisle_id, sort_order) and answer SimpleResponse2 (success,
 * message, error). Deleting an aisle takes it off the product options that were in it.
 */
public final class AisleRoutes {

    public static final String LIST = "feed/web_api/get_aisles";
    public static final String ADD = "feed/web_api/addAisle";
    public static final String UPDATE = "feed/web_api/updateAisle";
    public static final String DELETE = "feed/web_api/deleteAisle";

    static final String NOT_LOGGED_IN = "Invalid key or token";
    static final String NAME_REQUIRED = "Aisle name is required";
    static final String NAME_TAKEN = "An aisle with this name already exists";
    static final String NOT_FOUND = "Aisle not found";

    private final Store store;
    private final ProductStore products;

    public AisleRoutes(Store store) {
        this.store = store;
        this.products = ProductStore.of(store);
    }

    public void register(Router router) {
        router.add("GET", LIST, this::list)
                .add("POST", ADD, this::add)
                .add("POST", UPDATE, this::update)
                .add("POST", DELETE, this::delete);
    }

    /** The caller's vendor id, or null when key, token or vendor_id do not belong together. */
    private String vendorId(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null || !v.vendorId.equals(request.query("vendor_id"))) {
            return null;
        }
        return v.vendorId;
    }

    Reply list(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        JsonArray aisles = new JsonArray();
        synchronized (products) {
            List<ProductStore.Aisle> sorted = new ArrayList<>(products.aisles(vendorId));
            sorted.sort((a, b) -> Long.compare(number(a.sortOrder), number(b.sortOrder)));
            for (ProductStore.Aisle a : sorted) {
                JsonObject o = new JsonObject();
                o.addProperty("aisle_id", a.aisleId);
                o.addProperty("aisle_label", a.aisleLabel);
                o.addProperty("sort_order", a.sortOrder);
                aisles.add(o);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("aisle_data", aisles);
        body.addProperty("total", aisles.size());
        return new Reply(200, body);
    }

    Reply add(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        JsonObject body = request.json();
        String name = trimmed(Request.string(body, "aisle_name"));
        if (name.isEmpty()) {
            return simple(false, NAME_REQUIRED);
        }
        synchronized (products) {
            if (findByName(vendorId, name, null) != null) {
                return simple(false, NAME_TAKEN);
            }
            ProductStore.Aisle a = new ProductStore.Aisle();
            a.vendorId = vendorId;
            a.aisleId = products.nextId();
            a.aisleLabel = name;
            a.sortOrder = sortOrderOr(Request.string(body, "sort_order"), vendorId);
            products.aisles.add(a);
        }
        return simple(true, "Aisle added successfully");
    }

    Reply update(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        JsonObject body = request.json();
        String name = trimmed(Request.string(body, "aisle_name"));
        if (name.isEmpty()) {
            return simple(false, NAME_REQUIRED);
        }
        synchronized (products) {
            ProductStore.Aisle a = find(vendorId, Request.string(body, "aisle_id"));
            if (a == null) {
                return simple(false, NOT_FOUND);
            }
            if (findByName(vendorId, name, a) != null) {
                return simple(false, NAME_TAKEN);
            }
            a.aisleLabel = name;
            String sortOrder = trimmed(Request.string(body, "sort_order"));
            if (!sortOrder.isEmpty()) {
                a.sortOrder = sortOrder;
            }
        }
        return simple(true, "Aisle updated successfully");
    }

    Reply delete(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        String aisleId = Request.string(request.json(), "aisle_id");
        synchronized (products) {
            ProductStore.Aisle a = find(vendorId, aisleId);
            if (a == null) {
                return simple(false, NOT_FOUND);
            }
            products.aisles.remove(a);
            for (ProductStore.Row row : products.rows(vendorId)) {
                if (aisleId.equals(row.value.aisleId)) {
                    row.value.aisleId = "";
                }
            }
        }
        return simple(true, "Aisle deleted successfully");
    }

    private ProductStore.Aisle find(String vendorId, String aisleId) {
        for (ProductStore.Aisle a : products.aisles(vendorId)) {
            if (a.aisleId.equals(aisleId)) {
                return a;
            }
        }
        return null;
    }

    private ProductStore.Aisle findByName(String vendorId, String name, ProductStore.Aisle except) {
        for (ProductStore.Aisle a : products.aisles(vendorId)) {
            if (a != except && a.aisleLabel.equalsIgnoreCase(name)) {
                return a;
            }
        }
        return null;
    }

    /** The sort order sent, or one past the vendor's highest when none is sent. */
    private String sortOrderOr(String sent, String vendorId) {
        String given = trimmed(sent);
        if (!given.isEmpty()) {
            return given;
        }
        long max = 0;
        for (ProductStore.Aisle a : products.aisles(vendorId)) {
            max = Math.max(max, number(a.sortOrder));
        }
        return String.valueOf(max + 1);
    }

    private static Reply simple(boolean success, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        body.addProperty("message", message);
        if (!success) {
            body.addProperty("error", message);
        }
        return new Reply(200, body);
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    private static long number(String s) {
        try {
            return Long.parseLong(trimmed(s));
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
