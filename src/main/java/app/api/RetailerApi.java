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

import h.a.d_2;
import h.a.k_2;

import java.util.ArrayList;

import l.d0;
import l.w;

import retrofit2.p.a;
import retrofit2.p.c_2;
import retrofit2.p.e_2;
import retrofit2.p.f_2;
import retrofit2.p.i_2;
import retrofit2.p.l_2;
import retrofit2.p.o;
import retrofit2.p.q;
import retrofit2.p.t;

/**
 * Each method pairs a route string with named parameters. The Java parameter name never reaches
 * the request; only the string inside each parameter annotation does. Many parameters are plain
 * Strings in long runs, so swapping two arguments at a call site still compiles and silently sends
 * each value under the other's name. Check the annotation strings, not the Java names, when wiring
 * a call.
 */
public interface RetailerApi {


    /**
     * Paged by the last_id cursor rather than a page number. The same filter values passed to
     * getActiveProductsCount should describe the same set, so a total and its list agree.
     * filter_name has no counterpart in the count call, so with a search term the count covers the
     * unfiltered set.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getActiveProducts")
    k_2<retrofit2.k_2<ProductsResponse>> getActiveProducts(@i_2("Authorization") String apiKey,
                                                           @t("key") String key,
                                                           @t("category") String category,
                                                           @t("product_type") String productType,
                                                           @t("aisle_id") String aisleId,
                                                           @t("last_id") String last_id,
                                                           @t("vendor_id") String vendor_id,
                                                           @t("filter_name") String term,
                                                           @t("option_date_modified_start") String option_date_modified_start,
                                                           @t("option_date_modified_end") String option_date_modified_end);

    /**
     * Takes exactly the same parameters in the same order as getActiveProducts, but its route is
     * under v2 while the active list stays on v1. Keep the two signatures aligned when adding a
     * filter, since screens may switch between them with the same arguments.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v2/product/getInactiveProducts")
    k_2<retrofit2.k_2<ProductsResponse>> getInactiveProducts(@i_2("Authorization") String apiKey,
                                                                @t("key") String key,
                                                                @t("category") String category,
                                                                @t("product_type") String productType,
                                                                @t("aisle_id") String aisleId,
                                                                @t("last_id") String last_id,
                                                                @t("vendor_id") String vendor_id,
                                                                @t("filter_name") String term,
                                                                @t("option_date_modified_start") String option_date_modified_start,
                                                                @t("option_date_modified_end") String option_date_modified_end);

    /**
     * Takes no Authorization argument, unlike the list it counts. It also has no last_id and no
     * filter_name. Only the filter values shared with getActiveProducts narrow the total.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getActiveProductsCount")
    k_2<retrofit2.k_2<TotalResponse>> getActiveProductsCount(@t("key") String key,
                                                             @t("category") String category,
                                                             @t("product_type") String productType,
                                                             @t("aisle_id") String aisleId,
                                                             @t("vendor_id") String vendor_id,
                                                             @t("option_date_modified_start") String option_date_modified_start,
                                                             @t("option_date_modified_end") String option_date_modified_end);


    /**
     * Parameter order differs from getActiveProducts: vendor_id comes before aisle_id, and
     * category and product_type come last. Positional calls copied from the active list would put
     * values under the wrong names without any compile error.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getFlagProducts")
    k_2<retrofit2.k_2<ProductsResponse>> getFlagProducts(@i_2("Authorization") String apiKey,
                                                         @t("key") String key,
                                                         @t("vendor_id") String vendor_id,
                                                         @t("aisle_id") String aisleId,
                                                         @t("last_id") String last_id,
                                                         @t("option_date_modified_start") String option_date_modified_start,
                                                         @t("option_date_modified_end") String option_date_modified_end,
                                                         @t("category") String category,
                                                         @t("product_type") String product_type);

    /**
     * Same filter order as getFlagProducts minus last_id, and no Authorization argument.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getFlagProductsCount")
    k_2<retrofit2.k_2<TotalResponse>> getFlagProductsCount(@t("key") String key,
                                                           @t("vendor_id") String vendor_id,
                                                           @t("aisle_id") String aisleId,
                                                           @t("option_date_modified_start") String option_date_modified_start,
                                                           @t("option_date_modified_end") String option_date_modified_end,
                                                           @t("category") String category,
                                                           @t("product_type") String product_type);


    /**
     * Paged by an int page number, unlike most product lists here, which use a last_id cursor.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getPendingAddedProduct")
    k_2<retrofit2.k_2<RetailerEditedProductResponse>> getPendingAddedProduct(@i_2("Authorization") String apiKey,
                                                                             @t("key") String key,
                                                                             @t("vendor_id") String vendor_id,
                                                                             @t("page") int page);

    /**
     * Same parameter order as getFlagProducts; the two differ only in route.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getGoldenProducts")
    k_2<retrofit2.k_2<ProductsResponse>> getGoldenProducts(@i_2("Authorization") String apiKey,
                                                           @t("key") String key,
                                                           @t("vendor_id") String vendor_id,
                                                           @t("aisle_id") String aisleId,
                                                           @t("last_id") String last_id,
                                                           @t("option_date_modified_start") String option_date_modified_start,
                                                           @t("option_date_modified_end") String option_date_modified_end,
                                                           @t("category") String category,
                                                           @t("product_type") String product_type);

    /**
     * Mirrors getGoldenProducts minus last_id, with no Authorization argument, like the other
     * count routes.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getGoldenProductsCount")
    k_2<retrofit2.k_2<TotalResponse>> getGoldenProductsCount(@t("key") String key,
                                                             @t("vendor_id") String vendor_id,
                                                             @t("aisle_id") String aisleId,
                                                             @t("option_date_modified_start") String option_date_modified_start,
                                                             @t("option_date_modified_end") String option_date_modified_end,
                                                             @t("category") String category,
                                                             @t("product_type") String product_type);

    /**
     * The Java parameter is named product_id, but its value is sent as last_id. Pass the cursor
     * from the previous page here, not a product to look up.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getPendingEditedProduct")
    k_2<retrofit2.k_2<RetailerEditedProductResponse>> getPendingEditedProduct(@i_2("Authorization") String apiKey,
                                                                              @t("key") String key,
                                                                              @t("vendor_id") String vendor_id,
                                                                              @t("last_id") String product_id);


    /**
     * level selects which tier of filter data the route returns; the value is passed through as a
     * String unchanged.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getFilterData")
    k_2<retrofit2.k_2<ProductFilterModel>> getFilterData(@i_2("Authorization") String apiKey,
                                                         @t("key") String key,
                                                         @t("vendor_id") String vendor_id,
                                                         @t("level") String level);

    /**
     * Lives under web_api rather than neev_api and returns a raw JsonObject. Callers must read the
     * fields themselves, with no model class to catch a renamed key.
     */
    @f_2(value = "/index.php?route=feed/web_api/productNeev")
    k_2<retrofit2.k_2<JsonObject>> getProductById(@i_2("Authorization") String apiKey,
                                                  @t("key") String key,
                                                  @t("id") String product_id,
                                                  @t("vendor_id") String vendor_id);

    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getProductByBarcode")
    k_2<retrofit2.k_2<BarcodeResponse>> getProductByBarcode(@i_2("Authorization") String apiKey,
                                                            @t("key") String key,
                                                            @t("barcode") String barcode,
                                                            @t("vendor_id") String vendor_id);

