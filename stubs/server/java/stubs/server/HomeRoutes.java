// Stand-in for the app's server (tests and local runs): start and home area, store selection, dashboard, config, push registration.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The franchise's stores and their counts, the vendor session for a picked store, the vendor
 * configuration, the store profile, the dashboard figures and push registration. Figures are
 * computed from the orders that {@link OrderRoutes} serves, so accepting or delivering an order
 * changes them; an order's age is counted back from now.
 */
public final class HomeRoutes {

    public static final String VENDOR_LIST = "feed/neev_api/v1/account/vendor_list";
    public static final String VENDOR_ORDER_DETAILS = "feed/neev_api/v1/account/vendor_order_details";
    public static final String GET_VENDOR_TOKEN = "feed/neev_api/v1/account/get_vendor_token";
    public static final String ADD_GCM = "create/studio/addgcm";
    public static final String VENDOR_CONFIGURATION = "feed/web_api/vendorConfiguration";
    public static final String STORE_PROFILE = "create/studio/store_profile";
    public static final String ORDER_DETAILS = "feed/neev_api/v1/dashboard/getOrderDetails";
    public static final String ORDER_COUNT = "feed/neev_api/v1/dashboard/getOrderCount";
    /** Not the app's server: the Remote Config stand-in in stubs/lib fetches its values here. */
    public static final String REMOTE_CONFIG = "stub/remote_config";

    static final String DATA_FILE = "/home.json";
    static final String NOT_LOGGED_IN = "Invalid session, please login again";
    static final String UNKNOWN_STORE = "This store is not part of your franchise";

    /** What home.json holds for one store. */
    static final class StoreData {
        int is_express;
        JsonObject profile;
    }

    static final class Data {
        Map<String, List<String>> franchise_stores = new LinkedHashMap<>();
        JsonObject config;
        Map<String, StoreData> stores = new LinkedHashMap<>();
        Map<String, Long> remote_config = new LinkedHashMap<>();
    }

    private final Store store;
    private final OrderRoutes orders;
    private final Data data;
    /** Push registrations by token: the api key, email and store URL each was sent with. */
    private final Map<String, JsonObject> registrations = new LinkedHashMap<>();
    /** The Remote Config values served now, seeded from home.json. */
    private final Map<String, Long> remoteConfig = new LinkedHashMap<>();

    /** The routes of the server started last, for tests that read what a call stored. */
    private static volatile HomeRoutes current;

    public HomeRoutes(Store store, OrderRoutes orders) {
        this.store = store;
        this.orders = orders;
        this.data = load();
        resetRemoteConfig();
        current = this;
    }

    public static HomeRoutes current() {
        return current;
    }

