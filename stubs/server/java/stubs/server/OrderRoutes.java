// Stand-in for the app's server (tests and local runs): orders area, seeded from orders.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The order routes of RetailerApi: the paged listing, one order, the hold check, accept, the fixed
 * status updates (reject 7, self ship 30, ship 3, deliver 27 with the OTP), the OTP itself, store
 * pickup, the address, the payment reference, the MRP/price check, the product edit, bill images
 * and bills. Orders are held in memory as JSON objects with the keys of the app's Orders model;
 * dates in the seed are given as minutes before the server started.
 */
public final class OrderRoutes {

    public static final String LISTING = "feed/neev_api/v2/order";
    public static final String ORDER = "feed/neev_api/v1/order";
    public static final String HOLD_CHECK = "feed/neev_api/v1/order/checkOrderHoldTime";
    public static final String ACCEPT = "feed/web_api/acceptOrder";
    public static final String UPDATE_ORDERS = "feed/web_api/updateorders";
    public static final String SEND_OTP = "feed/web_api/send_order_otp";
    public static final String PICKUP = "feed/web_api/updateOrderPickupfromStore";
    public static final String EDIT_ADDRESS = "feed/neev_api/v1/getaddress/editAddress";
    public static final String PAYMENT_STATUS = "feed/neev_api/v1/payment/payment_status";
    public static final String CHECK_MRP = "feed/web_api/checkmrpprice";
    public static final String EDIT_ORDER = "feed/neev_api/v2/order/editOrder";
    public static final String IMAGE_UPLOAD = "feed/neev_api/v2/multi_image_upload";
    public static final String UPLOAD_BILL = "feed/neev_api/v2/payment/uploadBill";

    public static final String DATA_FILE = "/orders.json";
    static final String UNAUTHORIZED = "Invalid api key or token";
    static final String NOT_FOUND = "Order not found";

    static final String NEW = "1";
    static final String IN_PROGRESS = "17";
    static final String READY = "30";
    static final String SHIPPED = "3";
    static final String DELIVERED = "27";
    static final String PICKED_UP = "5";
    static final String REJECTED = "7";
    static final String PICK_UP_FROM_STORE = "Pick Up From Store";
    static final List<String> ACCEPTED_NOT_DELIVERED = Arrays.asList(IN_PROGRESS, READY, SHIPPED);

    /** Keys kept for the server's own use and left out of what it sends. */
    private static final List<String> INTERNAL = Arrays.asList("vendor_id", "minutes_ago", "hold_minutes",
            "eta_minutes", "eta_at", "otp", "shipment_mode");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter EXPRESS_ETA = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final String SLOT = "(10:00 AM - 12:00 PM)";

    private static OrderRoutes current;

    private final Store store;
    private final List<JsonObject> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private int pageSize;
    private JsonObject statuses;

    public OrderRoutes(Store store) {
        this.store = store;
        reset();
    }

    /** Puts the orders back as seeded, with their dates counted from now. */
    public synchronized void reset() {
        JsonObject seed = readSeed();
        pageSize = seed.get("page_size").getAsInt();
        statuses = seed.getAsJsonObject("statuses");
        orders.clear();
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime added = now.minusMinutes(o.get("minutes_ago").getAsLong());
            o.addProperty("date_added", DATE_TIME.format(added));
            o.addProperty("date_modified", DATE_TIME.format(added));
            LocalDateTime eta = added.plusMinutes(o.get("eta_minutes").getAsLong());
            if (o.get("shipping_option").getAsString().contains("express")) {
                o.addProperty("eta", EXPRESS_ETA.format(eta));
            } else {
                eta = eta.toLocalDate().atTime(10, 0);
                o.addProperty("eta", "Slot-" + eta.toLocalDate() + SLOT);
            }
            o.addProperty("eta_at", eta.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            for (JsonElement p : o.getAsJsonArray("order_product")) {
                JsonObject product = p.getAsJsonObject();
                product.addProperty("ordered_quantity", product.get("quantity").getAsInt());
                product.addProperty("catalog_mrp", product.get("mrp").getAsDouble());
            }
            orders.add(o);
        }
    }

