package app.remote.service;

import android.content.Context;

import androidx.lifecycle.q;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.request.StoreDetailsRequest;
import app.franchise.model.CityResponse;
import app.franchise.model.EmptyResponse;
import app.franchise.model.SimpleResponse2;
import app.franchise.model.StoreAgreementResponse;

import com.vallevik.app.R;

import h.a.k_2;

/**
 * Requests carry the string resource key_master in place of the session token and userId. None of
 * the methods here reads either.
 */
public class MasterDataService extends BaseSession {
    private q<SimpleResponse2> masterDataState = new q<>();

    public MasterDataService(Context context) {
        super(context);
    }

    public k_2<retrofit2.k_2<CityResponse>> getMasterData(String specs) {
        return ApiManager.getInstance(context).getMasterData(context.getString(R.string.key_master), specs);
    }

    public k_2<retrofit2.k_2<StoreAgreementResponse>> getMasterList() {
        return ApiManager.getInstance(context).getMasterList(context.getString(R.string.key_master));
    }

    public k_2<retrofit2.k_2<EmptyResponse>> updateMasterData(StoreDetailsRequest StoreDetailsRequest) {
        return ApiManager.getInstance(context).updateMasterData(context.getString(R.string.key_master), StoreDetailsRequest);
    }
}
