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

import h.a.k_2;

import l.d0;

/**
 * Every call except getStoreDetails sends both the token and userId.
 */
public class StoreService extends BaseSession {
    public StoreService(Context context) {
        super(context);
    }

    public k_2<retrofit2.k_2<SimpleResponse>> getStores(ConsentRequest consentRequest) {
        return ApiManager.getInstance(context).getCatalogDetails(token, userId, consentRequest);
    }

    /**
     * Sends userId but no token. The body comes back as a raw JsonObject, so callers read its
     * fields themselves.
     */
    public k_2<retrofit2.k_2<JsonObject>> getStoreDetails(GcmRequest gcmRequest) {
        return ApiManager.getInstance(context).getOfferDetails(userId, gcmRequest);
    }

    public k_2<retrofit2.k_2<DataResponse>> getStoreCategories() {
        return ApiManager.getInstance(context).getCatalogStatus(token, userId);
    }

    public k_2<retrofit2.k_2<OrderDetailsResponse>> getStoreById(int id) {
        return ApiManager.getInstance(context).getOrderItems(token, userId, id);
    }

    /**
     * Like getStoreSettings, this passes the session itself to ApiManager in addition to the token
     * and userId.
     */
    public k_2<retrofit2.k_2<d0>> getStoreBanners() {
        return ApiManager.getInstance(context).getOrderStatus(token, userId, this);
    }

    public k_2<retrofit2.k_2<ConfigResponse>> getStoreSettings() {
        return ApiManager.getInstance(context).getVendorOrders(token, userId, this);
    }
}
