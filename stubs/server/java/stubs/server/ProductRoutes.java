// Stand-in for the app's server (tests and local runs): product edit, add, barcode look-ups, weight units, issue reports, image upload.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * Routes of the product editor and the add screen over the shared {@link ProductStore}. Option
 * edits (editOptionRetailor2) change the stored values at once, except a changed MRP, which waits
 * in the pending edited list and marks the value pending (op_status 3). Product edits
 * (editProductRetailor) wait in the pending edited list, or change the request when the product
 * is itself still a pending added one. Added products wait in the pending added list.
 */
public final class ProductRoutes {

    public static final String PRODUCT_BY_ID = "feed/web_api/productNeev";
    public static final String BY_BARCODE = "feed/neev_api/v1/product/getProductByBarcode";
    public static final String PENDING_BY_BARCODE = "feed/neev_api/v1/product/getPendingProductByBarcode";
    public static final String EDIT_OPTION = "feed/web_api/editOptionRetailor2";
    public static final String EDIT_PRODUCT = "feed/web_api/editProductRetailor";
    public static final String ADD_PRODUCT = "feed/neev_api/v1/product/addProductRetailor";
    public static final String WEIGHT_CLASS = "feed/web_api/weightClass";
    public static final String REPORT_ISSUE = "feed/api/v1/retailerproduct";
    public static final String IMAGE_UPLOAD = "feed/neev_api/v1/image_upload";
    public static final String AUTOSUGGEST = "feed/neev_api/v1/product/getAutosuggestProducts";

    static final String NOT_LOGGED_IN = "Invalid key or token";
    static final String NOT_FOUND = "Product not found";

    private final Store store;
    private final ProductStore products;

    public ProductRoutes(Store store) {
        this.store = store;
        this.products = ProductStore.of(store);
    }

    public void register(Router router) {
        router.add("GET", PRODUCT_BY_ID, this::productById)
                .add("GET", BY_BARCODE, this::byBarcode)
                .add("POST", PENDING_BY_BARCODE, this::pendingByBarcode)
                .add("POST", EDIT_OPTION, this::editOption)
                .add("POST", EDIT_PRODUCT, this::editProduct)
                .add("POST", ADD_PRODUCT, this::addProduct)
                .add("GET", WEIGHT_CLASS, this::weightClass)
                .add("POST", REPORT_ISSUE, this::reportIssue)
                .add("POST", IMAGE_UPLOAD, this::imageUpload)
                .add("GET", AUTOSUGGEST, this::autosuggest);
    }

    private String vendorId(Request request) {
        Store.Vendor v = store.vendorFor(request);
        return v == null ? null : store.vendorId(v);
    }

    /** ?id: the product with all its options, under "product" (not under "data"). */
    Reply productById(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        synchronized (products) {
            ProductStore.Product p = products.findProduct(vendorId, request.query("id"));
            if (p == null) {
                return Reply.fail(200, 404, NOT_FOUND);
            }
            JsonObject body = Reply.envelope(true, "Product details", 200, null);
            body.add("product", ProductStore.productJson(p));
            return new Reply(200, body);
        }
    }

    /** ?barcode: the variant with that barcode, as a list row under data.products. */
    Reply byBarcode(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        synchronized (products) {
            ProductStore.Row row = products.findByBarcode(vendorId, request.query("barcode"));
            if (row == null) {
                return Reply.fail(200, 404, NOT_FOUND);
            }
            JsonObject data = new JsonObject();
            data.add("products", ProductStore.listingJson(row));
            return Reply.ok("Product found", data);
        }
    }

