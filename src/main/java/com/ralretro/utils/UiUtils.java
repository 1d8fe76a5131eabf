/*
 * Builds Snackbars and Toasts for an Activity, hides the soft keyboard, shows a dialog pointing
 * users to the web interface, and attaches a fade-in layout animation to a GridView. The Snackbar
 * and Toast helpers only build and return their object, so the caller must call show(). The
 * dialog, by contrast, is shown at once.
 */
package com.ralretro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.vallevik.app.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class UiUtils {
    /**
     * Shows a Snackbar with the provided message.
     */
    public static Snackbar showSnackbar(Activity context, String message) {
        // Snackbar.make searches upward from the given view for a parent to attach to, so using
        // the decor root lets any Activity call this without passing one of its own views.
        View view = context.getWindow().getDecorView().getRootView();
        final Snackbar currentSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The duration is in milliseconds and replaces the LENGTH_LONG passed to make, so the bar
        // stays up for 5 seconds once shown.
        currentSnackbar.setDuration(5000);
        return currentSnackbar;
    }


    /**
     * Shows an error Snackbar with a default error message and an OK action.
     */
    public static Snackbar showErrorSnackbar(Activity context) {
        View view = context.getWindow().getDecorView().getRootView();
        final Snackbar currentSnackbar = Snackbar.make(view, context.getString(R.string.error_text), Snackbar.LENGTH_LONG);
        // The lambda refers to the Snackbar being built, which is why it is held in a final local;
        // pressing OK dismisses that same bar.
        currentSnackbar.setAction("OK", v -> currentSnackbar.dismiss());
        currentSnackbar.setDuration(5000);
        return currentSnackbar;
    }


    /**
     * Shows a Snackbar with an OK action.
     */
    public static Snackbar showSnackbarWithAction(Activity context, String message) {
        View view = context.getWindow().getDecorView().getRootView();
        final Snackbar currentSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        currentSnackbar.setAction("OK", v -> currentSnackbar.dismiss());
        currentSnackbar.setDuration(5000);
        return currentSnackbar;
    }


    /**
     * Shows a Snackbar with an OK action and a custom duration.
     */
    public static Snackbar showSnackbarWithDuration(Activity context, String message, int duration) {
        View view = context.getWindow().getDecorView().getRootView();
        final Snackbar currentSnackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        currentSnackbar.setAction("OK", v -> currentSnackbar.dismiss());
        // The caller's value replaces LENGTH_LONG; for example, 2000 keeps the bar up for 2
        // seconds once shown.
        currentSnackbar.setDuration(duration);
        return currentSnackbar;
    }


    /**
     * A short Toast with the message. Like the Snackbars above, it is returned without being
     * shown.
     */
    public static Toast makeToast(Activity context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }


    /**
     * Hides the soft keyboard.
     */
    public static void hideKeyboard(Activity context) {
        // getCurrentFocus returns null when no view in the window has focus, and then the method
        // does nothing.
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view's window token tells the input method which window's keyboard to
            // hide; 0 passes no extra flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Shows an alert asking the user to use the web interface for this feature.
     */
    public static void showWebOnlyDialog(Activity context) {
        new MaterialDialog.Builder(context)
                .title("Alert")
                .titleColorRes(R.color.mainBlue)
                .content("Please use your web interface to use this feature")
                .positiveText("Ok")
                .positiveColorRes(R.color.mainBlue)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The only button, Ok, just closes the dialog.
                        dialog.cancel();
                    }
                })
                .theme(Theme.LIGHT)
                .show();
    }


    /**
     * Animates a GridView using a fade-in effect.
     */
    public static void animateGridView(Activity context, GridView gridView) {
        // Posting to the UI thread lets this be called from a background thread; on the UI thread
        // the block runs immediately.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                // The delay is a fraction of the animation's duration, so each child starts 10%
                // later than the one before; a 300 ms fade would start children 30 ms apart.
                LayoutAnimationController controller = new LayoutAnimationController(animation, 0.1f);
                gridView.setLayoutAnimation(controller);
            }
        });
    }

    private static Boolean enabled = false;

}
