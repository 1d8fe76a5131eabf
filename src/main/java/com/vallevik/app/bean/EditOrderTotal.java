/*
 * Maps one order total line from JSON: a code, display text, title, numeric value and sort order.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditOrderTotal {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("value")
    @Expose
    private Double value;
    @SerializedName("sort_order")
    @Expose
    private Integer sortOrder;

    /**
     * Only code and value have getters, so a caller can find a line by its code and read its
     * amount; text, title and sortOrder are not read back here.
     */
    public String getCode() {
        return code;
    }

    public Double getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