    /**
     * The Java parameter start is sent as page, so it carries a page number, not an item offset.
     * For example, limit 20 and start 2 ask for page 2 of size 20, not items starting at index 2.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getAutosuggestProducts")
    k_2<retrofit2.k_2<SearchSuggestResponse>> getAutosuggestProducts(@i_2("Authorization") String apiKey,
                                                                     @t("key") String key,
                                                                     @t("vendor_id") String vendor_id,
                                                                     @t("filter_name") String term,
                                                                     @t("page") int start,
                                                                     @t("limit") int limit);



    /**
     * Same route as getAutosuggestProducts with one extra int, product. The reply is parsed into
     * ProductListResponse instead of SearchSuggestResponse. Both methods must stay in step with
     * whatever shape the route returns for each variant.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getAutosuggestProducts")
    k_2<retrofit2.k_2<ProductListResponse>> getAutosuggestProductsWithType(@i_2("Authorization") String apiKey,
                                                                     @t("key") String key,
                                                                     @t("vendor_id") String vendor_id,
                                                                     @t("filter_name") String term,
                                                                     @t("page") int start, @t("limit") int limit,
                                                                     @t("product") int product);

    /**
     * Paged by page number, with the search term sent as filter_name, the same name the active and
     * inactive lists use.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/product/getSearchProducts")
    k_2<retrofit2.k_2<ProductsResponse>> getSearchProducts(@i_2("Authorization") String apiKey,
                                                           @t("key") String key,
                                                           @t("vendor_id") String vendor_id,
                                                           @t("filter_name") String term,
                                                           @t("page") int page);

    /**
     * The Java parameter named apiKey is bound to key, and there is no Authorization argument, so
     * this call carries no auth token from this interface.
     */
    @o(value = "/index.php?route=create/studio/addgcm")
    k_2<retrofit2.k_2<JsonObject>> registerGcm(@t("key") String apiKey,
                                               @a GcmRequest authRequest);

