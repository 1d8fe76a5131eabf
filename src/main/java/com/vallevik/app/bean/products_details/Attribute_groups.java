/*
 * A named group of Attribute entries with its own sort order; Product holds a list of these under
 * "attribute_groups", and the list stays null if that key is absent.
 */
package com.vallevik.app.bean.products_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Attribute_groups {

    @SerializedName("attribute_group_id")
    @Expose
    private Integer attributeGroupId;
    @SerializedName("name")
    @Expose
    private String groupName;
    @SerializedName("attribute")
    @Expose
    private List<Attribute> attributes;
    @SerializedName("sort_order")
    @Expose
    private Integer sortOrder;

}