    private static JsonObject readSeed() {
        try (InputStream in = OrderRoutes.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IllegalStateException(DATA_FILE + " not found on the classpath");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    /** The orders of the running server, for tests that check what a call stored. */
    public static synchronized OrderRoutes current() {
        return current;
    }

    public void register(Router router) {
        synchronized (OrderRoutes.class) {
            current = this;
        }
        router.add("POST", LISTING, this::listing)
                .add("GET", ORDER, this::order)
                .add("GET", HOLD_CHECK, this::holdCheck)
                .add("GET", ACCEPT, this::accept)
                .add("GET", UPDATE_ORDERS, this::updateOrders)
                .add("GET", SEND_OTP, this::sendOtp)
                .add("POST", PICKUP, this::pickup)
                .add("POST", EDIT_ADDRESS, this::editAddress)
                .add("POST", PAYMENT_STATUS, this::paymentStatus)
                .add("POST", CHECK_MRP, this::checkMrp)
                .add("POST", EDIT_ORDER, this::editOrder)
                .add("POST", IMAGE_UPLOAD, this::uploadImages)
                .add("POST", UPLOAD_BILL, this::uploadBill);
    }

    /** A copy of a stored order as the app receives it, or null. */
    public synchronized JsonObject order(String orderId) {
        for (JsonObject o : orders) {
            if (o.get("order_id").getAsString().equals(orderId)) {
                return publicCopy(o);
            }
        }
        return null;
    }

    /** Copies of one vendor's orders, for the figures the dashboard and the store list count. */
    synchronized List<JsonObject> ordersOf(String vendorId) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject o : stored(vendorId)) {
            copies.add(o.deepCopy());
        }
        return copies;
    }