    /**
     * Consent data travels in the ConsentRequest body, with the Authorization and key arguments
     * alongside it.
     */
    @o(value = "/index.php?route=feed/neev_api/v1/dashboard/addCustomerData")
    k_2<retrofit2.k_2<SimpleResponse>> addCustomerData(@i_2("Authorization") String apiKey,
                                                          @t("key") String key,
                                                          @a ConsentRequest consentRequest);




    /**
     * Fetches the vendor list.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/account/vendor_list")
    k_2<retrofit2.k_2<VendorListResponse>> getVendorList(@t("key") String key,
                                                         @i_2("Authorization") String authToken);


    /**
     * key comes before the Authorization argument here, the reverse of most methods in this
     * interface.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/account/vendor_order_details")
    k_2<retrofit2.k_2<VendorListPage>> getVendorOrderDetails(@t("key") String key,
                                                         @i_2("Authorization") String authToken);


    /**
     * Fetches the token for the given vendor.
     */
    @o(value = "/index.php?route=feed/neev_api/v1/account/get_vendor_token")
    k_2<retrofit2.k_2<FranchiseAuthResponse>> getVendorToken(@t("key") String key,
                                                             @i_2("Authorization") String authToken,
                                                             @a VendorRequest vendorRequestModel);

    /**
     * filter is a primitive int, so a value is sent on every call.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/dashboard/getOrderDetails")
    k_2<retrofit2.k_2<OrderDetailsResponse>> getOrderDetails(@i_2("Authorization") String apiKey,
                                                             @t("key") String key,@t("filter")int filter);

    @f_2(value = "/index.php?route=feed/neev_api/v1/dashboard/getOrderCount")
    k_2<retrofit2.k_2<DataResponse>> getOrderCount(@i_2("Authorization") String apiKey,
                                                   @t("key") String key);







    /**
     * The only call that takes neither a key nor an Authorization argument. All it sends is the
     * LoginRequest body.
     */
    @o(value = "/index.php?route=feed/neev_api/v1/account/login")
    k_2<retrofit2.k_2<VendorProfileResponse>> login(@a LoginRequest authRequest);

    /**
     * Unlike login, this one also carries an Authorization argument with the same LoginRequest
     * body.
     */
    @o(value = "/index.php?route=feed/neev_api/v1/account/franchise_login")
    k_2<retrofit2.k_2<FranchiseResponse>> franchiseLogin(@i_2("Authorization") String apiKey,
                                                         @a LoginRequest authRequest
    );



