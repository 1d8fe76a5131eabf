/*
 * Holds one vendor profile record that Gson fills from JSON, each field bound to the key named in
 * its SerializedName annotation. It covers identity, contact, location, opening hours, tax,
 * address and bank details. No accessors are declared, so values are read and written only by
 * reflection, as Gson does. Renaming a Java field is safe, but changing an annotation value breaks
 * the mapping for that key.
 */
package com.vallevik.app.bean.vendor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    /**
     * Declared as Object, so Gson accepts whatever JSON type arrives here (string, number, nested
     * object or null) instead of failing on a type mismatch.
     */
    @SerializedName("store_code")
    @Expose
    private Object storeCode;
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
     * The JSON key mobile2 is bound to a field with a different name.
     */
    @SerializedName("mobile2")
    @Expose
    private String alternateMobile;
    /**
     * Coordinates stay as strings, so any numeric parsing falls to the code that reads them.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("openingtime")
    @Expose
    private String openingTime;
    @SerializedName("closingtime")
    @Expose
    private String closingTime;
    /**
     * Stays null when the openday key is absent, so readers must handle null as well as an empty
     * list.
     */
    @SerializedName("openday")
    @Expose
    private List<String> openDays = null;
    @SerializedName("gstn")
    @Expose
    private String gstn;
    @SerializedName("pan")
    @Expose
    private String pan;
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
    @SerializedName("account_name")
    @Expose
    private String accountName;
    @SerializedName("account_number")
    @Expose
    private String accountNumber;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    @SerializedName("bank_address")
    @Expose
    private String bankAddress;
    @SerializedName("ifsc")
    @Expose
    private String ifscCode;

}
