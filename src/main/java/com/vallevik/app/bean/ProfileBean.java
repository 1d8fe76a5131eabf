/*
 * A mutable holder that the caller fills one setter at a time. It has no Gson annotations, so
 * every value is copied in by hand, and any field left unset stays null. Only subdomain and domain
 * can be read back through getters; the other sixteen fields are written through setters alone.
 */
package com.vallevik.app.bean;

/**
 * The store profile that HomeActivity reads from store_profile: logo, first banner, address,
 * contact, social links and store domains. Every value is kept as the text it came as.
 */
public class ProfileBean {
    private String logo;
    /**
     * Text, like every other field here. No number is parsed or range checked.
     */
    private String bannerId;
    /**
     * The first and second banner image fields are set on their own, so one can be filled while
     * the other stays null.
     */
    private String bannerImage1;
    private String bannerImage2;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String postcode;
    private String state;
    private String country;
    /**
     * Email and phone are stored as given, with no format check.
     */
    private String storeEmail;
    private String storePhone;
    private String facebookPage;
    private String twitterUsername;
    /**
     * Stored exactly as passed in, like the social link fields around it.
     */
    private String googlePlacesToken;
    private String pinterestId;
    private String subdomain;
    private String domain;

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerImage1(String bannerImage1) {
        this.bannerImage1 = bannerImage1;
    }

    public void setBannerImage2(String bannerImage2) {
        this.bannerImage2 = bannerImage2;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Text, so a postcode with leading zeros keeps them.
     */
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setStoreEmail(String storeEmail) {
        this.storeEmail = storeEmail;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setFacebookPage(String facebookPage) {
        this.facebookPage = facebookPage;
    }

    public void setTwitterUsername(String twitterUsername) {
        this.twitterUsername = twitterUsername;
    }

    public void setGooglePlacesToken(String googlePlacesToken) {
        this.googlePlacesToken = googlePlacesToken;
    }

    public void setPinterestId(String pinterestId) {
        this.pinterestId = pinterestId;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Null until setSubdomain has been called.
     */
    public String getSubdomain() {
        return subdomain;
    }

    /**
     * Null until setDomain has been called. It is independent of subdomain, so either can be set
     * without the other.
     */
    public String getDomain() {
        return domain;
    }
}
