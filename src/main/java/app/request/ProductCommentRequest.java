/*
 * Request body for a product comment, keyed by retailer, product and option SKU. Its values are
 * set only in the constructor.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class ProductCommentRequest {

    @SerializedName("retailer_id")
    private String retailerId;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_option_sku")
    private String productOptionSku;

    @SerializedName("comment")
    private String comment;

    /**
     * Stores the arguments in order without checking them. A null argument leaves its key out of
     * the JSON, because Gson skips null fields by default.
     */
    public ProductCommentRequest(String retailerId, String productId, String productOptionSku, String comment) {
        this.retailerId = retailerId;
        this.productId = productId;
        this.productOptionSku = productOptionSku;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductOptionSku() {
        return productOptionSku;
    }

    public String getRetailerId() {
        return retailerId;
    }
}
