package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One autosuggest row. The suggestion id is the product id; type and key are the product option
 * id and the product option value id.
 */
public class SearchAutoSuggestModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("image")
    @Expose
    private String imageUrl;

    @SerializedName("product_id")
    @Expose
    private String suggestionId;

    @SerializedName("product_option_id")
    @Expose
    private String suggestionType;

    @SerializedName("product_option_value_id")
    @Expose
    private String suggestionKey;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSuggestionId() {
        return suggestionId;
    }

    public String getSuggestionType() {
        return suggestionType;
    }

    public String getSuggestionKey() {
        return suggestionKey;
    }
}
