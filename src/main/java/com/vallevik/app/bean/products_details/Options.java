/*
 * One option of a product, such as its name, type and required flag, with the Option_value entries
 * it offers; Product holds a list of these under "options".
 */
package com.vallevik.app.bean.products_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Options {

    @SerializedName("option_value")
    @Expose
    private List<Option_value> optionValues;
    @SerializedName("product_option_id")
    @Expose
    private Integer productOptionId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("option_id")
    @Expose
    private Integer optionId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Integer here, whereas ProductOption keeps required as a String.
     */
    @SerializedName("required")
    @Expose
    private Integer required;

}
