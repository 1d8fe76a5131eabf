/*
 * Fixes the BaseResponse payload to a page of product listings. The page also carries a per-page
 * count and lastId values.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallevik.app.bean.vone.products.ProductsListingModel;

import java.util.ArrayList;

public class ProductsResponse extends BaseResponse<ProductsResponse.ProductsData> {

    /**
     * One page of product listings read through getData on the envelope.
     */
    public class ProductsData {

        @SerializedName("per_page")
        @Expose
        private String perPage;

        /**
         * Returned by getLastId; both it and perPage are kept as strings.
         */
        @SerializedName("last_id")
        @Expose
        private String lastId;

        @SerializedName("products")
        @Expose
        private ArrayList<ProductsListingModel> products;

        public String getLastId() {
            return lastId;
        }

        public String getPerPage() {
            return perPage;
        }

        /**
         * Null when the reply omits products.
         */
        public ArrayList<ProductsListingModel> getProducts() {
            return products;
        }
    }
}
