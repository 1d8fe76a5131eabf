/*
 * Fetches and updates master data through the ApiManager singleton, sending the string resource
 * R.string.key_master as the first argument of every call instead of the session token and userId.
 * getMasterData adds a specs string, getMasterList needs no input, and updateMasterData sends a
 * StoreDetailsRequest; each returns the raw Single.
 */
package app.remote.service;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.request.StoreDetailsRequest;
import app.franchise.model.CityResponse;
import app.franchise.model.EmptyResponse;
import app.franchise.model.SimpleResponse2;
import app.franchise.model.StoreAgreementResponse;

import com.vallevik.app.R;

import io.reactivex.Single;

import retrofit2.Response;

public class MasterDataService extends BaseSession {
    private MutableLiveData<SimpleResponse2> masterDataState = new MutableLiveData<>();

    public MasterDataService(Context context) {
        super(context);
    }

    public Single<Response<CityResponse>> getMasterData(String specs) {
        // The key string is resolved from resources on each call, not cached.
        return ApiManager.getInstance(context).getCities(context.getString(R.string.key_master), specs);
    }

    public Single<Response<StoreAgreementResponse>> getMasterList() {
        return ApiManager.getInstance(context).getStatusList(context.getString(R.string.key_master));
    }

    public Single<Response<EmptyResponse>> updateMasterData(StoreDetailsRequest StoreDetailsRequest) {
        return ApiManager.getInstance(context).getPaymentStatus(context.getString(R.string.key_master), StoreDetailsRequest);
    }
}
