/*
 * Declares BuyProductsBean as an empty class with only the implicit constructor.
 */
package com.vallevik.app.bean;

public class BuyProductsBean {
}
