/*
 * A product's stock status: its display name, status id and language id, decoded from Product's
 * "stock" key.
 */
package com.vallevik.app.bean.products_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stock {

    @SerializedName("name")
    @Expose
    private String stockName;
    @SerializedName("stock_status_id")
    @Expose
    private Integer stockStatusId;
    @SerializedName("language_id")
    @Expose
    private Integer languageId;

}
