package app.remote.service;

import android.content.Context;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.franchise.model.ImageUploadResponse;
import app.franchise.model.SimpleResponse2;
import app.franchise.model.VendorListResponse2;

import com.vallevik.app.bean.EditVendorProfileRequest;

import com.ralretro.utils.AppPrefs;

import h.a.k_2;

import l.w;

public class VendorService extends BaseSession {
    public VendorService(Context context) {
        super(context);
    }

    /**
     * Passes this session to ApiManager along with the request. No vendor id is sent.
     */
    public k_2<retrofit2.k_2<SimpleResponse2>> editVendorProfile(EditVendorProfileRequest editVendorProfileRequest) {
        return ApiManager.getInstance(context).editVendorProfile(token, userId, editVendorProfileRequest, this);
    }

    public k_2<retrofit2.k_2<VendorListResponse2>> getVendorProfile() {
        return ApiManager.getInstance(context).getVendorProfile(token, userId, AppPrefs.getVendorIdFromContext(context));
    }

    public k_2<retrofit2.k_2<VendorListResponse2>> getVendorSettings() {
        // Same call and arguments as OrderService.getOrderSummary.
        return ApiManager.getInstance(context).getCatalogList(token, userId, AppPrefs.getVendorIdFromContext(context));
    }

    /**
     * Only userId is sent, no token. folder fills the slot that ProductService.uploadProductImage
     * fills with a product id.
     */
    public k_2<retrofit2.k_2<ImageUploadResponse>> uploadVendorImage(w.b_2 file, String folder) {
        return ApiManager.getInstance(context).uploadImage(userId, folder, file);
    }
}
