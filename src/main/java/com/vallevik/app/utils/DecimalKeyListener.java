package com.vallevik.app.utils;

import android.text.method.DigitsKeyListener;

/**
 * Lets only a positive decimal number be typed: digits and one decimal point.
 */
public class DecimalKeyListener extends DigitsKeyListener {

    public DecimalKeyListener() {
        super(false, true);
    }
}
