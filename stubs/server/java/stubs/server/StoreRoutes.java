// Stand-in for the app's server (tests and local runs): store and account screens, seeded from store.json.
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
import java.util.Arrays;
import java.util.List;

/**
 * The store profile (getVendor, whatsappStoreUrl, editVendorProfile, image_upload), promoter and
 * supervisor (getPromoterSupervisorDetails, updateUserData), customers (addCustomerData) and seller
 * sign-up (getCityDetails, getStoreAgreement, addQuestion). Profiles, people, customers and
 * sign-ups are held per vendor id, in JSON with the keys of the app's models.
 */
public final class StoreRoutes {

    public static final String DATA_FILE = "/store.json";

    public static final String GET_VENDOR = "feed/web_api/getVendor";
    public static final String STORE_URL = "feed/neev_api/v1/order/whatsappStoreUrl";
    public static final String EDIT_PROFILE = "feed/web_api/editVendorProfile";
    public static final String IMAGE_UPLOAD = "feed/neev_api/v1/image_upload";
    public static final String USER_DETAILS = "feed/neev_api/v1/user/getPromoterSupervisorDetails";
    public static final String UPDATE_USER = "feed/neev_api/v1/user/updateUserData";
    public static final String ADD_CUSTOMER = "feed/neev_api/v1/dashboard/addCustomerData";
    public static final String CITY = "feed/neev_api/v1/getaddress/getCityDetails";
    public static final String AGREEMENT = "feed/api/v1/extra/getStoreAgreement";
    public static final String SIGNUP = "feed/api/v1/questionnaire/addQuestion";

    static final String NOT_AUTHORISED = "Invalid api key or token";
    static final String WRONG_VENDOR = "You can only change your own store";

    /** The profile keys editVendorProfile takes; the others (urls, can_edit_days...) stay the server's. */
    static final List<String> EDITABLE = Arrays.asList("name", "mobile", "mobile2", "email", "gstn", "pan",
            "vendor_description", "address_1", "address_2", "city", "postcode", "bank_name", "bank_address",
            "ifsc", "account_name", "account_number", "openingtime", "closingtime", "openday", "logo",
            "signature", "checkout_options_on", "checkout_slotted_on", "slotted_checkout_days");
    /** What whatsappStoreUrl answers of a profile: the store's links and its checkout slot. */
    static final List<String> SLOT_KEYS = Arrays.asList("vendor_id", "store_seo_url", "wa_url",
            "checkout_slotted_on", "slotted_checkout_days");

    private static volatile StoreRoutes current;

    private final Store store;
    private final JsonObject data;

    public StoreRoutes(Store store) {
        this.store = store;
        this.data = load();
        current = this;
    }

    /** The routes of the running server, for tests that look at what was stored. */
    public static StoreRoutes current() {
        return current;
    }

    public void register(Router router) {
        router.add("GET", GET_VENDOR, this::getVendor)
                .add("GET", STORE_URL, this::storeUrl)
                .add("POST", EDIT_PROFILE, this::editProfile)
                .add("POST", IMAGE_UPLOAD, this::imageUpload)
                .add("POST", USER_DETAILS, this::userDetails)
                .add("POST", UPDATE_USER, this::updateUser)
                .add("POST", ADD_CUSTOMER, this::addCustomer)
                .add("POST", CITY, this::city)
                .add("GET", AGREEMENT, this::agreement)
                .add("POST", SIGNUP, this::signup);
    }

    private static JsonObject load() {
        try (InputStream in = StoreRoutes.class.getResourceAsStream(DATA_FILE)) {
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

    // ---- Read access for tests ----

    /** A copy of the stored profile of a vendor. */
    public synchronized JsonObject profile(String vendorId) {
        return data.getAsJsonObject("profiles").has(vendorId)
                ? data.getAsJsonObject("profiles").getAsJsonObject(vendorId).deepCopy() : null;
    }

    /** A copy of a vendor's promoter and supervisor. */
    public synchronized JsonObject userDetail(String vendorId) {
        JsonObject people = data.getAsJsonObject("user_details");
        return people.has(vendorId) ? people.getAsJsonObject(vendorId).deepCopy() : null;
    }

    /** A copy of a vendor's customers. */
    public synchronized JsonArray customers(String vendorId) {
        return customerList(vendorId).deepCopy();
    }

    /** A copy of the sign-ups received. */
    public synchronized JsonArray signups() {
        return data.getAsJsonArray("signups").deepCopy();
    }

    // ---- Store profile ----

    /** The vendor's profile, created from its account when store.json has none. */
    private JsonObject profileOf(Store.Vendor v) {
        JsonObject profiles = data.getAsJsonObject("profiles");
        String id = store.vendorId(v);
        if (!profiles.has(id)) {
            JsonObject p = new JsonObject();
            p.addProperty("vendor_id", id);
            p.addProperty("name", v.storeName);
            p.addProperty("mobile", v.mobile);
            p.addProperty("email", v.email);
            p.add("openday", new JsonArray());
            p.addProperty("can_edit_days", true);
            profiles.add(id, p);
        }
        return profiles.getAsJsonObject(id);
    }

    /** Answers VendorListResponse2 with the whole profile. */
    synchronized Reply getVendor(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return refused();
        }
        if (!store.vendorId(v).equals(request.query("vendor_id"))) {
            return Reply.fail(200, 403, WRONG_VENDOR);
        }
        return vendorList(profileOf(v).deepCopy());
    }

    /** Answers VendorListResponse2 with the store links and the checkout slot only. */
    synchronized Reply storeUrl(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return refused();
        }
        if (!store.vendorId(v).equals(request.query("vendor_id"))) {
            return Reply.fail(200, 403, WRONG_VENDOR);
        }
        JsonObject profile = profileOf(v);
        JsonObject slot = new JsonObject();
        for (String key : SLOT_KEYS) {
            if (profile.has(key)) {
                slot.add(key, profile.get(key).deepCopy());
            }
        }
        return vendorList(slot);
    }

