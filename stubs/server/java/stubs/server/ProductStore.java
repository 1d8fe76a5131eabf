// Stand-in for the app's server (tests and local runs): the vendors' products, aisles and pending requests, seeded from products.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One product store per {@link Store}: every product area (edit, add, lists, pending, aisles)
 * reads and changes the same data through {@link #of(Store)}. The fields carry the JSON keys of
 * the app's models; callers that change data hold the store's lock (its methods are synchronized,
 * or synchronize on the store).
 */
public final class ProductStore {

    public static final String DATA_FILE = "/products.json";

    /** op_status of an option value: 0 disabled, 1 enabled, 2 disapproved, 3 waiting for approval. */
    public static final String DISABLED = "0";
    public static final String ENABLED = "1";
    public static final String DISAPPROVED = "2";
    public static final String PENDING = "3";

    /** A product of one vendor's catalogue. */
    public static final class Product {
        @SerializedName("product_id") public String productId;
        @SerializedName("vendor_id") public String vendorId;
        public String name;
        public String image;
        /** "1" HUL, "2" non-HUL, "3" private label. */
        @SerializedName("product_type") public String productType;
        /** 1 active, 0 inactive. */
        public int status;
        @SerializedName("category_id") public String categoryId;
        public String weight;
        @SerializedName("weight_class_id") public String weightClassId;
        @SerializedName("date_added") public String dateAdded;
        @SerializedName("date_modified") public String dateModified;
        public List<Option> options = new ArrayList<>();
    }

    /** An option of a product (e.g. pack size) with its values. */
    public static final class Option {
        @SerializedName("product_option_id") public String productOptionId;
        @SerializedName("option_id") public String optionId;
        public String name;
        public String type;
        public String required;
        @SerializedName("option_value") public List<OptionValue> values = new ArrayList<>();
    }

    /** One sellable variant: prices, stock, dates, aisle, barcode (ean) and status. */
    public static final class OptionValue {
        @SerializedName("product_option_value_id") public String productOptionValueId;
        @SerializedName("option_value_id") public String optionValueId;
        public String name;
        public String sku;
        /** The barcode of the variant. */
        public String ean;
        public String image;
        public String quantity;
        public String subtract;
        /** Price and mrp are both the MRP. */
        public String price;
        public String mrp;
        @SerializedName("price_prefix") public String pricePrefix;
        public String weight;
        @SerializedName("weight_prefix") public String weightPrefix;
        @SerializedName("special_price") public String specialPrice;
        @SerializedName("date_start") public String dateStart;
        @SerializedName("date_end") public String dateEnd;
        @SerializedName("aisle_id") public String aisleId;
        @SerializedName("op_status") public String opStatus;
        public int status;
        public String priority;
        public String imageoption;
        @SerializedName("option_date_added") public String optionDateAdded;
        @SerializedName("option_date_modified") public String optionDateModified;
        /** Marked by the server's moderators (the flagged tab). */
        public boolean flagged;
        /** Best sellers (the golden tab). */
        public boolean golden;
    }

    /** A product option value with the product and option it belongs to. */
    public static final class Row {
        public final Product product;
        public final Option option;
        public final OptionValue value;

        Row(Product product, Option option, OptionValue value) {
            this.product = product;
            this.option = option;
            this.value = value;
        }
    }

    /** An aisle of a vendor's store. */
    public static final class Aisle {
        @SerializedName("vendor_id") public String vendorId;
        @SerializedName("aisle_id") public String aisleId;
        @SerializedName("aisle_label") public String aisleLabel;
        @SerializedName("sort_order") public String sortOrder;
    }

    /** A weight unit, as weightClass serves it. */
    public static final class WeightClass {
        @SerializedName("weight_class_id") public String weightClassId;
        @SerializedName("language_id") public String languageId;
        public String title;
        public String unit;
    }

    /** A category with its sub-categories (three levels). */
    public static final class Category {
        public String id;
        public String name;
        public List<Category> children = new ArrayList<>();
    }

    /** A product type (HUL, non-HUL, private label). */
    public static final class ProductType {
        public String id;
        public String name;
    }

    /**
     * A product added by a vendor, or an edit of one of its products, waiting for the server's
     * approval. Keys are those of the app's EditedProducts; product_type is the type's name.
     */
    public static final class PendingProduct {
        @SerializedName("vendor_id") public String vendorId;
        @SerializedName("product_id") public String productId;
        @SerializedName("product_option_name") public String productOptionName;
        public String image;
        @SerializedName("product_option_id") public String productOptionId;
        @SerializedName("product_option_value_id") public String productOptionValueId;
        @SerializedName("pricecurrency") public String priceCurrency;
        public String mrp;
        @SerializedName("special_price") public String specialPrice;
        public String discount;
        @SerializedName("date_start") public String dateStart;
        @SerializedName("date_end") public String dateEnd;
        @SerializedName("date_added") public String dateAdded;
        @SerializedName("date_modified") public String dateModified;
        @SerializedName("op_status") public String opStatus;
        @SerializedName("option_status") public String optionStatus;
        @SerializedName("reject_reason") public String rejectReason;
        public String name;
        @SerializedName("product_type") public String productType;
        public String sku;
        public String barcode;
        public String weight;
        @SerializedName("weight_class_id") public String weightClassId;
    }

    /** A report of a wrong product, sent from the edit screen. */
    public static final class IssueReport {
        @SerializedName("vendor_id") public String vendorId;
        @SerializedName("product_id") public String productId;
        @SerializedName("product_option_sku") public String productOptionSku;
        @SerializedName("retailer_id") public String retailerId;
        public String comment;
        @SerializedName("date_added") public String dateAdded;
    }

    private static final Map<Store, ProductStore> BY_STORE = new IdentityHashMap<>();

    @SerializedName("next_id") private int nextId = 100000;
    public List<Product> products = new ArrayList<>();
    public List<Aisle> aisles = new ArrayList<>();
    @SerializedName("weight_classes") public List<WeightClass> weightClasses = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    @SerializedName("product_types") public List<ProductType> productTypes = new ArrayList<>();
    @SerializedName("pending_added") public List<PendingProduct> pendingAdded = new ArrayList<>();
    @SerializedName("pending_edited") public List<PendingProduct> pendingEdited = new ArrayList<>();
    @SerializedName("issue_reports") public List<IssueReport> issueReports = new ArrayList<>();

    /** The product store that goes with this account store; seeded on first use. */
    public static ProductStore of(Store store) {
        synchronized (BY_STORE) {
            BY_STORE.keySet().removeIf(s -> s != store);
            return BY_STORE.computeIfAbsent(store, s -> load());
        }
    }

    /** The store of the running server (tests read what the app's calls stored). */
    public static ProductStore current() {
        synchronized (BY_STORE) {
            return BY_STORE.isEmpty() ? null : BY_STORE.values().iterator().next();
        }
    }

    public static ProductStore load() {
        try (InputStream in = ProductStore.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IllegalStateException(DATA_FILE + " not found on the classpath");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, ProductStore.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    /** A fresh id for a new product, option value or pending request. */
    public synchronized String nextId() {
        return String.valueOf(++nextId);
    }

    /** Now, in the server's date format (yyyy-MM-dd HH:mm:ss). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public synchronized List<Product> products(String vendorId) {
        List<Product> list = new ArrayList<>();
        for (Product p : products) {
            if (p.vendorId.equals(vendorId)) {
                list.add(p);
            }
        }
        return list;
    }

    public synchronized Product findProduct(String vendorId, String productId) {
        for (Product p : products(vendorId)) {
            if (p.productId.equals(productId)) {
                return p;
            }
        }
        return null;
    }

    /** Every option value of the vendor's products, in catalogue order. */
    public synchronized List<Row> rows(String vendorId) {
        List<Row> rows = new ArrayList<>();
        for (Product p : products(vendorId)) {
            for (Option o : p.options) {
                for (OptionValue v : o.values) {
                    rows.add(new Row(p, o, v));
                }
            }
        }
        return rows;
    }

    /** The option value with this product_option_value_id, or null. */
    public synchronized Row findRow(String vendorId, String productOptionValueId) {
        for (Row r : rows(vendorId)) {
            if (r.value.productOptionValueId.equals(productOptionValueId)) {
                return r;
            }
        }
        return null;
    }

    /** The option value whose barcode (ean) is this code, or null. */
    public synchronized Row findByBarcode(String vendorId, String barcode) {
        for (Row r : rows(vendorId)) {
            if (barcode != null && barcode.equals(r.value.ean)) {
                return r;
            }
        }
        return null;
    }

    /** The vendor's pending added product with this barcode, or null. */
    public synchronized PendingProduct findPendingByBarcode(String vendorId, String barcode) {
        for (PendingProduct p : pendingAdded) {
            if (p.vendorId.equals(vendorId) && barcode != null && barcode.equals(p.barcode)) {
                return p;
            }
        }
        return null;
    }

    public synchronized PendingProduct findPendingAdded(String vendorId, String productId) {
        for (PendingProduct p : pendingAdded) {
            if (p.vendorId.equals(vendorId) && p.productId.equals(productId)) {
                return p;
            }
        }
        return null;
    }

    /** The vendor's pending added products, newest first. */
    public synchronized List<PendingProduct> pendingAdded(String vendorId) {
        return newestFirst(pendingAdded, vendorId);
    }

    /** The vendor's pending edits, newest first. */
    public synchronized List<PendingProduct> pendingEdited(String vendorId) {
        return newestFirst(pendingEdited, vendorId);
    }

    public synchronized void addPendingAdded(PendingProduct p) {
        pendingAdded.add(p);
    }

    public synchronized void addPendingEdited(PendingProduct p) {
        pendingEdited.add(p);
    }

    public synchronized List<Aisle> aisles(String vendorId) {
        List<Aisle> list = new ArrayList<>();
        for (Aisle a : aisles) {
            if (a.vendorId.equals(vendorId)) {
                list.add(a);
            }
        }
        return list;
    }

    public synchronized List<WeightClass> weightClasses() {
        return new ArrayList<>(weightClasses);
    }

    public synchronized WeightClass findWeightClass(String weightClassId) {
        for (WeightClass w : weightClasses) {
            if (w.weightClassId.equals(weightClassId)) {
                return w;
            }
        }
        return null;
    }

    /** The name of a product type code ("1" gives "HUL"), or null. */
    public synchronized String productTypeName(String id) {
        for (ProductType t : productTypes) {
            if (t.id.equals(id)) {
                return t.name;
            }
        }
        return null;
    }

    /** Marks an option value (and its product) as changed now. */
    public synchronized void touch(Row row) {
        String now = now();
        row.value.optionDateModified = now;
        row.product.dateModified = now;
    }

    /** A row as the app's ProductsListingModel reads it (lists, barcode look-up). */
    public static JsonObject listingJson(Row r) {
        JsonObject o = new JsonObject();
        o.addProperty("product_id", r.product.productId);
        o.addProperty("vendor_id", r.product.vendorId);
        o.addProperty("name", r.product.name);
        o.addProperty("image", r.value.image == null || r.value.image.isEmpty() ? r.product.image : r.value.image);
        o.addProperty("product_type", r.product.productType);
        o.addProperty("product_option_id", r.option.productOptionId);
        o.addProperty("product_option_value_id", r.value.productOptionValueId);
        o.addProperty("product_option_name", r.value.name);
        o.addProperty("sku", r.value.sku);
        o.addProperty("aisle_id", r.value.aisleId);
        o.addProperty("mrp", r.value.mrp);
        o.addProperty("special_price", r.value.specialPrice);
        o.addProperty("discount", discount(r.value.mrp, r.value.specialPrice));
        o.addProperty("pricecurrency", "INR");
        o.addProperty("date_start", r.value.dateStart);
        o.addProperty("date_end", r.value.dateEnd);
        o.addProperty("option_date_added", r.value.optionDateAdded);
        o.addProperty("option_date_modified", r.value.optionDateModified);
        o.addProperty("op_status", r.value.opStatus);
        o.addProperty("weight", r.value.weight);
        o.addProperty("priority", r.value.priority);
        o.addProperty("imageoption", r.value.imageoption);
        return o;
    }

    /** A product with all its options and values, as productNeev serves it under "product". */
    public static JsonObject productJson(Product p) {
        JsonElement tree = new Gson().toJsonTree(p);
        JsonObject o = tree.getAsJsonObject();
        o.addProperty("id", p.productId);
        o.addProperty("vp_status", p.status);
        OptionValue first = p.options.isEmpty() || p.options.get(0).values.isEmpty() ? null : p.options.get(0).values.get(0);
        o.addProperty("sku", first == null ? "" : first.sku);
        o.addProperty("price", first == null ? "" : first.mrp);
        o.addProperty("quantity", first == null ? "0" : first.quantity);
        return o;
    }

    /** Percentage off the MRP, rounded to a whole number, as text; "0" when it cannot be told. */
    public static String discount(String mrp, String specialPrice) {
        try {
            double m = Double.parseDouble(mrp);
            double s = Double.parseDouble(specialPrice);
            return m <= 0 || s <= 0 ? "0" : String.valueOf(Math.round((m - s) * 100 / m));
        } catch (NumberFormatException | NullPointerException e) {
            return "0";
        }
    }

    private static List<PendingProduct> newestFirst(List<PendingProduct> all, String vendorId) {
        List<PendingProduct> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).vendorId.equals(vendorId)) {
                list.add(all.get(i));
            }
        }
        return list;
    }
}
