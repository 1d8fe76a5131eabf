/*
 * Runs the signup screen's three server calls (a city lookup by pincode, loading store agreement
 * data, and submitting store details) and sends each outcome to the attached SignupView. Each call
 * shows progress first, runs on the io scheduler, delivers on the Android main thread and hides
 * progress in doFinally. A non-2xx Retrofit response becomes a response object whose success flag,
 * message and errors are read from the JSON error body, so HTTP failures reach onSuccess, not
 * onError. Each subscription's Disposable goes into the service's getDisposables() container, and
 * onCleared calls the service's dispose(). Every view call is null-checked because the view can
 * detach while a request is pending.
 */
package com.ralretro.ui.signup;

import android.app.Application;

import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;
import com.ralretro.utils.Logger;
import com.ralretro.utils.StringUtils;

import app.request.StoreDetailsRequest;
import app.franchise.model.CityResponse;
import app.franchise.model.EmptyResponse;
import app.franchise.model.StoreAgreementResponse;
import app.remote.service.MasterDataService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class SignupPresenter extends BasePresenter<SignupView> {
    /**
     * Log tag used by the Logger.log calls that trace error bodies below.
     */
    private static final String TAG = "b";
    /**
     * Created once in the constructor and shared by all three requests. Its getDisposables()
     * container receives each subscription in onSubscribe.
     */
    private MasterDataService repository;

    @Override
    protected void onCleared() {
        // The base cleanup runs first, then the service is disposed.
        super.onCleared();
        if (null != repository) {
            repository.dispose();
        }
    }

    public SignupPresenter(Application application) {
        super(application);
        repository = new MasterDataService(application);
    }

    /**
     * Looks up the city for a pincode. On success the view gets showCity. A failed reply gets
     * showToast with the joined server errors, or with the message when there are none. A null
     * response object gets showGenericError. A stream error gets a fixed toast.
     */
    public void fetchCityByPincode(String pincode) {
        if (getView() != null) getView().showProgress();
        repository
                .getMasterData(pincode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                })

                .flatMap(new Function<Response<CityResponse>, SingleSource<CityResponse>>() {
                    @Override
                    public SingleSource<CityResponse> apply(Response<CityResponse> response)
                            throws Exception {

                        String errorBody = "";
                        boolean success = false;
                        int code = 0;
                        // Default text, kept when the error JSON has no "message" field.
                        String message = "Something Went Wrong";
                        JSONArray errors;
                        CityResponse res;
                        ArrayList<String> listOfError = new ArrayList<>();
                        // Pre-built so the error branch has an object to fill. If reading the body
                        // fails, this default instance is emitted unchanged.
                        res = new CityResponse();
                        if (response.isSuccessful()) {
                            res = (CityResponse) response.body();
                        } else {
                            try {
                                // A null errorBody() throws NullPointerException and an I/O
                                // failure throws IOException; both are caught below. Malformed
                                // JSON throws JSONException, which is not caught here, so it
                                // propagates out of apply and reaches onError.
                                errorBody = response.errorBody().string();
                                Logger.log(TAG, "onSuccess: error body " + errorBody);
                                JSONObject jObjError = new JSONObject(errorBody);
                                // optBoolean yields false when "success" is missing, so a bare
                                // error body still counts as a failure.
                                success = jObjError.optBoolean("success");
                                message = jObjError.optString("message", "Something Went Wrong");
                                code = jObjError.optInt("code", 406);
                                errors = jObjError.optJSONArray("errors");
                                // All entries are joined into one list element separated by ", ".
                                // For example, errors ["a","b"] give one element with both
                                // strings. join writes each element in JSON form, so string
                                // entries keep their quote marks.
                                if (errors != null && errors.length() > 0) {
                                    Logger.log(TAG, "apply: " + errors.join(", "));
                                    listOfError.add(errors.join(", "));
                                }
                                res.setSuccess(success);
                                res.setMessage(message);
                                res.setErrors(listOfError);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        return Single.just(res);
                    }
                })
                .subscribe(new SingleObserver<CityResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets the service's dispose() cancel the
                        // request.
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showToast("City Name not found from entered Pincode");
                        }
                    }

                    @Override
                    public void onSuccess(CityResponse countryResponse) {
                        if (null == countryResponse) {
                            if (getView() != null) getView().showGenericError();
                            return;
                        }
                        // Worked case: errors list ["\"Bad pin\""] prints as ["\"Bad pin\""].
                        // Stripping the brackets leaves "\"Bad pin\"", and any literal \/ pair
                        // becomes a comma. An empty list prints as "[]" and becomes "", so the
                        // server message is shown instead.
                        if (!countryResponse.getSuccess()) {
                            String msg = countryResponse.getErrors().toString();
                            msg = msg.replace("[", "").replace("]", "").replace("\\/", ",");
                            if (StringUtils.isNullOrEmpty(msg)) msg = countryResponse.getMessage();
                            if (getView() != null) getView().showToast(msg);
                            return;
                        }
                        if (getView() != null) {
                            getView().showCity(countryResponse);
                        }
                    }
                });
    }

    /**
     * Loads store agreement data into the view. It follows the same pipeline as
     * fetchCityByPincode, but failed replies go to showError and stream errors go to
     * AppUtils.handleError.
     */
    public void fetchDetails() {
        if (getView() != null) getView().showProgress();
        repository
                .getMasterList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                })


                .flatMap(new Function<Response<StoreAgreementResponse>, SingleSource<StoreAgreementResponse>>() {
                    @Override
                    public SingleSource<StoreAgreementResponse> apply(Response<StoreAgreementResponse> response)
                            throws Exception {

                        String errorBody = "";
                        boolean success = false;
                        int code = 0;
                        String message = "Something Went Wrong";
                        JSONArray errors;
                        StoreAgreementResponse res;
                        ArrayList<String> listOfError = new ArrayList<>();
                        res = new StoreAgreementResponse();
                        if (response.isSuccessful()) {
                            res = (StoreAgreementResponse) response.body();
                        } else {
                            try {
                                // Reading errorBody() consumes it, so it is read once into a
                                // string and then parsed. A null body or an I/O failure is caught
                                // below and leaves the default instance.
                                errorBody = response.errorBody().string();
                                Logger.log(TAG, "onSuccess: error body " + errorBody);
                                JSONObject jObjError = new JSONObject(errorBody);
                                success = jObjError.optBoolean("success");
                                message = jObjError.optString("message", "Something Went Wrong");
                                code = jObjError.optInt("code", 406);
                                errors = jObjError.optJSONArray("errors");
                                // A missing or empty "errors" array leaves listOfError empty,
                                // which makes onSuccess fall back to the message.
                                if (errors != null && errors.length() > 0) {
                                    Logger.log(TAG, "apply: " + errors.join(", "));
                                    listOfError.add(errors.join(", "));
                                }
                                res.setSuccess(success);
                                res.setMessage(message);
                                res.setErrors(listOfError);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        return Single.just(res);
                    }
                })
                .subscribe(new SingleObserver<StoreAgreementResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so the service's dispose() from onCleared can cancel this
                        // request.
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Error display is delegated to AppUtils.handleError, which receives the
                        // view even when it is null.
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(StoreAgreementResponse dataResponse) {
                        if (null == dataResponse) {
                            if (getView() != null) getView().showGenericError();

                            return;
                        }
                        if (!dataResponse.getSuccess()) {
                            // Converts the error list to display text the same way as the city
                            // lookup: brackets removed, \/ pairs turned into commas, and the
                            // message used when nothing is left.
                            String msg = dataResponse.getErrors().toString();
                            msg = msg.replace("[", "").replace("]", "").replace("\\/", ",");
                            if (StringUtils.isNullOrEmpty(msg)) msg = dataResponse.getMessage();
                            if (getView() != null) getView().showError(msg);
                            return;
                        }
                        if (getView() != null) {
                            // Reached only when the response is non-null and getSuccess() is true.
                            getView().showStoreAgreement(dataResponse);
                        }

                    }
                });
    }

    /**
     * Sends the filled-in store details. A failed reply goes to showToast, and on success the
     * server's message is passed to showSuccess.
     */
    public void submitSignup(StoreDetailsRequest request) {
        // Progress shows before the request is built, and the doFinally below hides it.
        if (getView() != null) getView().showProgress();
        repository
                .updateMasterData(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                })
                .flatMap(new Function<Response<EmptyResponse>, SingleSource<EmptyResponse>>() {
                    @Override
                    public SingleSource<EmptyResponse> apply(Response<EmptyResponse> response)
                            throws Exception {

                        String errorBody = "";
                        boolean success = false;
                        int code = 0;
                        String message = "Something Went Wrong";
                        JSONArray errors;
                        EmptyResponse res;
                        ArrayList<String> listOfError = new ArrayList<>();
                        res = new EmptyResponse();
                        if (response.isSuccessful()) {
                            res = (EmptyResponse) response.body();
                        } else {
                            try {
                                // A null error body or an I/O failure is caught below, leaving a
                                // default EmptyResponse. Malformed JSON goes to onError instead.
                                errorBody = response.errorBody().string();
                                Logger.log(TAG, "onSuccess: error body " + errorBody);
                                JSONObject jObjError = new JSONObject(errorBody);
                                success = jObjError.optBoolean("success");
                                message = jObjError.optString("message", "Something Went Wrong");
                                code = jObjError.optInt("code", 406);
                                errors = jObjError.optJSONArray("errors");
                                if (errors != null && errors.length() > 0) {
                                    Logger.log(TAG, "apply: " + errors.join(", "));
                                    listOfError.add(errors.join(", "));
                                }
                                res.setSuccess(success);
                                res.setMessage(message);
                                res.setErrors(listOfError);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        return Single.just(res);
                    }
                })
                .subscribe(new SingleObserver<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other two calls, this handler logs no stack trace first.
                        AppUtils.handleError(e, getView());
                    }

                    @Override
                    public void onSuccess(EmptyResponse dataResponse) {
                        if (null == dataResponse) {
                            if (getView() != null) getView().showGenericError();
                            return;
                        }
                        // A failed reply is shown as a toast. The text is the cleaned error list,
                        // or the server message when the list prints empty.
                        if (!dataResponse.getSuccess()) {
                            String msg = dataResponse.getErrors().toString();
                            msg = msg.replace("[", "").replace("]", "").replace("\\/", ",");
                            if (StringUtils.isNullOrEmpty(msg)) msg = dataResponse.getMessage();
                            if (getView() != null) getView().showToast(msg);
                            return;
                        }
                        if (getView() != null) {
                            // The server's message on a successful reply is what the view
                            // displays.
                            getView().showSuccess(dataResponse.getMessage());
                        }
                    }
                });
    }
}
