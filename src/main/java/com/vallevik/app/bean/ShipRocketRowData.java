/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.vallevik.app.bean;

public class ShipRocketRowData {
}
