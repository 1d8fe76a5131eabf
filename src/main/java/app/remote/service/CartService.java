/*
 * Sends the cart operations to the ApiManager singleton, adding the current vendor id from
 * AppPrefs to each call that carries an AisleSortRequest. The three request-carrying methods also
 * pass the service itself as the last argument and differ only in which submit method they use;
 * removeFromCart sends just the cartId after token and userId, with no vendor id.
 */
package app.remote.service;

import android.content.Context;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.request.AisleSortRequest;
import app.franchise.model.AisleDataModel;
import app.franchise.model.SimpleResponse2;

import com.ralretro.utils.AppPrefs;

import io.reactivex.Single;

import retrofit2.Response;

public class CartService extends BaseSession {
    public CartService(Context context) {
        super(context);
    }

    public Single<Response<SimpleResponse2>> addToCart(AisleSortRequest aisleSortRequest) {
        // The vendor id is looked up on each call rather than stored in a field.
        return ApiManager.getInstance(context).submitProductChange(token, userId, AppPrefs.getVendorIdFromContext(context), aisleSortRequest, this);
    }

    public Single<Response<SimpleResponse2>> updateCart(AisleSortRequest aisleSortRequest) {
        return ApiManager.getInstance(context).submitVendorChange(token, userId, AppPrefs.getVendorIdFromContext(context), aisleSortRequest, this);
    }

    public Single<Response<AisleDataModel>> removeFromCart(String cartId) {
        return ApiManager.getInstance(context).getVendorStatus(token, userId, cartId);
    }

    public Single<Response<SimpleResponse2>> checkoutCart(AisleSortRequest aisleSortRequest) {
        return ApiManager.getInstance(context).submitStoreChange(token, userId, AppPrefs.getVendorIdFromContext(context), aisleSortRequest, this);
    }
}
