// Stand-in for the app's server (tests and local runs): account area, vendor and franchise login.
package stubs.server;

import com.google.gson.JsonObject;

/** Routes of RetailerApi under feed/neev_api/v1/account. */
public final class AccountRoutes {

    public static final String LOGIN = "feed/neev_api/v1/account/login";
    public static final String FRANCHISE_LOGIN = "feed/neev_api/v1/account/franchise_login";

    static final String INVALID_LOGIN = "Invalid mobile or password";

    private final Store store;

    public AccountRoutes(Store store) {
        this.store = store;
    }

    public void register(Router router) {
        router.add("POST", LOGIN, this::login)
                .add("POST", FRANCHISE_LOGIN, this::franchiseLogin);
    }

    /** Body LoginRequest {email, password}; "email" carries the mobile. Answers VendorProfileResponse. */
    Reply login(Request request) {
        JsonObject body = request.json();
        Store.Vendor v = store.findVendor(Request.string(body, "email"), Request.string(body, "password"));
        if (v == null) {
            return Reply.fail(200, 401, INVALID_LOGIN);
        }
        JsonObject data = new JsonObject();
        data.addProperty("vendor_id", v.vendorId);
        data.addProperty("user_id", v.userId);
        data.addProperty("email", v.email);
        data.addProperty("telephone", v.mobile);
        data.addProperty("store_name", v.storeName);
        data.addProperty("store_owner", v.firstname + " " + v.lastname);
        data.addProperty("status", v.status);
        data.addProperty("date_added", v.dateAdded);
        data.addProperty("api_key", v.apiKey);
        data.addProperty("auth_token", v.authToken);
        data.addProperty("firstname", v.firstname);
        data.addProperty("lastname", v.lastname);
        return Reply.ok("Login successful", data);
    }

    /**
     * Same LoginRequest body; the Authorization header the app adds (its stored api key, empty
     * before any login) is not checked. Answers FranchiseResponse.
     */
    Reply franchiseLogin(Request request) {
        JsonObject body = request.json();
        Store.Franchise f = store.findFranchise(Request.string(body, "email"), Request.string(body, "password"));
        if (f == null) {
            return Reply.fail(200, 401, INVALID_LOGIN);
        }
        JsonObject data = new JsonObject();
        data.addProperty("franchise_id", f.franchiseId);
        data.addProperty("username", f.username);
        data.addProperty("franchise_email", f.franchiseEmail);
        data.addProperty("firstname", f.firstname);
        data.addProperty("lastname", f.lastname);
        data.addProperty("status", f.status);
        data.addProperty("date_added", f.dateAdded);
        data.addProperty("api_key", f.apiKey);
        data.addProperty("auth_token", f.authToken);
        return Reply.ok("Login successful", data);
    }
}