    private static Reply vendorList(JsonObject entry) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("total_count", 1);
        JsonArray list = new JsonArray();
        list.add(entry);
        body.add("data", list);
        return new Reply(200, body);
    }

    /** Body EditVendorProfileRequest; the editable keys it carries replace the stored ones. Answers SimpleResponse2. */
    synchronized Reply editProfile(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return refused();
        }
        JsonObject body = request.json();
        if (body.has("name") && blank(Request.string(body, "name"))) {
            return simpleFail("Store name is required");
        }
        if (body.has("mobile") && !mobile(Request.string(body, "mobile"))) {
            return simpleFail("Enter a valid mobile number");
        }
        JsonObject profile = profileOf(v);
        for (String key : EDITABLE) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                profile.add(key, body.get(key).deepCopy());
            }
        }
        return simpleOk("Profile updated successfully");
    }

    /**
     * Multipart, the image under "prod_image". The app sends the vendor's api key as "key" and no
     * Authorization header; "vendor_id" carries the folder (a product id, or logo/signature).
     * Answers ImageUploadResponse with data.image_url.
     */
    synchronized Reply imageUpload(Request request) {
        if (store.vendorForKey(request) == null) {
            return Reply.fail(401, 401, NOT_AUTHORISED);
        }
        for (Request.Part part : request.parts()) {
            if ("prod_image".equals(part.name) && part.data.length > 0) {
                JsonObject image = new JsonObject();
                image.addProperty("image_url", Uploads.save(part));
                return Reply.ok("Image uploaded successfully", image);
            }
        }
        return Reply.fail(200, 400, "No image received");
    }

    // ---- Promoter and supervisor ----

    /** Body VendorRequest {vendor_id}. Answers UserDetailResponse, data.user_detail.promoter/supervisor. */
    synchronized Reply userDetails(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return refused();
        }
        if (!store.vendorId(v).equals(Request.string(request.json(), "vendor_id"))) {
            return Reply.fail(200, 403, WRONG_VENDOR);
        }
        JsonObject people = data.getAsJsonObject("user_details");
        JsonObject detail = people.has(store.vendorId(v)) ? people.getAsJsonObject(store.vendorId(v)).deepCopy() : null;
        JsonObject payload = null;
        if (detail != null && detail.size() > 0) {
            payload = new JsonObject();
            payload.add("user_detail", detail);
        }
        return Reply.ok("Details fetched successfully", payload);
    }

    /** Body PromoterSuperVisorRequest {vendor_id, mobile, name, type}. Answers SimpleResponse2. */
    synchronized Reply updateUser(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return refused();
        }
        JsonObject body = request.json();
        if (!store.vendorId(v).equals(Request.string(body, "vendor_id"))) {
            return simpleFail(WRONG_VENDOR);
        }
        String type = Request.string(body, "type");
        if (!"promoter".equals(type) && !"supervisor".equals(type)) {
            return simpleFail("Type must be promoter or supervisor");
        }
        String name = Request.string(body, "name");
        if (blank(name)) {
            return simpleFail("Name is required");
        }
        String mobile = Request.string(body, "mobile");
        if (!mobile(mobile)) {
            return simpleFail("Enter a valid mobile number");
        }
        JsonObject people = data.getAsJsonObject("user_details");
        if (!people.has(store.vendorId(v))) {
            people.add(store.vendorId(v), new JsonObject());
        }
        JsonObject person = new JsonObject();
        person.addProperty("name", name.trim());
        person.addProperty("mobile", mobile);
        people.getAsJsonObject(store.vendorId(v)).add(type, person);
        return simpleOk("Details updated successfully");
    }

    // ---- Customers ----

    private JsonArray customerList(String vendorId) {
        JsonObject customers = data.getAsJsonObject("customers");
        if (!customers.has(vendorId)) {
            customers.add(vendorId, new JsonArray());
        }
        return customers.getAsJsonArray(vendorId);
    }

    /** Body ConsentRequest {first_name, mobile, is_consent, vendor_id}. Answers SimpleResponse. */
    synchronized Reply addCustomer(Request request) {
        Store.Vendor v = store.vendorFor(request);
        if (v == null) {
            return refused();
        }
        JsonObject body = request.json();
        if (!store.vendorId(v).equals(Request.string(body, "vendor_id"))) {
            return Reply.fail(200, 403, WRONG_VENDOR);
        }
        String name = Request.string(body, "first_name");
        if (blank(name)) {
            return Reply.fail(200, 400, "Customer name is required");
        }
        String mobile = Request.string(body, "mobile") == null ? "" : Request.string(body, "mobile").trim();
        if (!mobile(mobile)) {
            return Reply.fail(200, 400, "Enter a valid 10 digit mobile number");
        }
        JsonArray list = customerList(store.vendorId(v));
        for (JsonElement c : list) {
            if (mobile.equals(Request.string(c.getAsJsonObject(), "mobile"))) {
                return Reply.fail(200, 409, "A customer with this mobile number already exists");
            }
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("first_name", name.trim());
        customer.addProperty("mobile", mobile);
        customer.addProperty("is_consent", body.has("is_consent") ? body.get("is_consent").getAsInt() : 0);
        list.add(customer);
        return Reply.ok("Customer added successfully", null);
    }

    // ---- Seller sign-up (the master key in place of a session) ----

    private boolean masterKey(Request request) {
        String key = request.query("key");
        return key != null && key.equals(data.get("master_key").getAsString());
    }

    /** Form field pincode. Answers CityResponse, data.city. */
    synchronized Reply city(Request request) {
        if (!masterKey(request)) {
            return Reply.fail(401, 401, NOT_AUTHORISED);
        }
        String pincode = request.form("pincode");
        JsonObject pincodes = data.getAsJsonObject("pincodes");
        if (pincode == null || !pincodes.has(pincode.trim())) {
            return Reply.fail(200, 404, "No city found for pincode " + pincode);
        }
        JsonObject city = new JsonObject();
        city.addProperty("city", pincodes.get(pincode.trim()).getAsString());
        return Reply.ok("City found", city);
    }

    /** Answers StoreAgreementResponse, data.store_agreement (HTML). */
    synchronized Reply agreement(Request request) {
        if (!masterKey(request)) {
            return Reply.fail(401, 401, NOT_AUTHORISED);
        }
        JsonObject agreement = new JsonObject();
        agreement.addProperty("store_agreement", data.get("store_agreement").getAsString());
        return Reply.ok("Store agreement", agreement);
    }

    /** Body StoreDetailsRequest. A mobile already signed up is refused. Answers EmptyResponse. */
    synchronized Reply signup(Request request) {
        if (!masterKey(request)) {
            return Reply.fail(401, 401, NOT_AUTHORISED);
        }
        JsonObject body = request.json();
        String mobile = Request.string(body, "mobile");
        if (!mobile(mobile)) {
            return Reply.fail(200, 400, "Enter a valid mobile number");
        }
        if (blank(Request.string(body, "store_name")) || blank(Request.string(body, "email"))) {
            return Reply.fail(200, 400, "Store name and email are required");
        }
        JsonArray signups = data.getAsJsonArray("signups");
        for (JsonElement s : signups) {
            if (mobile.equals(Request.string(s.getAsJsonObject(), "mobile"))) {
                return Reply.fail(200, 409, "A request for this mobile number is already being processed");
            }
        }
        signups.add(body.deepCopy());
        return Reply.ok("Request submitted successfully", null);
    }

    // ---- Helpers ----

    private static Reply refused() {
        Reply reply = Reply.fail(401, 401, NOT_AUTHORISED);
        ((JsonObject) reply.body).addProperty("error", NOT_AUTHORISED);
        return reply;
    }

    /** SimpleResponse2 reads its failure text from "error". */
    private static Reply simpleFail(String message) {
        Reply reply = Reply.fail(200, 400, message);
        ((JsonObject) reply.body).addProperty("error", message);
        return reply;
    }

    private static Reply simpleOk(String message) {
        return Reply.ok(message, null);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean mobile(String s) {
        return s != null && s.matches("[5-9]\\d{9}");
    }
}