    /**
     * Returns a raw JsonObject, so the order fields are read by hand at the call site.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/order")
    k_2<retrofit2.k_2<JsonObject>> getOrder(@i_2("Authorization") String apiKey,
                                            @t("key") String key, @t("order_id") String order_id,
                                            @t("vendor_id") String vendor_id);

    /**
     * order_status_id is fixed inside the route string, so callers cannot choose the status. Each
     * updateOrderStatus method exists for one fixed value, and its name spells that value out.
     */
    @f_2(value = "/index.php?route=feed/web_api/updateorders&order_status_id=7")
    k_2<retrofit2.k_2<RetailerOrderResponse>> updateOrderStatusSeven(@i_2("Authorization") String apiKey,
                                                        @t("key") String key, @t("order_id") String order_id);

    /**
     * Same route as updateOrderStatusSeven with a different fixed order_status_id, plus a required
     * int shipment_mode.
     */
    @f_2(value = "/index.php?route=feed/web_api/updateorders&order_status_id=30")
    k_2<retrofit2.k_2<RetailerOrderResponse>> updateOrderStatusThirty(@i_2("Authorization") String apiKey,
                                                               @t("key") String key, @t("order_id") String order_id, @t("shipment_mode")int shipment_mode);
    /**
     * Same route with yet another fixed order_status_id. It takes no shipment_mode, unlike
     * updateOrderStatusThirty.
     */
    @f_2(value = "/index.php?route=feed/web_api/updateorders&order_status_id=3")
    k_2<retrofit2.k_2<RetailerOrderResponse>> updateOrderStatusThree(@i_2("Authorization") String apiKey,
                                                               @t("key") String key, @t("order_id") String order_id);

    /**
     * Shares the updateorders route with a fixed order_status_id of its own. The Java parameter
     * aLong is sent as long, since long is a reserved word in Java and cannot name a parameter.
     * otp_verify is an int, so some value is always sent.
     */
    @f_2(value = "/index.php?route=feed/web_api/updateorders&order_status_id=27")
    k_2<retrofit2.k_2<BaseResponse>> completeOrderDelivery(@i_2("Authorization") String apiKey,
                                                                     @t("key") String key,
                                                           @t("order_id") String order_id,
                                                           @t("lat") String lat,
                                                           @t("long") String aLong,
                                                           @t("otp_verify") int verify
    );

    /**
     * Lives under feed/api/v1 rather than neev_api. The reply's payload is an ArrayList<Object>,
     * so its items come back untyped.
     */
    @o(value = "/index.php?route=feed/api/v1/productupdatedetail")
    k_2<retrofit2.k_2<BaseResponse<ArrayList<Object>>>> updateProductTimestamp(@i_2("Authorization") String apiKey,
                                                                             @t("key") String key,
                                                                             @t("vendor_id") String vendor_id,
                                                                             @a UpdateProductTimestampRequest updateProductTimestampRequest);

    /**
     * The body type is OrderPaymentStatusRequest, whatever the Java parameter name says.
     */
    @o(value = "/index.php?route=feed/neev_api/v1/payment/payment_status")
    k_2<retrofit2.k_2<d0>> paymentStatus(@i_2("Authorization") String apiKey,
                                                 @t("key") String key,
                                                 @a OrderPaymentStatusRequest updateProductTimestampRequest);


    @f_2(value = "/index.php?route=feed/web_api/weightClass")
    k_2<retrofit2.k_2<WeightParametersResponse>> getWeightClass(@i_2("Authorization") String apiKey,
                                             @t("key") String key);

    /**
     * version=3 and status=1 are fixed in the route, so every caller gets the same listing
     * variant. Both last_order_id and page are sent on each call.
     */
    @o(value = "/index.php?route=feed/neev_api/v2/order&version=3&status=1")
    k_2<retrofit2.k_2<OrderListingResponse>> getOrderListing(@i_2("Authorization") String apiKey,
                                                             @t("key") String key,
                                                             @t("vendor_id") String vendor_id,
                                                             @t("last_order_id") String last_order_id,
                                                             @t("page") int page);

