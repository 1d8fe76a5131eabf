/*
 * Holds app-wide settings in one static class. Most methods are thin getter/setter pairs over
 * PreferenceUtils string, int and boolean preferences; the rest are constants, key names and
 * process-wide static fields. The API key, auth token, user domain and user name are also cached
 * in static fields, and their getters read preferences only while the field is still null. As a
 * result, setters that skip preferences (setUserName, setPendingToken) change only the in-memory
 * copy. The version code is kept in its own SharedPreferences file, not through PreferenceUtils.
 * clearAllPreferences writes reset values over onboarding flags and clears three named preference
 * files.
 */
package com.ralretro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;

import app.config.keys.PreferenceKeys;

import com.vallevik.app.bean.ProductAsLite;
import com.vallevik.app.bean.ProductVariant;
import com.vallevik.app.bean.product.ProductOption;
import com.vallevik.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppPrefs {

    public static String scheme = "https";
    /**
     * Built once when the class loads, so a later change to scheme does not change baseUrl.
     * getStoreBaseUrl, however, reads scheme on every call.
     */
    public static String baseUrl = scheme + "://www.shop.example";
    public static String appId = "sampleshop";

    public static String mixpanelSubDomainKey = "sub_domain_for_mixpanel";

    public static boolean isEnabled = false;

    /**
     * Returns the stored page size as a string, or "50" when unset. This is separate from the int
     * pageSize field below, which starts at 100.
     */
    public static String getPageSize(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.vendorEditLimit, "50");
    }

    public static void setPageSize(Activity activity, String value) {
        PreferenceUtils.putStringPref(activity, PreferenceKeys.vendorEditLimit, value);
    }

    /**
     * Defaults to 0 when nothing has been stored.
     */
    public static int getLaunchCount(Context context) {
        return PreferenceUtils.getIntPref(context, PreferenceKeys.vendorEdited, 0);
    }

    public static void setLaunchCount(Context context, int value) {
        PreferenceUtils.putIntPref(context, PreferenceKeys.vendorEdited, value);
    }

    /**
     * In-memory copies filled by setters or lazily by getters. They are package-private, so other
     * classes in com.ralretro.utils can read them directly, and they can be null before the first
     * get or set.
     */
    static String apiKey;
    static String authToken;
    static String pendingToken;
    static String userDomain;
    static String productToUpdateKey = "product_to_update";

    /**
     * Declared without an initialiser, so they stay null until code elsewhere assigns them.
     * Readers must null-check.
     */
    public static HashMap<String, List<ProductVariant>> productVariantsCache;
    public static HashMap<String, ProductOption> productOptionsCache;

    public static String skipLoginKey = "skiplogin";
    public static String orderCountStoreKey = "order_count_store";
    public static String orderCountSuccessKey = "order_count_success";
    public static String orderCountSalesSuccessKey = "order_count_sales_success";
    public static String productsCountKey = "products_count";

    public static String selectedCategoryIdKey = "selectedCategoryId";
    public static String selectedTypeIdKey = "selectedTypeId";
    public static String selectedAisleIdKey = "selectedAisleId";

    public static int requestCode = 1001;
    public static String resetFilterKey = "resetFilter";
    public static List<String> historyNames;
    public static List<String> favoriteNames;
    public static List<String> recentSearches;
    /**
     * The only list here created empty at class load; historyNames, favoriteNames and
     * recentSearches start null.
     */
    public static List<ProductAsLite> cachedProducts = new ArrayList<ProductAsLite>();

    public static String selectedValue;

    /**
     * Three slots, each starting at -1.
     */
    public static int[] filterSelection = new int[]{-1, -1, -1};

    public static int pageSize = 100;
    public static int maxRetries = 3;

    public static String apiKeyName = "api_key";
    public static String authTokenName = "auth_token";
    public static String franchiseAuthTokenName = "auth-token_franchise";
    public static String themeKey = "theme_key";
    public static String phaseTwoKey = "is_phase_two";
    public static String imageQualityKey = "image_quality_key";
    public enum ProductEditMode { EDITED, ADDED }
    public enum ProductStatus { ACTIVE_PRODUCT, INACTIVE_PRODUCT, FLAGGED_PRODUCT, GOLDEN_PRODUCT }

    /* loads the custom app typeface */
    public static Typeface loadRobotoRegularTypeface(AssetManager assets) {
        // Creates a new Typeface on each call. Typeface.createFromAsset throws a RuntimeException
        // when the asset path cannot be found.
        return Typeface.createFromAsset(assets, "fonts/roboto_regular.ttf");
    }

    /**
     * Updates the cache before persisting, so getApiKey returns the new value without another
     * preference read.
     */
    public static void setApiKey(String currentAPIKey, Activity activity) {
        apiKey = currentAPIKey;
        PreferenceUtils.putStringPref(activity, apiKeyName, currentAPIKey);
    }

    public static String getUserId(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.awsS3AccessKey, "");
    }

    public static void setUserId(Activity activity, String userId) {
        PreferenceUtils.putStringPref(activity, PreferenceKeys.awsS3AccessKey, userId);
    }
    public static String getStoreId(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.awsS3SecretKey, "");
    }

    public static void setStoreId(Activity activity, String storeId) {
        PreferenceUtils.putStringPref(activity, PreferenceKeys.awsS3SecretKey, storeId);
    }

    public static void markAddProductDone(Activity activity) {
        PreferenceUtils.putBooleanPref(activity, "add_product_status", true);
    }

    public static void setVersionCode(Context context, int value) {
        // Written to a dedicated preference file, not the one PreferenceUtils uses, so
        // clearAllPreferences does not reset it.
        context.getSharedPreferences("version_code_105", Context.MODE_PRIVATE).edit().putInt(PreferenceKeys.appUpdateShownDialogCount, value).apply();
    }

    public static void setAuthToken(String value, Activity activity) {
        authToken = value;
        PreferenceUtils.putStringPref(activity, authTokenName, value);
    }

    /**
     * On first use a missing preference stores "" in the cache. After that the field is non-null,
     * so later preference writes that bypass setApiKey are not seen until the process restarts.
     */
    public static String getApiKey(Context context) {
        if(apiKey == null)
            apiKey = PreferenceUtils.getStringPref(context, apiKeyName, "");

        return apiKey;
    }

    public static int getVersionCode(Context context) {
        // Returns -1 when no value has been written to the dedicated file.
        return context.getSharedPreferences("version_code_105", Context.MODE_PRIVATE).getInt(PreferenceKeys.appUpdateShownDialogCount, -1);
    }

    public static String getAuthToken(Context context) {

        // Same lazy caching as getApiKey: once filled, even with "", the field wins over the
        // stored preference.
        if(authToken == null)
            authToken = PreferenceUtils.getStringPref(context, authTokenName, "");

        String value = authToken;
        return value;
    }

    public static String getProductToUpdate(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.currentDate, "");
    }

    public static void setProductToUpdate(Context context, String emptyJson) {
        PreferenceUtils.putStringPref(context, PreferenceKeys.currentDate, emptyJson);
    }

    public static void setUserDomain(String domain, Activity activity) {
        userDomain = domain;
        PreferenceUtils.putStringPref(activity, "user_domain", domain);
    }

    /**
     * When both userDomain and the "storeUrl" preference written by setStoreUrl are non-empty, the
     * result is scheme + "://" + storeUrl + a fixed host suffix, and userDomain's value itself is
     * ignored. If either one is empty, userDomain is returned as is, which can be "".
     */
    public static String getStoreBaseUrl(Context context) {
        if(userDomain == null)
            userDomain = PreferenceUtils.getStringPref(context, "user_domain", "");

        String store_url = PreferenceUtils.getStringPref(context, "storeUrl", "");

        if(!TextUtils.isEmpty(userDomain) && !TextUtils.isEmpty(store_url)) {
            return scheme + "://" + store_url + ".storefront.example";
        }

        return userDomain;

    }

    public static String getDeviceToken(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.orderExpireSla, "");
    }

    public static void setDeviceToken(Context context, String deviceToken) {
        PreferenceUtils.putStringPref(context, PreferenceKeys.orderExpireSla, deviceToken);
    }

    /**
     * Not cached in memory: each getFranchiseAuthToken call reads the preference again.
     */
    public static void setFranchiseAuthToken(String authToken, Context context) {
        PreferenceUtils.putStringPref(context, franchiseAuthTokenName, authToken);
    }

    public static void setFranchiseId(String enrollId, Context context) {
        PreferenceUtils.putStringPref(context, "franchise-id", enrollId);
    }

    public static String getFranchiseId(Context context) {
        return PreferenceUtils.getStringPref(context, "franchise-id", "");
    }

    public static String getFranchiseAuthToken(Context context) {
        return PreferenceUtils.getStringPref(context, franchiseAuthTokenName, "");
    }

    public static int getOrderCountSuccess(Context context) {
        // Defaults to -1 when unset, unlike most int getters here, which default to 0.
        return PreferenceUtils.getIntPref(context, PreferenceKeys.configLastUpdatedDays, -1);
    }

    public static void setOrderCountSuccess(Context context, int count) {
        PreferenceUtils.putIntPref(context, PreferenceKeys.configLastUpdatedDays, count);
    }

    public static String getMrpThreshold(Activity activity) {
        return PreferenceUtils.getStringPref(activity, "mrp_threshold", "");
    }

    public static void setMrpThreshold(Activity activity, String threshold) {
        PreferenceUtils.putStringPref(activity, "mrp_threshold", threshold);
    }

    public static int getItemCount(Context context) {
        return PreferenceUtils.getIntPref(context, PreferenceKeys.newOrderCount, 0);
    }

    public static String getCountryCode(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.editOrderMrpPercent, "");
    }

    public static void setCountryCode(Context context, String selected) {
        PreferenceUtils.putStringPref(context, PreferenceKeys.editOrderMrpPercent, selected);
    }

    /**
     * Kept only in the static field. It is never persisted, so it is lost when the process ends.
     */
    public static void setPendingToken(String pendingToken) {
        AppPrefs.pendingToken = pendingToken;
    }

    public static void markPaymentGatewayDone(Activity activity) {
        PreferenceUtils.putBooleanPref(activity, "payment_gateway_status", true);
    }

    public static String getSelectedCategoryId(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.configPrivacyUrl, "");
    }

    public static void setSelectedCategoryId(Context context, String value) {
        PreferenceUtils.putStringPref(context, PreferenceKeys.configPrivacyUrl, value);
    }


    public static String getCustomerCode(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.orderSla, "");
    }

    public static void setCustomerCode(Activity activity, String customerCode) {
        PreferenceUtils.putStringPref(activity, PreferenceKeys.orderSla, customerCode);
    }

    public static void markShippingDone(Activity activity) {
        PreferenceUtils.putBooleanPref(activity, "shipping_status", true);
    }

    public static String getSpecialPriceThreshold(Activity activity) {
        return PreferenceUtils.getStringPref(activity, "special_price_threshold", "");
    }

    public static void setSpecialPriceThreshold(Activity activity, String threshold) {
        PreferenceUtils.putStringPref(activity, "special_price_threshold", threshold);
    }

    public static String getOrderCountSalesSuccess(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.configSupportNumber, "");
    }

    public static void setOrderCountSalesSuccess(Context context, String value) {
        PreferenceUtils.putStringPref(context, PreferenceKeys.configSupportNumber, value);
    }

    public static String getProductsCount(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.configSupportEmail, "");
    }

    public static void setProductsCount(Context context, String value) {
        PreferenceUtils.putStringPref(context, PreferenceKeys.configSupportEmail, value);
    }

    public static String getSelectedTypeId(Context context) {
        return PreferenceUtils.getStringPref(context, PreferenceKeys.configTncUrl, "");
    }

    public static void setSelectedTypeId(Context context, String value) {
        PreferenceUtils.putStringPref(context, PreferenceKeys.configTncUrl, value);
    }

    static String userEmail;
    /**
     * Reads the preference on every call and overwrites the static copy, so the getter has no lazy
     * caching.
     */
    public static String getUserEmail(Activity activity) {
        userEmail = PreferenceUtils.getStringPref(activity, "user_email", "");
        return userEmail;
    }

    public static void setStoreOwner(String storeOwner, Activity activity) {
        PreferenceUtils.putStringPref(activity, "storeOwner", storeOwner);
    }

    public static void setStoreName(String storeName, Activity activity) {
        PreferenceUtils.putStringPref(activity, "storeName", storeName);
    }

    public static void setStoreUrl(String storeUrl, Activity activity) {
        PreferenceUtils.putStringPref(activity, "storeUrl", storeUrl);
    }

    static String userName;
    /**
     * Lazy like getAuthToken. A value set through setUserName wins over the stored "user_name"
     * preference until the process restarts.
     */
    public static String getUserName(Activity activity) {
        if(userName == null)
            userName = PreferenceUtils.getStringPref(activity, "user_name", "");
        return userName;
    }

    /**
     * Changes only the static field; the "user_name" preference stays as it was.
     */
    public static void setUserName(String userName) {
        AppPrefs.userName = userName;
    }

    public static String getUserPlanName(Activity activity) {
        // Defaults to "-1" when no plan name is stored.
        return PreferenceUtils.getStringPref(activity, "user_plan_name", "-1");
    }
    /**
     * Resets onboarding state by writing default values, not by removing keys: feature flags
     * become false, coordinates "0", the place id "-1", the first-visit flags true and the schema
     * version 0. It leaves the auth tokens, API key and the static cached fields untouched.
     */
    public static void clearAllPreferences(Context context) {
        PreferenceUtils.putBooleanPref(context, "brand_logo_status", false);
        PreferenceUtils.putBooleanPref(context, "address_status", false);
        PreferenceUtils.putBooleanPref(context, "banner_status", false);
        PreferenceUtils.putBooleanPref(context, "social_link_status", false);
        PreferenceUtils.putBooleanPref(context, "add_product_status", false);
        PreferenceUtils.putBooleanPref(context, "payment_gateway_status", false);
        PreferenceUtils.putBooleanPref(context, "local_seo_status", false);
        PreferenceUtils.putBooleanPref(context, "traffic_iq_status", false);
        PreferenceUtils.putBooleanPref(context, "shipping_status", false);
        PreferenceUtils.putBooleanPref(context, "whatsap_status", false);
        PreferenceUtils.putBooleanPref(context, "sell_fb_status", false);
        PreferenceUtils.putBooleanPref(context, "ship_rule_status", false);
        PreferenceUtils.putStringPref(context, "longitude", "0");
        PreferenceUtils.putStringPref(context, "latitude", "0");
        PreferenceUtils.putBooleanPref(context, "unloadPreference", false);
        PreferenceUtils.putBooleanPref(context, "helpoverlay", false);
        // These three files are wiped entirely. apply() writes to disk asynchronously, but the
        // in-memory preferences update right away.
        context.getSharedPreferences("ContactInfo", Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences("LocationInfo", Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences("SocialConnect", Context.MODE_PRIVATE).edit().clear().apply();
        PreferenceUtils.putStringPref(context, "google_place_id", "-1");
        PreferenceUtils.putStringPref(context, "user_region", "");
        PreferenceUtils.putStringPref(context, "user_city", "");
        PreferenceUtils.putBooleanPref(context, "is_first_to_dash_board", true);
        PreferenceUtils.putBooleanPref(context, "is_first_to_manage_products", true);
        PreferenceUtils.putBooleanPref(context, "is_second_to_dash_board", true);
        PreferenceUtils.putBooleanPref(context, "is_first_product_added", true);
        setSchemaVersion(context, 0);
    }

    public static String getVendorId(Activity activity) {
        // Defaults to "0" when no vendor id is stored. getVendorIdFromContext reads the same key
        // with any Context.
        return PreferenceUtils.getStringPref(activity, "userVendorID", "0");
    }

    public static String getVendorIdFromContext(Context context) {
        return PreferenceUtils.getStringPref(context, "userVendorID", "0");
    }

    public static void setVendorId(String vendorId, Activity activity) {
        PreferenceUtils.putStringPref(activity, "userVendorID", vendorId);
    }

    public static void setVendorDateAdded(String vendorDateAdded, Activity activity) {
        PreferenceUtils.putStringPref(activity, "vendorDateAdded", vendorDateAdded);
    }

    public static void setVendorStatus(String vendorStatus, Activity activity) {
        PreferenceUtils.putStringPref(activity, "vendorStatus", vendorStatus);
    }

    public static void setUserIdentifier(String userIdentifier, Activity activity) {
        PreferenceUtils.putStringPref(activity, "userID", userIdentifier);
    }

    /**
     * Accepts any Context despite the parameter name. clearAllPreferences calls it with 0.
     */
    public static void setSchemaVersion(Context activity,int value) {
        PreferenceUtils.putIntPref(activity, PreferenceKeys.userReadOrderCount, value);
    }
}
