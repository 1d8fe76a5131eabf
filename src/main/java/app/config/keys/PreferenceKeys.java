/*
 * Plain string constants used as preference names: a writer and a reader that pass the same
 * constant reach the same stored entry. Changing a value leaves entries saved under the old name
 * unread, so a value changes only with the stored data in mind.
 */
package app.config.keys;

/**
 * Names of stored preferences, shared by AppPrefs and the screens. Each constant holds its own
 * distinct key.
 */
public class PreferenceKeys {

    /**
     * LoginActivity writes this as true after a franchise login and as false after a vendor login.
     */
    public static final String franchiseLogin = "franchise_login";
    public static final String franchiseStoreSelected = "franchise_store_selected";

    public static final String vendorEdited = "vendor_edited";
    public static final String vendorEditLimit = "vendor_edit_limit";
    public static final String userReadOrderCount = "user_read_order_count";
    public static final String newOrderCount = "new_order_count";
    public static final String currentDate = "current_date";
    public static final String appUpdateShownDialogCount = "app_update_shown_dialog_count";

    public static final String orderSla = "order_sla";
    public static final String orderExpireSla = "order_expire_sla";
    public static final String editOrderMrpPercent = "edit_order_mrp_percent";
    public static final String awsS3AccessKey = "aws_s3_access_key";
    public static final String awsS3SecretKey = "aws_s3_secret_key";
    public static final String configLastUpdatedDays = "config_last_updated_days";
    public static final String configSupportNumber = "config_support_number";
    public static final String configSupportEmail = "config_support_email";
    public static final String configPrivacyUrl = "config_privacy_url";
    public static final String configTncUrl = "config_tnc_url";
}
