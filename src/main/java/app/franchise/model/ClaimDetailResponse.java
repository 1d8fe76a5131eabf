/*
 * Gson model of a claim detail body: a list of orders, each with an amounts object and a payment
 * object, and the payment holds the promo product rows. Every value, money included, is a String
 * taken as sent, so a caller parses it before any sum or comparison. Gson maps each field by its
 * @SerializedName key, and a key missing from the body leaves that field null. Every getter
 * returns its field unchanged, so callers check for null at each level.
 */
package app.franchise.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Claim detail of one order, parsed from the raw orderClaimDetails body. Amounts and statuses are
 * kept as the text received.
 */
public class ClaimDetailResponse {

    /**
     * Null when the body has no "orders" key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("orders")
    @Expose
    private List<ClaimOrder> orders;

    /**
     * Returns the list Gson built rather than a copy, so any change to it changes this response.
     */
    public List<ClaimOrder> getOrders() {
        return orders;
    }

    /**
     * One order of the claim, with its amounts and payment parts.
     */
    public static class ClaimOrder {

        /**
         * Kept as text, so an id with letters or leading zeros stays exactly as received.
         */
        @SerializedName("order_id")
        @Expose
        private String orderId;

        @SerializedName("order_type")
        @Expose
        private String orderType;

        /**
         * Status as text; no fixed set of values is enforced here, so callers compare by string
         * equality.
         */
        @SerializedName("order_status")
        @Expose
        private String orderStatus;

        @SerializedName("payment_type")
        @Expose
        private String paymentType;

        @SerializedName("remarks")
        @Expose
        private String remarks;

        /**
         * Nested object that is null when "amounts" is missing, so getAmounts().getCartValue()
         * needs a null check first.
         */
        @SerializedName("amounts")
        @Expose
        private ClaimAmounts amounts;

        /**
         * Nested claim side of the order; it is null when "payment" is missing.
         */
        @SerializedName("payment")
        @Expose
        private ClaimPayment payment;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getRemarks() {
            return remarks;
        }

        public ClaimAmounts getAmounts() {
            return amounts;
        }

        public ClaimPayment getPayment() {
            return payment;
        }
    }

    /**
     * Cart and cash-on-delivery amounts of an order.
     */
    public static class ClaimAmounts {

        /**
         * Amount as text, such as "1250.00". Double.parseDouble throws on an empty or non-numeric
         * value.
         */
        @SerializedName("cart_value")
        @Expose
        private String cartValue;

        @SerializedName("shopper_delivery_charge")
        @Expose
        private String shopperDeliveryCharge;

        @SerializedName("net_cod_amount")
        @Expose
        private String netCodAmount;

        @SerializedName("net_cod_status")
        @Expose
        private String netCodStatus;

        @SerializedName("cod_transfer_ref_no")
        @Expose
        private String codTransferRefNo;

        /**
         * Date in the server's own format; no parsing is done here.
         */
        @SerializedName("payment_date")
        @Expose
        private String paymentDate;

        public String getCartValue() {
            return cartValue;
        }

        public String getShopperDeliveryCharge() {
            return shopperDeliveryCharge;
        }

        public String getNetCodAmount() {
            return netCodAmount;
        }

        public String getNetCodStatus() {
            return netCodStatus;
        }

        public String getCodTransferRefNo() {
            return codTransferRefNo;
        }

        public String getPaymentDate() {
            return paymentDate;
        }
    }

    /**
     * Claim side of an order: coupon, promotion, charges and the net claim.
     */
    public static class ClaimPayment {

        @SerializedName("coupon_amount")
        @Expose
        private String couponAmount;

        @SerializedName("coupon_code")
        @Expose
        private String couponCode;

        @SerializedName("coupon_type")
        @Expose
        private String couponType;

        @SerializedName("promotion")
        @Expose
        private String promotion;

        @SerializedName("other_charges")
        @Expose
        private String otherCharges;

        /**
         * Declared as ArrayList, so Gson builds an ArrayList. It is null when "promo_products" is
         * absent, which differs from an empty list.
         */
        @SerializedName("promo_products")
        @Expose
        private ArrayList<ClaimItem> promoProducts;

        @SerializedName("delivery_charged_to_retailer")
        @Expose
        private String deliveryChargedToRetailer;

        @SerializedName("delivery_charged_to_shopper")
        @Expose
        private String deliveryChargedToShopper;

        @SerializedName("wallet_cash")
        @Expose
        private String walletCash;

        /**
         * Net claim figure as sent; this model does not work it out from the coupon, promotion and
         * charge fields.
         */
        @SerializedName("net_claim_amount")
        @Expose
        private String netClaimAmount;

        /**
         * Status kept as text, separate from the COD status held in ClaimAmounts.
         */
        @SerializedName("net_claim_status")
        @Expose
        private String netClaimStatus;

        @SerializedName("rs_bill_no")
        @Expose
        private String rsBillNo;

        @SerializedName("publish_date")
        @Expose
        private String publishDate;

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getPromotion() {
            return promotion;
        }

        public String getOtherCharges() {
            return otherCharges;
        }

        /**
         * Returns the list itself, so it can go straight to an adapter once checked for null.
         */
        public ArrayList<ClaimItem> getPromoProducts() {
            return promoProducts;
        }

        public String getDeliveryChargedToRetailer() {
            return deliveryChargedToRetailer;
        }

        public String getDeliveryChargedToShopper() {
            return deliveryChargedToShopper;
        }

        public String getWalletCash() {
            return walletCash;
        }

        public String getNetClaimAmount() {
            return netClaimAmount;
        }

        public String getNetClaimStatus() {
            return netClaimStatus;
        }

        public String getRsBillNo() {
            return rsBillNo;
        }

        public String getPublishDate() {
            return publishDate;
        }
    }

    /**
     * One promo product row: name, MRP, selling price and quantity.
     */
    public static class ClaimItem {

        @SerializedName("product_name")
        @Expose
        private String productName;

        @SerializedName("mrp")
        @Expose
        private String mrp;

        @SerializedName("sp")
        @Expose
        private String sp;

        /**
         * Quantity as text, such as "2". Integer.parseInt is needed before multiplying it by a
         * price, and it throws on a decimal such as "2.0".
         */
        @SerializedName("qty")
        @Expose
        private String qty;

        public String getProductName() {
            return productName;
        }

        public String getMrp() {
            return mrp;
        }

        public String getSp() {
            return sp;
        }

        public String getQty() {
            return qty;
        }
    }
}
