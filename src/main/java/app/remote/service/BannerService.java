package app.remote.service;

import android.content.Context;

import androidx.lifecycle.q;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.request.LoginRequest;
import app.franchise.model.FranchiseAuthResponse;
import app.franchise.model.FranchiseResponse;
import app.franchise.model.VendorListPage;
import app.franchise.model.VendorListResponse;
import app.franchise.model.VendorProfileResponse;
import app.franchise.model.VendorRequest;

import h.a.k_2;

/**
 * No method here sends the token. getBanners, getBannerItems, updateBanner and getBannerStatus
 * send only userId.
 */
public class BannerService extends BaseSession {
    private q<VendorProfileResponse> cachedState = new q<>();
    /**
     * Public, so callers read and set it directly. cachedState is private to this class.
     */
    public q<VendorProfileResponse> stateData = new q<>();

    public BannerService(Context context) {
        super(context);
    }

    public k_2<retrofit2.k_2<VendorListResponse>> getBanners(String id) {
        return ApiManager.getInstance(context).getBearerStatus(userId, id);
    }

    public k_2<retrofit2.k_2<VendorListPage>> getBannerItems(String id) {
        return ApiManager.getInstance(context).getBearerDetails(userId, id);
    }

    public k_2<retrofit2.k_2<FranchiseAuthResponse>> updateBanner(String id, VendorRequest vendorRequest) {
        return ApiManager.getInstance(context).getOrderTracking(userId, id, vendorRequest);
    }

    /**
     * Sends neither token nor userId, only the request and this session.
     */
    public k_2<retrofit2.k_2<VendorProfileResponse>> getBannerDetails(LoginRequest loginRequest) {
        return ApiManager.getInstance(context).getCatalogItems(loginRequest, this);
    }

    public k_2<retrofit2.k_2<FranchiseResponse>> getBannerStatus(LoginRequest loginRequest) {
        return ApiManager.getInstance(context).getProductReport(userId, loginRequest);
    }
}
