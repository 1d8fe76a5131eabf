// Stand-in for the app's server (tests and local runs): in-memory accounts, seeded from stub-data.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Accounts held in memory; read once from stub-data.json on the classpath. */
public final class Store {

    public static final String DATA_FILE = "/stub-data.json";

    /** A vendor (store owner) account. */
    public static final class Vendor {
        String mobile;
        String password;
        @SerializedName("vendor_id") String vendorId;
        @SerializedName("user_id") String userId;
        String email;
        @SerializedName("store_name") String storeName;
        String firstname;
        String lastname;
        String status;
        @SerializedName("date_added") String dateAdded;
        @SerializedName("api_key") String apiKey;
        @SerializedName("auth_token") String authToken;
    }

    /** A franchise account, which picks one of its vendors' stores after login. */
    public static final class Franchise {
        String mobile;
        String password;
        @SerializedName("franchise_id") String franchiseId;
        String username;
        @SerializedName("franchise_email") String franchiseEmail;
        String firstname;
        String lastname;
        String status;
        @SerializedName("date_added") String dateAdded;
        @SerializedName("api_key") String apiKey;
        @SerializedName("auth_token") String authToken;
    }

    private List<Vendor> vendors = new ArrayList<>();
    private List<Franchise> franchises = new ArrayList<>();

    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IllegalStateException(DATA_FILE + " not found on the classpath");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Store.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    /** The app sends the mobile number under the "email" key, so either identifies the vendor. */
    public synchronized Vendor findVendor(String login, String password) {
        for (Vendor v : vendors) {
            if ((matches(login, v.mobile) || matches(login, v.email)) && matches(password, v.password)) {
                return v;
            }
        }
        return null;
    }

    public synchronized Franchise findFranchise(String login, String password) {
        for (Franchise f : franchises) {
            if ((matches(login, f.mobile) || matches(login, f.franchiseEmail)) && matches(password, f.password)) {
                return f;
            }
        }
        return null;
    }

    /**
     * The vendor a call is made for: the "key" query parameter is its api key and the Authorization
     * header is "Bearer " and its auth token. Null when either does not match.
     */
    public synchronized Vendor vendorFor(Request request) {
        for (Vendor v : vendors) {
            if (matches(request.query("key"), v.apiKey) && matches(request.header("Authorization"), "Bearer " + v.authToken)) {
                return v;
            }
        }
        return null;
    }

    /** The vendor whose api key this is, for calls that send the key alone (uploads). Null when none. */
    public synchronized Vendor vendorForKey(String apiKey) {
        for (Vendor v : vendors) {
            if (matches(apiKey, v.apiKey)) {
                return v;
            }
        }
        return null;
    }

    public String vendorId(Vendor vendor) {
        return vendor.vendorId;
    }

    private static boolean matches(String given, String stored) {
        return given != null && !given.isEmpty() && given.equals(stored);
    }
}
