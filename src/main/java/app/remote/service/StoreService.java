/*
 * Wraps six store-level calls on the ApiManager singleton, looked up afresh from the stored
 * context each time. All but getStoreDetails lead with the token and userId inherited from
 * BaseSession; getStoreDetails sends only userId with the GcmRequest. getStoreBanners and
 * getStoreSettings need no input and pass the service itself as the last argument.
 */
package app.remote.service;

import android.content.Context;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.request.ConsentRequest;
import app.request.GcmRequest;
import app.franchise.model.ConfigResponse;
import app.franchise.model.DataResponse;
import app.franchise.model.OrderDetailsResponse;
import app.franchise.model.SimpleResponse;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class StoreService extends BaseSession {
    public StoreService(Context context) {
        super(context);
    }

    public Single<Response<SimpleResponse>> getStores(ConsentRequest consentRequest) {
        return ApiManager.getInstance(context).getCatalogDetails(token, userId, consentRequest);
    }

    public Single<Response<JsonObject>> getStoreDetails(GcmRequest gcmRequest) {
        return ApiManager.getInstance(context).getOfferDetails(userId, gcmRequest);
    }

    public Single<Response<DataResponse>> getStoreCategories() {
        return ApiManager.getInstance(context).getCatalogStatus(token, userId);
    }

    public Single<Response<OrderDetailsResponse>> getStoreById(int id) {
        // The int id is sent as is after the credentials and is answered with an
        // OrderDetailsResponse.
        return ApiManager.getInstance(context).getOrderItems(token, userId, id);
    }

    public Single<Response<ResponseBody>> getStoreBanners() {
        // Returns the raw ResponseBody, so the caller must read and parse the body.
        return ApiManager.getInstance(context).getOrderStatus(token, userId, this);
    }

    public Single<Response<ConfigResponse>> getStoreSettings() {
        return ApiManager.getInstance(context).getVendorOrders(token, userId, this);
    }
}
