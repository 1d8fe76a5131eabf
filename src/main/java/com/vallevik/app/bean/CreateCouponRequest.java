/*
 * Carries the fields of a coupon-creation request, which Gson maps to the snake_case keys in the
 * annotations. It is filled by calling setters and has no getters, so its values are read back
 * only through serialization.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCouponRequest {
    @SerializedName("name")
    @Expose
    private String couponName;
    @SerializedName("code")
    @Expose
    private String couponCode;
    @SerializedName("vendor_id")
    @Expose
    private Integer vendorId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Boxed numeric types let an amount stay null when unset; with default Gson settings null
     * fields are left out of the JSON.
     */
    @SerializedName("discount")
    @Expose
    private Double discount;
    @SerializedName("max_discount")
    @Expose
    private Double maxDiscount;
    @SerializedName("total")
    @Expose
    private Long total;
    /**
     * usesTotal is a Double while total and usesCustomer are Long, so they serialize in different
     * number forms, such as 5.0 against 5.
     */
    @SerializedName("uses_total")
    @Expose
    private Double usesTotal;
    @SerializedName("uses_customer")
    @Expose
    private Long usesCustomer;
    @SerializedName("date_start")
    @Expose
    private String dateStart;
    @SerializedName("date_end")
    @Expose
    private String dateEnd;

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setMaxDiscount(Double maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsesCustomer(Long usesCustomer) {
        this.usesCustomer = usesCustomer;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }
}
