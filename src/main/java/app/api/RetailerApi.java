/*
 * A Retrofit service description for a retailer back end. Each abstract method maps to one HTTP
 * call on index.php. The route query in its annotation picks the server handler, and annotated
 * parameters add query values, headers, form fields, multipart parts or a request body. Every
 * method wraps its result in retrofit2.Response inside an RxJava type. An HTTP error status
 * therefore still arrives as a normal emission, and the caller must check its code; only transport
 * or parsing failures come through as errors. Most calls need both an Authorization header and a
 * key query value. The interface keeps no state, so callers pass these on every call.
 */
package app.api;

import com.google.gson.JsonObject;
import com.vallevik.app.bean.EditProductRetailer;
import com.vallevik.app.bean.EditVendorProfileRequest;
import com.vallevik.app.bean.OrderOtpResponse;
import com.vallevik.app.bean.ProductFilterModel;
import com.vallevik.app.bean.ScanFLowEditProd;
import com.vallevik.app.bean.SearchSuggestResponse;
import com.vallevik.app.bean.UpdateCatalogProductOptionStatusRequest;
import com.vallevik.app.bean.UpdateProductTimestampRequest;
import com.vallevik.app.bean.orders.OrderListingResponse;
import com.vallevik.app.bean.orders.OrderPickedupRequest;
import com.vallevik.app.bean.orders.RetailerOrderResponse;
import com.vallevik.app.bean.product.BarcodeResponse;
import com.vallevik.app.bean.product.EditCatalogueProductRetailer;
import com.vallevik.app.bean.product.PendingBarcodeResponse;
import com.vallevik.app.bean.retailerproductdata.RetailerEditedProductResponse;
import com.vallevik.app.bean.weightparams.WeightParametersResponse;

import app.model.catalog.ProductBean;

