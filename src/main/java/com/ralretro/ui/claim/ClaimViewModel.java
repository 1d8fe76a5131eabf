/*
 * Runs six remote requests through one AccountService and reports each outcome to an attached
 * ClaimView. Every request follows the same path: mark its loading state on the view, stop early
 * with a SocketTimeoutException when the view reports no network, and run the call on the io
 * scheduler with results delivered on the main thread. A flatMap turns the Retrofit Response into
 * a typed model, from the success body or the error body, and the observer clears the loading
 * state and forwards either the model or the error. The repository field is the only shared state:
 * every subscription is added to its disposables, and onCleared disposes it.
 */
package com.ralretro.ui.claim;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.ralretro.ui.base.BasePresenter;

import app.franchise.model.BaseResponse;
import app.franchise.model.ClaimDetailResponse;
import app.franchise.model.ClaimResponse;
import app.franchise.model.ClaimTotalResponse;
import app.franchise.model.OrderHistoryResponse;
import app.franchise.model.OrderSummaryResponse;
import app.remote.service.AccountService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Presenter for ClaimView. Each public load method is independent and can be called again while an
 * earlier request is still running. The view is fetched through getView() and null-checked at
 * every step because it may be detached while a request is in flight.
 */
public class ClaimViewModel extends BasePresenter<ClaimView> {

    /**
     * Created once in the constructor and reused by every load method. Its getDisposables()
     * collects each subscription, and onCleared disposes it.
     */
    private AccountService repository;

    public ClaimViewModel(Application context) {
        super(context);
        // Built from the Application context rather than an Activity, so the service does not hold
        // a reference to a screen.
        repository = new AccountService(context);
    }

    @Override
    public void onCleared() {
        // The base class is cleared first, then the repository is disposed. Any request still in
        // flight is cut off there, so its observer callbacks do not reach the view afterwards.
        super.onCleared();
        if (repository != null) {
            repository.dispose();
        }
    }