    /** The stored orders of one vendor, in store order; the caller holds the lock. */
    private List<JsonObject> stored(String vendorId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders) {
            if (o.get("vendor_id").getAsString().equals(vendorId)) {
                mine.add(o);
            }
        }
        return mine;
    }

    /** Minutes since an order was placed. */
    static long minutesSincePlaced(JsonObject o) {
        return Duration.between(LocalDateTime.parse(str(o, "date_added"), DATE_TIME), LocalDateTime.now()).toMinutes();
    }

    /** The OTP sent for an order's delivery, or null when none is pending. */
    public synchronized String otpOf(String orderId) {
        JsonObject o = find(orderId, null);
        return o != null && o.has("otp") ? o.get("otp").getAsString() : null;
    }

    private JsonObject find(String orderId, String vendorId) {
        for (JsonObject o : orders) {
            if (o.get("order_id").getAsString().equals(orderId)
                    && (vendorId == null || o.get("vendor_id").getAsString().equals(vendorId))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject publicCopy(JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (String key : INTERNAL) {
            copy.remove(key);
        }
        for (JsonElement p : copy.getAsJsonArray("order_product")) {
            p.getAsJsonObject().remove("ordered_quantity");
            p.getAsJsonObject().remove("catalog_mrp");
        }
        return copy;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intQuery(Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.query(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void setStatus(JsonObject o, String statusId) {
        o.addProperty("order_status_id", statusId);
        o.addProperty("status", statuses.get(statusId).getAsString());
        o.addProperty("date_modified", DATE_TIME.format(LocalDateTime.now()));
    }

    private static boolean isPickup(JsonObject o) {
        return PICK_UP_FROM_STORE.equals(str(o, "shipping_method"));
    }

    /** Minutes left on an order's hold; 0 or less when it may be accepted. */
    private static long holdMinutesLeft(JsonObject o) {
        long hold = o.get("hold_minutes").getAsLong();
        if (hold <= 0) {
            return 0;
        }
        LocalDateTime until = LocalDateTime.parse(str(o, "date_added"), DATE_TIME).plusMinutes(hold);
        long seconds = Duration.between(LocalDateTime.now(), until).getSeconds();
        return seconds <= 0 ? 0 : (seconds + 59) / 60;
    }

    private static String holdMessage(long minutes) {
        return "Order is on hold. You can accept it in " + minutes + " minutes.";
    }

    private static Reply refused(String message) {
        return Reply.fail(400, 400, message);
    }

    private static Reply unauthorized() {
        return Reply.fail(401, 401, UNAUTHORIZED);
    }

    private static Reply notFound() {
        return Reply.fail(404, 404, NOT_FOUND);
    }

    /**
     * POST listing: one page for the calling vendor, newest first, or by ETA with sort=o.eta. The
     * page starts after last_order_id when one is given, else at page (from 1).
     */
    synchronized Reply listing(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        List<JsonObject> mine = stored(store.vendorId(vendor));
        Comparator<JsonObject> byId = Comparator.comparing(o -> -o.get("order_id").getAsLong());
        if ("o.eta".equals(request.query("sort"))) {
            mine.sort(Comparator.<JsonObject>comparingLong(o -> o.get("eta_at").getAsLong()).thenComparing(byId));
        } else {
            mine.sort(Comparator.<JsonObject>comparingLong(o -> o.get("minutes_ago").getAsLong()).thenComparing(byId));
        }
        String last = request.query("last_order_id");
        int start;
        if (last != null && !last.isEmpty() && !"0".equals(last)) {
            start = mine.size();
            for (int i = 0; i < mine.size(); i++) {
                if (mine.get(i).get("order_id").getAsString().equals(last)) {
                    start = i + 1;
                }
            }
        } else {
            start = (Math.max(intQuery(request, "page", 1), 1) - 1) * pageSize;
        }
        JsonArray data = new JsonArray();
        for (int i = start; i < Math.min(start + pageSize, mine.size()); i++) {
            JsonObject o = mine.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("order_id", str(o, "order_id"));
            row.addProperty("total", String.format(Locale.ROOT, "Rs.%.2f", totalValue(o)));
            row.addProperty("order_item_count", String.valueOf(o.getAsJsonArray("order_product").size()));
            row.addProperty("shipping_method", str(o, "shipping_method"));
            row.addProperty("express_type", str(o, "express_type"));
            row.addProperty("customer_name", str(o, "firstname"));
            row.addProperty("date_added", str(o, "date_added"));
            row.addProperty("shipping_option", str(o, "shipping_option"));
            row.addProperty("eta", str(o, "eta"));
            row.addProperty("order_status", str(o, "status"));
            row.addProperty("order_status_id", str(o, "order_status_id"));
            data.add(row);
        }
        return Reply.ok("Orders", data);
    }

    static double totalValue(JsonObject o) {
        for (JsonElement t : o.getAsJsonArray("order_total")) {
            if ("total".equals(str(t.getAsJsonObject(), "code"))) {
                return t.getAsJsonObject().get("value").getAsDouble();
            }
        }
        return 0;
    }

    /** GET one order, in the shape of OrderDetailsBean: data.orders[0]. */
    synchronized Reply order(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject o = find(request.query("order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(publicCopy(o));
        data.add("orders", list);
        return Reply.ok("Order details", data);
    }

    /** GET whether the order is still on hold (hold_minutes after it was placed). */
    synchronized Reply holdCheck(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject o = find(request.query("order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        long left = holdMinutesLeft(o);
        JsonObject data = new JsonObject();
        data.addProperty("hold", left > 0);
        data.addProperty("remaining_minutes", left);
        return Reply.ok(left > 0 ? holdMessage(left) : "Order can be accepted", data);
    }

    /** GET accept a new order with shipment_mode 1 (self delivery) or 2 (delivery partner): status 17. */
    synchronized Reply accept(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject o = find(request.query("order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        int mode = intQuery(request, "shipment_mode", 0);
        Reply refusal = acceptRefusal(o, mode);
        if (refusal != null) {
            return refusal;
        }
        accept(o, IN_PROGRESS, mode);
        return Reply.ok("Order " + str(o, "order_id") + " accepted", null);
    }

    private static Reply acceptRefusal(JsonObject o, int mode) {
        if (!NEW.equals(str(o, "order_status_id"))) {
            return refused("Only a new order can be accepted");
        }
        long left = holdMinutesLeft(o);
        if (left > 0) {
            return refused(holdMessage(left));
        }
        if (mode != 1 && mode != 2) {
            return refused("Choose a shipment mode");
        }
        return null;
    }

    private void accept(JsonObject o, String statusId, int mode) {
        setStatus(o, statusId);
        o.addProperty("shipment_mode", mode);
        o.addProperty("accept_reject_status", "Accepted");
        o.addProperty("accept_date_time", DATE_TIME.format(LocalDateTime.now()));
        o.addProperty("invoice_number", "INV-" + str(o, "order_id"));
    }

    /** GET updateorders with order_status_id 7 (reject), 30 (self ship), 3 (ship) or 27 (deliver, with the OTP). */
    synchronized Reply updateOrders(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject o = find(request.query("order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        String status = str(o, "order_status_id");
        String target = request.query("order_status_id");
        if (REJECTED.equals(target)) {
            if (!NEW.equals(status)) {
                return refused("Only a new order can be rejected");
            }
            setStatus(o, REJECTED);
            o.addProperty("accept_reject_status", "Rejected");
            return Reply.ok("Order " + str(o, "order_id") + " rejected", null);
        } else if (READY.equals(target)) {
            int mode = intQuery(request, "shipment_mode", 0);
            Reply refusal = acceptRefusal(o, mode);
            if (refusal != null) {
                return refusal;
            }
            accept(o, READY, mode);
            return Reply.ok("Order " + str(o, "order_id") + " accepted for self shipping", null);
        } else if (SHIPPED.equals(target)) {
            if (!(IN_PROGRESS.equals(status) || READY.equals(status)) || isPickup(o)) {
                return refused("Only an accepted home delivery order can be shipped");
            }
            setStatus(o, SHIPPED);
            return Reply.ok("Order " + str(o, "order_id") + " shipped", null);
        } else if (DELIVERED.equals(target)) {
            if (!SHIPPED.equals(status)) {
                return refused("Only a shipped order can be delivered");
            }
            if (!o.has("otp") || !o.get("otp").getAsString().equals(request.query("otp_verify"))) {
                return refused("Invalid OTP");
            }
            o.remove("otp");
            setStatus(o, DELIVERED);
            return Reply.ok("Order " + str(o, "order_id") + " delivered", null);
        }
        return refused("Unknown order status");
    }

    /** GET a new delivery OTP for a shipped order; it is sent to the customer and kept for the delivery. */
    synchronized Reply sendOtp(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject o = find(request.query("order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        if (!SHIPPED.equals(str(o, "order_status_id"))) {
            return refused("Only a shipped order can be delivered");
        }
        o.addProperty("otp", String.valueOf(1000 + random.nextInt(9000)));
        return Reply.ok("OTP sent to the customer's mobile " + str(o, "shipping_mobile"), null);
    }

    /** POST an accepted store pickup order was collected: status 5. */
    synchronized Reply pickup(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject o = find(Request.string(request.json(), "order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        String status = str(o, "order_status_id");
        if (!(IN_PROGRESS.equals(status) || READY.equals(status)) || !isPickup(o)) {
            return refused("Only an accepted store pickup order can be picked up");
        }
        setStatus(o, PICKED_UP);
        return Reply.ok("Order " + str(o, "order_id") + " picked up", null);
    }

    /** POST the shipping address of an open home delivery order; every error is listed. */
    synchronized Reply editAddress(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject o = find(request.query("order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        String status = str(o, "order_status_id");
        if (!(NEW.equals(status) || IN_PROGRESS.equals(status) || READY.equals(status)) || isPickup(o)) {
            return Reply.fail(200, 400, "The address of this order cannot be changed");
        }
        JsonObject body = request.json();
        List<String> errors = new ArrayList<>();
        if (str(body, "shipping_firstname").trim().isEmpty()) {
            errors.add("First name is required");
        }
        if (!str(body, "shipping_mobile").matches("[5-9]\\d{9}")) {
            errors.add("Mobile must be 10 digits");
        }
        if (str(body, "shipping_address_1").trim().isEmpty()) {
            errors.add("Address is required");
        }
        if (str(body, "shipping_city").trim().isEmpty()) {
            errors.add("City is required");
        }
        if (!errors.isEmpty()) {
            JsonObject reply = Reply.envelope(false, errors.get(0), 400, null);
            JsonArray list = new JsonArray();
            errors.forEach(list::add);
            reply.add("errors", list);
            return new Reply(200, reply);
        }
        for (String key : new String[]{"shipping_firstname", "shipping_lastname", "shipping_mobile",
                "shipping_address_1", "shipping_address_2", "shipping_city", "shipping_company"}) {
            o.addProperty(key, str(body, key));
        }
        return Reply.ok("Address updated", null);
    }

    /** POST the payment reference number of an order. */
    synchronized Reply paymentStatus(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject body = request.json();
        JsonObject o = find(str(body, "order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        String reference = str(body, "reference_no").trim();
        if (reference.isEmpty()) {
            return Reply.fail(200, 400, "Reference number is required");
        }
        o.addProperty("payment_reference_no", reference);
        return Reply.ok("Payment reference updated", null);
    }

    /**
     * The rules for one edited product line: at least 1 and at most the quantity ordered, an MRP
     * above 0 and not above the product's MRP, a price above 0 and not above the MRP. Null when it
     * passes.
     */
    private static String productError(JsonObject stored, double quantity, double mrp, double price) {
        int ordered = stored.get("ordered_quantity").getAsInt();
        double catalogMrp = stored.get("catalog_mrp").getAsDouble();
        String name = str(stored, "name");
        if (quantity < 1 || quantity != Math.floor(quantity)) {
            return "Quantity of " + name + " must be a whole number of at least 1";
        }
        if (quantity > ordered) {
            return "Quantity of " + name + " cannot be more than the ordered quantity " + ordered;
        }
        if (mrp <= 0 || mrp > catalogMrp) {
            return String.format(Locale.ROOT, "MRP of %s must be more than 0 and not more than Rs.%.2f", name, catalogMrp);
        }
        if (price <= 0) {
            return "Selling price of " + name + " must be more than 0";
        }
        if (price > mrp) {
            return "Selling price of " + name + " cannot be more than its MRP";
        }
        return null;
    }

    private static JsonObject product(JsonObject o, String orderProductId) {
        for (JsonElement p : o.getAsJsonArray("order_product")) {
            if (str(p.getAsJsonObject(), "order_product_id").equals(orderProductId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    /** POST check edited product lines before they are applied; answers {success} or {success:false, error}. */
    synchronized Reply checkMrp(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject body = request.json();
        JsonObject o = find(str(body, "order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        String error = null;
        for (JsonElement e : body.getAsJsonArray("order_product")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject stored = product(o, str(line, "order_product_id"));
            error = stored == null ? "Product is not in this order"
                    : productError(stored, num(line, "quantity"), num(line, "mrp"), num(line, "price"));
            if (error != null) {
                break;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", error == null);
        if (error != null) {
            reply.addProperty("error", error);
        }
        return new Reply(200, reply);
    }

    /** POST the edited order: its product lines (kept, changed or dropped) and totals. */
    synchronized Reply editOrder(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject body = request.json();
        JsonObject o = find(str(body, "order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        String status = str(o, "order_status_id");
        if (!(NEW.equals(status) || IN_PROGRESS.equals(status) || READY.equals(status))) {
            return Reply.fail(200, 400, "This order can no longer be edited");
        }
        JsonArray lines = body.has("order_product") ? body.getAsJsonArray("order_product") : new JsonArray();
        if (lines.size() == 0) {
            return Reply.fail(200, 400, "An order needs at least one product");
        }
        if (o.get("is_bill_mandatary").getAsBoolean() && str(o, "payment_bill_url").isEmpty()
                && str(o, "payment_bill_url_2").isEmpty() && str(o, "payment_bill_url_3").isEmpty()) {
            return Reply.fail(200, 400, "Please upload the bill");
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject stored = product(o, str(line, "order_product_id"));
            String error = stored == null ? "Product is not in this order"
                    : productError(stored, num(line, "quantity"), num(line, "mrp"), num(line, "price"));
            if (error != null) {
                return Reply.fail(200, 400, error);
            }
            JsonObject changed = stored.deepCopy();
            changed.addProperty("quantity", line.get("quantity").getAsInt());
            changed.addProperty("mrp", num(line, "mrp"));
            changed.addProperty("price", num(line, "price"));
            changed.addProperty("tax", num(line, "tax"));
            changed.addProperty("total", num(line, "total"));
            products.add(changed);
        }
        o.add("order_product", products);
        if (body.has("order_total")) {
            o.add("order_total", body.getAsJsonArray("order_total").deepCopy());
        }
        o.addProperty("total", String.valueOf(totalValue(o)));
        o.addProperty("date_modified", DATE_TIME.format(LocalDateTime.now()));
        return Reply.ok("Order updated successfully", null);
    }

    /** POST multipart images (prod_image[]); the call carries the api key and vendor_id but no token. */
    synchronized Reply uploadImages(Request request) {
        Store.Vendor vendor = store.vendorForKey(request);
        if (vendor == null || !store.vendorId(vendor).equals(request.query("vendor_id"))) {
            return unauthorized();
        }
        JsonArray urls = new JsonArray();
        for (Request.Part part : request.parts()) {
            if ("prod_image[]".equals(part.name) && part.data.length > 0) {
                JsonObject image = new JsonObject();
                image.addProperty("image_url", Uploads.save(part));
                urls.add(image);
            }
        }
        if (urls.size() == 0) {
            return Reply.fail(200, 400, "No image received");
        }
        JsonObject data = new JsonObject();
        data.add("image_urls", urls);
        return Reply.ok(urls.size() + " image(s) uploaded", data);
    }

    /** POST the order's three bill slots; an empty URL with its is_deleted flag clears a slot. */
    synchronized Reply uploadBill(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return unauthorized();
        }
        JsonObject o = find(request.query("order_id"), store.vendorId(vendor));
        if (o == null) {
            return notFound();
        }
        JsonObject body = request.json();
        boolean deleted = false;
        String[][] slots = {{"bill_url", "is_deleted_bill_url", "payment_bill_url"},
                {"bill_url_2", "is_deleted_bill_url_2", "payment_bill_url_2"},
                {"bill_url_3", "is_deleted_bill_url_3", "payment_bill_url_3"}};
        for (String[] slot : slots) {
            String url = str(body, slot[0]);
            if (url.isEmpty() && "1".equals(str(body, slot[1]))) {
                deleted = true;
            }
            o.addProperty(slot[2], url);
        }
        return Reply.ok(deleted ? "Bill deleted successfully" : "Bill uploaded successfully", null);
    }
}
