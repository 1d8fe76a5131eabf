/*
 * A plain holder whose values the constructor sets and nothing changes afterwards, since the class
 * has no setters. Callers read the fields back through getters. Two of the names differ from what
 * they hold: unit holds the price, and getSlug returns the productType argument.
 */
package com.vallevik.app.bean;

/**
 * A product in the short form the search and quick-edit screens pass around: the price is held as
 * the unit and the quantity as the tag.
 */
public class ProductAsLite {

    private String sku;
    private String productId;
    /**
     * Kept as a primitive int, so it cannot be null, unlike the text fields.
     */
    private int status;
    private String image;
    private String name;
    private String unit;
    private String tag;
    private String productType;
    /**
     * A boxed Boolean, so a caller may pass null here as well as true or false.
     */
    private Boolean selected;
    private String code;
    private String brand;

    public ProductAsLite(String sku, String productId, int status, String image, String name, String unit, String tag, String productType, Boolean selected) {
        this.sku = sku;
        this.productId = productId;
        this.status = status;
        this.image = image;
        this.name = name;
        this.unit = unit;
        this.tag = tag;
        this.productType = productType;
        this.selected = selected;
    }

    public String getSku() {
        return sku;
    }

    public String getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the productType value passed to the constructor, not a separate slug.
     */
    public String getSlug() {
        return productType;
    }

    public String getCode() {
        return code;
    }

    public String getBrand() {
        return brand;
    }
}
