package com.vallevik.app.utils;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets nothing be typed: no key is accepted and no soft keyboard is asked for. Text set by code
 * still shows.
 */
public class BlockKeyListener extends NumberKeyListener {

    @Override
    protected char[] getAcceptedChars() {
        return new char[0];
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_NULL;
    }
}
