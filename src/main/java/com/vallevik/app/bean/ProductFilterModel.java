/*
 * Gson maps the reply's "data" object into the nested FilterData, whose three lists hold Category,
 * ProductTypeModel and AisleFilterModel items. A list whose key is absent comes back null, not
 * empty, so a reader has to check before iterating.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of getFilterData: the category tree, the product types and the aisles to filter by.
 */
public class ProductFilterModel {

    @SerializedName("data")
    @Expose
    private FilterData data;

    /**
     * Null if the reply has no "data" key.
     */
    public FilterData getData() {
        return data;
    }

    /**
     * Static, because Gson cannot build a non-static inner class, which would need an enclosing
     * instance.
     */
    public static class FilterData {

        @SerializedName("categories")
        @Expose
        private ArrayList<Category> categories;

        @SerializedName("product_type")
        @Expose
        private ArrayList<ProductTypeModel> productType;

        @SerializedName("aisles")
        @Expose
        private ArrayList<AisleFilterModel> aisles;

        public ArrayList<Category> getCategories() {
            return categories;
        }

        public ArrayList<ProductTypeModel> getProductType() {
            return productType;
        }

        public ArrayList<AisleFilterModel> getAisles() {
            return aisles;
        }
    }
}