import app.request.OrderPaymentStatusRequest;
import app.request.UploadBillRequest;
import app.franchise.model.UserDetailResponse;
import app.franchise.model.EmptyResponse;
import app.franchise.model.SimpleResponse2;
import app.franchise.model.TotalResponse;
import app.franchise.model.ConfigResponse;
import app.franchise.model.DataResponse;
import app.franchise.model.VendorRequest;
import app.franchise.model.VendorListResponse;
import app.franchise.model.VendorListPage;
import app.franchise.model.BaseResponse2;
import app.franchise.model.VendorListResponse2;
import app.franchise.model.FranchiseResponse;
import app.franchise.model.FranchiseAuthResponse;
import app.franchise.model.ImageUploadResponse;
import app.franchise.model.VendorProfileResponse;
import app.franchise.model.OrderDetailsResponse;
import app.franchise.model.ProductListResponse;
import app.franchise.model.ProductsResponse;
import app.franchise.model.AisleDataModel;
import app.franchise.model.StoreAgreementResponse;
import app.franchise.model.BaseResponse;
import app.franchise.model.CityResponse;
import app.franchise.model.OrderSummaryResponse;
import app.franchise.model.SimpleResponse;
import app.request.EditOrderRequest;
import app.request.GcmRequest;
import app.request.LoginRequest;
import app.request.ShippingOrderRequest;
import app.request.AisleSortRequest;
import app.request.OrderProductsRequest;
import app.request.PromoterSuperVisorRequest;
import app.request.StoreDetailsRequest;
import app.request.ConsentRequest;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetailerApi {


    /**
     * Returns one page of active products. last_id is the only paging value; there is no page or
     * limit parameter. Any filter String may be null to drop it from the URL. The search text is
     * bound from the parameter named term and goes out as filter_name. option_date_modified_start
     * and option_date_modified_end narrow the list by option modification date.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getActiveProducts")
    Single<Response<ProductsResponse>> getActiveProducts(@Header("Authorization") String apiKey,
                                                           @Query("key") String key,
                                                           @Query("category") String category,
                                                           @Query("product_type") String productType,
                                                           @Query("aisle_id") String aisleId,
                                                           @Query("last_id") String last_id,
                                                           @Query("vendor_id") String vendor_id,
                                                           @Query("filter_name") String term,
                                                           @Query("option_date_modified_start") String option_date_modified_start,
                                                           @Query("option_date_modified_end") String option_date_modified_end);

    /**
     * Takes the same query names and parameter order as getActiveProducts and parses into the same
     * ProductsResponse, but calls the v2 route instead of v1. A change to one list's filters does
     * not carry over to the other.
     */
    @GET(value = "/index.php?route=feed/neev_api/v2/product/getInactiveProducts")
    Single<Response<ProductsResponse>> getInactiveProducts(@Header("Authorization") String apiKey,
                                                                @Query("key") String key,
                                                                @Query("category") String category,
                                                                @Query("product_type") String productType,
                                                                @Query("aisle_id") String aisleId,
                                                                @Query("last_id") String last_id,
                                                                @Query("vendor_id") String vendor_id,
                                                                @Query("filter_name") String term,
                                                                @Query("option_date_modified_start") String option_date_modified_start,
                                                                @Query("option_date_modified_end") String option_date_modified_end);

    /**
     * Count companion to getActiveProducts. It takes the same filters without last_id and
     * filter_name, so a count cannot be narrowed by a search term. It sends no Authorization
     * header, which leaves key as the only credential.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getActiveProductsCount")
    Single<Response<TotalResponse>> getActiveProductsCount(@Query("key") String key,
                                                             @Query("category") String category,
                                                             @Query("product_type") String productType,
                                                             @Query("aisle_id") String aisleId,
                                                             @Query("vendor_id") String vendor_id,
                                                             @Query("option_date_modified_start") String option_date_modified_start,
                                                             @Query("option_date_modified_end") String option_date_modified_end);


    /**
     * Returns a page of flagged products. The parameter order is vendor, aisle, last_id, dates,
     * category, product type, which differs from getActiveProducts. Callers must follow this
     * signature rather than copy the argument list of the other method.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getFlagProducts")
    Single<Response<ProductsResponse>> getFlagProducts(@Header("Authorization") String apiKey,
                                                         @Query("key") String key,
                                                         @Query("vendor_id") String vendor_id,
                                                         @Query("aisle_id") String aisleId,
                                                         @Query("last_id") String last_id,
                                                         @Query("option_date_modified_start") String option_date_modified_start,
                                                         @Query("option_date_modified_end") String option_date_modified_end,
                                                         @Query("category") String category,
                                                         @Query("product_type") String product_type);

    /**
     * Count for getFlagProducts with the same filters except last_id. Like the other count calls,
     * it sends no Authorization header.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getFlagProductsCount")
    Single<Response<TotalResponse>> getFlagProductsCount(@Query("key") String key,
                                                           @Query("vendor_id") String vendor_id,
                                                           @Query("aisle_id") String aisleId,
                                                           @Query("option_date_modified_start") String option_date_modified_start,
                                                           @Query("option_date_modified_end") String option_date_modified_end,
                                                           @Query("category") String category,
                                                           @Query("product_type") String product_type);


    /**
     * Retailer-added products awaiting processing. They are paged by an int page number instead of
     * last_id. Because page is an int it is always in the URL, so the caller must pass the
     * starting page explicitly.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getPendingAddedProduct")
    Single<Response<RetailerEditedProductResponse>> getPendingAddedProduct(@Header("Authorization") String apiKey,
                                                                             @Query("key") String key,
                                                                             @Query("vendor_id") String vendor_id,
                                                                             @Query("page") int page);

    /**
     * Same parameter list and order as getFlagProducts; only the route differs.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getGoldenProducts")
    Single<Response<ProductsResponse>> getGoldenProducts(@Header("Authorization") String apiKey,
                                                           @Query("key") String key,
                                                           @Query("vendor_id") String vendor_id,
                                                           @Query("aisle_id") String aisleId,
                                                           @Query("last_id") String last_id,
                                                           @Query("option_date_modified_start") String option_date_modified_start,
                                                           @Query("option_date_modified_end") String option_date_modified_end,
                                                           @Query("category") String category,
                                                           @Query("product_type") String product_type);

    /**
     * Count for getGoldenProducts, with the same signature shape as getFlagProductsCount and
     * likewise no Authorization header.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getGoldenProductsCount")
    Single<Response<TotalResponse>> getGoldenProductsCount(@Query("key") String key,
                                                             @Query("vendor_id") String vendor_id,
                                                             @Query("aisle_id") String aisleId,
                                                             @Query("option_date_modified_start") String option_date_modified_start,
                                                             @Query("option_date_modified_end") String option_date_modified_end,
                                                             @Query("category") String category,
                                                             @Query("product_type") String product_type);

    /**
     * Looks up the pending edit of one product, sent as product_id.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getPendingEditedProduct")
    Single<Response<RetailerEditedProductResponse>> getPendingEditedProduct(@Header("Authorization") String apiKey,
                                                                              @Query("key") String key,
                                                                              @Query("vendor_id") String vendor_id,
                                                                              @Query("product_id") String product_id);


    /**
     * Fetches filter data for one vendor. level is the only extra selector and is left out of the
     * URL when null.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getFilterData")
    Single<Response<ProductFilterModel>> getFilterData(@Header("Authorization") String apiKey,
                                                         @Query("key") String key,
                                                         @Query("vendor_id") String vendor_id,
                                                         @Query("level") String level);

    /**
     * Uses the web_api route rather than neev_api and returns a raw Gson JsonObject, so callers
     * read fields by name without a typed model. The Java parameter product_id is sent under the
     * query name id.
     */
    @GET(value = "/index.php?route=feed/web_api/productNeev")
    Single<Response<JsonObject>> getProductById(@Header("Authorization") String apiKey,
                                                  @Query("key") String key,
                                                  @Query("id") String product_id,
                                                  @Query("vendor_id") String vendor_id);

    /**
     * Looks up a product by barcode string for one vendor and parses the reply into
     * BarcodeResponse. getPendingProductByBarcode, by contrast, posts its lookup as a JsonObject
     * body.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getProductByBarcode")
    Single<Response<BarcodeResponse>> getProductByBarcode(@Header("Authorization") String apiKey,
                                                            @Query("key") String key,
                                                            @Query("barcode") String barcode,
                                                            @Query("vendor_id") String vendor_id);

    /**
     * The parameter named start is sent as the page query value, not as an offset, together with
     * limit. Both are ints, so both are always present in the request.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getAutosuggestProducts")
    Single<Response<SearchSuggestResponse>> getAutosuggestProducts(@Header("Authorization") String apiKey,
                                                                     @Query("key") String key,
                                                                     @Query("vendor_id") String vendor_id,
                                                                     @Query("filter_name") String term,
                                                                     @Query("page") int start,
                                                                     @Query("limit") int limit);



    /**
     * Calls the same route as getAutosuggestProducts with an extra int product value, but parses
     * the reply into ProductListResponse instead of SearchSuggestResponse. Which model fits
     * depends on what the server returns when product is sent.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getAutosuggestProducts")
    Single<Response<ProductListResponse>> getAutosuggestProductsWithType(@Header("Authorization") String apiKey,
                                                                     @Query("key") String key,
                                                                     @Query("vendor_id") String vendor_id,
                                                                     @Query("filter_name") String term,
                                                                     @Query("page") int start, @Query("limit") int limit,
                                                                     @Query("product") int product);

    /**
     * Full search results for a term, paged by page number and parsed into the same
     * ProductsResponse as the active and inactive lists.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/product/getSearchProducts")
    Single<Response<ProductsResponse>> getSearchProducts(@Header("Authorization") String apiKey,
                                                           @Query("key") String key,
                                                           @Query("vendor_id") String vendor_id,
                                                           @Query("filter_name") String term,
                                                           @Query("page") int page);

    /**
     * Sends the GcmRequest as the body. The parameter named apiKey goes out as the key query
     * value, not as an Authorization header; this call sends no Authorization header.
     */
    @POST(value = "/index.php?route=create/studio/addgcm")
    Single<Response<JsonObject>> registerGcm(@Query("key") String apiKey,
                                               @Body GcmRequest authRequest);

    /**
     * Posts the ConsentRequest body to the dashboard addCustomerData route and parses the reply
     * into SimpleResponse.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/dashboard/addCustomerData")
    Single<Response<SimpleResponse>> addCustomerData(@Header("Authorization") String apiKey,
                                                          @Query("key") String key,
                                                          @Body ConsentRequest consentRequest);




    /**
     * Fetches the vendor list.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/account/vendor_list")
    Single<Response<VendorListResponse>> getVendorList(@Query("key") String key,
                                                         @Header("Authorization") String authToken);


    /**
     * Uses the same argument order as getVendorList, with key before the Authorization token, but
     * parses into VendorListPage.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/account/vendor_order_details")
    Single<Response<VendorListPage>> getVendorOrderDetails(@Query("key") String key,
                                                         @Header("Authorization") String authToken);


    /**
     * Fetches the token for the given vendor.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/account/get_vendor_token")
    Single<Response<FranchiseAuthResponse>> getVendorToken(@Query("key") String key,
                                                             @Header("Authorization") String authToken,
                                                             @Body VendorRequest vendorRequestModel);

    /**
     * Dashboard order details. filter is an int and so is always sent.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/dashboard/getOrderDetails")
    Single<Response<OrderDetailsResponse>> getOrderDetails(@Header("Authorization") String apiKey,
                                                             @Query("key") String key,@Query("filter")int filter);

    /**
     * Dashboard order count that needs only the header and key; the reply is DataResponse.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/dashboard/getOrderCount")
    Single<Response<DataResponse>> getOrderCount(@Header("Authorization") String apiKey,
                                                   @Query("key") String key);







    /**
     * Vendor login sends only the LoginRequest body. It has no key query value and no
     * Authorization header because neither is a parameter. The reply is parsed into
     * VendorProfileResponse.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/account/login")
    Single<Response<VendorProfileResponse>> login(@Body LoginRequest authRequest);

    /**
     * Posts the same LoginRequest type as login, but to a separate route. It also carries an
     * Authorization header and parses the reply into FranchiseResponse.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/account/franchise_login")
    Single<Response<FranchiseResponse>> franchiseLogin(@Header("Authorization") String apiKey,
                                                         @Body LoginRequest authRequest
    );



    /**
     * Fetches one order by order_id and vendor_id as an untyped JsonObject.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/order")
    Single<Response<JsonObject>> getOrder(@Header("Authorization") String apiKey,
                                            @Query("key") String key, @Query("order_id") String order_id,
                                            @Query("vendor_id") String vendor_id);

    /**
     * The order_status_id is fixed in the route string, so this method can only set that one
     * value, and order_id is its only variable query value. The sibling methods below differ only
     * in the fixed number and in their extra parameters.
     */
    @GET(value = "/index.php?route=feed/web_api/updateorders&order_status_id=7")
    Single<Response<RetailerOrderResponse>> updateOrderStatusSeven(@Header("Authorization") String apiKey,
                                                        @Query("key") String key, @Query("order_id") String order_id);

    /**
     * Uses the same updateorders route with a different fixed order_status_id and adds a required
     * int shipment_mode.
     */
    @GET(value = "/index.php?route=feed/web_api/updateorders&order_status_id=30")
    Single<Response<RetailerOrderResponse>> updateOrderStatusThirty(@Header("Authorization") String apiKey,
                                                               @Query("key") String key, @Query("order_id") String order_id, @Query("shipment_mode")int shipment_mode);
    /**
     * Uses the same updateorders route with another fixed order_status_id and no extra values
     * beyond order_id.
     */
    @GET(value = "/index.php?route=feed/web_api/updateorders&order_status_id=3")
    Single<Response<RetailerOrderResponse>> updateOrderStatusThree(@Header("Authorization") String apiKey,
                                                               @Query("key") String key, @Query("order_id") String order_id);

    /**
     * Uses the updateorders route with its own fixed order_status_id. Latitude and longitude go
     * out as strings, and the Java parameter aLong maps to the query name long. otp_verify is an
     * int and is always included. Unlike its siblings, this call parses into BaseResponse.
     */
    @GET(value = "/index.php?route=feed/web_api/updateorders&order_status_id=27")
    Single<Response<BaseResponse>> completeOrderDelivery(@Header("Authorization") String apiKey,
                                                                     @Query("key") String key,
                                                           @Query("order_id") String order_id,
                                                           @Query("lat") String lat,
                                                           @Query("long") String aLong,
                                                           @Query("otp_verify") int verify
    );

    /**
     * Posts the UpdateProductTimestampRequest to an api/v1 route. The reply's payload is typed as
     * ArrayList of Object, so its elements carry no model type and callers must inspect them at
     * runtime.
     */
    @POST(value = "/index.php?route=feed/api/v1/productupdatedetail")
    Single<Response<BaseResponse<ArrayList<Object>>>> updateProductTimestamp(@Header("Authorization") String apiKey,
                                                                             @Query("key") String key,
                                                                             @Query("vendor_id") String vendor_id,
                                                                             @Body UpdateProductTimestampRequest updateProductTimestampRequest);

    /**
     * Posts an OrderPaymentStatusRequest body. The reply stays a raw ResponseBody, which the
     * caller must read once and close.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/payment/payment_status")
    Single<Response<ResponseBody>> paymentStatus(@Header("Authorization") String apiKey,
                                                 @Query("key") String key,
                                                 @Body OrderPaymentStatusRequest updateProductTimestampRequest);


    /**
     * Fetches the weight class list into WeightParametersResponse, using only the header and key.
     */
    @GET(value = "/index.php?route=feed/web_api/weightClass")
    Single<Response<WeightParametersResponse>> getWeightClass(@Header("Authorization") String apiKey,
                                             @Query("key") String key);

    /**
     * The version and status values are fixed in the route string. vendor_id, last_order_id and
     * page are added as query values, and the POST sends no body.
     */
    @POST(value = "/index.php?route=feed/neev_api/v2/order&version=3&status=1")
    Single<Response<OrderListingResponse>> getOrderListing(@Header("Authorization") String apiKey,
                                                             @Query("key") String key,
                                                             @Query("vendor_id") String vendor_id,
                                                             @Query("last_order_id") String last_order_id,
                                                             @Query("page") int page);

    /**
     * Identical to getOrderListing except that the route also fixes the sort value. To change the
     * ordering, a caller picks the other method; no parameter controls it.
     */
    @POST(value = "/index.php?route=feed/neev_api/v2/order&version=3&sort=o.eta&status=1")
    Single<Response<OrderListingResponse>> getOrderListingSorted(@Header("Authorization") String apiKey,
                                                             @Query("key") String key,
                                                             @Query("vendor_id") String vendor_id,
                                                             @Query("last_order_id") String last_order_id,
                                                             @Query("page") int page);

    /**
     * Posts a whole ProductBean as the request body and returns an untyped JsonObject.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/product/addProductRetailor")
    Single<Response<JsonObject>> addRetailerProduct(@Header("Authorization") String apiKey,
                                           @Query("key") String key,
                                           @Body ProductBean productBean);


    /**
     * Fetches the store agreement using only the key; no Authorization header is sent.
     */
    @GET(value = "/index.php?route=feed/api/v1/extra/getStoreAgreement")
    Single<Response<StoreAgreementResponse>> getStoreAgreement(@Query("key") String key);


    /**
     * Shares the editOptionRetailor2 route with editCatalogueProductOption but posts a
     * ScanFLowEditProd body. The two methods differ only in the body type they send.
     */
    @POST(value = "/index.php?route=feed/web_api/editOptionRetailor2")
    Single<Response<JsonObject>> editScannedProductOption(@Header("Authorization") String apiKey,
                                                              @Query("key") String key,
                                                              @Query("vendor_id") String vendor_id,
                                     @Body ScanFLowEditProd scanFLowEditProd);

    /**
     * Each image goes as one MultipartBody.Part part; key and vendor_id are sent alongside it.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/image_upload")
    @Multipart
    Single<Response<ImageUploadResponse>> uploadImage(@Query("key") String key,
                                                        @Query("vendor_id") String vendor_id,
                                       @Part MultipartBody.Part image);

    /**
     * Uses a v2 route, while the single image upload uses v1. Every element of the MultipartBody.Part array
     * goes into the same request.
     */
    @POST(value = "/index.php?route=feed/neev_api/v2/multi_image_upload")
    @Multipart
    Single<Response<ImageUploadResponse>> uploadMultipleImages(@Query("key") String key,
                                                                 @Query("vendor_id") String vendor_id,
                                       @Part MultipartBody.Part[] image);


    /**
     * Lists one vendor's aisles into AisleDataModel.
     */
    @GET(value = "/index.php?route=feed/web_api/get_aisles")
    Single<Response<AisleDataModel>> getAisles(@Header("Authorization") String apiKey,
                                                 @Query("key") String key,
                                                 @Query("vendor_id") String vendor_id);

    /**
     * updateAisle, addAisle and deleteAisle share one shape: header, key, vendor_id and an
     * AisleSortRequest body, returning SimpleResponse2. Only the route differs.
     */
    @POST(value = "/index.php?route=feed/web_api/updateAisle")
    Single<Response<SimpleResponse2>> updateAisle(@Header("Authorization") String apiKey,
                                         @Query("key") String key,
                                                    @Query("vendor_id") String vendor_id,
                                         @Body AisleSortRequest aisleSortRequest);

    /**
     * Same signature as updateAisle, posted to the addAisle route.
     */
    @POST(value = "/index.php?route=feed/web_api/addAisle")
    Single<Response<SimpleResponse2>> addAisle(@Header("Authorization") String apiKey,
                                        @Query("key") String key,
                                                 @Query("vendor_id") String vendor_id,
                                        @Body AisleSortRequest aisleSortRequest);


    /**
     * Same signature as updateAisle, posted to the deleteAisle route.
     */
    @POST(value = "/index.php?route=feed/web_api/deleteAisle")
    Single<Response<SimpleResponse2>> deleteAisle(@Header("Authorization") String apiKey,
                                                    @Query("key") String key,
                                                    @Query("vendor_id") String vendor_id,
                                                    @Body AisleSortRequest aisleSortRequest);

    /**
     * Sent as a GET. Each subscription to the returned Single issues a fresh request, so a retry
     * or a second subscriber asks the server again.
     */
    @GET(value = "/index.php?route=feed/web_api/send_order_otp")
    Single<Response<OrderOtpResponse>> sendOrderOtp(@Header("Authorization") String apiKey,
                                  @Query("key") String key, @Query("order_id") String order_id);

    /**
     * Posts an OrderPickedupRequest body with vendor_id in the query and returns an untyped
     * JsonObject.
     */
    @POST(value = "/index.php?route=feed/web_api/updateOrderPickupfromStore")
    Single<Response<JsonObject>> updateOrderPickupFromStore(@Header("Authorization") String apiKey,
                                                        @Query("key") String key,
                                                        @Query("vendor_id") String vendor_id,
                                                        @Body OrderPickedupRequest pickupRequest);

    /**
     * Posts an UploadBillRequest as an ordinary body for the order in order_id, not as multipart
     * like the image uploads. The raw ResponseBody must be read and closed by the caller.
     */
    @POST(value = "/index.php?route=feed/neev_api/v2/payment/uploadBill")
    Single<Response<ResponseBody>> uploadBill(@Header("Authorization") String apiKey,
                                                                 @Query("key") String key,
                                                                 @Query("order_id") String order_id,
                                                                 @Body UploadBillRequest pickupRequest);

    /**
     * A POST whose body is a bare JsonObject, so the caller builds the request fields by hand and
     * no model checks them. The reply is parsed into the typed PendingBarcodeResponse.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/product/getPendingProductByBarcode")
    Single<Response<PendingBarcodeResponse>> getPendingProductByBarcode(@Header("Authorization") String apiKey,
                                               @Query("key") String key,
                                                                          @Body JsonObject barcodeRequest);


    /**
     * Fetches one vendor's details into VendorListResponse2, the same model getWhatsappStoreUrl
     * returns.
     */
    @GET(value = "/index.php?route=feed/web_api/getVendor")
    Single<Response<VendorListResponse2>> getVendor(@Header("Authorization") String apiKey,
                                               @Query("key") String key,
                                                      @Query("vendor_id") String vendor_id);


    /**
     * Checks the hold time of one order and leaves the reply as a raw ResponseBody for the caller
     * to parse and close.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/order/checkOrderHoldTime")
    Single<Response<ResponseBody>> checkOrderHoldTime(@Header("Authorization") String apiKey,
                                           @Query("key") String key,
                                           @Query("order_id") String order_id);

    /**
     * Posts an OrderProductsRequest with vendor_id in the query and returns an untyped JsonObject.
     */
    @POST(value = "/index.php?route=feed/web_api/checkmrpprice")
    Single<Response<JsonObject>> checkMrpPrice(@Header("Authorization") String apiKey,
                                                              @Query("key") String key,
                                                              @Query("vendor_id") String vendor_id,
                                                              @Body OrderProductsRequest request);




    /**
     * Posts a VendorRequest, the same body type getVendorToken takes, and parses the reply into
     * UserDetailResponse.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/user/getPromoterSupervisorDetails")
    Single<Response<UserDetailResponse>> getPromoterSupervisorDetails(@Header("Authorization") String apiKey,
                                                                  @Query("key") String key,
                                                                  @Body VendorRequest request);

    /**
     * Posts a PromoterSuperVisorRequest body and parses the reply into SimpleResponse2.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/user/updateUserData")
    Single<Response<SimpleResponse2>> updateUserData(@Header("Authorization") String apiKey,
                                                            @Query("key") String key,
                                                            @Body PromoterSuperVisorRequest request);

    /**
     * A GET on the create/studio route prefix also used by registerGcm. The reply stays a raw
     * ResponseBody.
     */
    @GET(value = "/index.php?route=create/studio/store_profile")
    Single<Response<ResponseBody>> getStoreProfile(@Header("Authorization") String apiKey,
                                       @Query("key") String key);




    /**
     * Unlike every other method here, the return type is Maybe rather than Single. Callers cannot treat
     * it the same way as the rest. shipment_mode is a required int.
     */
    @GET(value = "/index.php?route=feed/web_api/acceptOrder")
    Maybe<Response<JsonObject>> acceptOrder(@Header("Authorization") String apiKey,
                                                   @Query("key") String key,
                                               @Query("vendor_id") String vendor_id,
                                               @Query("order_id") String order_id,
                                               @Query("shipment_mode") int shipment_mode
    );


    /**
     * Fetches the vendor configuration.
     */
    @GET(value = "/index.php?route=feed/web_api/vendorConfiguration")
    Single<Response<ConfigResponse>> getVendorConfiguration(@Header("Authorization") String apiKey,
                                                              @Query("key") String key);


    /**
     * A form-encoded POST. vendor_id stays in the query, while product_id, product_option_sku,
     * retailer_id and comment go in the body as fields. Retrofit omits a field whose value is
     * null, so a null comment is simply not sent.
     */
    @FormUrlEncoded
    @POST(value = "/index.php?route=feed/api/v1/retailerproduct")
    Single<Response<JsonObject>> submitRetailerProduct(@Header("Authorization") String apiKey,
                                                         @Query("key") String key,
                                                         @Query("vendor_id") String vendor_id,
                                                         @Field("product_id") String product_id,
                                                         @Field("product_option_sku") String product_option_sku,
                                                         @Field("retailer_id") String retailer_id,
                                                         @Field("comment") String comment);

    /**
     * Form-encoded lookup that sends pincode as a body field and key in the query. No
     * Authorization header is sent.
     */
    @FormUrlEncoded
    @POST(value = "/index.php?route=feed/neev_api/v1/getaddress/getCityDetails")
    Single<Response<CityResponse>> getCityDetails(
            @Query("key") String key,
            @Field("pincode") String pincode);

    /**
     * Posts an EditProductRetailer body to editProductRetailor, a different route from the two
     * editOptionRetailor2 methods.
     */
    @POST(value = "/index.php?route=feed/web_api/editProductRetailor")
    Single<Response<JsonObject>> editSelectedProductOption(@Header("Authorization") String apiKey,
            @Query("key") String key,
            @Query("vendor_id") String vendor_id,
            @Body EditProductRetailer editProduct);

    /**
     * The arguments run key, header, body, then vendor_id and order_id. Retrofit binds them by
     * annotation, so this order matters only to callers writing the call. The reply is
     * BaseResponse2.
     */
    @POST(value = "/index.php?route=feed/neev_api/v1/getaddress/editAddress")
    Single<Response<BaseResponse2>> editAddress(@Query("key") String key,
                                                                        @Header("Authorization") String apiKey,
                                                                        @Body ShippingOrderRequest shippingOrderRequest,
                                                                        @Query("vendor_id") String vendor_id,
                                                                        @Query("order_id") String order_id);


    /**
     * Posts an EditOrderRequest to the v2 editOrder route with no query values beyond key. The raw
     * ResponseBody is left for the caller.
     */
    @POST(value = "/index.php?route=feed/neev_api/v2/order/editOrder")
    Single<Response<ResponseBody>> editOrder(@Header("Authorization") String apiKey,
                                     @Query("key") String key,
                                     @Body EditOrderRequest orderRequest);

    /**
     * Posts an EditVendorProfileRequest body with no vendor_id query value and parses the reply
     * into SimpleResponse2.
     */
    @POST(value = "/index.php?route=feed/web_api/editVendorProfile")
    Single<Response<SimpleResponse2>> editVendorProfile(@Header("Authorization") String apiKey,
                                             @Query("key") String key,
                                             @Body EditVendorProfileRequest editVendorProfileRequest);

    /**
     * Fetches claim details for one order as a raw ResponseBody.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/claims/orderClaimDetails")
    Single<Response<ResponseBody>> getOrderClaimDetails(@Header("Authorization") String apiKey,
                                                                               @Query("key") String key,
                                                                               @Query("order_id") String order_id);

    /**
     * Claims summary for one vendor between start_date and end_date. The dates pass through as
     * plain strings in whatever format the caller supplies, and the reply is parsed into
     * OrderSummaryResponse.
     */
    @GET(value = "/index.php?route=feed/neev_api/v2/claims")
    Single<Response<OrderSummaryResponse>> getClaims(@Header("Authorization") String apiKey,
                                                       @Query("key") String key,
                                                       @Query("vendor_id") String vendor_id,
                                                       @Query("start_date") String start_date,
                                                       @Query("end_date") String end_date);

    /**
     * claim_status and cod_status are ints and therefore always sent, while each String filter is
     * dropped when null. Compared with getDateWiseClaimsByPage, this variant adds order_date and
     * sends last_id.
     */
    @GET(value = "/index.php?route=feed/neev_api/v2/claims/dateWiseClaims")
    Single<Response<ResponseBody>> getDateWiseClaims(@Header("Authorization") String apiKey,
                                             @Query("key") String key,
                                             @Query("order_date") String order_date,
                                             @Query("page") int page,
                                             @Query("start_date") String start_date,
                                             @Query("end_date") String end_date,
                                             @Query("filter_order") String filter_order,
                                             @Query("filter_ref") String filter_ref,
                                             @Query("filter_bill") String filter_bill,
                                             @Query("claim_status") int claim_status,
                                             @Query("cod_status") int cod_status,
                                             @Query("sort_date") String sort_date,
                                             @Query("last_id") String last_id,
                                             @Query("filter_payment_code") String filter_payment_code);

    /**
     * Calls the same route as getDateWiseClaims, but without order_date and with last_date in
     * place of last_id. Because both variants exist, a new filter has to be added to each.
     */
    @GET(value = "/index.php?route=feed/neev_api/v2/claims/dateWiseClaims")
    Single<Response<ResponseBody>> getDateWiseClaimsByPage(@Header("Authorization") String apiKey,
                                             @Query("key") String key,
                                             @Query("page") int page,
                                             @Query("start_date") String start_date,
                                             @Query("end_date") String end_date,
                                             @Query("filter_order") String filter_order,
                                             @Query("filter_ref") String filter_ref,
                                             @Query("filter_bill") String filter_bill,
                                             @Query("claim_status") int claim_status,
                                             @Query("cod_status") int cod_status,
                                             @Query("sort_date") String sort_date,
                                             @Query("last_date") String last_date,
                                             @Query("filter_payment_code") String filter_payment_code);

    /**
     * Uses a separate totals route with the same filter set as the claim lists, minus page and
     * cursor values. A total matches a list only when both receive identical filter arguments.
     */
    @GET(value = "/index.php?route=feed/neev_api/v2/claims/dateWiseOrderClaimTotal")
    Single<Response<ResponseBody>> getDateWiseOrderClaimTotal(@Header("Authorization") String apiKey,
                                                      @Query("key") String key,
                                                      @Query("start_date") String start_date,
                                                      @Query("end_date") String end_date,
                                                      @Query("filter_order") String filter_order,
                                                      @Query("filter_ref") String filter_ref,
                                                      @Query("filter_bill") String filter_bill,
                                                      @Query("claim_status") int claim_status,
                                                      @Query("cod_status") int cod_status,
                                                      @Query("sort_date") String sort_date,
                                                      @Query("filter_payment_code") String filter_payment_code);

    /**
     * Exports claims for a date range. The reply is a raw ResponseBody, which the caller must read
     * and close.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/claims/exports")
    Single<Response<ResponseBody>> exportClaims(@Header("Authorization") String apiKey,
                                             @Query("key") String key,
                                             @Query("start_date") String start_date,
                                             @Query("end_date") String end_date);

    /**
     * Returns the same VendorListResponse2 model as getVendor, but from the order route.
     */
    @GET(value = "/index.php?route=feed/neev_api/v1/order/whatsappStoreUrl")
    Single<Response<VendorListResponse2>> getWhatsappStoreUrl(@Header("Authorization") String apiKey,
                                             @Query("key") String key,
                                             @Query("vendor_id") String vendor_id);

    /**
     * Posts an UpdateCatalogProductOptionStatusRequest body with no vendor_id query value, unlike
     * editCatalogueProductOption.
     */
    @POST(value = "/index.php?route=feed/web_api/editVendorProdOptionStatus")
    Single<Response<JsonObject>> updateProductOptionStatus(@Header("Authorization") String apiKey,
                                                      @Query("key") String key,
                                                      @Body UpdateCatalogProductOptionStatusRequest request);

    /**
     * Calls the same route as editScannedProductOption with an EditCatalogueProductRetailer body,
     * which is bound from the parameter named productListResponse.
     */
    @POST(value = "/index.php?route=feed/web_api/editOptionRetailor2")
    Single<Response<JsonObject>> editCatalogueProductOption(@Header("Authorization") String apiKey,
                                                                @Query("key") String key,
                                                                @Query("vendor_id") String vendor_id,
                                                                @Body EditCatalogueProductRetailer productListResponse);


    /**
     * The parameter named authToken is sent as the key query value, not as a header. The
     * StoreDetailsRequest goes as the body, and the reply is parsed into EmptyResponse.
     */
    @POST(value = "/index.php?route=feed/api/v1/questionnaire/addQuestion")
    Single<Response<EmptyResponse>> addQuestion(@Query("key") String authToken,
                                                                                 @Body StoreDetailsRequest request);

}
