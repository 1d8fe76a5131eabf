/*
 * Exposes account calls as thin wrappers that hand the caller's arguments, led by the token and
 * userId inherited from BaseSession, to the ApiManager singleton for the stored context. Each
 * method returns that call's Single of a Retrofit Response as is, so status checks, errors and
 * threading are left to the subscriber. Nothing is cached here; ApiManager is looked up again on
 * every call.
 */
package app.remote.service;

import android.content.Context;

import app.remote.client.BaseSession;
import app.api.ApiManager;
import app.franchise.model.OrderSummaryResponse;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;

import com.ralretro.utils.AppPrefs;

public class AccountService extends BaseSession {
    public AccountService(Context context) {
        super(context);
    }

    /**
     * Credentials go through getOrderSummaryDetails together with the current vendor id from AppPrefs.
     */
    public Single<Response<OrderSummaryResponse>> login(String email, String password) {
        return ApiManager.getInstance(context).getOrderSummaryDetails(token, userId, AppPrefs.getVendorIdFromContext(context), email, password);
    }

    /**
     * All twelve arguments pass through in the same order; here area and country are ints, whereas
     * updateAccount takes area as a String and state as an int.
     */
    public Single<Response<ResponseBody>> register(String name, int type, String altMobile, String email, String address, String city, String state, int country, int area, String postCode, String deviceToken, String appVersion) {
        return ApiManager.getInstance(context).postOrderUpdate(token, userId, name, type, altMobile, email, address, city, state, country, area, postCode, deviceToken, appVersion);
    }

    public Single<Response<ResponseBody>> updateAccount(String name, String altMobile, String email, String address, String city, int state, int country, String area, String postCode) {
        return ApiManager.getInstance(context).postCatalogUpdate(token, userId, name, altMobile, email, address, city, state, country, area, postCode);
    }

    /**
     * Sends the current and new password together with profile fields such as logo and banner,
     * which are Strings here.
     */
    public Single<Response<ResponseBody>> changePassword(int type, String email, String password, String newPassword, String name, String address, int state, int area, String postCode, String logo, String banner) {
        return ApiManager.getInstance(context).postOtpUpdate(token, userId, type, email, password, newPassword, name, address, state, area, postCode, logo, banner);
    }

    public Single<Response<ResponseBody>> verifyOtp(String email, String password) {
        return ApiManager.getInstance(context).getOrderInfo(token, userId, email, password);
    }

    public Single<Response<ResponseBody>> forgotPassword(String email) {
        return ApiManager.getInstance(context).fetchRawResponse(token, userId, email);
    }
}
