// Stand-in for the app's server (tests and local runs): product lists, counts, search, filter data, status, pending lists.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The manage-products lists (active, inactive, flagged, golden) with their counts, product
 * search, the filter data, the option status switch, the timestamp update and the pending added
 * and edited lists, all computed from {@link ProductStore}.
 *
 * <p>A listed row is one option value. Active rows are enabled (status 1), inactive ones are not;
 * flagged and golden rows carry those marks. The cursor lists are ordered by
 * product_option_value_id and paged by last_id, {@link #PER_PAGE} rows at a time; search and the
 * pending added list are paged by page number. The filters: category (the product's category or
 * any category above it), product_type, aisle_id, and the option's modification date, at most
 * {@link #MAX_RANGE_DAYS} days and none after today.
 */
public final class ProductListRoutes {

    public static final String ACTIVE = "feed/neev_api/v1/product/getActiveProducts";
    public static final String INACTIVE = "feed/neev_api/v2/product/getInactiveProducts";
    public static final String FLAGGED = "feed/neev_api/v1/product/getFlagProducts";
    public static final String GOLDEN = "feed/neev_api/v1/product/getGoldenProducts";
    public static final String ACTIVE_COUNT = "feed/neev_api/v1/product/getActiveProductsCount";
    public static final String FLAGGED_COUNT = "feed/neev_api/v1/product/getFlagProductsCount";
    public static final String GOLDEN_COUNT = "feed/neev_api/v1/product/getGoldenProductsCount";
    public static final String SEARCH = "feed/neev_api/v1/product/getSearchProducts";
    public static final String FILTER_DATA = "feed/neev_api/v1/product/getFilterData";
    public static final String OPTION_STATUS = "feed/web_api/editVendorProdOptionStatus";
    public static final String TIMESTAMP = "feed/api/v1/productupdatedetail";
    public static final String PENDING_ADDED = "feed/neev_api/v1/product/getPendingAddedProduct";
    public static final String PENDING_EDITED = "feed/neev_api/v1/product/getPendingEditedProduct";

    public static final int PER_PAGE = 5;
    public static final int MAX_RANGE_DAYS = 30;

    static final String NOT_LOGGED_IN = "Invalid key or token";
    static final String WRONG_VENDOR = "vendor_id does not match the key";
    static final String BAD_RANGE = "Date range must be at most 30 days and not in the future";
    static final String NOT_FOUND = "Product option not found";

    private final Store store;
    private final ProductStore products;

    public ProductListRoutes(Store store) {
        this.store = store;
        this.products = ProductStore.of(store);
    }

    public void register(Router router) {
        router.add("GET", ACTIVE, r -> list(r, true, row -> row.value.status == 1))
                .add("GET", INACTIVE, r -> list(r, true, row -> row.value.status != 1))
                .add("GET", FLAGGED, r -> list(r, false, row -> row.value.flagged))
                .add("GET", GOLDEN, r -> list(r, false, row -> row.value.golden))
                .add("GET", ACTIVE_COUNT, r -> count(r, row -> row.value.status == 1))
                .add("GET", FLAGGED_COUNT, r -> count(r, row -> row.value.flagged))
                .add("GET", GOLDEN_COUNT, r -> count(r, row -> row.value.golden))
                .add("GET", SEARCH, this::search)
                .add("GET", FILTER_DATA, this::filterData)
                .add("POST", OPTION_STATUS, this::optionStatus)
                .add("POST", TIMESTAMP, this::timestamp)
                .add("GET", PENDING_ADDED, this::pendingAdded)
                .add("GET", PENDING_EDITED, this::pendingEdited);
    }

    /** The vendor of a call that sends key and token; null when they match none. */
    private Store.Vendor vendor(Request request) {
        return store.vendorFor(request);
    }

    /** A refusal when the vendor_id sent is not the caller's own, else null. */
    private static Reply checkVendorId(Request request, Store.Vendor v) {
        String sent = request.query("vendor_id");
        return sent != null && !sent.equals(v.vendorId) ? Reply.fail(200, 403, WRONG_VENDOR) : null;
    }

    /**
     * A list paged by last_id. withName: the route also takes filter_name (active and inactive).
     */
    Reply list(Request request, boolean withName, Predicate<ProductStore.Row> tab) {
        Store.Vendor v = vendor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        Reply refused = checkVendorId(request, v);
        if (refused == null) {
            refused = checkRange(request);
        }
        if (refused != null) {
            return refused;
        }
        String name = withName ? request.query("filter_name") : null;
        long after = longOr(request.query("last_id"), Long.MIN_VALUE);
        JsonArray page = new JsonArray();
        String lastId = "";
        synchronized (products) {
            for (ProductStore.Row row : sorted(matching(v.vendorId, request, tab, name))) {
                if (idOf(row) > after && page.size() < PER_PAGE) {
                    page.add(ProductStore.listingJson(row));
                    lastId = row.value.productOptionValueId;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("per_page", String.valueOf(PER_PAGE));
        data.addProperty("last_id", lastId);
        data.add("products", page);
        return Reply.ok("Products", data);
    }

    /** The number of rows of a tab under the filters (counts take no filter_name). */
    Reply count(Request request, Predicate<ProductStore.Row> tab) {
        Store.Vendor v = store.vendorForKey(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        Reply refused = checkVendorId(request, v);
        if (refused == null) {
            refused = checkRange(request);
        }
        if (refused != null) {
            return refused;
        }
        int total;
        synchronized (products) {
            total = matching(v.vendorId, request, tab, null).size();
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(total));
        return Reply.ok("Total", data);
    }

    /** Rows whose product name, sku or barcode holds filter_name, paged by page number. */
    Reply search(Request request) {
        Store.Vendor v = vendor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        Reply refused = checkVendorId(request, v);
        if (refused != null) {
            return refused;
        }
        String term = orEmpty(request.query("filter_name")).trim().toLowerCase(Locale.ROOT);
        int page = Math.max(1, (int) longOr(request.query("page"), 1));
        List<ProductStore.Row> found = new ArrayList<>();
        synchronized (products) {
            for (ProductStore.Row row : sorted(products.rows(v.vendorId))) {
                if (contains(row.product.name, term) || contains(row.value.name, term)
                        || contains(row.value.sku, term) || contains(row.value.ean, term)) {
                    found.add(row);
                }
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PER_PAGE; i < Math.min(found.size(), page * PER_PAGE); i++) {
                items.add(ProductStore.listingJson(found.get(i)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("per_page", String.valueOf(PER_PAGE));
            data.addProperty("last_id", "");
            data.add("products", items);
            return Reply.ok("Products", data);
        }
    }

    /**
     * Categories to the depth that level asks for (leaves carry no children), the product types
     * and the vendor's aisles.
     */
    Reply filterData(Request request) {
        Store.Vendor v = vendor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        Reply refused = checkVendorId(request, v);
        if (refused != null) {
            return refused;
        }
        int depth = Math.max(1, (int) longOr(request.query("level"), 3));
        JsonObject data = new JsonObject();
        synchronized (products) {
            data.add("categories", categoriesJson(products.categories, depth));
            JsonArray types = new JsonArray();
            for (ProductStore.ProductType t : products.productTypes) {
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("name", t.name);
                types.add(o);
            }
            data.add("product_type", types);
            JsonArray aisles = new JsonArray();
            for (ProductStore.Aisle a : products.aisles(v.vendorId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", a.aisleId);
                o.addProperty("name", a.aisleLabel);
                aisles.add(o);
            }
            data.add("aisles", aisles);
        }
        return Reply.ok("Filter data", data);
    }

    private static JsonArray categoriesJson(List<ProductStore.Category> categories, int depth) {
        JsonArray array = new JsonArray();
        for (ProductStore.Category c : categories) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            if (depth > 1 && c.children != null && !c.children.isEmpty()) {
                o.add("children", categoriesJson(c.children, depth - 1));
            }
            array.add(o);
        }
        return array;
    }

    /** Body UpdateCatalogProductOptionStatusRequest: switches one option value on (1) or off (0). */
    Reply optionStatus(Request request) {
        Store.Vendor v = vendor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        JsonObject body = request.json();
        if (!v.vendorId.equals(Request.string(body, "vendor_id"))) {
            return Reply.fail(200, 403, WRONG_VENDOR);
        }
        String status = Request.string(body, "op_status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return Reply.fail(200, 400, "op_status must be 0 or 1");
        }
        synchronized (products) {
            ProductStore.Row row = products.findRow(v.vendorId, Request.string(body, "product_option_value_id"));
            if (row == null || !row.product.productId.equals(Request.string(body, "product_id"))) {
                return Reply.fail(200, 404, NOT_FOUND);
            }
            row.value.status = Integer.parseInt(status);
            row.value.opStatus = status;
            products.touch(row);
        }
        return Reply.ok("1".equals(status) ? "Product enabled" : "Product disabled", null);
    }

    /**
     * Body UpdateProductTimestampRequest: the option is marked as up to date now, which also
     * takes it off the flagged list.
     */
    Reply timestamp(Request request) {
        Store.Vendor v = vendor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        Reply refused = checkVendorId(request, v);
        if (refused != null) {
            return refused;
        }
        JsonObject body = request.json();
        synchronized (products) {
            ProductStore.Row row = products.findRow(v.vendorId, Request.string(body, "product_option_value_id"));
            if (row == null || !row.product.productId.equals(Request.string(body, "product_id"))) {
                return Reply.fail(200, 404, NOT_FOUND);
            }
            products.touch(row);
            row.value.flagged = false;
        }
        return Reply.ok("Modified time updated", new JsonArray());
    }

    /** The vendor's added products waiting for approval, newest first, paged by page number. */
    Reply pendingAdded(Request request) {
        Store.Vendor v = vendor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        Reply refused = checkVendorId(request, v);
        if (refused != null) {
            return refused;
        }
        int page = Math.max(1, (int) longOr(request.query("page"), 1));
        List<ProductStore.PendingProduct> all;
        synchronized (products) {
            all = products.pendingAdded(v.vendorId);
        }
        List<ProductStore.PendingProduct> items = new ArrayList<>();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(all.size(), page * PER_PAGE); i++) {
            items.add(all.get(i));
        }
        return Reply.ok("Pending products", pendingData(items));
    }

    /** The vendor's edits waiting for approval, newest first; with product_id, that product's only. */
    Reply pendingEdited(Request request) {
        Store.Vendor v = vendor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        Reply refused = checkVendorId(request, v);
        if (refused != null) {
            return refused;
        }
        String productId = request.query("product_id");
        List<ProductStore.PendingProduct> items = new ArrayList<>();
        synchronized (products) {
            for (ProductStore.PendingProduct p : products.pendingEdited(v.vendorId)) {
                if (productId == null || productId.isEmpty() || productId.equals(p.productId)) {
                    items.add(p);
                }
            }
        }
        return Reply.ok("Pending products", pendingData(items));
    }

    private static JsonObject pendingData(List<ProductStore.PendingProduct> items) {
        JsonObject data = new JsonObject();
        data.addProperty("per_page", String.valueOf(PER_PAGE));
        data.addProperty("last_id", items.isEmpty() ? "" : items.get(items.size() - 1).productId);
        data.add("products", new Gson().toJsonTree(items));
        return data;
    }

    /** Rows of the vendor in the tab that pass every filter the request carries. */
    private List<ProductStore.Row> matching(String vendorId, Request request, Predicate<ProductStore.Row> tab, String name) {
        String category = request.query("category");
        String type = request.query("product_type");
        String aisle = request.query("aisle_id");
        String start = request.query("option_date_modified_start");
        String end = request.query("option_date_modified_end");
        String term = orEmpty(name).trim().toLowerCase(Locale.ROOT);
        Map<String, String> parents = parents();
        List<ProductStore.Row> rows = new ArrayList<>();
        for (ProductStore.Row row : products.rows(vendorId)) {
            if (tab.test(row)
                    && (isEmpty(category) || inCategory(row.product.categoryId, category, parents))
                    && (isEmpty(type) || type.equals(row.product.productType))
                    && (isEmpty(aisle) || aisle.equals(row.value.aisleId))
                    && (isEmpty(start) || day(row.value.optionDateModified).compareTo(start) >= 0)
                    && (isEmpty(end) || day(row.value.optionDateModified).compareTo(end) <= 0)
                    && (term.isEmpty() || contains(row.product.name, term))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * A refusal when a date is malformed, the range ends before it starts, spans more than
     * MAX_RANGE_DAYS days or reaches past today; null when the range is good or absent.
     */
    private static Reply checkRange(Request request) {
        String start = request.query("option_date_modified_start");
        String end = request.query("option_date_modified_end");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            Date today = format.parse(format.format(new Date()));
            Date from = isEmpty(start) ? null : format.parse(start);
            Date to = isEmpty(end) ? null : format.parse(end);
            if ((from != null && from.after(today)) || (to != null && to.after(today))) {
                return Reply.fail(200, 400, BAD_RANGE);
            }
            if (from != null && to != null
                    && (to.before(from) || TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime()) > MAX_RANGE_DAYS)) {
                return Reply.fail(200, 400, BAD_RANGE);
            }
            return null;
        } catch (ParseException e) {
            return Reply.fail(200, 400, BAD_RANGE);
        }
    }

    /** Child category id to parent id, over the whole tree. */
    private Map<String, String> parents() {
        Map<String, String> parents = new HashMap<>();
        List<ProductStore.Category> level = products.categories;
        while (!level.isEmpty()) {
            List<ProductStore.Category> next = new ArrayList<>();
            for (ProductStore.Category c : level) {
                if (c.children != null) {
                    for (ProductStore.Category child : c.children) {
                        parents.put(child.id, c.id);
                        next.add(child);
                    }
                }
            }
            level = next;
        }
        return parents;
    }

    private static boolean inCategory(String categoryId, String wanted, Map<String, String> parents) {
        for (String c = categoryId; c != null; c = parents.get(c)) {
            if (c.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static List<ProductStore.Row> sorted(List<ProductStore.Row> rows) {
        List<ProductStore.Row> list = new ArrayList<>(rows);
        list.sort((a, b) -> Long.compare(idOf(a), idOf(b)));
        return list;
    }

    private static long idOf(ProductStore.Row row) {
        return longOr(row.value.productOptionValueId, 0);
    }

    private static String day(String dateTime) {
        return dateTime == null || dateTime.length() < 10 ? "" : dateTime.substring(0, 10);
    }

    private static boolean contains(String text, String lowerTerm) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerTerm);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static long longOr(String s, long fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
