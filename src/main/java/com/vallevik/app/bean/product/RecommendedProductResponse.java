/*
 * Top-level list reply: a success flag, a total count kept as a String, and the
 * RecommendedProductData entries under "data".
 */
package com.vallevik.app.bean.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendedProductResponse {
  @SerializedName("success")
  @Expose
  private Boolean successFlag;
  @SerializedName("total")
  private String totalCount;
  @SerializedName("data")
  private List<RecommendedProductData> productData = null;
}
