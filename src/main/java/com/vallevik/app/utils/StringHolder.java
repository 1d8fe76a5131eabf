/*
 * Mutable holder for one string, null until setValue is first called.
 */
package com.vallevik.app.utils;

public class StringHolder {
    String value = null;

    public void setValue(String value) {
        this.value = value;
    }
}
