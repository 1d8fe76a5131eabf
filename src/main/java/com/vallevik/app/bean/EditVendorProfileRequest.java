/*
 * A request body that is only written: the screen calls the setters it needs, and Gson serializes
 * the object. There are no getters. A setter that is never called leaves its field null, and with
 * Gson's default settings a null field is left out of the JSON rather than written as null. Every
 * field carries @Expose, so a Gson built to skip fields without it still serializes them all. Each
 * list setter stores the caller's list itself, so that list must hold its final contents when the
 * body is serialized.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of editVendorProfile, filled by the store profile screen. The keys are those of
 * VendorListResponse2.VendorInfo, so the server answers getVendor with what was sent. The switches
 * go as "1" or "0", and the days as day numbers, "1" (Monday) to "7" (Sunday).
 */
public class EditVendorProfileRequest {

    /**
     * Sent exactly as set. This class checks no field for empty or malformed text.
     */
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("mobile2")
    @Expose
    private String mobile2;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("gstn")
    @Expose
    private String gstn;

    @SerializedName("pan")
    @Expose
    private String pan;

    @SerializedName("vendor_description")
    @Expose
    private String vendorDescription;

    @SerializedName("address_1")
    @Expose
    private String address1;

    @SerializedName("address_2")
    @Expose
    private String address2;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Text rather than a number, so a postcode with leading zeros keeps them.
     */
    @SerializedName("postcode")
    @Expose
    private String postcode;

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

    /**
     * Also text, so leading zeros in an account number survive.
     */
    @SerializedName("account_number")
    @Expose
    private String accountNumber;

    /**
     * Opening and closing times go out as the strings given. No time format is enforced here.
     */
    @SerializedName("openingtime")
    @Expose
    private String openingTime;

    @SerializedName("closingtime")
    @Expose
    private String closingTime;

    /**
     * Gson writes this as a JSON array of strings. Monday to Friday would be
     * ["1","2","3","4","5"].
     */
    @SerializedName("openday")
    @Expose
    private List<String> openDay;

    /**
     * Logo and signature are sent as whatever string the screen sets. No encoding or upload
     * happens in this class.
     */
    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("signature")
    @Expose
    private String signature;

    /**
     * A string rather than a boolean, so the JSON carries "1" in quotes, not true.
     */
    @SerializedName("checkout_options_on")
    @Expose
    private String checkoutOptionsOn;

    @SerializedName("checkout_slotted_on")
    @Expose
    private String checkoutSlottedOn;

    /**
     * Uses the same day numbers as openDay. Slots on weekends only would be ["6","7"].
     */
    @SerializedName("slotted_checkout_days")
    @Expose
    private List<String> slottedCheckoutDays;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile2(String mobile2) {
        this.mobile2 = mobile2;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGstn(String gstn) {
        this.gstn = gstn;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setVendorDescription(String vendorDescription) {
        this.vendorDescription = vendorDescription;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    /**
     * Keeps the reference, not a copy. Adding to the caller's list before serialization changes
     * what is sent.
     */
    public void setOpenDay(List<String> openDay) {
        this.openDay = openDay;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCheckoutOptionsOn(String checkoutOptionsOn) {
        this.checkoutOptionsOn = checkoutOptionsOn;
    }

    public void setCheckoutSlottedOn(String checkoutSlottedOn) {
        this.checkoutSlottedOn = checkoutSlottedOn;
    }

    /**
     * Same as setOpenDay: the list is stored by reference.
     */
    public void setSlottedCheckoutDays(List<String> slottedCheckoutDays) {
        this.slottedCheckoutDays = slottedCheckoutDays;
    }
}
