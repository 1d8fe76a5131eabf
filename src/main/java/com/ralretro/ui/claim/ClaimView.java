/*
 * Declares the callbacks through which the claim screens receive results, errors and loading
 * states, on top of those in BaseView. ClaimActivity implements every one of them by forwarding to
 * the claim list, order payments or outstanding-amount fragment it holds.
 */
package com.ralretro.ui.claim;

import com.ralretro.ui.base.BaseView;

import app.franchise.model.BaseResponse;
import app.franchise.model.ClaimDetailResponse;
import app.franchise.model.ClaimResponse;
import app.franchise.model.ClaimTotalResponse;
import app.franchise.model.OrderHistoryResponse;
import app.franchise.model.OrderSummaryResponse;

public interface ClaimView extends BaseView {


    void showClaimSummary(BaseResponse baseResponse);

    void showClaimRefreshing(boolean show);

    void showClaimListError(Throwable error);

    /**
     * ClaimActivity passes this int unchanged to the claim list's onClaimsSuccess.
     */
    void showOrderDetail(ClaimResponse claimResponse, int page);

    void showOrderItem(OrderHistoryResponse orderHistoryResponse, int page);

    void setOutstandingLoading(boolean show);

    void setClaimListLoading(boolean show);

    void showOrderPaymentsError(Throwable error);

    void setOrderPaymentsLoading(boolean show, int page);

    void setOrderPaymentsRefreshing(boolean show);

    void showOutstandingError(Throwable error);

    void showOutstandingAmount(OrderSummaryResponse orderSummaryResponse);

    void showClaimLoading(boolean show, int page);

    void showOrderPaymentInfo(ClaimDetailResponse claimDetailResponse);

    void showClaimDetails(ClaimTotalResponse claimTotalResponse);

    void showClaimError(Throwable throwable);

    void showOrderError(Throwable throwable, int page);

    void showClaimFailure(Throwable throwable, int page);
}
