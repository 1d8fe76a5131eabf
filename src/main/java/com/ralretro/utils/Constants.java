package com.ralretro.utils;

import android.content.Context;

/**
 * Shared lookups of session values.
 */
public class Constants {

    /**
     * The stored vendor id, "0" when none was stored; the same value as
     * AppPrefs.getVendorIdFromContext.
     */
    public static String getUserVendorID(Context context) {
        return AppPrefs.getVendorIdFromContext(context);
    }
}
