// Stand-in for the app's server (tests and local runs): claims area, seeded from claims.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Routes of RetailerApi under feed/neev_api/v1|v2/claims. Claims are held per order (its date,
 * statuses, amounts, payment code, bill and COD reference, promo products); the outstanding
 * summary, the date-wise and order-wise lists, totals and exports are computed from them.
 * Status codes: claim 1 Paid, 2 Pending, 3 Publish to Unify; COD 1 Paid, 2 Pending.
 */
public final class ClaimRoutes {

    public static final String OUTSTANDING = "feed/neev_api/v2/claims";
    public static final String DATE_WISE = "feed/neev_api/v2/claims/dateWiseClaims";
    public static final String TOTAL = "feed/neev_api/v2/claims/dateWiseOrderClaimTotal";
    public static final String EXPORT = "feed/neev_api/v1/claims/exports";
    public static final String DETAIL = "feed/neev_api/v1/claims/orderClaimDetails";

    public static final String DATA_FILE = "/claims.json";
    static final String NOT_AUTHORISED = "Invalid API key or token";
    static final String[] CLAIM_STATUS = {"", "Paid", "Pending", "Publish to Unify"};
    static final String[] COD_STATUS = {"", "Paid", "Pending"};

    private static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);

    /** One order's claim, as seeded. Amounts are whole rupees. */
    static final class Claim {
        @SerializedName("vendor_id") String vendorId;
        @SerializedName("order_id") String orderId;
        String date;
        @SerializedName("order_type") String orderType;
        @SerializedName("order_status") String orderStatus;
        @SerializedName("payment_code") String paymentCode;
        @SerializedName("payment_type") String paymentType;
        @SerializedName("cart_value") int cartValue;
        @SerializedName("shopper_delivery_charge") int shopperDeliveryCharge;
        @SerializedName("coupon_amount") int couponAmount;
        @SerializedName("coupon_code") String couponCode;
        @SerializedName("coupon_type") String couponType;
        int promotion;
        @SerializedName("other_charges") int otherCharges;
        @SerializedName("delivery_charged_to_retailer") int deliveryChargedToRetailer;
        @SerializedName("wallet_cash") int walletCash;
        @SerializedName("cod_status") int codStatus;
        @SerializedName("cod_transfer_ref_no") String codTransferRefNo;
        @SerializedName("payment_date") String paymentDate;
        @SerializedName("claim_status") int claimStatus;
        @SerializedName("rs_bill_no") String rsBillNo;
        @SerializedName("publish_date") String publishDate;
        String remarks;
        @SerializedName("promo_products") List<JsonObject> promoProducts = new ArrayList<>();

        /** What the shopper pays: cart and delivery, less coupon and wallet cash. */
        int collected() {
            return cartValue + shopperDeliveryCharge - couponAmount - walletCash;
        }

        /** Cash the store collected on delivery and settles with the platform; COD orders only. */
        int netCod() {
            return "cod".equals(paymentCode) ? collected() : 0;
        }

        /**
         * What the platform owes the store: coupon, promotion, wallet cash and other charges, less
         * delivery charged to the retailer; for prepaid orders also what the shopper paid online.
         */
        int netClaim() {
            int claim = couponAmount + promotion + walletCash + otherCharges - deliveryChargedToRetailer;
            return "prepaid".equals(paymentCode) ? claim + collected() : claim;
        }

        LocalDate day() {
            return LocalDate.parse(date, IN);
        }
    }

    /** An export asked for, kept so that a call changes the store. */
    static final class Export {
        final String vendorId;
        final LocalDate start;
        final LocalDate end;
        final int orders;

        Export(String vendorId, LocalDate start, LocalDate end, int orders) {
            this.vendorId = vendorId;
            this.start = start;
            this.end = end;
            this.orders = orders;
        }
    }

    private static final class Seed {
        @SerializedName("page_size") int pageSize;
        List<Claim> orders = new ArrayList<>();
    }

    private final Store store;
    private final List<Claim> claims;
    private final int pageSize;
    private final List<Export> exports = new ArrayList<>();
    private static volatile ClaimRoutes registered;

    public ClaimRoutes(Store store) {
        this.store = store;
        Seed seed = load();
        this.claims = seed.orders;
        this.pageSize = seed.pageSize;
    }

    private static Seed load() {
        try (InputStream in = ClaimRoutes.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IllegalStateException(DATA_FILE + " not found on the classpath");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Seed.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    public void register(Router router) {
        registered = this;
        router.add("GET", OUTSTANDING, this::outstanding)
                .add("GET", DATE_WISE, this::dateWise)
                .add("GET", TOTAL, this::total)
                .add("GET", EXPORT, this::export)
                .add("GET", DETAIL, this::detail);
    }

    /** The exports the running server has recorded for a vendor, oldest first, as "start..end:orders". */
    public static List<String> exportsOf(String vendorId) {
        ClaimRoutes routes = registered;
        synchronized (routes) {
            return routes.exports.stream().filter(e -> e.vendorId.equals(vendorId))
                .map(e -> e.start + ".." + e.end + ":" + e.orders).collect(Collectors.toList());
        }
    }

    /**
     * Outstanding amounts for start_date..end_date (both default to the vendor's first and last
     * claim date): COD still to settle, prepaid orders not yet paid out, claims not yet paid.
     */
    synchronized Reply outstanding(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null || !v.vendorId.equals(request.query("vendor_id"))) {
            return Reply.fail(401, 401, NOT_AUTHORISED);
        }
        List<Claim> mine = claimsOf(v);
        LocalDate start, end;
        try {
            start = date(request.query("start_date"));
            end = date(request.query("end_date"));
        } catch (DateTimeParseException e) {
            return Reply.fail(200, 400, "Invalid date");
        }
        if (start == null) {
            start = mine.stream().map(Claim::day).min(Comparator.naturalOrder()).orElse(LocalDate.now());
        }
        if (end == null) {
            end = mine.stream().map(Claim::day).max(Comparator.naturalOrder()).orElse(start);
        }
        if (end.isBefore(start)) {
            return Reply.fail(200, 400, "End date is before start date");
        }
        int orderTotal = 0, cod = 0, prepaid = 0, claim = 0;
        for (Claim c : mine) {
            if (c.day().isBefore(start) || c.day().isAfter(end)) {
                continue;
            }
            orderTotal += c.collected();
            if (c.codStatus == 2) {
                cod += c.netCod();
            }
            if ("prepaid".equals(c.paymentCode) && c.claimStatus != 1) {
                prepaid += c.collected();
            }
            if (c.claimStatus != 1) {
                claim += c.netClaim();
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("start_date", start.toString());
        summary.addProperty("end_date", end.toString());
        summary.addProperty("order_total", rupees(orderTotal));
        summary.addProperty("cod", rupees(cod));
        summary.addProperty("prepaid", rupees(prepaid));
        summary.addProperty("claim", rupees(claim));
        JsonArray data = new JsonArray();
        data.add(summary);
        return Reply.ok("Outstanding amount", data);
    }

    /**
     * Without order_date: one record per date of the filtered claims, sorted by date (sort_date
     * ASC, otherwise newest first), a page after last_date, or page by number when no cursor is
     * sent. With order_date: that date's orders by order id, after last_id or by page number; the
     * data array is empty once a page holds no orders.
     */
    synchronized Reply dateWise(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_AUTHORISED);
        }
        List<Claim> filtered;
        LocalDate orderDate, cursor;
        try {
            filtered = claimsOf(v).stream().filter(filter(request)).collect(Collectors.toList());
            orderDate = date(request.query("order_date"));
            cursor = date(request.query("last_date"));
        } catch (DateTimeParseException e) {
            return Reply.fail(200, 400, "Invalid date");
        }
        int page = Math.max(1, intQuery(request, "page"));
        if (orderDate != null) {
            return ordersOfDate(filtered, orderDate, page, request.query("last_id"));
        }
        boolean ascending = "ASC".equalsIgnoreCase(request.query("sort_date"));
        TreeMap<LocalDate, List<Claim>> byDate = new TreeMap<>(ascending ? Comparator.<LocalDate>naturalOrder() : Comparator.<LocalDate>reverseOrder());
        for (Claim c : filtered) {
            byDate.computeIfAbsent(c.day(), d -> new ArrayList<>()).add(c);
        }
        List<LocalDate> dates = new ArrayList<>(byDate.keySet());
        int from = cursor != null ? (int) dates.stream().filter(d -> byDate.comparator().compare(d, cursor) <= 0).count()
                : (page - 1) * pageSize;
        JsonArray records = new JsonArray();
        for (LocalDate d : dates.subList(Math.min(from, dates.size()), Math.min(from + pageSize, dates.size()))) {
            List<Claim> day = byDate.get(d);
            JsonObject r = new JsonObject();
            r.addProperty("date", d.toString());
            r.addProperty("cod", String.valueOf(day.stream().mapToInt(Claim::netCod).sum()));
            r.addProperty("claim", String.valueOf(day.stream().mapToInt(Claim::netClaim).sum()));
            r.addProperty("cod_text", "COD");
            r.addProperty("claim_text", "Claim");
            r.addProperty("cod_status", codStatusOf(day));
            r.addProperty("claim_status", claimStatusOf(day));
            records.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("claim_records", records);
        data.addProperty("claim_total", filtered.stream().mapToInt(Claim::netClaim).sum());
        data.addProperty("cod_total", filtered.stream().mapToInt(Claim::netCod).sum());
        return Reply.ok(records.size() == 0 ? "No claims found" : "Claims", data);
    }

    private Reply ordersOfDate(List<Claim> filtered, LocalDate date, int page, String lastId) {
        List<Claim> day = filtered.stream().filter(c -> c.day().equals(date))
                .sorted(Comparator.comparingLong(c -> Long.parseLong(c.orderId))).collect(Collectors.toList());
        long last;
        try {
            last = lastId == null || lastId.isEmpty() ? -1 : Long.parseLong(lastId);
        } catch (NumberFormatException e) {
            throw new Request.BadRequest("Invalid last_id");
        }
        int from = last >= 0 ? (int) day.stream().filter(c -> Long.parseLong(c.orderId) <= last).count()
                : (page - 1) * pageSize;
        List<Claim> slice = day.subList(Math.min(from, day.size()), Math.min(from + pageSize, day.size()));
        JsonArray data = new JsonArray();
        if (!slice.isEmpty()) {
            JsonObject d = new JsonObject();
            d.addProperty("date", date.toString());
            d.addProperty("cod", String.valueOf(day.stream().mapToInt(Claim::netCod).sum()));
            d.addProperty("claim", String.valueOf(day.stream().mapToInt(Claim::netClaim).sum()));
            d.addProperty("cod_status", codStatusOf(day));
            d.addProperty("claim_status", claimStatusOf(day));
            d.addProperty("last_id", slice.get(slice.size() - 1).orderId);
            JsonArray orders = new JsonArray();
            for (Claim c : slice) {
                JsonObject o = new JsonObject();
                o.addProperty("order_id", c.orderId);
                o.addProperty("date", c.date);
                o.addProperty("cod", "Rs." + c.netCod());
                o.addProperty("claim", "Rs." + c.netClaim());
                o.addProperty("cod_status", COD_STATUS[c.codStatus]);
                o.addProperty("claim_status", CLAIM_STATUS[c.claimStatus]);
                orders.add(o);
            }
            d.add("orders", orders);
            data.add(d);
        }
        return Reply.ok(slice.isEmpty() ? "No orders found" : "Orders", data);
    }

    /** Claim and COD totals over every claim the filters keep, without paging. */
    synchronized Reply total(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_AUTHORISED);
        }
        List<Claim> filtered;
        try {
            filtered = claimsOf(v).stream().filter(filter(request)).collect(Collectors.toList());
        } catch (DateTimeParseException e) {
            return Reply.fail(200, 400, "Invalid date");
        }
        JsonObject data = new JsonObject();
        data.addProperty("claim_total", filtered.stream().mapToInt(Claim::netClaim).sum());
        data.addProperty("cod_total", filtered.stream().mapToInt(Claim::netCod).sum());
        return Reply.ok("Claim total", data);
    }

    /** Records an export of the vendor's claims in start_date..end_date, sent to its email. */
    synchronized Reply export(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_AUTHORISED);
        }
        LocalDate start, end;
        try {
            start = date(request.query("start_date"));
            end = date(request.query("end_date"));
        } catch (DateTimeParseException e) {
            return Reply.fail(200, 400, "Please select a valid date range");
        }
        if (start == null || end == null || end.isBefore(start)) {
            return Reply.fail(200, 400, "Please select a valid date range");
        }
        long count = claimsOf(v).stream().filter(c -> !c.day().isBefore(start) && !c.day().isAfter(end)).count();
        if (count == 0) {
            return Reply.fail(200, 404, "No claims found from " + SHOWN.format(start) + " to " + SHOWN.format(end));
        }
        exports.add(new Export(v.vendorId, start, end, (int) count));
        return Reply.ok("Claims from " + SHOWN.format(start) + " to " + SHOWN.format(end) + " (" + count
                + " orders) will be sent to " + v.email, null);
    }

    /** The claim detail of one of the vendor's orders, under "orders" as the app reads it. */
    synchronized Reply detail(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return Reply.fail(401, 401, NOT_AUTHORISED);
        }
        String orderId = request.query("order_id");
        Claim c = claimsOf(v).stream().filter(x -> x.orderId.equals(orderId)).findFirst().orElse(null);
        if (c == null) {
            return Reply.fail(200, 404, "Order not found");
        }
        JsonObject amounts = new JsonObject();
        amounts.addProperty("cart_value", "Rs." + c.cartValue);
        amounts.addProperty("shopper_delivery_charge", "Rs." + c.shopperDeliveryCharge);
        amounts.addProperty("net_cod_amount", "Rs." + c.netCod());
        amounts.addProperty("net_cod_status", COD_STATUS[c.codStatus]);
        amounts.addProperty("cod_transfer_ref_no", c.codTransferRefNo);
        amounts.addProperty("payment_date", c.paymentDate);
        JsonObject payment = new JsonObject();
        payment.addProperty("coupon_amount", "Rs." + c.couponAmount);
        payment.addProperty("coupon_code", c.couponCode);
        payment.addProperty("coupon_type", c.couponType);
        payment.addProperty("promotion", "Rs." + c.promotion);
        payment.addProperty("other_charges", "Rs." + c.otherCharges);
        JsonArray promo = new JsonArray();
        for (JsonObject p : c.promoProducts) {
            JsonObject row = new JsonObject();
            row.addProperty("product_name", p.get("product_name").getAsString());
            row.addProperty("mrp", "Rs." + p.get("mrp").getAsInt());
            row.addProperty("sp", "Rs." + p.get("sp").getAsInt());
            row.addProperty("qty", String.valueOf(p.get("qty").getAsInt()));
            promo.add(row);
        }
        payment.add("promo_products", promo);
        payment.addProperty("delivery_charged_to_retailer", "Rs." + c.deliveryChargedToRetailer);
        payment.addProperty("delivery_charged_to_shopper", "Rs." + c.shopperDeliveryCharge);
        payment.addProperty("wallet_cash", c.walletCash == 0 ? "" : "Rs." + c.walletCash);
        payment.addProperty("net_claim_amount", "Rs." + c.netClaim());
        payment.addProperty("net_claim_status", CLAIM_STATUS[c.claimStatus]);
        payment.addProperty("rs_bill_no", c.rsBillNo);
        payment.addProperty("publish_date", c.publishDate);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", c.orderId);
        order.addProperty("order_type", c.orderType);
        order.addProperty("order_status", c.orderStatus);
        order.addProperty("payment_type", c.paymentType);
        order.addProperty("remarks", c.remarks);
        order.add("amounts", amounts);
        order.add("payment", payment);
        JsonArray orders = new JsonArray();
        orders.add(order);
        JsonObject body = Reply.envelope(true, "Order claim detail", 200, null);
        body.add("orders", orders);
        return new Reply(200, body);
    }

    private List<Claim> claimsOf(Store.Vendor v) {
        return claims.stream().filter(c -> c.vendorId.equals(v.vendorId)).collect(Collectors.toList());
    }

    /**
     * The filters both lists and the totals share: start_date/end_date (inclusive), filter_order,
     * filter_ref, filter_bill and filter_payment_code (exact), claim_status and cod_status (0 for
     * any). An empty value filters nothing.
     */
    private static Predicate<Claim> filter(Request request) {
        LocalDate start = date(request.query("start_date"));
        LocalDate end = date(request.query("end_date"));
        String order = request.query("filter_order");
        String ref = request.query("filter_ref");
        String bill = request.query("filter_bill");
        String payment = request.query("filter_payment_code");
        int claimStatus = intQuery(request, "claim_status");
        int codStatus = intQuery(request, "cod_status");
        return c -> (start == null || !c.day().isBefore(start))
                && (end == null || !c.day().isAfter(end))
                && matches(order, c.orderId)
                && matches(ref, c.codTransferRefNo)
                && matches(bill, c.rsBillNo)
                && matches(payment, c.paymentCode)
                && (claimStatus == 0 || c.claimStatus == claimStatus)
                && (codStatus == 0 || c.codStatus == codStatus);
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.trim().isEmpty() || wanted.trim().equalsIgnoreCase(value);
    }

    /** "Pending" while any COD is pending, else "Paid". */
    private static String codStatusOf(List<Claim> day) {
        return COD_STATUS[day.stream().anyMatch(c -> c.codStatus == 2) ? 2 : 1];
    }

    /** "Pending" while any claim is pending, else "Publish to Unify" while any is, else "Paid". */
    private static String claimStatusOf(List<Claim> day) {
        if (day.stream().anyMatch(c -> c.claimStatus == 2)) {
            return CLAIM_STATUS[2];
        }
        return CLAIM_STATUS[day.stream().anyMatch(c -> c.claimStatus == 3) ? 3 : 1];
    }

    /** A date sent as yyyy-M-d (zero-padded or not); null when absent or empty. */
    private static LocalDate date(String value) {
        return value == null || value.trim().isEmpty() ? null : LocalDate.parse(value.trim(), IN);
    }

    private static int intQuery(Request request, String name) {
        String value = request.query(name);
        try {
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Request.BadRequest("Invalid " + name);
        }
    }

    /** As the server writes amounts in the outstanding summary, e.g. "Rs.1,230.00". */
    private static String rupees(int amount) {
        return "Rs." + String.format(Locale.US, "%,.2f", (double) amount);
    }
}
