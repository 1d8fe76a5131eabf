package com.vallevik.app.bean;

/**
 * One order as the filterable OrdersAdapter lists it. The filter reads order number, holder name
 * and payment type as text, so those three must not be null.
 */
public class OrderObject {
    private CharSequence orderNo, holderName, quantity, status, paymentType, total;

    public OrderObject(CharSequence orderNo, CharSequence holderName, CharSequence quantity, CharSequence status, CharSequence paymentType, CharSequence total) {
        this.orderNo = orderNo;
        this.holderName = holderName;
        this.quantity = quantity;
        this.status = status;
        this.paymentType = paymentType;
        this.total = total;
    }

    public CharSequence getOrderNo() {
        return orderNo;
    }

    public CharSequence getHolderName() {
        return holderName;
    }

    public CharSequence getQuantity() {
        return quantity;
    }

    public CharSequence getStatus() {
        return status;
    }

    public CharSequence getPaymentType() {
        return paymentType;
    }

    public CharSequence getTotal() {
        return total;
    }
}