    /**
     * Identical to getOrderListing except sort=o.eta is fixed in the route. Any change to one
     * signature should be made to the other.
     */
    @o(value = "/index.php?route=feed/neev_api/v2/order&version=3&sort=o.eta&status=1")
    k_2<retrofit2.k_2<OrderListingResponse>> getOrderListingSorted(@i_2("Authorization") String apiKey,
                                                             @t("key") String key,
                                                             @t("vendor_id") String vendor_id,
                                                             @t("last_order_id") String last_order_id,
                                                             @t("page") int page);

    /**
     * The route spells the word as Retailor. Route strings must match the server exactly, so they
     * cannot be respelled.
     */
    @o(value = "/index.php?route=feed/neev_api/v1/product/addProductRetailor")
    k_2<retrofit2.k_2<JsonObject>> addRetailerProduct(@i_2("Authorization") String apiKey,
                                           @t("key") String key,
                                           @a ProductBean productBean);


    /**
     * Takes only key, with no Authorization or vendor_id.
     */
    @f_2(value = "/index.php?route=feed/api/v1/extra/getStoreAgreement")
    k_2<retrofit2.k_2<StoreAgreementResponse>> getStoreAgreement(@t("key") String key);


    /**
     * Same route as editCatalogueProductOption, but it sends a ScanFLowEditProd body. The route
     * has to accept both body shapes.
     */
    @o(value = "/index.php?route=feed/web_api/editOptionRetailor2")
    k_2<retrofit2.k_2<JsonObject>> editScannedProductOption(@i_2("Authorization") String apiKey,
                                                              @t("key") String key,
                                                              @t("vendor_id") String vendor_id,
                                     @a ScanFLowEditProd scanFLowEditProd);

    /**
     * Each image goes as one w.b_2 part; key and vendor_id are sent alongside it.
     */
    @o(value = "/index.php?route=feed/neev_api/v1/image_upload")
    @l_2
    k_2<retrofit2.k_2<ImageUploadResponse>> uploadImage(@t("key") String key,
                                                        @t("vendor_id") String vendor_id,
                                       @q w.b_2 image);

    /**
     * Uses a v2 route, while the single image upload uses v1. Every element of the w.b_2 array
     * goes into the same request.
     */
    @o(value = "/index.php?route=feed/neev_api/v2/multi_image_upload")
    @l_2
    k_2<retrofit2.k_2<ImageUploadResponse>> uploadMultipleImages(@t("key") String key,
                                                                 @t("vendor_id") String vendor_id,
                                       @q w.b_2[] image);


    /**
     * The aisle add, update and delete calls below all share the AisleSortRequest body. They
     * differ only in route.
     */
    @f_2(value = "/index.php?route=feed/web_api/get_aisles")
    k_2<retrofit2.k_2<AisleDataModel>> getAisles(@i_2("Authorization") String apiKey,
                                                 @t("key") String key,
                                                 @t("vendor_id") String vendor_id);

    /**
     * Uses the same body type as addAisle and deleteAisle. Which fields a route reads cannot be
     * told from the signature.
     */
    @o(value = "/index.php?route=feed/web_api/updateAisle")
    k_2<retrofit2.k_2<SimpleResponse2>> updateAisle(@i_2("Authorization") String apiKey,
                                         @t("key") String key,
                                                    @t("vendor_id") String vendor_id,
                                         @a AisleSortRequest aisleSortRequest);

    @o(value = "/index.php?route=feed/web_api/addAisle")
    k_2<retrofit2.k_2<SimpleResponse2>> addAisle(@i_2("Authorization") String apiKey,
                                        @t("key") String key,
                                                 @t("vendor_id") String vendor_id,
                                        @a AisleSortRequest aisleSortRequest);


    /**
     * Deletion also takes an AisleSortRequest body rather than a bare aisle id.
     */
    @o(value = "/index.php?route=feed/web_api/deleteAisle")
    k_2<retrofit2.k_2<SimpleResponse2>> deleteAisle(@i_2("Authorization") String apiKey,
                                                    @t("key") String key,
                                                    @t("vendor_id") String vendor_id,
                                                    @a AisleSortRequest aisleSortRequest);

