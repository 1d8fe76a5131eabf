/*
 * Pending barcode reply whose BaseResponse payload is Data, carrying one RetailerProductDataBean.
 */
package com.vallevik.app.bean.product;

import com.google.gson.annotations.SerializedName;
import com.vallevik.app.bean.retailerproductdata.RetailerProductDataBean;

import app.franchise.model.BaseResponse;

public class PendingBarcodeResponse extends BaseResponse<PendingBarcodeResponse.Data> {
    public class Data{
        /**
         * Unlike BarcodeResponse, only the "product_detail" key fills this; a reply without that
         * key leaves it null.
         */
        @SerializedName("product_detail")
        RetailerProductDataBean productDetail;


        public RetailerProductDataBean getProductDetail() {

            return productDetail;
        }
    }
}
