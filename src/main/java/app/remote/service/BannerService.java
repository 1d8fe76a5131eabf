/*
 * Wraps five vendor and franchise calls on the ApiManager singleton, keyed by the inherited
 * userId; none of them passes the session token. getBannerDetails hands the service itself to
 * ApiManager.login along with the request, while getBannerStatus sends the same kind of
 * LoginRequest through franchiseLogin with userId.
 */
package app.remote.service;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.request.LoginRequest;
import app.franchise.model.FranchiseAuthResponse;
import app.franchise.model.FranchiseResponse;
import app.franchise.model.VendorListPage;
import app.franchise.model.VendorListResponse;
import app.franchise.model.VendorProfileResponse;
import app.franchise.model.VendorRequest;

import io.reactivex.Single;

import retrofit2.Response;

public class BannerService extends BaseSession {
    private MutableLiveData<VendorProfileResponse> cachedState = new MutableLiveData<>();
    public MutableLiveData<VendorProfileResponse> stateData = new MutableLiveData<>();

    public BannerService(Context context) {
        super(context);
    }

    /**
     * getBanners and getBannerItems take the same id but go through different ApiManager methods,
     * returning a VendorListResponse and a VendorListPage respectively.
     */
    public Single<Response<VendorListResponse>> getBanners(String id) {
        return ApiManager.getInstance(context).getBearerStatus(userId, id);
    }

    public Single<Response<VendorListPage>> getBannerItems(String id) {
        return ApiManager.getInstance(context).getBearerDetails(userId, id);
    }

    /**
     * Passes userId, id and vendorRequest in that order to getOrderTracking, which answers with a
     * FranchiseAuthResponse.
     */
    public Single<Response<FranchiseAuthResponse>> updateBanner(String id, VendorRequest vendorRequest) {
        return ApiManager.getInstance(context).getOrderTracking(userId, id, vendorRequest);
    }

    public Single<Response<VendorProfileResponse>> getBannerDetails(LoginRequest loginRequest) {
        return ApiManager.getInstance(context).login(loginRequest, this);
    }

    public Single<Response<FranchiseResponse>> getBannerStatus(LoginRequest loginRequest) {
        return ApiManager.getInstance(context).franchiseLogin(userId, loginRequest);
    }
}
