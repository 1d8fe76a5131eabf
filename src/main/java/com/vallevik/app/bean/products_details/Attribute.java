/*
 * One named product attribute with its text value and sort order, listed inside Attribute_groups
 * and decoded from product detail JSON.
 */
package com.vallevik.app.bean.products_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("attribute_id")
    @Expose
    private Integer attributeId;
    @SerializedName("name")
    @Expose
    private String attributeName;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("sort_order")
    @Expose
    private Integer sortOrder;

}