    /**
     * Calls repository.login with the two arguments. The result is shown through the
     * outstanding-amount callbacks: setOutstandingLoading, showOutstandingError and
     * showOutstandingAmount.
     */
    public void loadClaimDetails(String otp, String mobile) {
        if (getView() != null) {
            getView().setOutstandingLoading(true);
        }
        // The offline check only runs when a view is attached. With no view the request is still
        // sent, and its callbacks then skip every view call.
        if (getView() != null && !getView().isNetworkAvailable()) {
            getView().setOutstandingLoading(false);
            // A SocketTimeoutException is used for the offline case, so the view gets the same
            // exception type it would see for a network timeout.
            getView().showOutstandingError(new SocketTimeoutException("No Internet Connection"));
            return;
        }
        // subscribeOn puts the call on the io scheduler and observeOn moves later stages to the
        // main thread. doFinally runs after the call succeeds, fails or is disposed, so
        // hideProgress is reached on every path, including errors thrown later in flatMap.
        repository.login(otp, mobile)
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
                  .flatMap(new Function<Response<OrderSummaryResponse>, SingleSource<OrderSummaryResponse>>() {
                      @Override
                      public SingleSource<OrderSummaryResponse> apply(Response<OrderSummaryResponse> response)
                      throws Exception {

                          // Use the body, or parse the error body when the call failed
                          OrderSummaryResponse apiResponse = null;
                          // Here Retrofit has already converted a successful body to
                          // OrderSummaryResponse. Only a failed call needs manual parsing, and it
                          // is parsed into the same model so the server's error fields reach the
                          // view.
                          if (response.isSuccessful()) {
                              apiResponse = response.body();
                          } else if (response.errorBody() != null) {
                              // ResponseBody.string() consumes the stream and may throw
                              // IOException. apply declares throws Exception, so a read failure
                              // propagates and is delivered to onError.
                              String errorResponse = response.errorBody().string();
                              Gson gson = new Gson();
                              // A JsonSyntaxException from malformed error JSON also escapes apply
                              // and ends up in onError. If the failed call has no error body,
                              // apiResponse stays null and the check below turns that into an
                              // error.
                              apiResponse = gson.fromJson(errorResponse, OrderSummaryResponse.class);
                          }

                          // A null model cannot be passed to Single.just, so it becomes an
                          // "Invalid Response" error instead. The message can reach the view
                          // through showOutstandingError.
                          if (apiResponse == null) {
                              return Single.error(new Throwable("Invalid Response"));
                          }
                          return Single.just(apiResponse);
                      }
                  })
                  .subscribe(new SingleObserver<OrderSummaryResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // The subscription is stored in the repository's collection before any
                          // result arrives. That is what lets onCleared cancel it.
                          repository.getDisposables().add(d);
                      }

                      @Override
                      public void onError(Throwable e) {
                          if (getView() != null) {
                              // The loading flag is cleared before the error is shown, so the view
                              // never shows a spinner and an error at the same time.
                              getView().setOutstandingLoading(false);
                              getView().showOutstandingError(e);
                          }
                      }

                      @Override
                      public void onSuccess(OrderSummaryResponse response) {
                          if (getView() != null) {
                              getView().setOutstandingLoading(false);
                          }
                          if (response == null) {
                              if (getView() != null) {
                                  getView().showOutstandingError(
                                    new Throwable("Invalid Response"));
                              }
                              return;
                          }

                          if (getView() != null) {
                              // This is reached only with a non-null model, because the null
                              // branch above returns first.
                              getView().showOutstandingAmount(response);
                          }
                      }
                  });
    }
    
    /**
     * Calls repository.register with the filter and paging arguments. It reports through
     * setOrderPaymentsLoading, showOrderError and showOrderItem. Every callback receives page, so
     * the view can tell which page a result or error belongs to; for example, a failure on page 3
     * arrives as showOrderError(e, 3).
     */
    public void loadOrderClaimsByDate(
            String orderDate, int page, String branch, String zone,
            String region, String area, String customer, int pageSize, int pageNo, String orderBy,
            String orderDirection, String keyword) {

        // Logs the requested page. onError and onSuccess log the same value, so each request can
        // be matched to its outcome in the log.
        Log.d("akt", "dateSpecificOrderClaims: Page: " + page);
        if (getView() != null) {
            // The page is passed with the loading flag, so the view can show progress for one page
            // only, such as a footer while the next page loads.
            getView().setOrderPaymentsLoading(true, page);
        }
        if (getView() != null && !getView().isNetworkAvailable()) {
            getView().setOrderPaymentsLoading(false, page);
            getView().showOrderError(new SocketTimeoutException("No Internet Connection"), page);
            return;
        }
        // The call returns a raw ResponseBody instead of a converted model. Both the success body
        // and the error body are therefore parsed here with Gson into OrderHistoryResponse.
        repository.register(
          orderDate, page, branch, zone, region, area, customer, pageSize, pageNo, orderBy,
          orderDirection, keyword
        )       .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .doFinally(new Action() {
                      @Override
                      public void run() throws Exception {
                          if (getView() != null) {
                              getView().hideProgress();
                          }
                      }
                  })
                  .flatMap(new Function<Response<ResponseBody>, SingleSource<OrderHistoryResponse>>() {
                      @Override
                      public SingleSource<OrderHistoryResponse> apply(Response<ResponseBody> response)
                      throws Exception {

                          // Read the body, or the error body when the call failed
                          String apiResponse = "";
                          // The success body is read only when it is non-null. Otherwise the error
                          // body is tried, and if neither exists apiResponse keeps its initial
                          // value.
                          if (response.isSuccessful() && response.body() != null) {
                              try {
                                  // ResponseBody.string() consumes the stream, so each body is
                                  // read exactly once here. A read failure is printed and then
                                  // rethrown, so it is delivered to onError.
                                  apiResponse = response.body().string();
                              } catch (IOException e) {
                                  e.printStackTrace();
                                  // Unlike the other raw-body requests, this one rethrows the read
                                  // failure after printing it. The request then ends in onError
                                  // instead of parsing a partial or initial string.
                                  throw e;
                              }
                          } else if (response.errorBody() != null) {
                              try {
                                  // Error responses are parsed into the same OrderHistoryResponse
                                  // model, so the view gets the server's error fields through
                                  // showOrderItem rather than through showOrderError.
                                  apiResponse = response.errorBody().string();
                              } catch (IOException e) {
                                  e.printStackTrace();
                                  throw e;
                              }
                          }

                          // A JsonSyntaxException from malformed text is thrown out of apply and
                          // reaches onError with the current page.
                          Gson gson = new Gson();
                          OrderHistoryResponse historyResponse = gson
                            .fromJson(apiResponse, OrderHistoryResponse.class);

                          // A null parse result becomes an error Single, because Single.just does
                          // not accept null.
                          if (historyResponse == null) {
                              return Single.error(new Throwable("Invalid Response"));
                          }
                          return Single.just(historyResponse);
                      }
                  })
                  .subscribe(new SingleObserver<OrderHistoryResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // The subscription is added to the repository's disposables so onCleared
                          // can cancel it.
                          repository.getDisposables().add(d);
                      }

                      @Override
                      public void onError(Throwable e) {
                          Log.d("akt", "onError: Page: " + page);
                          if (getView() != null) {
                              // page is read from the enclosing method's parameter, which is
                              // effectively final, so each observer reports the page it was
                              // started for even when several pages load at once.
                              getView().setOrderPaymentsLoading(false, page);
                              getView().showOrderError(e, page);
                          }
                      }

                      @Override
                      public void onSuccess(OrderHistoryResponse response) {
                          Log.d("akt", "onSuccess: Page: " + page);
                          if (getView() != null) {
                              getView().setOrderPaymentsLoading(false, page);
                          }
                          if (response == null) {
                              if (getView() != null) {
                                  getView().showOrderError(
                                    new Throwable("Invalid Response"), page);
                              }
                              return;
                          }

                          if (getView() != null) {
                              // This is reached only with a non-null model. The model and its page
                              // go to the view together.
                              getView().showOrderItem(response, page);
                          }
                      }
                  });
    }

    /**
     * Calls repository.updateAccount with a date range, filters and paging. It reports through
     * showClaimRefreshing, showClaimError and showClaimDetails. No page is passed on, so the view
     * treats this as a single refreshable result.
     */
    public void loadClaimTotalAmount(
      String fromDate, String toDate, String branch, String zone,
      String region, int pageSize, int pageNo, String orderBy, String orderDirection) {

        // The view is told a refresh has started before the network check, so even the offline
        // path turns the indicator on and then immediately off.
        if (getView() != null) {
            getView().showClaimRefreshing(true);
        }

        if (getView() != null && !getView().isNetworkAvailable()) {
            getView().showClaimRefreshing(false);
            getView().showClaimError(new SocketTimeoutException("No Internet Connection"));
            return;
        }
        // The call returns a raw ResponseBody, which is parsed below into ClaimTotalResponse
        // whether the call succeeded or failed.
        repository.updateAccount(
          fromDate,
          toDate,
          branch,
          zone,
          region,
          pageSize,
          pageNo,
          orderBy,
          orderDirection
        )      .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .doFinally(new Action() {
                      @Override
                      public void run() throws Exception {
                          if (getView() != null) {
                              getView().hideProgress();
                          }
                      }
                  })
                  .flatMap(new Function<Response<ResponseBody>, SingleSource<ClaimTotalResponse>>() {
                      @Override
                      public SingleSource<ClaimTotalResponse> apply(Response<ResponseBody> response) {

                          // Read the body, or the error body when the call failed
                          String errorResponse = "";
                          // Despite its name, errorResponse holds the success body when there is
                          // one. The error body is only read when the call failed or returned no
                          // body.
                          if (response.isSuccessful() && response.body() != null) {
                              try {
                                  errorResponse = response.body().string();
                              } catch (IOException e) {
                                  // A read failure is printed and swallowed. Parsing then goes
                                  // ahead with errorResponse unchanged, and a null result is
                                  // caught by the check below.
                                  e.printStackTrace();
                              }
                          } else if (response.errorBody() != null) {
                              try {
                                  errorResponse = response.errorBody().string();
                              } catch (IOException e) {
                                  e.printStackTrace();
                              }
                          }
                          // apply here declares no checked exceptions, but Gson throws unchecked
                          // JsonSyntaxException. That still escapes to onError.
                          Gson gson = new Gson();
                          ClaimTotalResponse apiResponse = gson
                            .fromJson(errorResponse, ClaimTotalResponse.class);

                          // This error carries a message specific to this request, which tells it
                          // apart from the generic "Invalid Response" used elsewhere in the class.
                          if (apiResponse == null) {
                              return Single.error(new Throwable("Invalid Claim Total Amount Response"));
                          }
                          return Single.just(apiResponse);
                      }
                  })
                  .subscribe(new SingleObserver<ClaimTotalResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // The subscription is added to the repository's disposables so onCleared
                          // can cancel it.
                          repository.getDisposables().add(d);
                      }

                      @Override
                      public void onError(Throwable e) {
                          if (getView() != null) {
                              getView().showClaimRefreshing(false);
                              // The refresh indicator is stopped first, then the error is shown,
                              // which is the same order used in onSuccess.
                              getView().showClaimError(e);
                          }
                      }

                      @Override
                      public void onSuccess(ClaimTotalResponse response) {
                          if (getView() != null) {
                              getView().showClaimRefreshing(false);
                          }
                          if (response == null) {
                              if (getView() != null) {
                                  getView().showClaimError(
                                    new Throwable("Invalid Claim Total Amount Response"));
                              }
                              return;
                          }
                          if (getView() != null) {
                              // This is reached only with a non-null model.
                              getView().showClaimDetails(response);
                          }
                      }
                  });
    }

    /**
     * Calls repository.changePassword with page, status filter, location filters, paging and a
     * keyword. It reports through showClaimLoading, showClaimFailure and showOrderDetail, each
     * tagged with page. page is declared final so the anonymous observer can capture it.
     */
    public void loadClaimsPage(
      final int page, String orderStatus, String branch, String zone, String region,
      String area, int pageSize, int pageNo, String orderBy, String orderDirection,
      String keyword) {

        if (getView() != null) {
            // Loading is shown per page, and the same page value is used to clear it later on
            // every path.
            getView().showClaimLoading(true, page);
        }

        if (getView() != null && !getView().isNetworkAvailable()) {
            getView().showClaimLoading(false, page);
            getView().showClaimFailure(new SocketTimeoutException("No Internet Connection"), page);
            return;
        }

        // The call returns a raw ResponseBody, which is parsed below into ClaimResponse whether
        // the call succeeded or failed.
        repository.changePassword(
          page, orderStatus, branch, zone, region, area, pageSize, pageNo, orderBy,
          orderDirection, keyword
        )       .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .doFinally(new Action() {
                      @Override
                      public void run() throws Exception {
                          if (getView() != null) {
                              getView().hideProgress();
                          }
                      }
                  })
                  .flatMap(new Function<Response<ResponseBody>, SingleSource<ClaimResponse>>() {
                      @Override
                      public SingleSource<ClaimResponse> apply(Response<ResponseBody> response) {

                          // Read the body, or the error body when the call failed
                          String errorResponse = "";

                          // The success body is preferred. The error body is read only when the
                          // call failed or the body is null. Each body is consumed by a single
                          // string() call.
                          if (response.isSuccessful() && response.body() != null) {
                              try {
                                  errorResponse = response.body().string();
                              } catch (IOException e) {
                                  // A read failure is printed and swallowed, so the request can
                                  // still succeed if Gson yields a model, or fail through the null
                                  // check below.
                                  e.printStackTrace();
                              }
                          } else if (response.errorBody() != null) {
                              try {
                                  errorResponse = response.errorBody().string();
                              } catch (IOException e) {
                                  e.printStackTrace();
                              }
                          }

                          // A new Gson instance is created for each response. Parse errors are
                          // unchecked and escape apply to onError.
                          Gson gson = new Gson();
                          ClaimResponse apiResponse = gson
                            .fromJson(errorResponse, ClaimResponse.class);
                          // A null model becomes an "Invalid Response" error, because Single.just
                          // does not accept null.
                          if (apiResponse == null) {
                              return Single.error(new Throwable("Invalid Response"));
                          }
                          return Single.just(apiResponse);
                      }
                  })
                  .subscribe(new SingleObserver<ClaimResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          repository.getDisposables().add(d);
                      }

                      @Override
                      public void onError(Throwable e) {
                          if (getView() != null) {
                              // Both calls receive the page captured when the request started, so
                              // a late failure clears the indicator for the correct page.
                              getView().showClaimLoading(false, page);
                              getView().showClaimFailure(e, page);
                          }
                      }

                      @Override
                      public void onSuccess(ClaimResponse response) {

                          if (getView() != null) {
                              getView().showClaimLoading(false, page);
                          }
                          if (response == null) {
                              if (getView() != null) {
                                  getView().showClaimFailure(
                                    new Throwable("Invalid Response"), page);
                              }
                              return;
                          }

                          if (getView() != null) {
                              // The parsed ClaimResponse and its page go to showOrderDetail.
                              getView().showOrderDetail(response, page);
                          }
                      }
                  });
    }

    /**
     * Calls repository.verifyOtp with a message and a claim id. The generic BaseResponse goes to
     * showClaimSummary, with loading and errors reported through setClaimListLoading and
     * showClaimListError.
     */
    public void loadClaimSummary(String message, String claimId) {

        if (getView() != null) {
            getView().setClaimListLoading(true);
        }
        if (getView() != null && !getView().isNetworkAvailable()) {
            getView().setClaimListLoading(false);
            getView().showClaimListError(new SocketTimeoutException("No Internet Connection"));
            return;
        }

        // As in the other methods, io work is done off the main thread and results are delivered
        // on it, and doFinally calls hideProgress once the call terminates or is disposed.
        repository.verifyOtp(message, claimId)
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
                  .flatMap(new Function<Response<ResponseBody>, SingleSource<BaseResponse>>() {
                      @Override
                      public SingleSource<BaseResponse> apply(Response<ResponseBody> response) throws Exception {
                          // Read the body, or the error body when the call failed
                          String errorResponse = "";

                          // The success body is read only when it is present; otherwise the error
                          // body is read. A read IOException is caught and printed, not rethrown,
                          // even though apply declares throws Exception.
                          if (response.isSuccessful() && response.body() != null) {
                              try {
                                  errorResponse = response.body().string();
                              } catch (IOException e) {
                                  e.printStackTrace();
                              }
                          } else if (response.errorBody() != null) {
                              try {
                                  errorResponse = response.errorBody().string();
                              } catch (IOException e) {
                                  e.printStackTrace();
                              }
                          }

                          // Both success and error bodies are parsed into BaseResponse, so server
                          // error messages reach showClaimSummary the same way successful ones do.
                          Gson gson = new Gson();
                          BaseResponse modelResponse = gson
                            .fromJson(errorResponse, BaseResponse.class);
                          if (modelResponse == null) {
                              return Single.error(new Throwable("Invalid Response"));
                          }
                          return Single.just(modelResponse);
                      }
                  })
                  .subscribe(new SingleObserver<BaseResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // The subscription is added to the repository's disposables so onCleared
                          // can cancel it.
                          repository.getDisposables().add(d);
                      }

                      @Override
                      public void onError(Throwable e) {
                          if (getView() != null) {
                              getView().setClaimListLoading(false);
                              // Any failure arrives here: a transport error, a JSON parse
                              // exception, or the null-model error from flatMap.
                              getView().showClaimListError(e);
                          }
                      }

                      @Override
                      public void onSuccess(BaseResponse response) {
                          if (getView() != null) {
                              getView().setClaimListLoading(false);
                          }

                          if (response == null) {
                              if (getView() != null) {
                                  getView().showClaimListError(
                                    new Throwable("Invalid Response"));
                              }
                              return;
                          }

                          if (getView() != null) {
                              // This is reached only with a non-null BaseResponse.
                              getView().showClaimSummary(response);
                          }
                      }
                  });
    }

    /**
     * Calls repository.forgotPassword with a transaction id. The ClaimDetailResponse goes to
     * showOrderPaymentInfo, with progress and errors reported through setOrderPaymentsRefreshing
     * and showOrderPaymentsError.
     */
    public void loadClaimAmount(String transId) {

        if (getView() != null) {
            getView().setOrderPaymentsRefreshing(true);
        }
        if (getView() != null && !getView().isNetworkAvailable()) {
            getView().setOrderPaymentsRefreshing(false);
            getView().showOrderPaymentsError(new SocketTimeoutException("No Internet Connection"));
            return;
        }
        // The chain has the same threading and parsing shape as the other methods. The difference
        // is that doFinally clears the refreshing flag instead of calling hideProgress.
        repository.forgotPassword(transId)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .doFinally(new Action() {
                      @Override
                      public void run() throws Exception {
                          if (getView() != null) {
                              // Because doFinally runs after success, error or disposal, the
                              // refreshing flag is cleared on every path, including errors, where
                              // onError itself does not clear it.
                              getView().setOrderPaymentsRefreshing(false);
                          }
                      }
                  })
                  .flatMap(new Function<Response<ResponseBody>, SingleSource<ClaimDetailResponse>>() {
                      @Override
                      public SingleSource<ClaimDetailResponse> apply(Response<ResponseBody> response)
                      throws Exception {
                          // Read the body, or the error body when the call failed
                          String errorResponse = "";

                          // The success body is read only when it is present; otherwise the error
                          // body is read. A read IOException is printed and swallowed, and a null
                          // parse result is caught below.
                          if (response.isSuccessful() && response.body() != null) {
                              try {
                                  errorResponse = response.body().string();
                              } catch (IOException e) {
                                  e.printStackTrace();
                              }
                          } else if (response.errorBody() != null) {
                              try {
                                  errorResponse = response.errorBody().string();
                              } catch (IOException e) {
                                  e.printStackTrace();
                              }
                          }

                          // Both success and error bodies are parsed into ClaimDetailResponse. A
                          // JsonSyntaxException thrown here reaches onError.
                          Gson gson = new Gson();
                          ClaimDetailResponse detailResponse = gson
                            .fromJson(errorResponse, ClaimDetailResponse.class);

                          if (detailResponse == null) {
                              return Single.error(new Throwable("Invalid Response"));
                          }
                          return Single.just(detailResponse);
                      }
                  })
                  .subscribe(new SingleObserver<ClaimDetailResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // The subscription is added to the repository's disposables so onCleared
                          // can cancel it.
                          repository.getDisposables().add(d);
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Only the error is shown here. The refreshing flag is reset by the
                          // doFinally step.
                          if (getView() != null) {
                              getView().showOrderPaymentsError(e);
                          }
                      }

                      @Override
                      public void onSuccess(ClaimDetailResponse response) {
                          if (getView() != null) {
                              // The flag is also cleared here before the result is shown, so the
                              // view stops refreshing before it renders the payment info.
                              getView().setOrderPaymentsRefreshing(false);
                          }
                          if (response == null) {
                              if (getView() != null) {
                                  getView().showOrderPaymentsError(
                                    new Throwable("Invalid Response"));
                              }
                              return;
                          }

                          if (getView() != null) {
                              // This is reached only with a non-null model.
                              getView().showOrderPaymentInfo(response);
                          }
                      }
                  });
    }
}