    /**
     * Only the order_id is sent; the reply comes back as an OrderOtpResponse.
     */
    @f_2(value = "/index.php?route=feed/web_api/send_order_otp")
    k_2<retrofit2.k_2<OrderOtpResponse>> sendOrderOtp(@i_2("Authorization") String apiKey,
                                  @t("key") String key, @t("order_id") String order_id);

    @o(value = "/index.php?route=feed/web_api/updateOrderPickupfromStore")
    k_2<retrofit2.k_2<JsonObject>> updateOrderPickupFromStore(@i_2("Authorization") String apiKey,
                                                        @t("key") String key,
                                                        @t("vendor_id") String vendor_id,
                                                        @a OrderPickedupRequest pickupRequest);

    /**
     * The order_id is sent as a separate argument, outside the UploadBillRequest body.
     */
    @o(value = "/index.php?route=feed/neev_api/v2/payment/uploadBill")
    k_2<retrofit2.k_2<d0>> uploadBill(@i_2("Authorization") String apiKey,
                                                                 @t("key") String key,
                                                                 @t("order_id") String order_id,
                                                                 @a UploadBillRequest pickupRequest);

    /**
     * The body is a raw JsonObject, so field names for the barcode lookup are built by the caller
     * with no compile-time check.
     */
    @o(value = "/index.php?route=feed/neev_api/v1/product/getPendingProductByBarcode")
    k_2<retrofit2.k_2<PendingBarcodeResponse>> getPendingProductByBarcode(@i_2("Authorization") String apiKey,
                                               @t("key") String key,
                                                                          @a JsonObject barcodeRequest);


    /**
     * Shares VendorListResponse2 with getWhatsappStoreUrl. A change to that model affects both
     * replies.
     */
    @f_2(value = "/index.php?route=feed/web_api/getVendor")
    k_2<retrofit2.k_2<VendorListResponse2>> getVendor(@i_2("Authorization") String apiKey,
                                               @t("key") String key,
                                                      @t("vendor_id") String vendor_id);


    /**
     * Takes only order_id beyond the usual Authorization and key.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/order/checkOrderHoldTime")
    k_2<retrofit2.k_2<d0>> checkOrderHoldTime(@i_2("Authorization") String apiKey,
                                           @t("key") String key,
                                           @t("order_id") String order_id);

    /**
     * Sends the order's products in the body and returns raw JSON for the price check.
     */
    @o(value = "/index.php?route=feed/web_api/checkmrpprice")
    k_2<retrofit2.k_2<JsonObject>> checkMrpPrice(@i_2("Authorization") String apiKey,
                                                              @t("key") String key,
                                                              @t("vendor_id") String vendor_id,
                                                              @a OrderProductsRequest request);




    /**
     * Looked up with a VendorRequest body, the same type getVendorToken sends.
     */
    @o(value = "/index.php?route=feed/neev_api/v1/user/getPromoterSupervisorDetails")
    k_2<retrofit2.k_2<UserDetailResponse>> getPromoterSupervisorDetails(@i_2("Authorization") String apiKey,
                                                                  @t("key") String key,
                                                                  @a VendorRequest request);

    @o(value = "/index.php?route=feed/neev_api/v1/user/updateUserData")
    k_2<retrofit2.k_2<SimpleResponse2>> updateUserData(@i_2("Authorization") String apiKey,
                                                            @t("key") String key,
                                                            @a PromoterSuperVisorRequest request);

    @f_2(value = "/index.php?route=create/studio/store_profile")
    k_2<retrofit2.k_2<d0>> getStoreProfile(@i_2("Authorization") String apiKey,
                                       @t("key") String key);




    /**
     * Unlike every other method here, the return type is d_2 rather than k_2. Callers cannot treat
     * it the same way as the rest. shipment_mode is a required int.
     */
    @f_2(value = "/index.php?route=feed/web_api/acceptOrder")
    d_2<retrofit2.k_2<JsonObject>> acceptOrder(@i_2("Authorization") String apiKey,
                                                   @t("key") String key,
                                               @t("vendor_id") String vendor_id,
                                               @t("order_id") String order_id,
                                               @t("shipment_mode") int shipment_mode
    );


