package com.ralretro.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.vallevik.app.R;
import com.ralretro.ui.base.BaseView;
import com.ralretro.ui.splash.SplashActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.regex.Pattern;

public class AppUtils {
    private static Toast toast;


    /**
     * Returns the corresponding color resource based on the claim status.
     */
    public static int getStatusColor(Context context, String status) {
        // Matching is exact and case-sensitive, and any other text gets the default colour. A null
        // status throws NullPointerException from the switch.
        switch (status) {
            case "Paid":
                return ContextCompat.getColor(context, R.color.claim_status_paid);
            case "Pending":
                return ContextCompat.getColor(context, R.color.claim_status_pending);
            case "Publish to Unify":
                return ContextCompat.getColor(context, R.color.claim_status_published_to_unify);
            default:
                return ContextCompat.getColor(context, R.color.claim_status_default);
        }
    }


    /**
     * Handles errors by checking the type of Throwable and showing the
     * appropriate user message on the provided view.
     */
    public static void handleError(Throwable error, BaseView view) {
        if (view == null) return;

        // SocketTimeoutException is itself an IOException, so it must be tested first or it gets
        // the connection message. Without a network the view always gets the no-internet error,
        // whatever the error type.
        if (error instanceof SocketTimeoutException || !view.isNetworkAvailable()) {
            view.showNoInternetError();
        } else if (error instanceof IOException) {
            view.showGenericError("We Are Not Able to Connect to our Servers");
        } else {
            view.showGenericError();
        }
    }


    /**
     * Handles errors with a custom message by checking the type of Throwable and
     * showing the appropriate user message on the provided view.
     */
    public static void handleErrorWithMessage(Throwable error, BaseView view, String message) {
        if (view == null) return;

        if (error instanceof SocketTimeoutException || !view.isNetworkAvailable()) {
            view.showNoInternetError();
        } else if (error instanceof IOException) {
            view.showGenericError("We Are Not Able to Connect to our Servers");
        } else {
            view.showGenericError(message);
        }
    }

    /**
     * Checks if there is an active network connection.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworks = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetworks != null && activeNetworks.isConnected();
    }

    public static boolean isValidEmail(String email) {
        return StringUtils.hasValue(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches() &&
                Pattern.matches("[a-zA-Z0-9._-]+@[a-z0-9]+\\.+[a-z]+", email);
    }

    public static boolean isValidPhone(String input) {
        // Exactly ten digits starting with 5–9. A "+91" prefix, spaces or dashes are rejected.
        return StringUtils.hasValue(input) && input.length() == 10 &&
                Pattern.matches("^[5-9]\\d{9}$", input);
    }


    /**
     * Formats a rupee amount by removing any existing "Rs." prefix and then
     * prepending the rupee symbol defined in string resources.
     */
    public static String formatRupee(Context context, String amount) {
        if (StringUtils.isNullOrEmpty(amount)) {
            return amount;
        }
        // Only the exact "Rs." is stripped, so "Rs.250" becomes the symbol plus "250", while
        // "rs.250" keeps its prefix.
        amount = amount.replace("Rs.", "");
        return context.getString(R.string.rupee_symbol) + amount;
    }

    /**
     * Restarts the app by launching the SplashActivity after a short delay.
     */
    public static void restartApp(Context context) {
        int PENDING_INTENT_ID = 123456;
        Intent intent = new Intent(context, SplashActivity.class);
        // A fixed request code with FLAG_CANCEL_CURRENT replaces any earlier pending restart
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, PENDING_INTENT_ID,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // The alarm must be scheduled before System.exit ends the process. Without an
            // AlarmManager the app exits and is not relaunched.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        }
        System.exit(0);
    }


    /**
     * Displays a single Toast message using a reusable Toast instance.
     */
    public static void showToast(Context context, String message) {
        if (context != null) {
            // One shared Toast means a new message replaces the visible text instead of queueing
            // behind it.
            if (toast == null) {
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }


    /**
     * Checks if a string consists solely of ASCII characters.
     */
    public static boolean isAscii(String v) {
        if (StringUtils.isNullOrEmpty(v)) {
            // Null, blank and "null" strings count as ASCII.
            return true;
        }
        for (int i = 0; i < v.length(); i++) {
            // A char is never negative, so only the 128 limit matters. Emoji and other surrogate
            // pairs fail.
            if (!(v.charAt(i) >= 0 && v.charAt(i) < 128)) {
                return false;
            }
        }
        return true;
    }
}