    /** Body {vendor_id, barcode}: the vendor's pending added product with it, under data.product_detail. */
    Reply pendingByBarcode(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        JsonObject body = request.json();
        synchronized (products) {
            ProductStore.PendingProduct p = products.findPendingByBarcode(vendorId, Request.string(body, "barcode"));
            if (p == null) {
                return Reply.fail(200, 404, NOT_FOUND);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("product_id", p.productId);
            detail.addProperty("vendor_id", p.vendorId);
            detail.addProperty("name", p.name);
            detail.addProperty("price", p.mrp);
            detail.addProperty("selling_price", p.specialPrice);
            detail.addProperty("weight", p.weight);
            detail.addProperty("weight_class_id", p.weightClassId);
            detail.addProperty("image", p.image);
            detail.addProperty("quantity", "0");
            detail.addProperty("status", 1);
            detail.addProperty("barcode", p.barcode);
            detail.addProperty("product_type", typeCode(p.productType));
            JsonArray special = new JsonArray();
            JsonObject s = new JsonObject();
            s.addProperty("price", p.specialPrice);
            s.addProperty("date_start", p.dateStart);
            s.addProperty("date_end", p.dateEnd);
            special.add(s);
            detail.add("special", special);
            JsonObject data = new JsonObject();
            data.add("product_detail", detail);
            return Reply.ok("Product already requested", data);
        }
    }

    /**
     * Body {product_id, product_option: [{product_option_value: [...]}]}, sent by the catalogue
     * save and by the scan flow alike.
     */
    Reply editOption(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        JsonObject body = request.json();
        synchronized (products) {
            ProductStore.Product p = products.findProduct(vendorId, Request.string(body, "product_id"));
            if (p == null || !body.has("product_option") || !body.get("product_option").isJsonArray()) {
                return Reply.fail(200, 404, NOT_FOUND);
            }
            int changed = 0;
            for (JsonElement o : body.getAsJsonArray("product_option")) {
                JsonObject option = o.getAsJsonObject();
                if (!option.has("product_option_value") || !option.get("product_option_value").isJsonArray()) {
                    continue;
                }
                for (JsonElement v : option.getAsJsonArray("product_option_value")) {
                    JsonObject value = v.getAsJsonObject();
                    ProductStore.Row row = products.findRow(vendorId, Request.string(value, "product_option_value_id"));
                    if (row == null || row.product != p) {
                        return Reply.fail(200, 404, "Product option not found");
                    }
                    apply(row, value);
                    changed++;
                }
            }
            if (changed == 0) {
                return Reply.fail(200, 400, "No product option to save");
            }
            return Reply.ok("Changes saved successfully", null);
        }
    }

    private void apply(ProductStore.Row row, JsonObject value) {
        ProductStore.OptionValue v = row.value;
        String special = Request.string(value, "special_price");
        if (special != null && !special.isEmpty()) {
            v.specialPrice = money(special);
        }
        v.dateStart = orEmpty(Request.string(value, "date_start"));
        v.dateEnd = orEmpty(Request.string(value, "date_end"));
        String ean = Request.string(value, "ean");
        if (ean != null && !ean.isEmpty()) {
            v.ean = ean;
        }
        String aisle = Request.string(value, "aisle_id");
        if (aisle != null) {
            v.aisleId = aisle;
        }
        String status = Request.string(value, "status");
        if (status != null && !ProductStore.PENDING.equals(v.opStatus) && !ProductStore.DISAPPROVED.equals(v.opStatus)) {
            v.opStatus = "1".equals(status) ? ProductStore.ENABLED : ProductStore.DISABLED;
            v.status = "1".equals(status) ? 1 : 0;
        }
        String price = Request.string(value, "price");
        if (price != null && !price.isEmpty() && Double.parseDouble(price) != Double.parseDouble(v.mrp)) {
            ProductStore.PendingProduct edit = pendingEdit(row);
            edit.mrp = money(price);
            edit.specialPrice = v.specialPrice;
            edit.discount = ProductStore.discount(edit.mrp, edit.specialPrice);
            v.opStatus = ProductStore.PENDING;
        }
        products.touch(row);
    }

    /** The row's waiting edit, made (from the stored values) if there is none yet. */
    private ProductStore.PendingProduct pendingEdit(ProductStore.Row row) {
        for (ProductStore.PendingProduct e : products.pendingEdited(row.product.vendorId)) {
            if (row.value.productOptionValueId.equals(e.productOptionValueId)) {
                e.dateModified = ProductStore.now();
                return e;
            }
        }
        ProductStore.PendingProduct e = new ProductStore.PendingProduct();
        e.vendorId = row.product.vendorId;
        e.productId = row.product.productId;
        e.productOptionId = row.option.productOptionId;
        e.productOptionValueId = row.value.productOptionValueId;
        e.productOptionName = row.value.name;
        e.name = row.product.name;
        e.image = row.product.image;
        e.priceCurrency = "INR";
        e.mrp = row.value.mrp;
        e.specialPrice = row.value.specialPrice;
        e.discount = ProductStore.discount(e.mrp, e.specialPrice);
        e.dateStart = row.value.dateStart;
        e.dateEnd = row.value.dateEnd;
        e.dateAdded = ProductStore.now();
        e.dateModified = e.dateAdded;
        e.opStatus = ProductStore.PENDING;
        e.optionStatus = row.value.opStatus;
        e.rejectReason = "";
        e.productType = typeName(row.product.productType);
        e.sku = row.value.sku;
        e.barcode = row.value.ean;
        e.weight = row.value.weight;
        e.weightClassId = row.product.weightClassId;
        products.addPendingEdited(e);
        return e;
    }

    /** Body EditProductRetailer: the whole product as the add card shows it. */
    Reply editProduct(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        JsonObject body = request.json();
        String productId = Request.string(body, "product_id");
        String name = Request.string(body, "name");
        String price = Request.string(body, "price");
        if (name == null || name.trim().isEmpty() || !positive(price)) {
            return Reply.fail(400, 400, "Name and a valid MRP are required");
        }
        synchronized (products) {
            ProductStore.PendingProduct target = products.findPendingAdded(vendorId, productId);
            if (target == null) {
                ProductStore.Product p = products.findProduct(vendorId, productId);
                if (p == null) {
                    return Reply.fail(404, 404, NOT_FOUND);
                }
                ProductStore.Row row = rowFor(vendorId, p, Request.string(body, "product_option_value_id"));
                if (row == null) {
                    return Reply.fail(404, 404, "Product option not found");
                }
                target = pendingEdit(row);
            }
            target.name = name.trim();
            target.mrp = money(price);
            String special = Request.string(body, "p_special_price");
            target.specialPrice = positive(special) ? money(special) : target.mrp;
            target.discount = ProductStore.discount(target.mrp, target.specialPrice);
            target.dateStart = orEmpty(Request.string(body, "special_start"));
            target.dateEnd = orEmpty(Request.string(body, "special_end"));
            target.barcode = orEmpty(Request.string(body, "barcode"));
            target.weight = Request.string(body, "weight");
            target.weightClassId = Request.string(body, "weight_parameter");
            target.productType = typeName(Request.string(body, "product_type"));
            target.dateModified = ProductStore.now();
            JsonObject data = new JsonObject();
            data.addProperty("product_id", target.productId);
            return Reply.ok("Product sent for approval", data);
        }
    }

    /** The value named by the request, or the product's first value when none is named. */
    private ProductStore.Row rowFor(String vendorId, ProductStore.Product p, String productOptionValueId) {
        if (productOptionValueId != null && !productOptionValueId.isEmpty()) {
            ProductStore.Row row = products.findRow(vendorId, productOptionValueId);
            return row != null && row.product == p ? row : null;
        }
        for (ProductStore.Row row : products.rows(vendorId)) {
            if (row.product == p) {
                return row;
            }
        }
        return null;
    }

    /** Body ProductBean; the new product waits in the pending added list. */
    Reply addProduct(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        JsonObject body = request.json();
        String name = Request.string(body, "name");
        String price = Request.string(body, "price");
        String barcode = orEmpty(Request.string(body, "barcode"));
        if (!vendorId.equals(Request.string(body, "vendor_id"))) {
            return Reply.fail(200, 403, "Vendor does not match");
        }
        if (name == null || name.trim().isEmpty() || !positive(price)) {
            return Reply.fail(200, 400, "Name and a valid MRP are required");
        }
        synchronized (products) {
            if (!barcode.isEmpty() && products.findByBarcode(vendorId, barcode) != null) {
                return Reply.fail(200, 409, "A product with this barcode is already in your catalogue");
            }
            if (!barcode.isEmpty() && products.findPendingByBarcode(vendorId, barcode) != null) {
                return Reply.fail(200, 409, "This product has already been requested");
            }
            ProductStore.PendingProduct p = new ProductStore.PendingProduct();
            p.vendorId = vendorId;
            p.productId = products.nextId();
            p.name = name.trim();
            p.image = orEmpty(Request.string(body, "image"));
            p.priceCurrency = "INR";
            p.mrp = money(price);
            String special = Request.string(body, "special_price");
            String selling = Request.string(body, "p_special_price");
            p.specialPrice = positive(special) ? money(special) : positive(selling) ? money(selling) : p.mrp;
            p.discount = ProductStore.discount(p.mrp, p.specialPrice);
            p.dateStart = orEmpty(Request.string(body, "special_start"));
            p.dateEnd = orEmpty(Request.string(body, "special_end"));
            p.dateAdded = ProductStore.now();
            p.dateModified = p.dateAdded;
            p.opStatus = ProductStore.PENDING;
            p.optionStatus = ProductStore.PENDING;
            p.rejectReason = "";
            p.productType = typeName(Request.string(body, "product_type"));
            p.productOptionName = "";
            p.productOptionId = "";
            p.productOptionValueId = "";
            p.sku = "";
            p.barcode = barcode;
            p.weight = Request.string(body, "weight");
            p.weightClassId = Request.string(body, "weight_parameter");
            products.addPendingAdded(p);
            JsonObject data = new JsonObject();
            data.addProperty("product_id", p.productId);
            return Reply.ok("Product sent for approval", data);
        }
    }

    /** The weight units, under data. */
    Reply weightClass(Request request) {
        if (vendorId(request) == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        return Reply.ok("Weight classes", new Gson().toJsonTree(products.weightClasses()));
    }

    /** Form {product_id, product_option_sku, retailer_id, comment}: kept as a report. */
    Reply reportIssue(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        synchronized (products) {
            if (products.findProduct(vendorId, request.form("product_id")) == null) {
                return Reply.fail(200, 404, NOT_FOUND);
            }
            ProductStore.IssueReport r = new ProductStore.IssueReport();
            r.vendorId = vendorId;
            r.productId = request.form("product_id");
            r.productOptionSku = request.form("product_option_sku");
            r.retailerId = request.form("retailer_id");
            r.comment = request.form("comment");
            r.dateAdded = ProductStore.now();
            products.issueReports.add(r);
            return Reply.ok("Issue reported", null);
        }
    }

    /** ?key&vendor_id, multipart "image" part (the app sends no token here). */
    Reply imageUpload(Request request) {
        Store.Vendor v = store.vendorForKey(request.query("key"));
        if (v == null || !store.vendorId(v).equals(request.query("vendor_id"))) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        for (Request.Part part : request.parts()) {
            if (part.filename != null && part.data.length > 0) {
                JsonObject data = new JsonObject();
                String url = Uploads.save(part);
                data.addProperty("image_url", url);
                data.addProperty("image_thumb", url);
                return Reply.ok("Image uploaded", data);
            }
        }
        return Reply.fail(200, 400, "No image in the request");
    }

    /**
     * ?filter_name&page&limit, products whose name holds the text, a page at a time. With
     * product=1 (the add screen) the names alone; without it, suggestion rows (one per variant).
     */
    Reply autosuggest(Request request) {
        String vendorId = vendorId(request);
        if (vendorId == null) {
            return Reply.fail(401, 401, NOT_LOGGED_IN);
        }
        String term = orEmpty(request.query("filter_name")).trim().toLowerCase(Locale.ROOT);
        int page = Math.max(1, intOr(request.query("page"), 1));
        int limit = Math.max(1, intOr(request.query("limit"), 10));
        boolean namesOnly = request.query("product") != null;
        JsonArray found = new JsonArray();
        synchronized (products) {
            if (namesOnly) {
                for (ProductStore.Product p : products.products(vendorId)) {
                    if (p.name.toLowerCase(Locale.ROOT).contains(term)) {
                        found.add(p.name);
                    }
                }
            } else {
                for (ProductStore.Row r : products.rows(vendorId)) {
                    if (r.product.name.toLowerCase(Locale.ROOT).contains(term)) {
                        JsonObject s = new JsonObject();
                        s.addProperty("name", r.product.name + " " + r.value.name);
                        s.addProperty("image", r.product.image);
                        s.addProperty("product_id", r.product.productId);
                        s.addProperty("product_option_id", r.option.productOptionId);
                        s.addProperty("product_option_value_id", r.value.productOptionValueId);
                        found.add(s);
                    }
                }
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            pageItems.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("per_page", String.valueOf(limit));
        data.add("products", pageItems);
        return Reply.ok("Suggestions", data);
    }

    /** "1" gives "hul", "2" "non hul", "3" "private label", as the pending lists name types. */
    private String typeName(String code) {
        String name = products.productTypeName(code);
        return name == null ? "" : name.toLowerCase(Locale.ROOT);
    }

    private String typeCode(String name) {
        List<ProductStore.ProductType> types = products.productTypes;
        for (ProductStore.ProductType t : types) {
            if (t.name.equalsIgnoreCase(name)) {
                return t.id;
            }
        }
        return "";
    }

    private static boolean positive(String number) {
        try {
            return number != null && Double.parseDouble(number) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String money(String number) {
        return String.format(Locale.US, "%.2f", Double.parseDouble(number));
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
