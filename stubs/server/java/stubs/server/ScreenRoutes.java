// Stand-in for the app's server (tests and local runs): the quick product edit's bulk stock update.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Route the quick product edit (EditProductActivity) posts its rows to: feed/web_api/bulk_stock,
 * with the vendor's api key as "key" and its token as the Bearer header. Products are seeded from
 * screens.json.
 */
public final class ScreenRoutes {

    public static final String BULK_STOCK = "feed/web_api/bulk_stock";
    public static final String DATA_FILE = "/screens.json";
    static final String UNAUTHORIZED = "Invalid api key or token";

    /** One product of a vendor's store, keyed by SKU. */
    static final class Product {
        @SerializedName("vendor_id") String vendorId;
        @SerializedName("product_id") String productId;
        String sku;
        String name;
        int quantity;
        String price;
        @SerializedName("special_price") String specialPrice;
        String status;
    }

    private static final class Seed {
        List<Product> products = new ArrayList<>();
    }

    private static ScreenRoutes current;

    private final Store store;
    private final List<Product> products;

    public ScreenRoutes(Store store) {
        this.store = store;
        this.products = load().products;
        current = this;
    }

    public void register(Router router) {
        router.add("POST", BULK_STOCK, this::bulkStock);
    }

    /**
     * Body: a JSON array of {sku, qty, price, special_price, status}, all as text. Every row must
     * name a product of the calling vendor and carry a whole quantity, a price and a status of 0
     * or 1 (special_price may be empty); otherwise nothing is changed.
     */
    synchronized Reply bulkStock(Request request) {
        Store.Vendor vendor = store.vendorFor(request);
        if (vendor == null) {
            return Reply.fail(401, 401, UNAUTHORIZED);
        }
        JsonArray rows;
        try {
            rows = JsonParser.parseString(request.bodyText()).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Request.BadRequest("Body is not a JSON array");
        }
        List<Product> targets = new ArrayList<>();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            String sku = Request.string(row, "sku");
            Product product = find(store.vendorId(vendor), sku);
            if (product == null) {
                return Reply.fail(200, 404, "Unknown SKU: " + sku);
            }
            if (!isWhole(Request.string(row, "qty")) || !isAmount(Request.string(row, "price"))
                    || !(isAmount(Request.string(row, "special_price")) || "".equals(Request.string(row, "special_price")))
                    || !("0".equals(Request.string(row, "status")) || "1".equals(Request.string(row, "status")))) {
                return Reply.fail(200, 422, "Invalid stock values for SKU: " + sku);
            }
            targets.add(product);
        }
        JsonArray updated = new JsonArray();
        for (int i = 0; i < targets.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            Product product = targets.get(i);
            product.quantity = Integer.parseInt(Request.string(row, "qty"));
            product.price = Request.string(row, "price");
            product.specialPrice = Request.string(row, "special_price");
            product.status = Request.string(row, "status");
            updated.add(new Gson().toJsonTree(product));
        }
        return Reply.ok("Stock updated for " + targets.size() + " product(s)", updated);
    }

    /** The stored product of a vendor by SKU, as JSON, for tests to read back; null when none. */
    public static synchronized JsonObject product(String vendorId, String sku) {
        Product product = current == null ? null : current.find(vendorId, sku);
        return product == null ? null : new Gson().toJsonTree(product).getAsJsonObject();
    }

    private Product find(String vendorId, String sku) {
        for (Product p : products) {
            if (p.vendorId.equals(vendorId) && p.sku.equals(sku)) {
                return p;
            }
        }
        return null;
    }

    private static boolean isWhole(String text) {
        return text != null && text.matches("\\d+");
    }

    private static boolean isAmount(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            return new BigDecimal(text).signum() >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Seed load() {
        try (InputStream in = ScreenRoutes.class.getResourceAsStream(DATA_FILE)) {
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
}