    static Data load() {
        try (InputStream in = HomeRoutes.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IllegalStateException(DATA_FILE + " not found on the classpath");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Data.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    public void register(Router router) {
        router.add("GET", VENDOR_LIST, this::vendorList)
                .add("GET", VENDOR_ORDER_DETAILS, this::vendorOrderDetails)
                .add("POST", GET_VENDOR_TOKEN, this::vendorToken)
                .add("POST", ADD_GCM, this::addGcm)
                .add("GET", VENDOR_CONFIGURATION, this::vendorConfiguration)
                .add("GET", STORE_PROFILE, this::storeProfile)
                .add("GET", ORDER_DETAILS, this::orderDetails)
                .add("GET", ORDER_COUNT, this::orderCount)
                .add("GET", REMOTE_CONFIG, this::remoteConfig);
    }

    /** The franchise's stores, in its order: VendorListResponse with VendorItem rows. */
    Reply vendorList(Request request) {
        Store.Franchise f = store.franchiseFor(request);
        if (f == null) {
            return Reply.fail(200, 401, NOT_LOGGED_IN);
        }
        JsonArray rows = new JsonArray();
        for (Store.Vendor v : storesOf(f)) {
            JsonObject row = new JsonObject();
            row.addProperty("franchise_id", f.franchiseId);
            row.addProperty("vendor_id", v.vendorId);
            row.addProperty("vendor_name", v.storeName);
            row.addProperty("is_express", storeData(v.vendorId).is_express);
            rows.add(row);
        }
        return Reply.ok("Vendor list", rows);
    }

    /**
     * The same stores in the same order with their counts: status_count is the new (pending)
     * orders, date_diff_count those of them waiting longer than the configured order SLA (hours).
     */
    Reply vendorOrderDetails(Request request) {
        Store.Franchise f = store.franchiseFor(request);
        if (f == null) {
            return Reply.fail(200, 401, NOT_LOGGED_IN);
        }
        int sla = Integer.parseInt(data.config.get("order_sla").getAsString());
        JsonArray rows = new JsonArray();
        for (Store.Vendor v : storesOf(f)) {
            int pending = 0;
            int delayed = 0;
            for (JsonObject o : orders.ordersOf(v.vendorId)) {
                if (OrderRoutes.NEW.equals(o.get("order_status_id").getAsString())) {
                    pending++;
                    if (OrderRoutes.minutesSincePlaced(o) > sla * 60L) {
                        delayed++;
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("franchise_id", f.franchiseId);
            row.addProperty("vendor_id", v.vendorId);
            row.addProperty("vendor_name", v.storeName);
            row.addProperty("status_count", pending);
            row.addProperty("date_diff_count", delayed);
            rows.add(row);
        }
        return Reply.ok("Vendor order details", rows);
    }

    /**
     * Body VendorRequest {vendor_id}. Answers FranchiseAuthResponse: the picked store's session
     * token, which the app sends as its Bearer token from then on (its "key" stays the
     * franchise's, which the franchise's stores share).
     */
    Reply vendorToken(Request request) {
        Store.Franchise f = store.franchiseFor(request);
        if (f == null) {
            return Reply.fail(200, 401, NOT_LOGGED_IN);
        }
        String vendorId = Request.string(request.json(), "vendor_id");
        Store.Vendor picked = null;
        for (Store.Vendor v : storesOf(f)) {
            if (v.vendorId.equals(vendorId)) {
                picked = v;
            }
        }
        if (picked == null) {
            return Reply.fail(200, 404, UNKNOWN_STORE);
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("franchise_id", f.franchiseId);
        auth.addProperty("vendor_id", picked.vendorId);
        auth.addProperty("api_key", picked.authToken);
        auth.addProperty("auth_token", picked.authToken);
        return Reply.ok("Store selected", auth);
    }

    /** Body GcmRequest {email, store_url, token}; only the api key identifies the caller. */
    Reply addGcm(Request request) {
        String key = request.query("key");
        if (!store.knowsApiKey(key)) {
            return Reply.fail(200, 401, NOT_LOGGED_IN);
        }
        JsonObject body = request.json();
        String token = Request.string(body, "token");
        if (token == null || token.isEmpty()) {
            return Reply.fail(200, 400, "Token is required");
        }
        JsonObject registration = new JsonObject();
        registration.addProperty("key", key);
        registration.addProperty("email", Request.string(body, "email"));
        registration.addProperty("store_url", Request.string(body, "store_url"));
        synchronized (registrations) {
            registrations.put(token, registration);
        }
        return Reply.ok("Device registered", null);
    }

    /** The registration stored for a push token, or null: for tests. */
    public JsonObject registration(String token) {
        synchronized (registrations) {
            return registrations.get(token);
        }
    }

    /** ConfigResponse: data is a list with the one configuration. */
    Reply vendorConfiguration(Request request) {
        if (store.vendorFor(request) == null) {
            return Reply.fail(200, 401, NOT_LOGGED_IN);
        }
        JsonArray list = new JsonArray();
        list.add(data.config.deepCopy());
        return Reply.ok("Vendor configuration", list);
    }

    /**
     * The store profile itself, not wrapped: the app reads its keys at the top level. The store's
     * address (domain) is this server, with no subdomain, so the app's store calls come here.
     */
    Reply storeProfile(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return Reply.fail(200, 401, NOT_LOGGED_IN);
        }
        JsonObject profile = storeData(v.vendorId).profile.deepCopy();
        JsonObject address = new JsonObject();
        address.addProperty("subdomain", "");
        address.addProperty("domain", StubServer.baseUrl());
        profile.add("store", address);
        return new Reply(200, profile);
    }

    /**
     * OrderDetailsResponse for the last "filter" days (1 is today, 0 every order): the number of
     * orders, of distinct customers, and the sum of their totals in whole rupees.
     */
    Reply orderDetails(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return Reply.fail(200, 401, NOT_LOGGED_IN);
        }
        int days;
        try {
            days = Integer.parseInt(request.query("filter"));
        } catch (NumberFormatException | NullPointerException e) {
            return Reply.fail(200, 400, "filter must be a number of days");
        }
        int count = 0;
        double business = 0;
        Set<String> customers = new HashSet<>();
        for (JsonObject o : orders.ordersOf(v.vendorId)) {
            if (days == 0 || OrderRoutes.minutesSincePlaced(o) < days * 24L * 60) {
                count++;
                customers.add(o.get("customer_id").getAsString());
                business += OrderRoutes.totalValue(o);
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("order_count", String.valueOf(count));
        summary.addProperty("customer_count", String.valueOf(customers.size()));
        summary.addProperty("total_business", String.valueOf(Math.round(business)));
        return Reply.ok("Order details", summary);
    }

    /**
     * DataResponse: the orders waiting to be accepted (New) and those accepted and not yet
     * delivered (In Progress, Ready, Shipped).
     */
    Reply orderCount(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return Reply.fail(200, 401, NOT_LOGGED_IN);
        }
        int pending = 0;
        int inProgress = 0;
        for (JsonObject o : orders.ordersOf(v.vendorId)) {
            String status = o.get("order_status_id").getAsString();
            if (OrderRoutes.NEW.equals(status)) {
                pending++;
            } else if (OrderRoutes.ACCEPTED_NOT_DELIVERED.contains(status)) {
                inProgress++;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("pending_order", pending);
        counts.addProperty("inprogress_order", inProgress);
        return Reply.ok("Order count", counts);
    }

    /** The Remote Config values (the update check's latest version, prompt count and type). */
    Reply remoteConfig(Request request) {
        JsonObject values = new JsonObject();
        synchronized (remoteConfig) {
            remoteConfig.forEach(values::addProperty);
        }
        return Reply.ok("Remote config", values);
    }

    /** Sets one Remote Config value, as a change in the console would: for tests. */
    public void setRemoteConfig(String key, long value) {
        synchronized (remoteConfig) {
            remoteConfig.put(key, value);
        }
    }

    /** Puts the Remote Config values back as seeded. */
    public void resetRemoteConfig() {
        synchronized (remoteConfig) {
            remoteConfig.clear();
            remoteConfig.putAll(data.remote_config);
        }
    }

    private List<Store.Vendor> storesOf(Store.Franchise f) {
        List<Store.Vendor> list = new ArrayList<>();
        for (String id : data.franchise_stores.getOrDefault(f.franchiseId, List.of())) {
            Store.Vendor v = store.vendorById(id);
            if (v != null) {
                list.add(v);
            }
        }
        return list;
    }

    private StoreData storeData(String vendorId) {
        StoreData d = data.stores.get(vendorId);
        if (d == null) {
            d = new StoreData();
            d.profile = new JsonObject();
        }
        return d;
    }
}
