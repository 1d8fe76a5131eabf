/*
 * Barcode lookup reply whose BaseResponse payload is Data, holding one ProductsListingModel.
 */
package com.vallevik.app.bean.product;

import com.google.gson.annotations.SerializedName;
import com.vallevik.app.bean.vone.products.ProductsListingModel;

import app.franchise.model.BaseResponse;

public class BarcodeResponse extends BaseResponse<BarcodeResponse.Data> {
    public class Data{
        /**
         * Gson fills this from either key; if both appear in one reply, the one read last wins.
         */
        @SerializedName(value = "products", alternate = "product_detail")
        ProductsListingModel products;


        public ProductsListingModel getProducts() {

            return products;
        }
    }
}
