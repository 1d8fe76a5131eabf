/*
 * Maps a configuration reply whose data array holds ConfigData entries. Each entry carries order
 * and MRP settings, timing values, storage access keys, support contacts and document URLs, all as
 * strings. Callers read them through the getters.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("data")
    @Expose
    private List<ConfigData> data = null;

    public List<ConfigData> getData() {
        return data;
    }

    /**
     * Non-static inner class, so code outside the enclosing class needs a ConfigResponse instance
     * to create one directly.
     */
    public class ConfigData {

    @SerializedName("mrp_conf")
    @Expose
    private String mrpConf;

    @SerializedName("vendor_catalog_mrp")
    @Expose
    private String vendorCatalogMrp;

    @SerializedName("vendor_catalog_mrp_discount")
    @Expose
    private String vendorCatalogMrpDiscount;
    /**
     * Arrives as a string even though the name suggests a percentage, so any arithmetic needs
     * parsing and must handle a blank or non-numeric value.
     */
    @SerializedName("edit_order_mrp_percent")
    @Expose
    private String editOrderMrpPercent;
    /**
     * orderSla and orderExpireSla are kept as raw strings; their units are not set anywhere in
     * this class.
     */
    @SerializedName("order_sla")
    @Expose
    private String orderSla;
    @SerializedName("order_expire_sla")
    @Expose
    private String orderExpireSla;

    @SerializedName("config_app_amazons3_access_key")
    @Expose
    private String amazonS3AccessKey;

    @SerializedName("config_app_amazons3_secret_key")
    @Expose
    private String amazonS3SecretKey;

    /**
     * A day count kept as a string, so a caller comparing it to elapsed days must parse it first.
     */
    @SerializedName("config_last_updated_days")
    @Expose
    private String lastUpdatedDays;

    @SerializedName("config_neev_support_contact_number")
    @Expose
    private String supportContactNumber;

    @SerializedName("config_neev_support_email")
    @Expose
    private String supportEmail;

    @SerializedName("config_privacy_url")
    @Expose
    private String privacyUrl;

    @SerializedName("config_tnc_url")
    @Expose
    private String tncUrl;

    @SerializedName("help_pdf_url")
    @Expose
    private String helpPdfUrl;

        /**
         * A limit stored as text, so reading it as a number needs parsing.
         */
        @SerializedName("config_vendor_edit_limit")
        @Expose
    private String vendorEditLimit;

        public String getAmazonS3AccessKey() {
        return amazonS3AccessKey;
    }

        public String getAmazonS3SecretKey() {
        return amazonS3SecretKey;
    }

        public String getLastUpdatedDays() {
        return lastUpdatedDays;
    }

        public String getSupportContactNumber() {
        return supportContactNumber;
    }

        public String getSupportEmail() {
        return supportEmail;
    }

        public String getPrivacyUrl() {
        return privacyUrl;
    }

        public String getTncUrl() {
        return tncUrl;
    }

        public String getEditOrderMrpPercent() {
        return editOrderMrpPercent;
    }

        public String getHelpPdfUrl() {
        return helpPdfUrl;
    }

        public String getMrpConf() {
        return mrpConf;
    }

        public String getOrderExpireSla() {
        return orderExpireSla;
    }

        public String getOrderSla() {
        return orderSla;
    }

        public String getVendorEditLimit() {
        return vendorEditLimit;
    }

        public String getVendorCatalogMrp() {
        return vendorCatalogMrp;
    }

        public String getVendorCatalogMrpDiscount() {
        return vendorCatalogMrpDiscount;
    }

        @Override
        public String toString() {
        // Prints only the first eight fields, one per line. The day count, contact, URL and
        // edit-limit fields are left out.
        String s =
                "mrp_conf: " + mrpConf + "\n" +
                "vendor_catalog_mrp: " + vendorCatalogMrp + "\n" +
                "vendor_catalog_mrp_discount: " + vendorCatalogMrpDiscount + "\n" +
                        "edit_order_mrp_percent: " + editOrderMrpPercent + "\n" +
                        "order_sla: " + orderSla + "\n" +
                        "order_expire_sla: " + orderExpireSla + "\n" +
                        "config_app_amazons3_access_key: " + amazonS3AccessKey + "\n" +
                        "config_app_amazons3_secret_key: " + amazonS3SecretKey;
        return s;
    }
}
}
