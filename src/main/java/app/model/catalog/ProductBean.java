/*
 * Gson model of a product with price, special-price window, weight and status, filled through
 * setters and passed to ApiManager.addProduct. Some field names do not match their JSON keys, so
 * the @SerializedName values are what appear in the JSON.
 */
package app.model.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductBean {
    /**
     * Despite its name, this field holds the product name: it maps to the "name" key and is set by
     * setName.
     */
    @SerializedName("name")
    @Expose
    private String barcode;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("vendor_id")
    @Expose
    private Integer vendorId;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * special_price is a Double while p_special_price is a String, so the same amount appears as
     * 9.5 under one key and "9.5" under the other.
     */
    @SerializedName("special_price")
    @Expose
    private Double specialPrice;
    @SerializedName("special_start")
    @Expose
    private String specialStart;
    @SerializedName("special_end")
    @Expose
    private String specialEnd;
    @SerializedName("weight")
    @Expose
    private Double weight;
    @SerializedName("weight_parameter")
    @Expose
    private Integer weightParameter;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * This is the field that carries the "barcode" key; setBarcodeValue fills it.
     */
    @SerializedName("barcode")
    @Expose
    private String barcodeValue;
    @SerializedName("product_type")
    @Expose
    private String productType;
    @SerializedName("p_special_price")
    @Expose
    private String pSpecialPrice;

    public void setBarcodeValue(String barcodeValue) {
        this.barcodeValue = barcodeValue;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Writes the barcode field, which is serialized under "name".
     */
    public void setName(String name) {
        this.barcode = name;
    }

    public void setPSpecialPrice(String pSpecialPrice) {
        this.pSpecialPrice = pSpecialPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSpecialEnd(String specialEnd) {
        this.specialEnd = specialEnd;
    }

    public void setSpecialPrice(Double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setSpecialStart(String specialStart) {
        this.specialStart = specialStart;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setWeightParameter(Integer weightParameter) {
        this.weightParameter = weightParameter;
    }
}
