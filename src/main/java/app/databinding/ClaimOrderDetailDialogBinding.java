/*
 * Holds a typed reference to each view of the claim order detail layout that bind looks up, so
 * callers read fields instead of calling findViewById themselves. Either inflate overload builds
 * the tree from R.layout.claim_order_detail_dialog and hands its root to bind. bind can also be
 * called on a root that was inflated elsewhere. bind looks up each child by id in a fixed order
 * and throws at the first one that is absent; otherwise it passes all of them to the private
 * constructor, which only stores them. No reference changes after construction, though the views
 * themselves stay mutable.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.app.R;

/**
 * Instances come only from bind, because the constructor is private, so any instance a caller
 * holds has every field filled with a view that was found under its root.
 */
public final class ClaimOrderDetailDialogBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is a view somewhere under rootView, found by its matching R.id in
   * bind. Label and Tv fields are separate TextViews, so setting text on a value view leaves its
   * label as the layout defined it.
   */
  @NonNull
  public final CardView cartValueContainer;

  @NonNull
  public final TextView cartValueLabel;

  @NonNull
  public final TextView cartValueTv;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView codTransferRefNoLabel;

  @NonNull
  public final TextView codTransferRefNoTv;

  @NonNull
  public final TextView couponAmountLabel;

  @NonNull
  public final TextView couponAmountTv;

  @NonNull
  public final TextView couponCodeLabel;

  @NonNull
  public final TextView couponCodeTv;

  @NonNull
  public final TextView couponTypeLabel;

  @NonNull
  public final TextView couponTypeTv;

  @NonNull
  public final TextView deliveryChargedToRetailerLabel;

  @NonNull
  public final TextView deliveryChargedToRetailerTv;

  @NonNull
  public final TextView deliveryChargedToShopperLabel;

  @NonNull
  public final TextView deliveryChargedToShopperTv;

  @NonNull
  public final LinearLayout mkCashContainer;

  @NonNull
  public final TextView mkCashLabel;

  @NonNull
  public final TextView mkCashValue;

  @NonNull
  public final TextView netClaimAmountLabel;

  @NonNull
  public final TextView netClaimAmountTv;

  @NonNull
  public final TextView netCodAmountLabel;

  @NonNull
  public final TextView netCodAmountTv;

  @NonNull
  public final CardView orderContainer;

  @NonNull
  public final TextView orderIdTitle;

  @NonNull
  public final TextView orderStatusLabel;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final LinearLayout orderTypeContainer;

  @NonNull
  public final TextView orderTypeLabel;

  @NonNull
  public final TextView orderTypeTv;

  @NonNull
  public final TextView otherChargesLabel;

  @NonNull
  public final TextView otherChargesTv;

  @NonNull
  public final TextView paymentDateLabel;

  @NonNull
  public final TextView paymentDateTv;

  @NonNull
  public final TextView paymentTypeLabel;

  @NonNull
  public final TextView paymentTypeTv;

  @NonNull
  public final CardView productDetailContainer;

  /**
   * bind sets no adapter on this RecyclerView, and a RecyclerView shows no rows until one is
   * attached, so the caller must supply it.
   */
  @NonNull
  public final RecyclerView promoProductRv;

  @NonNull
  public final TextView promotionLabel;

  @NonNull
  public final TextView promotionTv;

  @NonNull
  public final TextView publishDateLabel;

  @NonNull
  public final TextView publishDateTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView rsBillNoLabel;

  @NonNull
  public final TextView rsBillNoTv;

  @NonNull
  public final TextView shopperDeliveryChargeLabel;

  @NonNull
  public final TextView shopperDeliveryChargeTv;

  /**
   * Only stores its arguments; no null checks are needed because bind has already rejected every
   * null. Many parameters share the TextView type, so reordering them here without matching the
   * call in bind would still compile but wire each field to the wrong view.
   */
  private ClaimOrderDetailDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cartValueContainer, @NonNull TextView cartValueLabel,
      @NonNull TextView cartValueTv, @NonNull ImageView closeDialog,
      @NonNull TextView codTransferRefNoLabel, @NonNull TextView codTransferRefNoTv,
      @NonNull TextView couponAmountLabel, @NonNull TextView couponAmountTv,
      @NonNull TextView couponCodeLabel, @NonNull TextView couponCodeTv,
      @NonNull TextView couponTypeLabel, @NonNull TextView couponTypeTv,
      @NonNull TextView deliveryChargedToRetailerLabel,
      @NonNull TextView deliveryChargedToRetailerTv,
      @NonNull TextView deliveryChargedToShopperLabel,
      @NonNull TextView deliveryChargedToShopperTv, @NonNull LinearLayout mkCashContainer,
      @NonNull TextView mkCashLabel, @NonNull TextView mkCashValue,
      @NonNull TextView netClaimAmountLabel, @NonNull TextView netClaimAmountTv,
      @NonNull TextView netCodAmountLabel, @NonNull TextView netCodAmountTv,
      @NonNull CardView orderContainer, @NonNull TextView orderIdTitle,
      @NonNull TextView orderStatusLabel, @NonNull TextView orderStatusTv,
      @NonNull LinearLayout orderTypeContainer, @NonNull TextView orderTypeLabel,
      @NonNull TextView orderTypeTv, @NonNull TextView otherChargesLabel,
      @NonNull TextView otherChargesTv, @NonNull TextView paymentDateLabel,
      @NonNull TextView paymentDateTv, @NonNull TextView paymentTypeLabel,
      @NonNull TextView paymentTypeTv, @NonNull CardView productDetailContainer,
      @NonNull RecyclerView promoProductRv, @NonNull TextView promotionLabel,
      @NonNull TextView promotionTv, @NonNull TextView publishDateLabel,
      @NonNull TextView publishDateTv, @NonNull TextView remarkTv,
      @NonNull TextView rsBillNoLabel, @NonNull TextView rsBillNoTv,
      @NonNull TextView shopperDeliveryChargeLabel, @NonNull TextView shopperDeliveryChargeTv) {
    this.rootView = rootView;
    this.cartValueContainer = cartValueContainer;
    this.cartValueLabel = cartValueLabel;
    this.cartValueTv = cartValueTv;
    this.closeDialog = closeDialog;
    this.codTransferRefNoLabel = codTransferRefNoLabel;
    this.codTransferRefNoTv = codTransferRefNoTv;
    this.couponAmountLabel = couponAmountLabel;
    this.couponAmountTv = couponAmountTv;
    this.couponCodeLabel = couponCodeLabel;
    this.couponCodeTv = couponCodeTv;
    this.couponTypeLabel = couponTypeLabel;
    this.couponTypeTv = couponTypeTv;
    this.deliveryChargedToRetailerLabel = deliveryChargedToRetailerLabel;
    this.deliveryChargedToRetailerTv = deliveryChargedToRetailerTv;
    this.deliveryChargedToShopperLabel = deliveryChargedToShopperLabel;
    this.deliveryChargedToShopperTv = deliveryChargedToShopperTv;
    this.mkCashContainer = mkCashContainer;
    this.mkCashLabel = mkCashLabel;
    this.mkCashValue = mkCashValue;
    this.netClaimAmountLabel = netClaimAmountLabel;
    this.netClaimAmountTv = netClaimAmountTv;
    this.netCodAmountLabel = netCodAmountLabel;
    this.netCodAmountTv = netCodAmountTv;
    this.orderContainer = orderContainer;
    this.orderIdTitle = orderIdTitle;
    this.orderStatusLabel = orderStatusLabel;
    this.orderStatusTv = orderStatusTv;
    this.orderTypeContainer = orderTypeContainer;
    this.orderTypeLabel = orderTypeLabel;
    this.orderTypeTv = orderTypeTv;
    this.otherChargesLabel = otherChargesLabel;
    this.otherChargesTv = otherChargesTv;
    this.paymentDateLabel = paymentDateLabel;
    this.paymentDateTv = paymentDateTv;
    this.paymentTypeLabel = paymentTypeLabel;
    this.paymentTypeTv = paymentTypeTv;
    this.productDetailContainer = productDetailContainer;
    this.promoProductRv = promoProductRv;
    this.promotionLabel = promotionLabel;
    this.promotionTv = promotionTv;
    this.publishDateLabel = publishDateLabel;
    this.publishDateTv = publishDateTv;
    this.remarkTv = remarkTv;
    this.rsBillNoLabel = rsBillNoLabel;
    this.rsBillNoTv = rsBillNoTv;
    this.shopperDeliveryChargeLabel = shopperDeliveryChargeLabel;
    this.shopperDeliveryChargeTv = shopperDeliveryChargeTv;
  }

  /**
   * Returns the root of the inflated tree, typed as NestedScrollView so callers can use its
   * scrolling methods without a cast.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no LayoutParams for the root, so any layout_ attributes
   * on it are dropped until the view is added to some container.
   */
  @NonNull
  public static ClaimOrderDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only used to build the root's LayoutParams. The inflater is never asked to attach;
   * attaching, when requested, is done by addView afterwards, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ClaimOrderDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs. With true it
    // would return parent instead, and bind would search the wrong view and cast the wrong object.
    View root = inflater.inflate(R.layout.claim_order_detail_dialog, parent, false);
    if (attachToParent) {
      // Done before bind, so if a lookup then throws, root stays attached to parent even though no
      // binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree from rootView, so a view is found however deeply its
   * container nests it. If an id occurs twice in the tree, only one match is returned and stored.
   */
  @NonNull
  public static ClaimOrderDetailDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, id still holds the R.id constant
    // whose lookup just failed.
    int id;
    // Any break jumps past the return to the throw below; the block itself cannot finish normally
    // because it ends in that return.
    missingId: {
      // The order of lookups decides which id the error reports. If both cart_value_container and
      // remark_tv are absent, the message names cart_value_container, because it is checked first
      // and the method stops there.
      id = R.id.cart_value_container;
      // findViewById is generic, so the result is cast to CardView on assignment. A view of
      // another type under this id throws ClassCastException here rather than reaching the
      // missing-view error.
      CardView cartValueContainer = rootView.findViewById(id);
      if (cartValueContainer == null) {
        break missingId;
      }

      id = R.id.cart_value_label;
      TextView cartValueLabel = rootView.findViewById(id);
      if (cartValueLabel == null) {
        break missingId;
      }

      id = R.id.cart_value_tv;
      TextView cartValueTv = rootView.findViewById(id);
      if (cartValueTv == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.cod_transfer_ref_no_label;
      TextView codTransferRefNoLabel = rootView.findViewById(id);
      if (codTransferRefNoLabel == null) {
        break missingId;
      }

      id = R.id.cod_transfer_ref_no_tv;
      TextView codTransferRefNoTv = rootView.findViewById(id);
      if (codTransferRefNoTv == null) {
        break missingId;
      }

      id = R.id.coupon_amount_label;
      TextView couponAmountLabel = rootView.findViewById(id);
      if (couponAmountLabel == null) {
        break missingId;
      }

      id = R.id.coupon_amount_tv;
      TextView couponAmountTv = rootView.findViewById(id);
      if (couponAmountTv == null) {
        break missingId;
      }

      id = R.id.coupon_code_label;
      TextView couponCodeLabel = rootView.findViewById(id);
      if (couponCodeLabel == null) {
        break missingId;
      }

      id = R.id.coupon_code_tv;
      TextView couponCodeTv = rootView.findViewById(id);
      if (couponCodeTv == null) {
        break missingId;
      }

      id = R.id.coupon_type_label;
      TextView couponTypeLabel = rootView.findViewById(id);
      if (couponTypeLabel == null) {
        break missingId;
      }

      id = R.id.coupon_type_tv;
      TextView couponTypeTv = rootView.findViewById(id);
      if (couponTypeTv == null) {
        break missingId;
      }

      id = R.id.delivery_charged_to_retailer_label;
      TextView deliveryChargedToRetailerLabel = rootView.findViewById(id);
      if (deliveryChargedToRetailerLabel == null) {
        break missingId;
      }

      id = R.id.delivery_charged_to_retailer_tv;
      TextView deliveryChargedToRetailerTv = rootView.findViewById(id);
      if (deliveryChargedToRetailerTv == null) {
        break missingId;
      }

      id = R.id.delivery_charged_to_shopper_label;
      TextView deliveryChargedToShopperLabel = rootView.findViewById(id);
      if (deliveryChargedToShopperLabel == null) {
        break missingId;
      }

      id = R.id.delivery_charged_to_shopper_tv;
      TextView deliveryChargedToShopperTv = rootView.findViewById(id);
      if (deliveryChargedToShopperTv == null) {
        break missingId;
      }

      // R.id names must match the layout's ids exactly, including this camelCase spelling. A
      // mismatch fails at compile time, since R.id would lack the constant.
      id = R.id.mkCashContainer;
      LinearLayout mkCashContainer = rootView.findViewById(id);
      if (mkCashContainer == null) {
        break missingId;
      }

      id = R.id.mkCashLabel;
      TextView mkCashLabel = rootView.findViewById(id);
      if (mkCashLabel == null) {
        break missingId;
      }

      id = R.id.mkCashValue;
      TextView mkCashValue = rootView.findViewById(id);
      if (mkCashValue == null) {
        break missingId;
      }

      id = R.id.net_claim_amount_label;
      TextView netClaimAmountLabel = rootView.findViewById(id);
      if (netClaimAmountLabel == null) {
        break missingId;
      }

      id = R.id.net_claim_amount_tv;
      TextView netClaimAmountTv = rootView.findViewById(id);
      if (netClaimAmountTv == null) {
        break missingId;
      }

      id = R.id.net_cod_amount_label;
      TextView netCodAmountLabel = rootView.findViewById(id);
      if (netCodAmountLabel == null) {
        break missingId;
      }

      id = R.id.net_cod_amount_tv;
      TextView netCodAmountTv = rootView.findViewById(id);
      if (netCodAmountTv == null) {
        break missingId;
      }

      id = R.id.order_container;
      CardView orderContainer = rootView.findViewById(id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.order_id_title;
      TextView orderIdTitle = rootView.findViewById(id);
      if (orderIdTitle == null) {
        break missingId;
      }

      id = R.id.order_status_label;
      TextView orderStatusLabel = rootView.findViewById(id);
      if (orderStatusLabel == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      TextView orderStatusTv = rootView.findViewById(id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.order_type_container;
      LinearLayout orderTypeContainer = rootView.findViewById(id);
      if (orderTypeContainer == null) {
        break missingId;
      }

      id = R.id.order_type_label;
      TextView orderTypeLabel = rootView.findViewById(id);
      if (orderTypeLabel == null) {
        break missingId;
      }

      id = R.id.order_type_tv;
      TextView orderTypeTv = rootView.findViewById(id);
      if (orderTypeTv == null) {
        break missingId;
      }

      id = R.id.other_charges_label;
      TextView otherChargesLabel = rootView.findViewById(id);
      if (otherChargesLabel == null) {
        break missingId;
      }

      id = R.id.other_charges_tv;
      TextView otherChargesTv = rootView.findViewById(id);
      if (otherChargesTv == null) {
        break missingId;
      }

      id = R.id.payment_date_label;
      TextView paymentDateLabel = rootView.findViewById(id);
      if (paymentDateLabel == null) {
        break missingId;
      }

      id = R.id.payment_date_tv;
      TextView paymentDateTv = rootView.findViewById(id);
      if (paymentDateTv == null) {
        break missingId;
      }

      id = R.id.payment_type_label;
      TextView paymentTypeLabel = rootView.findViewById(id);
      if (paymentTypeLabel == null) {
        break missingId;
      }

      id = R.id.payment_type_tv;
      TextView paymentTypeTv = rootView.findViewById(id);
      if (paymentTypeTv == null) {
        break missingId;
      }

      id = R.id.product_detail_container;
      CardView productDetailContainer = rootView.findViewById(id);
      if (productDetailContainer == null) {
        break missingId;
      }

      // The layout must declare a RecyclerView, or a subclass of it, under this id for the cast on
      // assignment to succeed.
      id = R.id.promo_product_rv;
      RecyclerView promoProductRv = rootView.findViewById(id);
      if (promoProductRv == null) {
        break missingId;
      }

      id = R.id.promotion_label;
      TextView promotionLabel = rootView.findViewById(id);
      if (promotionLabel == null) {
        break missingId;
      }

      id = R.id.promotion_tv;
      TextView promotionTv = rootView.findViewById(id);
      if (promotionTv == null) {
        break missingId;
      }

      id = R.id.publish_date_label;
      TextView publishDateLabel = rootView.findViewById(id);
      if (publishDateLabel == null) {
        break missingId;
      }

      id = R.id.publish_date_tv;
      TextView publishDateTv = rootView.findViewById(id);
      if (publishDateTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.rs_bill_no_label;
      TextView rsBillNoLabel = rootView.findViewById(id);
      if (rsBillNoLabel == null) {
        break missingId;
      }

      id = R.id.rs_bill_no_tv;
      TextView rsBillNoTv = rootView.findViewById(id);
      if (rsBillNoTv == null) {
        break missingId;
      }

      id = R.id.shopper_delivery_charge_label;
      TextView shopperDeliveryChargeLabel = rootView.findViewById(id);
      if (shopperDeliveryChargeLabel == null) {
        break missingId;
      }

      id = R.id.shopper_delivery_charge_tv;
      TextView shopperDeliveryChargeTv = rootView.findViewById(id);
      if (shopperDeliveryChargeTv == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The NestedScrollView cast runs last, so a
      // root of another type passes every child check and fails only here.
      return new ClaimOrderDetailDialogBinding((NestedScrollView) rootView, cartValueContainer,
          cartValueLabel, cartValueTv, closeDialog, codTransferRefNoLabel, codTransferRefNoTv,
          couponAmountLabel, couponAmountTv, couponCodeLabel, couponCodeTv, couponTypeLabel,
          couponTypeTv, deliveryChargedToRetailerLabel, deliveryChargedToRetailerTv,
          deliveryChargedToShopperLabel, deliveryChargedToShopperTv, mkCashContainer, mkCashLabel,
          mkCashValue, netClaimAmountLabel, netClaimAmountTv, netCodAmountLabel, netCodAmountTv,
          orderContainer, orderIdTitle, orderStatusLabel, orderStatusTv, orderTypeContainer,
          orderTypeLabel, orderTypeTv, otherChargesLabel, otherChargesTv, paymentDateLabel,
          paymentDateTv, paymentTypeLabel, paymentTypeTv, productDetailContainer, promoProductRv,
          promotionLabel, promotionTv, publishDateLabel, publishDateTv, remarkTv, rsBillNoLabel,
          rsBillNoTv, shopperDeliveryChargeLabel, shopperDeliveryChargeTv);
    }
    // id here is one of the R.id constants assigned above, so getResourceName can resolve it to
    // the full resource name that the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with the resource name, e.g. "com.vallevik.app:id/remark_tv",
    // so the failing id can be read straight from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
