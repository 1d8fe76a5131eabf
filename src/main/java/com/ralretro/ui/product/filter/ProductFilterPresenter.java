package com.ralretro.ui.product.filter;

import android.app.Application;

import com.google.gson.Gson;
import com.vallevik.app.bean.ProductFilterModel;
import com.ralretro.ui.base.BasePresenter;
import com.ralretro.utils.AppUtils;

import app.remote.service.ProductService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Loads the filter data (categories, product types, aisles) for ProductFilterView.
 */
public class ProductFilterPresenter extends BasePresenter<ProductFilterView> {

    private ProductService repository;

    public ProductFilterPresenter(Application application) {
        super(application);
        repository = new ProductService(application);
    }

    /**
     * level is passed through to the server unchanged. hideLoading runs after the reply or the
     * error, so the screen's loading dialog always closes.
     */
    public void loadProductFilter(String level) {
        repository.getProductFilters(level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                })
                .flatMap(new Function<Response<ProductFilterModel>, SingleSource<ProductFilterModel>>() {
                    @Override
                    public SingleSource<ProductFilterModel> apply(Response<ProductFilterModel> response) throws Exception {
                        // A failed reply's body is read into the same model; an empty one gives a
                        // model without data.
                        ProductFilterModel model = new ProductFilterModel();
                        if (response.isSuccessful() && response.body() != null) {
                            model = response.body();
                        } else if (response.errorBody() != null) {
                            model = new Gson().fromJson(response.errorBody().string(), ProductFilterModel.class);
                        }
                        return Single.just(model != null ? model : new ProductFilterModel());
                    }
                })
                .subscribe(new SingleObserver<ProductFilterModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        repository.getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(ProductFilterModel model) {
                        if (getView() != null) {
                            getView().showFilter(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.handleError(e, getView());
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.dispose();
    }
}
