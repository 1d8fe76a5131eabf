/*
 * Runs the profile screen's network calls on the io scheduler and delivers their outcomes to
 * ProfileView on the Android main thread. Each public method stores the VendorService it is given,
 * starts one request and maps the retrofit Response to its body. An HTTP error is handled by
 * parsing the error body into the same model class, so server-reported failures reach onSuccess
 * rather than onError. Each subscription is registered with the service's getDisposables().
 * onCleared() calls dispose() on whichever service was passed most recently. All view calls are
 * guarded by getView() != null because the view may be gone when a result arrives.
 */
package com.ralretro.ui.profile;

import android.app.Application;

import com.google.gson.Gson;
import com.vallevik.app.bean.EditVendorProfileRequest;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;
import com.ralretro.utils.StringUtils;

import app.franchise.model.ImageUploadResponse;
import app.franchise.model.SimpleResponse2;
import app.franchise.model.VendorListResponse2;
import app.remote.service.VendorService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import java.io.File;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    /**
     * Overwritten by every public call. Only the last service passed in is disposed in
     * onCleared().
     */
    private VendorService apiService;

    public ProfilePresenter(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Null when no request method was ever called, so there is nothing to dispose.
        if (apiService != null) {
            apiService.dispose();
        }
    }

    /**
     * Sends the edited profile and reports the server's success message or its error field.
     * showLoading() is called before the request, and the doFinally action later calls
     * onSubmitFailed() to end it, whatever the outcome.
     */
    public void updateProfile(EditVendorProfileRequest request, VendorService apiService) {
        this.apiService = apiService;
        if (getView() != null) {
            getView().showLoading();
        }

        apiService.editVendorProfile(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().onSubmitFailed();
                        }
                    }
                })
                .flatMap(new Function<Response<SimpleResponse2>, SingleSource<SimpleResponse2>>() {
                    @Override
                    public SingleSource<SimpleResponse2> apply(Response<SimpleResponse2> response) throws Exception {
                        SimpleResponse2 responseBody = null;
                        // A non-2xx status with a JSON error body is decoded into SimpleResponse2.
                        // This lets the server's success flag and error text drive the same
                        // branches in onSuccess below.
                        if (response.isSuccessful()) {
                            responseBody = response.body();
                        } else if (response.errorBody() != null) {
                            Gson gson = new Gson();
                            responseBody = gson.fromJson(response.errorBody().string(), SimpleResponse2.class);
                        }
                        return Single.just(responseBody);
                    }
                })
                .subscribe(new SingleObserver<SimpleResponse2>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        apiService.getDisposables().add(disposable);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport and parsing failures, such as no network or an error body that
                        // is not valid JSON, go to AppUtils.handleError along with the current
                        // view, which may be null.
                        AppUtils.handleError(throwable, getView());
                    }

                    @Override
                    public void onSuccess(SimpleResponse2 response) {
                        if (response == null) {
                            if (getView() != null) {
                                getView().showEmptyResponse();
                            }
                            return;
                        }
                        // The update path reports getError() on failure, while uploadImage reports
                        // getMessage(). Server payloads must fill the matching field for the text
                        // to appear.
                        if (!response.getSuccess()) {
                            if (getView() != null) {
                                getView().showError(response.getError());
                            }
                            return;
                        }
                        if (getView() != null) {
                            getView().showMessage(response.getMessage());
                        }
                    }
                });
    }


    /**
     * Fetches vendor settings and shows only the first VendorInfo in the returned list. For
     * example, a list of three vendors displays element 0 and ignores the other two.
     */
    public void loadProfile(VendorService apiService) {
        this.apiService = apiService;
        apiService.getVendorSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().onSubmitFailed();
                        }
                    }
                })
                .flatMap(new Function<Response<VendorListResponse2>, SingleSource<VendorListResponse2>>() {
                    @Override
                    public SingleSource<VendorListResponse2> apply(Response<VendorListResponse2> response) throws Exception {
                        VendorListResponse2 responseBody = null;
                        if (response.isSuccessful()) {
                            responseBody = response.body();
                        } else if (response.errorBody() != null) {
                            Gson gson = new Gson();
                            responseBody = gson.fromJson(response.errorBody().string(), VendorListResponse2.class);
                        }
                        return Single.just(responseBody);
                    }
                })
                .subscribe(new SingleObserver<VendorListResponse2>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        apiService.getDisposables().add(disposable);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppUtils.handleError(throwable, getView());
                    }

                    @Override
                    public void onSuccess(VendorListResponse2 response) {

                        // A null body, a null list or an empty list are all treated alike and
                        // shown as an empty response.
                        if (response == null || response.getData() == null || response.getData().isEmpty()) {
                            if (getView() != null) {
                                getView().showEmptyResponse();
                            }
                            return;
                        }
                        if (getView() != null) {
                            getView().showProfile(response.getData().get(0));
                        }
                    }
                });
    }

    /**
     * Requests getVendorProfile() and passes the first VendorInfo to showSlot. Unlike loadProfile,
     * it neither shows nor hides progress. It also tells the view nothing when the data is empty
     * or the call errors.
     */
    public void loadSlot(VendorService apiService) {
        this.apiService = apiService;
        apiService.getVendorProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .flatMap(new Function<Response<VendorListResponse2>, SingleSource<VendorListResponse2>>() {
                    @Override
                    public SingleSource<VendorListResponse2> apply(Response<VendorListResponse2> response) throws Exception {
                        VendorListResponse2 responseBody = null;
                        if (response.isSuccessful()) {
                            responseBody = response.body();
                        } else if (response.errorBody() != null) {
                            Gson gson = new Gson();
                            responseBody = gson.fromJson(response.errorBody().string(), VendorListResponse2.class);
                        }
                        return Single.just(responseBody);
                    }
                })
                .subscribe(new SingleObserver<VendorListResponse2>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        apiService.getDisposables().add(disposable);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(VendorListResponse2 response) {

                        if (response == null || response.getData() == null || response.getData().isEmpty()) {
                            return;
                        }
                        if (getView() != null) {
                            getView().showSlot(response.getData().get(0));
                        }
                    }
                });
    }

    /**
     * Uploads one local file as multipart form data. imageType is sent to the server with the
     * file. target is not sent; it is handed back unchanged to onImageUploaded so the view can
     * tell which upload finished.
     */
    public void uploadImage(String fileName, String imageType, VendorService apiService, String target) {
        this.apiService = apiService;
        if (getView() != null) {
            getView().showLoading();
        }
        File file = new File(fileName);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form part is named "prod_image" and carries the file's own name. For fileName
        // "/sdcard/pics/logo.jpg" the part's filename is "logo.jpg".
        MultipartBody.Part category = MultipartBody.Part.createFormData("prod_image", file.getName(), body);
        apiService.uploadVendorImage(category, imageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgress())
                .flatMap(response -> {
                    ImageUploadResponse responseBody = null;
                    // Here a 2xx response with a null body also falls through to the error-body
                    // branch, unlike updateProfile, which takes response.body() as is.
                    if (response.isSuccessful() && response.body() != null) {
                        responseBody = response.body();
                    } else if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        responseBody = gson.fromJson(response.errorBody().string(), ImageUploadResponse.class);
                    }
                    return Single.just(responseBody);
                }).subscribe(new SingleObserver<ImageUploadResponse>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                apiService.getDisposables().add(disposable);
            }

            @Override
            public void onError(Throwable throwable) {
                AppUtils.handleError(throwable, getView());
            }

            @Override
            public void onSuccess(ImageUploadResponse response) {

                if (response == null) {
                    if (getView() != null) {
                        getView().showEmptyResponse();
                    }
                    return;
                }
                if (!response.getSuccess()) {
                    if (getView() != null) {
                        getView().showError(response.getMessage());
                    }
                    return;
                }
                if (getView() != null) {
                    // The single URL is wrapped in a one-element array because onImageUploaded
                    // takes String[].
                    String[] urls = new String[1];
                    // onImageUploaded is called only when the response carries a non-empty image
                    // URL. When it carries none, the view still gets the success message below but
                    // no image callback.
                    if (response.getData() != null && !StringUtils.isNullOrEmpty(response.getData().getImageUrl())) {
                        urls[0] = response.getData().getImageUrl();
                        getView().onImageUploaded(urls, target);
                    }

                    getView().showMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * Declared with throws Exception so it fits the Action lambda passed to doFinally.
     */
    private void hideProgress() throws Exception {
        if (getView() != null) {
            getView().onSubmitFailed();
        }
    }
}
