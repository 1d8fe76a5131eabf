package app.remote.service;

import android.app.Activity;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.request.PromoterSuperVisorRequest;
import app.franchise.model.SimpleResponse2;
import app.franchise.model.UserDetailResponse;
import app.franchise.model.VendorRequest;

import com.ralretro.utils.AppPrefs;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Response;

/**
 * Promoter and supervisor details of the current vendor. Both requests send the token and userId.
 */
public class PromoterRepository extends BaseSession {
    public PromoterRepository(Activity activity) {
        super(activity);
    }

    public Single<Response<SimpleResponse2>> addPromoter(PromoterSuperVisorRequest request) {
        return ApiManager.getInstance(context).getShippingDetails(token, userId, request, this);
    }

    /**
     * The VendorRequest is built here, with the vendor id read from AppPrefs on each call.
     */
    public Single<Response<UserDetailResponse>> getSupervisors() {
        VendorRequest vendorRequest = new VendorRequest();
        vendorRequest.setVendorId(AppPrefs.getVendorIdFromContext(context));
        return ApiManager.getInstance(context).getVendorDetails(token, userId, vendorRequest);
    }

    public CompositeDisposable getCompositeDisposable() {
        return getDisposables();
    }
}
