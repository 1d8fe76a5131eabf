/*
 * Fixes the BaseResponse payload to a ProductList page, which holds a per-page count and a list of
 * product strings.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductListResponse extends BaseResponse<ProductListResponse.ProductList> {

	/**
	 * Inner class, so Gson builds it as the data field of the enclosing response.
	 */
	public class ProductList {

		/**
		 * The page size arrives as a string.
		 */
		@SerializedName("per_page")
    @Expose
		String perPage;

		@SerializedName("products")
    @Expose
		ArrayList<String> products;

		public String getPerPage() {
			return perPage;
		}

		public ArrayList<String> getProducts() {
			return products;
		}
	}
}