    /**
     * Fetches the vendor configuration.
     */
    @f_2(value = "/index.php?route=feed/web_api/vendorConfiguration")
    k_2<retrofit2.k_2<ConfigResponse>> getVendorConfiguration(@i_2("Authorization") String apiKey,
                                                              @t("key") String key);


    @e_2
    @o(value = "/index.php?route=feed/api/v1/retailerproduct")
    k_2<retrofit2.k_2<JsonObject>> submitRetailerProduct(@i_2("Authorization") String apiKey,
                                                         @t("key") String key,
                                                         @t("vendor_id") String vendor_id,
                                                         @c_2("product_id") String product_id,
                                                         @c_2("product_option_sku") String product_option_sku,
                                                         @c_2("retailer_id") String retailer_id,
                                                         @c_2("comment") String comment);

    @e_2
    @o(value = "/index.php?route=feed/neev_api/v1/getaddress/getCityDetails")
    k_2<retrofit2.k_2<CityResponse>> getCityDetails(
            @t("key") String key,
            @c_2("pincode") String pincode);

    /**
     * Sends an EditProductRetailer body to a different route from the option edits that share
     * editOptionRetailor2.
     */
    @o(value = "/index.php?route=feed/web_api/editProductRetailor")
    k_2<retrofit2.k_2<JsonObject>> editSelectedProductOption(@i_2("Authorization") String apiKey,
            @t("key") String key,
            @t("vendor_id") String vendor_id,
            @a EditProductRetailer editProduct);

    /**
     * Argument order breaks the usual pattern: key comes first, then Authorization, then the body,
     * then vendor_id and order_id. Callers must follow this order exactly.
     */
    @o(value = "/index.php?route=feed/neev_api/v1/getaddress/editAddress")
    k_2<retrofit2.k_2<BaseResponse2>> editAddress(@t("key") String key,
                                                                        @i_2("Authorization") String apiKey,
                                                                        @a ShippingOrderRequest shippingOrderRequest,
                                                                        @t("vendor_id") String vendor_id,
                                                                        @t("order_id") String order_id);


    /**
     * The order edit is carried in the EditOrderRequest body, with no vendor_id or order_id
     * arguments beside it.
     */
    @o(value = "/index.php?route=feed/neev_api/v2/order/editOrder")
    k_2<retrofit2.k_2<d0>> editOrder(@i_2("Authorization") String apiKey,
                                     @t("key") String key,
                                     @a EditOrderRequest orderRequest);

    @o(value = "/index.php?route=feed/web_api/editVendorProfile")
    k_2<retrofit2.k_2<SimpleResponse2>> editVendorProfile(@i_2("Authorization") String apiKey,
                                             @t("key") String key,
                                             @a EditVendorProfileRequest editVendorProfileRequest);

