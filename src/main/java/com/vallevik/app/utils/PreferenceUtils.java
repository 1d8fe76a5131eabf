/*
 * Thin wrappers over the app's default SharedPreferences for int, boolean and string values. The
 * writers use apply, which updates the in-memory values at once and writes to disk in the
 * background, so a get straight after a put already sees the new value.
 */
package com.vallevik.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtils {
    public static SharedPreferences getPrefs(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putIntPref(Context context, String key, int value){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * A key stored with a different type makes the getter throw ClassCastException instead of
     * returning the default.
     */
    public static int getIntPref(Context context, String key, int defaultValue){
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putStringPref(Context context, String key, String value){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringPref(Context context, String key, String defaultValue){
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * Removes every key in the default preferences, including the 'unreadChat' flag that
     * AppUtils.hasUnreadChat reads.
     */
    public static void clearPreferences(Context context){
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
    }
}
