/*
 * Reads and edits the vendor profile and uploads vendor images through the ApiManager singleton.
 * Profile calls send the token and userId inherited from BaseSession, and the two read calls add
 * the current vendor id from AppPrefs; editVendorProfile instead passes the service itself after
 * its request. The image upload sends userId without the token.
 */
package app.remote.service;

import android.content.Context;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.franchise.model.ImageUploadResponse;
import app.franchise.model.SimpleResponse2;
import app.franchise.model.VendorListResponse2;

import com.vallevik.app.bean.EditVendorProfileRequest;

import com.ralretro.utils.AppPrefs;

import io.reactivex.Single;

import okhttp3.MultipartBody;

import retrofit2.Response;

public class VendorService extends BaseSession {
    public VendorService(Context context) {
        super(context);
    }

    public Single<Response<SimpleResponse2>> editVendorProfile(EditVendorProfileRequest editVendorProfileRequest) {
        return ApiManager.getInstance(context).editVendorProfile(token, userId, editVendorProfileRequest, this);
    }

    public Single<Response<VendorListResponse2>> getVendorProfile() {
        return ApiManager.getInstance(context).getPaymentDetails(token, userId, AppPrefs.getVendorIdFromContext(context));
    }

    public Single<Response<VendorListResponse2>> getVendorSettings() {
        // Goes through the same getCatalogList call and arguments as OrderService.getOrderSummary.
        return ApiManager.getInstance(context).getCatalogList(token, userId, AppPrefs.getVendorIdFromContext(context));
    }

    public Single<Response<ImageUploadResponse>> uploadVendorImage(MultipartBody.Part file, String folder) {
        return ApiManager.getInstance(context).uploadProductPhoto(userId, folder, file);
    }
}
