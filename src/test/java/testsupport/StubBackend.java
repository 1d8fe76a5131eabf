package testsupport;

import android.app.Activity;
import android.content.Context;

import com.ralretro.utils.AppPrefs;
import com.vallevik.app.utils.PreferenceUtils;

import org.robolectric.Robolectric;

import app.franchise.model.VendorProfileResponse;
import app.remote.service.BannerService;
import app.request.LoginRequest;
import stubs.server.StubServer;

/** Points the app at the stubs/ server and stores a session the way the vendor login stores it. */
public final class StubBackend {

    public static final String VENDOR_MOBILE = "9000000001";
    public static final String VENDOR_PASSWORD = "vendor-pass-1";

    private StubBackend() {
    }

    /** Starts the stubs/ server and sets AppPrefs.baseUrl to it, before the first ApiManager call. */
    public static String start() {
        AppPrefs.baseUrl = StubServer.start();
        return AppPrefs.baseUrl;
    }

    /** Logs the seeded vendor in through the app's BannerService and stores what the login stores. */
    public static VendorProfileResponse.VendorProfile loginVendor(Context context) {
        start();
        VendorProfileResponse.VendorProfile vendor = new BannerService(context)
                .getBannerDetails(new LoginRequest(VENDOR_MOBILE, "vendor", VENDOR_PASSWORD))
                .blockingGet().body().getData();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AppPrefs.setApiKey(vendor.getApiKey(), activity);
        AppPrefs.setAuthToken(vendor.getAuthToken(), activity);
        AppPrefs.setVendorId(vendor.getVendorId(), activity);
        AppPrefs.setStoreName(vendor.getStoreName(), activity);
        AppPrefs.setStoreOwner(vendor.getStoreOwner(), activity);
        AppPrefs.setVendorDateAdded(vendor.getDateAdded(), activity);
        AppPrefs.setVendorStatus(vendor.getStatus(), activity);
        AppPrefs.setUserIdentifier(vendor.getUserId(), activity);
        PreferenceUtils.putBooleanPref(context, "user_login", true);
        return vendor;
    }
}
