/*
 * Search metadata for a product: meta title, tag description and tag keywords, read as plain
 * strings from Product's "seo" key.
 */
package com.vallevik.app.bean.products_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Seo {


    @SerializedName("meta_title")
    @Expose
    private String metaTitle;
    @SerializedName("meta_tag_description")
    @Expose
    private String metaTagDescription;
    @SerializedName("meta_tag_keywords")
    @Expose
    private String metaTagKeywords;

}
