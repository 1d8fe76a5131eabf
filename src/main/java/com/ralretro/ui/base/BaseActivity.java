/*
 * Common base for screens. It locks the orientation to portrait and owns a CompositeDisposable per
 * instance. isActive is true from onCreate or onResume until onStop, so error snackbars appear
 * only on a live screen. onResume checks the stored force_user_logout flag and, when it is 1,
 * calls MyApplication.logout and finishes. A static count of created but not yet destroyed
 * activities decides when the shared analytics tracker is released. From onStart to onStop, a
 * receiver watches connectivity broadcasts and warns when neither wifi nor mobile data is
 * connected.
 */
package com.ralretro.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.vallevik.app.R;
import com.vallevik.app.utils.PreferenceUtils;
import com.ralretro.ui.MyApplication;
import com.ralretro.utils.AppUtils;
import com.ralretro.utils.Logger;
import com.ralretro.utils.UiUtils;
import app.analytics.TrackerProvider;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {
    private final String TAG = BaseActivity.class.getSimpleName();
    private boolean isLoading = false;
    public boolean isActive = false;
    public CompositeDisposable disposables = null;
    NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
    /**
     * Shared by all subclasses: raised in onCreate and lowered in onDestroy, so it reaches zero
     * only when the last instance is destroyed.
     */
    private static int openActivities = 0;
    public void showGenericError() {
        if(isActive && !isFinishing()) {
            Logger.log(TAG, "showGenericError: ");
            UiUtils.showErrorSnackbar(this).show();
        }
    }

    public void showGenericError(String errorMessage) {
        if (isActive) {
            Logger.log(TAG, "showGenericError: ");
            UiUtils.showSnackbarWithAction(this, errorMessage).show();
        }
    }

    public boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable(this);
    }

    public void showNoInternetError() {
        AppUtils.showToast(this, getString(R.string.error_internet));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A new holder is made on every onCreate and released in onDestroy when isDisposed()
        // reports false.
        disposables = new CompositeDisposable();
        openActivities++;
        isActive = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        if(disposables != null && ! disposables.isDisposed()) {
            disposables.dispose();
        }
        // Releases the shared tracker when the last open activity is destroyed while finishing.
        if (--openActivities == 0 && isFinishing()) {
            TrackerProvider.getTracker(this).release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "BaseActivity: onResume: " + PreferenceUtils.getIntPref(getApplicationContext(), "force_user_logout", 0));
        // Checked on every resume, so a flag saved while the screen was paused logs the user out
        // on return; isActive is still set to true afterwards.
        if (PreferenceUtils.getIntPref(getApplicationContext(), "force_user_logout", 0)
                == 1) {
            ((MyApplication) getApplication()).logout();
            finish();
        }
        isActive = true;
    }

    @Override
    protected void onStart() {
        // Registering in onStart pairs with unregistering in onStop; the pair must stay balanced,
        // or unregisterReceiver throws IllegalArgumentException.
        super.onStart();
        // Register the BroadcastReceiver
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hidden screens set isActive to false here, so they show no error snackbars.
        isActive = false;
        // Unregister the BroadcastReceiver
        unregisterReceiver(networkReceiver);
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm;
            try {
                cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getNetworkInfo returns null for a network type the device lacks. A missing
                // mobile network is treated as not connected.
                NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                // If neither wifi nor mobile data is connected
                if (!netInfo.isConnected() && (mobile == null || !mobile.isConnected())) {
                    // Show a message to the user
                    UiUtils.showSnackbarWithAction(BaseActivity.this, "Seems like you have a bad connection. Try switching to a faster network.").show();
                }
            } catch (Exception e) {
                // A null wifi NetworkInfo makes isConnected throw, which lands here with only a
                // stack trace and no snackbar.
                e.printStackTrace();
            }
        }
    }
}
