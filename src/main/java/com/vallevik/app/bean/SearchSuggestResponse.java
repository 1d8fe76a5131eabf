/*
 * Binds BaseResponse's type parameter to the nested Data class, which holds the per-page value as
 * text and the list of suggested products read from the "products" key.
 */
package com.vallevik.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.franchise.model.BaseResponse;

import java.util.ArrayList;

public class SearchSuggestResponse extends BaseResponse<SearchSuggestResponse.Data> {


    public class Data
    {
        @Expose
        @SerializedName("per_page")
        String perPage;

        public String getPerPage() {
            return perPage;
        }

        @Expose
        @SerializedName("products")
        ArrayList<SearchAutoSuggestModel> products;

        public ArrayList<SearchAutoSuggestModel> getProducts() {
            return products;
        }
    }

}
