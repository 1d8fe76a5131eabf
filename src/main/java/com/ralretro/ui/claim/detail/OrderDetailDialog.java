/*
 * Shows the details of a claim's first order in a dialog. onCreate inflates the layout, makes the
 * window background transparent so only the layout's own shape shows, and copies the order's type,
 * status, amounts and payment fields into text views. Money values pass through
 * AppUtils.formatRupee. The net COD and net claim amounts are followed by a status word tinted
 * with AppUtils.getStatusColor, and promotional products are listed through a ProductTableAdapter.
 * All binding happens once in onCreate, so the claim handed to the constructor must be complete
 * before the dialog is first shown.
 */
package com.ralretro.ui.claim.detail;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallevik.app.R;
import com.ralretro.utils.AppUtils;

import app.databinding.ClaimOrderDetailDialogBinding;
import app.franchise.model.ClaimDetailResponse;

public class OrderDetailDialog extends AlertDialog {

    private ClaimOrderDetailDialogBinding binding;
    /**
     * Claim whose first order is displayed; it is set in the constructor and read only in
     * onCreate.
     */
    private ClaimDetailResponse claim;

    public OrderDetailDialog(Context context, ClaimDetailResponse claim) {
        // Cancelable is true, so a back press or an outside tap dismisses the dialog just as the
        // close button does; no cancel listener is attached.
        super(context, true, null);
        this.claim = claim;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClaimOrderDetailDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.closeDialog.setOnClickListener(this::onCloseClicked);

        // Only the first order is shown; a claim whose order list is empty makes get(0) throw when
        // the dialog is created.
        ClaimDetailResponse.ClaimOrder order = (ClaimDetailResponse.ClaimOrder) claim.getOrders().get(0);

        binding.orderIdTitle.setText("Order ID - " + order.getOrderId());

        binding.orderTypeTv.setText(order.getOrderType());
        binding.orderStatusTv.setText(order.getOrderStatus());

        binding.paymentTypeTv.setText(order.getPaymentType());

        ClaimDetailResponse.ClaimAmounts amounts = order.getAmounts();

        ClaimDetailResponse.ClaimPayment payment = order.getPayment();

        binding.cartValueTv.setText(AppUtils.formatRupee(getContext(), amounts.getCartValue()));
        binding.shopperDeliveryChargeTv.setText(AppUtils.formatRupee(getContext(), amounts.getShopperDeliveryCharge()));

        String netCodAmount = AppUtils.formatRupee(getContext(), amounts.getNetCodAmount());
        // The text is the formatted amount, one space, then the status, so the two spans below
        // split at the amount's length: for a 7-character amount, grey covers 0 to 7, the space at
        // 7 gets no colour, and the status colour runs from 8 to the end.
        SpannableString spannable = new SpannableString(netCodAmount + " " + amounts.getNetCodStatus());
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.grey_900)), 0, netCodAmount.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(AppUtils.getStatusColor(getContext(), amounts.getNetCodStatus())), netCodAmount.length() + 1, spannable.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.netCodAmountTv.setText(spannable);
        binding.codTransferRefNoTv.setText(amounts.getCodTransferRefNo());
        binding.paymentDateTv.setText(amounts.getPaymentDate());

        binding.couponAmountTv.setText(AppUtils.formatRupee(getContext(), payment.getCouponAmount()));
        binding.couponCodeTv.setText(payment.getCouponCode());
        binding.promotionTv.setText(AppUtils.formatRupee(getContext(), payment.getPromotion()));
        binding.otherChargesTv.setText(AppUtils.formatRupee(getContext(), payment.getOtherCharges()));

        ProductTableAdapter adapter = new ProductTableAdapter(getContext(), payment.getPromoProducts());
        binding.promoProductRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.promoProductRv.setAdapter(adapter);

        // Both delivery charges are shown as deductions by putting "(-) " in front of the
        // formatted amount.
        binding.deliveryChargedToRetailerTv.setText("(-) " + AppUtils.formatRupee(getContext(), payment.getDeliveryChargedToRetailer()));
        binding.deliveryChargedToShopperTv.setText("(-) " + AppUtils.formatRupee(getContext(), payment.getDeliveryChargedToShopper()));

        // The wallet cash row appears only for a non-null, non-empty value; otherwise GONE removes
        // it from the layout instead of leaving a blank row.
        if (payment.getWalletCash() != null && payment.getWalletCash().length() > 0) {
            binding.mkCashContainer.setVisibility(View.VISIBLE);
            binding.mkCashValue.setText(AppUtils.formatRupee(getContext(), payment.getWalletCash()));
        } else {
            binding.mkCashContainer.setVisibility(View.GONE);
        }

        // Uses the same amount, space, status layout and span split as the net COD amount above.
        String netClaimAmount = AppUtils.formatRupee(getContext(), payment.getNetClaimAmount());
        SpannableString spannable2 = new SpannableString(netClaimAmount + " " + payment.getNetClaimStatus());
        spannable2.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.grey_900)), 0, netClaimAmount.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable2.setSpan(new ForegroundColorSpan(AppUtils.getStatusColor(getContext(), payment.getNetClaimStatus())), netClaimAmount.length() + 1, spannable2.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.netClaimAmountTv.setText(spannable2);
        binding.rsBillNoTv.setText(payment.getRsBillNo());
        binding.publishDateTv.setText(payment.getPublishDate());
        binding.couponTypeTv.setText(payment.getCouponType());

        String remarks = "Remarks: " + order.getRemarks();
        SpannableString spannable3 = new SpannableString(remarks);
        // The bold span ends at index 8, the length of "Remarks:", so only the label is bold and
        // the space and remark text stay normal; changing the label text means changing this
        // number too.
        spannable3.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.remarkTv.setText(spannable3);
    }
}
