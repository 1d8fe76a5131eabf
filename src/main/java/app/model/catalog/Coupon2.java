/*
 * Gson model of a coupon whose fields map to snake_case JSON keys through @SerializedName. It has
 * setters but no getters, so its values are read only through Gson reflection.
 */
package app.model.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon2 {
    /**
     * A primitive long, so an unset id is written as 0, while the boxed fields below stay null and
     * a Gson without serializeNulls leaves them out.
     */
    @Expose
    @SerializedName("coupon_id")
    private long couponId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("vendor_id")
    private Integer vendorId;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * discount is the only numeric amount; max_discount, total and the usage counts are Strings,
     * so they appear as JSON strings such as "50" rather than 50.
     */
    @Expose
    @SerializedName("discount")
    private Double discount;

    @Expose
    @SerializedName("max_discount")
    private String maxDiscount;

    @Expose
    @SerializedName("total")
    private String total;

    /**
     * uses_total has no setter here; it is filled only when Gson builds a coupon from JSON.
     */
    @Expose
    @SerializedName("uses_total")
    private String usesTotal;

    @Expose
    @SerializedName("uses_customer")
    private String usesCustomer;

    @Expose
    @SerializedName("date_start")
    private String dateStart;

    @Expose
    @SerializedName("date_end")
    private String dateEnd;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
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

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsesCustomer(String usesCustomer) {
        this.usesCustomer = usesCustomer;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }
}
