/*
 * Types the BaseResponse payload as Data, which keeps last_id and per_page exactly as the JSON
 * strings and exposes the list of EditedProducts, left null by Gson when the products key is
 * absent.
 */
package com.vallevik.app.bean.retailerproductdata;

import com.google.gson.annotations.SerializedName;

import app.franchise.model.BaseResponse;

import java.util.ArrayList;

public class RetailerEditedProductResponse extends BaseResponse<RetailerEditedProductResponse.Data> {

    public class Data {
        @SerializedName("last_id")
        String lastId;
        @SerializedName("per_page")
        String perPage;
        @SerializedName("products")
        ArrayList<EditedProducts> products;

        public String getLastId() {
            return lastId;
        }

        public String getPerPage() {
            return perPage;
        }

        public ArrayList<EditedProducts> getProducts() {
            return products;
        }
    }
}
