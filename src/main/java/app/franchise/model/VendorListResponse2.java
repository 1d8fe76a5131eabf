/*
 * Maps a vendor-list reply: a success flag, a total count and a list of VendorInfo records. Each
 * record holds contact, location, opening hours and days, tax, bank, address, checkout-slot and
 * store identifiers. Most fields have plain getters. Several fields are mapped but have no getter
 * and are not read within this class: the success flag, mkLite, the express and slotted checkout
 * slots, vendorId, parentId and storeCode.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorListResponse2 {
    @SerializedName("success")
    @Expose
    private Boolean success;

    /**
     * Boxed Integer, so getTotalCount returns null when total_count is absent.
     */
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;

    @SerializedName("data")
    @Expose
    private List<VendorInfo> data = null;

    public List<VendorInfo> getData() {
        return data;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * Inner class holding one vendor record. Its getters return stored references as they are.
     */
    public class VendorInfo {
        @SerializedName("mobile2")
        @Expose
        private String mobile2;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        /**
         * Latitude and longitude are strings, so map or distance code must parse them.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;

        @SerializedName("longitude")
        @Expose
        private String longitude;

        /**
         * Opening and closing times are raw strings in whatever format the reply uses.
         */
        @SerializedName("openingtime")
        @Expose
        private String openingTime;

        @SerializedName("closingtime")
        @Expose
        private String closingTime;

        /**
         * A list of day strings; getOpenDay returns this same list, so a caller who changes it
         * also changes this record.
         */
        @SerializedName("openday")
        @Expose
        private List<String> openDay;

        @SerializedName("gstn")
        @Expose
        private String gstn;

        @SerializedName("pan")
        @Expose
        private String pan;

        @SerializedName("store_seo_url")
        @Expose
        private String storeSeoUrl;

        public String getStoreSeoUrl() {
            return storeSeoUrl;
        }

        /**
         * Treats a missing or null can_edit_days as false: null gives false, and FALSE and TRUE
         * give themselves. The null check comes first because unboxing null would throw
         * NullPointerException.
         */
        public boolean getCanEditDays() {
            return canEditDays != null && canEditDays;
        }

        /**
         * Primitive boolean, so an absent key reads as false; it has no getter.
         */
        @SerializedName("mk_lite")
        @Expose
        private boolean mkLite;

        @SerializedName("vendor_description")
        @Expose
        private String vendorDescription;

        @SerializedName("signature")
        @Expose
        private String signature;

        @SerializedName("logo")
        @Expose
        private String logo;

        @SerializedName("address_1")
        @Expose
        private String address1;

        @SerializedName("address_2")
        @Expose
        private String address2;

        @SerializedName("city")
        @Expose
        private String city;

        @SerializedName("postcode")
        @Expose
        private String postcode;

        @SerializedName("country_id")
        @Expose
        private String countryId;

        @SerializedName("zone_id")
        @Expose
        private String zoneId;

        @SerializedName("bank_name")
        @Expose
        private String bankName;

        @SerializedName("bank_address")
        @Expose
        private String bankAddress;

        @SerializedName("ifsc")
        @Expose
        private String ifsc;

        @SerializedName("account_name")
        @Expose
        private String accountName;

        @SerializedName("account_number")
        @Expose
        private String accountNumber;

        @SerializedName("wa_url")
        @Expose
        private String waUrl;

        /**
         * A string rather than a boolean, so callers compare its text.
         */
        @SerializedName("checkout_options_on")
        @Expose
        private String checkoutOptionsOn;

        @SerializedName("can_edit_days")
        @Expose
        private Boolean canEditDays;

        /**
         * Element type is left open, so entries come back in whatever form Gson picks for them; it
         * has no getter.
         */
        @SerializedName("express_checkout_slot")
        @Expose
        private List<?> expressCheckoutSlot;

        @SerializedName("checkout_slotted_on")
        @Expose
        private String checkoutSlottedOn;

        /**
         * A single string, while slottedCheckoutDays is a list of day strings.
         */
        @SerializedName("slotted_checkout_slot")
        @Expose
        private String slottedCheckoutSlot;

        @SerializedName("slotted_checkout_days")
        @Expose
        private List<String> slottedCheckoutDays;

        /**
         * vendorId and parentId are mapped but have no getters.
         */
        @SerializedName("vendor_id")
        @Expose
        private String vendorId;

        @SerializedName("parent_id")
        @Expose
        private String parentId;

        /**
         * Declared as Object, so Gson maps whatever JSON kind arrives to its default Java type: a
         * string to String, a number to Double, an object to a map.
         */
        @SerializedName("store_code")
        @Expose
        private Object storeCode;

        public String getWaUrl() {
            return waUrl;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAddress1() {
            return address1;
        }

        public String getAddress2() {
            return address2;
        }

        public String getBankAddress() {
            return bankAddress;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCheckoutOptionsOn() {
            return checkoutOptionsOn;
        }

        public String getCheckoutSlottedOn() {
            return checkoutSlottedOn;
        }

        public String getCity() {
            return city;
        }

        public String getClosingTime() {
            return closingTime;
        }

        public String getEmail() {
            return email;
        }

        public String getGstn() {
            return gstn;
        }

        public String getIfsc() {
            return ifsc;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMobile2() {
            return mobile2;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getOpenDay() {
            return openDay;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public String getPan() {
            return pan;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getSignature() {
            return signature;
        }

        public List<String> getSlottedCheckoutDays() {
            return slottedCheckoutDays;
        }

        public String getVendorDescription() {
            return vendorDescription;
        }
    }
}
