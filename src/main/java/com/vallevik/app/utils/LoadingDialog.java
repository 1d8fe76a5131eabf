/*
 * Wraps a title-less Dialog with a transparent background that shows a progress layout and a
 * message. Both constructors build the same dialog; one stores an Activity and the other a
 * Context. isActivityFinished checks whichever was stored, and show and dismiss do nothing once
 * that owner is finishing.
 */
package com.vallevik.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vallevik.app.R;

public class LoadingDialog {
    public Dialog dialog;
    private ProgressBar progressBar;
    private TextView messageText;
    private Activity activity;
    private Context context;

    public LoadingDialog(Activity activity, boolean isCancellable) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Governs only touches outside the dialog; cancelling with the back button is set
        // separately through setCancelable.
        dialog.setCanceledOnTouchOutside(isCancellable);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.loading_dialog);

        progressBar = dialog.findViewById(R.id.progressBarCircularIndeterminate);
        messageText = dialog.findViewById(R.id.progressLoadingText);
    }

    public void dismiss() {
        if (!isActivityFinished()) {
            if (dialog != null && dialog.isShowing()) {
                // Uses cancel rather than dismiss, so any cancel listener on the dialog runs as
                // well.
                dialog.cancel();
            }
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * True when no owner is stored or when the stored owner is an Activity that is finishing; a
     * non-Activity context never counts as finished.
     */
    public boolean isActivityFinished() {
        if (activity == null && context == null){
            return true;
        } else if (activity != null && activity.isFinishing()){
            return true;
        } else if (context != null && context instanceof Activity && ((Activity) context).isFinishing()){
            return true;
        } else {
            return false;
        }

    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);

    }

    public void show(String message) {
        // Does nothing when the dialog is already showing, so a second call leaves the current
        // message in place.
        if (!isActivityFinished() && !dialog.isShowing()) {
            messageText.setText(message);
            dialog.show();
        }
    }

    public LoadingDialog(Context context, boolean isCancellable) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(isCancellable);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.loading_dialog);

        progressBar = dialog.findViewById(R.id.progressBarCircularIndeterminate);
        messageText = dialog.findViewById(R.id.progressLoadingText);
    }
}