    /**
     * Takes only order_id beyond the usual Authorization and key.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/claims/orderClaimDetails")
    k_2<retrofit2.k_2<d0>> getOrderClaimDetails(@i_2("Authorization") String apiKey,
                                                                               @t("key") String key,
                                                                               @t("order_id") String order_id);

    /**
     * start_date and end_date are passed through as Strings unchanged, so callers must format them
     * the way the route expects.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v2/claims")
    k_2<retrofit2.k_2<OrderSummaryResponse>> getClaims(@i_2("Authorization") String apiKey,
                                                       @t("key") String key,
                                                       @t("vendor_id") String vendor_id,
                                                       @t("start_date") String start_date,
                                                       @t("end_date") String end_date);

    /**
     * Same route as getDateWiseClaimsByPage. This variant adds order_date and pages by last_id,
     * while the other sends last_date instead. claim_status and cod_status are primitive ints, so
     * both are always sent.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v2/claims/dateWiseClaims")
    k_2<retrofit2.k_2<d0>> getDateWiseClaims(@i_2("Authorization") String apiKey,
                                             @t("key") String key,
                                             @t("order_date") String order_date,
                                             @t("page") int page,
                                             @t("start_date") String start_date,
                                             @t("end_date") String end_date,
                                             @t("filter_order") String filter_order,
                                             @t("filter_ref") String filter_ref,
                                             @t("filter_bill") String filter_bill,
                                             @t("claim_status") int claim_status,
                                             @t("cod_status") int cod_status,
                                             @t("sort_date") String sort_date,
                                             @t("last_id") String last_id,
                                             @t("filter_payment_code") String filter_payment_code);

    /**
     * No order_date here, and the cursor goes as last_date rather than last_id. Keep the shared
     * filters in the same order as getDateWiseClaims.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v2/claims/dateWiseClaims")
    k_2<retrofit2.k_2<d0>> getDateWiseClaimsByPage(@i_2("Authorization") String apiKey,
                                             @t("key") String key,
                                             @t("page") int page,
                                             @t("start_date") String start_date,
                                             @t("end_date") String end_date,
                                             @t("filter_order") String filter_order,
                                             @t("filter_ref") String filter_ref,
                                             @t("filter_bill") String filter_bill,
                                             @t("claim_status") int claim_status,
                                             @t("cod_status") int cod_status,
                                             @t("sort_date") String sort_date,
                                             @t("last_date") String last_date,
                                             @t("filter_payment_code") String filter_payment_code);

    /**
     * Takes the same filters as the date-wise claim lists but no paging values, so the total spans
     * every page.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v2/claims/dateWiseOrderClaimTotal")
    k_2<retrofit2.k_2<d0>> getDateWiseOrderClaimTotal(@i_2("Authorization") String apiKey,
                                                      @t("key") String key,
                                                      @t("start_date") String start_date,
                                                      @t("end_date") String end_date,
                                                      @t("filter_order") String filter_order,
                                                      @t("filter_ref") String filter_ref,
                                                      @t("filter_bill") String filter_bill,
                                                      @t("claim_status") int claim_status,
                                                      @t("cod_status") int cod_status,
                                                      @t("sort_date") String sort_date,
                                                      @t("filter_payment_code") String filter_payment_code);

    /**
     * Only a date range is sent, with no vendor_id.
     */
    @f_2(value = "/index.php?route=feed/neev_api/v1/claims/exports")
    k_2<retrofit2.k_2<d0>> exportClaims(@i_2("Authorization") String apiKey,
                                             @t("key") String key,
                                             @t("start_date") String start_date,
                                             @t("end_date") String end_date);

    @f_2(value = "/index.php?route=feed/neev_api/v1/order/whatsappStoreUrl")
    k_2<retrofit2.k_2<VendorListResponse2>> getWhatsappStoreUrl(@i_2("Authorization") String apiKey,
                                             @t("key") String key,
                                             @t("vendor_id") String vendor_id);

    /**
     * Vendor and option identity travel in the request body, since there is no vendor_id argument.
     */
    @o(value = "/index.php?route=feed/web_api/editVendorProdOptionStatus")
    k_2<retrofit2.k_2<JsonObject>> updateProductOptionStatus(@i_2("Authorization") String apiKey,
                                                      @t("key") String key,
                                                      @a UpdateCatalogProductOptionStatusRequest request);

    /**
     * Shares editOptionRetailor2 with editScannedProductOption, with an
     * EditCatalogueProductRetailer body. The Java parameter name does not reflect the body type.
     */
    @o(value = "/index.php?route=feed/web_api/editOptionRetailor2")
    k_2<retrofit2.k_2<JsonObject>> editCatalogueProductOption(@i_2("Authorization") String apiKey,
                                                                @t("key") String key,
                                                                @t("vendor_id") String vendor_id,
                                                                @a EditCatalogueProductRetailer productListResponse);


    /**
     * The Java parameter authToken is bound to key, and there is no Authorization argument.
     */
    @o(value = "/index.php?route=feed/api/v1/questionnaire/addQuestion")
    k_2<retrofit2.k_2<EmptyResponse>> addQuestion(@t("key") String authToken,
                                                                                 @a StoreDetailsRequest request);

}
