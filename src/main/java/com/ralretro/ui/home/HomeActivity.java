/*
 * Runs the main home screen: sets up the toolbar and navigation drawer, shows a DashboardFragment
 * in the container, and routes drawer picks, menu items and notification intents to other screens.
 * setupViews runs once from onCreate. It attaches this activity to HomePresenter as its HomeView
 * and starts the report and vendor-config loads, whose results come back through showReportText,
 * showVendorConfig and showVendorError. Those callbacks copy values into AppPrefs and
 * PreferenceUtils, and later steps read them: the help PDF download, the WebView links and the
 * retry decision. Each onResume checks for a forced logout, an app update, analytics consent and
 * GCM registration, registering in the background when no id is stored for the current app
 * version.
 */
package com.ralretro.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.vallevik.app.R;
import com.vallevik.app.activity.ContactUsActivity;
import com.vallevik.app.activity.FeedbackActivity;
import com.vallevik.app.activity.WebViewActivity;
import com.vallevik.app.bean.ProfileBean;
import com.vallevik.app.utils.LoadingDialog;
import com.vallevik.app.utils.PreferenceUtils;
import com.vallevik.app.utils.UpdateChecker;
import com.vallevik.app.Fragments.ComingSoonFragment;
import com.ralretro.ui.MyApplication;
import com.ralretro.ui.base.BaseActivity2;
import com.ralretro.ui.Promoter.PromoterDetailActivity;
import com.ralretro.ui.home.dashboard.DashboardFragment;
import com.ralretro.ui.home.navigation.NavigationDrawerFragment;
import com.ralretro.ui.login.SelectStoreActivity;
import com.ralretro.ui.order.OrdersActivity;
import com.ralretro.ui.order.detail.OrderDetailActivity;
import com.ralretro.ui.product.ManageProductActivity;
import com.ralretro.ui.profile.ProfileActivity;
import com.ralretro.utils.AppUtils;
import com.ralretro.utils.Logger;
import com.ralretro.utils.StringUtils;
import com.ralretro.utils.UiUtils;
import com.ralretro.utils.AppPrefs;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.onesignal.OneSignal;

import app.analytics.AnalyticsTracker;
import app.config.keys.PreferenceKeys;
import app.request.GcmRequest;
import app.franchise.model.ConfigResponse;
import app.remote.service.StoreService;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides HomeView, it implements the drawer callbacks, so the drawer fragment reports item picks
 * through onNavigationItemSelected and open or closed state through onDrawerStateChanged.
 */
public class HomeActivity extends BaseActivity2 implements NavigationDrawerFragment.NavigationDrawerCallbacks, HomeView {
    private static final String TAG = HomeActivity.class.getSimpleName();
    @BindView(R.id.app_bar)
    Toolbar mToolbar;
    @BindView(R.id.helperView)
    public View helperView;
    @BindView(R.id.profileView)
    public View profileView;
    /**
     * Passed to gcm.register in registerInBackground when no valid registration id is stored.
     */
    public static String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Set in onResume after checkPlayServices succeeds, and read by the background registration
     * task.
     */
    GoogleCloudMessaging gcm;
    Context context;
    /**
     * Found in setupViews; onBackPressed closes the drawer through it.
     */
    NavigationDrawerFragment navigationDrawerFragment;
    /**
     * Obtained through ViewModelProviders in setupViews; report, config and GCM submit requests
     * all go through it.
     */
    HomePresenter viewModel;
    /**
     * Shared by onResume, the background registration task and sendRegistrationIdToServer, which
     * sends whatever value this field holds.
     */
    private String registrationId;
    /**
     * Updated only by onDrawerStateChanged and read by onBackPressed to decide whether Back closes
     * the drawer.
     */
    private Boolean drawerOpen = false;
    /**
     * A LoadingDialog built in setupViews; the negative buttons of the rate and logout dialogs
     * dismiss it.
     */
    private LoadingDialog ratingHelper;
    private FirebaseAnalytics analytics;
    /**
     * Holds the builder of the most recent rate or logout dialog; each of those methods replaces
     * it.
     */
    MaterialDialog.Builder dialog;
    private StoreService storeService;
    /**
     * Kept in a field so that navigation item 0 puts the same fragment instance back instead of
     * building a new one.
     */
    private DashboardFragment homeFragment;
    /**
     * Allows for one retry of the vendor config load in showVendorError. The first failure drops
     * this to 1 and reloads; the second drops it to 0 and shows the restart snackbar. It is never
     * reset while the activity lives.
     */
    int retryCount = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before setupViews, which hands the bound mToolbar to the action bar
        // and the drawer.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The inflated menu's help and profile items are handled in onOptionsItemSelected.
        return true;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // This also runs once from setupViews with the launch intent, so cold starts from a
        // notification take the same routing as new intents.
        super.onNewIntent(intent);
        // A task reopened from the recents list gets the original intent back. Clearing the extras
        // stops an old notification from reopening the same order or store switch.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            intent.removeExtra("order_id");
            intent.removeExtra("franchise_id");
            intent.removeExtra("vendor_id");
        }
        // A franchise_id extra whose vendor_id differs from the stored vendor means the target
        // belongs to another store. The extras go through SelectStoreActivity and this activity
        // finishes.
        if(intent.hasExtra("franchise_id") && !AppPrefs.getVendorId(this).equals(intent.getStringExtra("vendor_id"))){
            Intent newIntent = new Intent(HomeActivity.this, SelectStoreActivity.class);
            newIntent.putExtra("order_id", intent.getStringExtra("order_id"));
            newIntent.putExtra("franchise_id", intent.getStringExtra("franchise_id"));
            newIntent.putExtra("vendor_id", intent.getStringExtra("vendor_id"));
            newIntent.putExtra("editable", false);
            newIntent.putExtra("isExpired",false);
            startActivity(newIntent);
            finish();

            // Clearing the extras after use keeps a later call with the same intent object from
            // routing again.
            intent.removeExtra("order_id");
            intent.removeExtra("franchise_id");
            intent.removeExtra("vendor_id");
        }
        else if (!StringUtils.isNullOrEmpty(intent.getStringExtra("order_id"))) {
            // Only a non-empty order_id opens the detail screen, read-only and not expired. The
            // extra is then removed so it fires once.
            Intent i = new Intent(getApplicationContext(), OrderDetailActivity.class);
            i.putExtra("order_id", intent.getStringExtra("order_id"));
            i.putExtra("editable", false);
            i.putExtra("isExpired", false);
            startActivity(i);

            intent.removeExtra("order_id");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Help needs storage permission first. If it is missing, downloadHelpPdf returns early and
        // onRequestPermissionsResult calls it again once permission is granted.
        if (id == R.id.help) {
            downloadHelpPdf();
            return true;
        }
        if(id == R.id.profile){
            startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, Back runs the same path as main navigation item 1, which opens
        // OrdersActivity and retitles the bar, and then closes the drawer.
        if (drawerOpen) {
            onNavigationItemSelected(1, false);
            navigationDrawerFragment.closeDrawer();
        }
        else if(PreferenceUtils.getPrefs(this).contains(PreferenceKeys.franchiseLogin) && PreferenceUtils.getBooleanPref(this, PreferenceKeys.franchiseLogin, false)){
            // A franchise user goes back to store selection instead of leaving the app. The
            // preference must exist and be true.
            startActivity(new Intent(HomeActivity.this, SelectStoreActivity.class));
            finish();
        }
        else {
            // Otherwise every activity below this one in the task is finished as well, so Back
            // leaves the app.
            finishAffinity();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1000 comes only from checkStoragePermission, so a granted storage permission
        // resumes the help PDF download. Code 11 from the permissions dialog is only passed to
        // super.
        if (requestCode == 1000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadHelpPdf();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "HomeActivity: onResume: "+PreferenceUtils.getIntPref(getApplicationContext(),"force_user_logout",0));
        // A stored 1 logs the user out and finishes the activity, here or already in
        // BaseActivity.onResume. The rest of onResume is skipped after finish().
        if(PreferenceUtils.getIntPref(getApplicationContext(),"force_user_logout",0) == 1){
            ((MyApplication) getApplication()).logout();
            finish();
        }
        // Past this point nothing runs once finish() has been called, so no dialogs or GCM work
        // are started on a closing screen.
        if (isFinishing()) {
            return;
        }

        // The update check reports asynchronously; showUpdateDialog guards itself against the
        // activity having finished in the meantime.
        UpdateChecker.getInstance().checkForUpdate(this, new UpdateChecker.UpdateListener() {
            @Override
            public void onResult(boolean isUpdatable) {
                // The listener says whether the update is mandatory; a mandatory one may not be
                // dismissed.
                showUpdateDialog(!isUpdatable);
            }
        });
        // Shown on every resume until the user agrees or cancels, after which a stored flag
        // suppresses it.
        showAnalyticsDialog();
        // When Play Services is missing, checkPlayServices has already shown a recovery dialog or
        // finished the activity, so GCM setup is skipped.
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance( this );

            // An empty result means no id is stored, or it was stored under another app version;
            // either case triggers a fresh registration.
            registrationId = getRegistrationId(this);
            // An id that is already valid is resubmitted to the server on every resume, not just
            // when it is first obtained.
            if (registrationId.isEmpty()) {
                registerInBackground();
            }
            else {
                Logger.info("GCM", registrationId);
                sendRegistrationIdToServer();
            }
        } else {
            Logger.error(TAG, "No valid Google Play Services APK found.");
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns true when writing external storage is allowed now. Otherwise it fires the runtime
     * request with code 1000 and returns false, and the caller must wait for
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission(){
        // Below API 23 permissions are granted at install time, so no runtime check is needed.
        if(Build.VERSION.SDK_INT>=23 ) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                Log.e("Permission error", "You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                return  false;
            }
        }else{ return true;
        }
    }

    //initialise the views
    public void setupViews() {
        // The analytics identity is set first, from the stored login mode, before any screens or
        // requests start.
        setAnalyticsUser();
        // The soft keyboard is forced hidden so that it does not pop up over the dashboard on
        // launch.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        UiUtils.hideKeyboard(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.dash_board));
        // The second argument to LoadingDialog is false; the dialog is only ever dismissed by the
        // rate and logout dialogs.
        ratingHelper = new LoadingDialog(this,false);
        //details of the navigation drawer
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // setUp receives the drawer layout and toolbar so that the toolbar's home button toggles
        // the drawer.
        navigationDrawerFragment.setUp(R.id.fragment_navigation_drawer,
                findViewById(R.id.drawer_layout), mToolbar);
        // Only whether the API key is present is logged, never its value.
        Logger.info(TAG,"API key "+(StringUtils.isNullOrEmpty(AppPrefs.getApiKey(this)) ? "not set" : "set"));
        Logger.info(TAG,"Sub domain "+AppPrefs.getStoreBaseUrl(this));
        Logger.info(TAG,"Sub domain "+AppPrefs.getStoreBaseUrl(this));
        Logger.info(TAG,"Date "+com.vallevik.app.utils.AppUtils.getCurrentTimestamp());
        // Created before the dashboard fragment, which receives it in newInstance.
        storeService = new StoreService(this);
        // ViewModelProviders returns the same HomePresenter across configuration changes, so
        // setView rebinds it to the current activity instance.
        viewModel = ViewModelProviders.of(this).get(HomePresenter.class);
        // Attached before the loads below start, since this activity is the HomeView whose
        // callbacks receive their results.
        viewModel.setView(this);
        // Shows the explanation dialog only when at least one of storage, camera or fine location
        // is still denied.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.ACCESS_FINE_LOCATION});
        // The report result arrives in showReportText, which stores the store domain and
        // subdomain.
        viewModel.downloadReport();
        // The config result arrives in showVendorConfig, or failure in showVendorError, which may
        // call this again.
        viewModel.loadVendorConfig();
        // The dashboard is placed before the franchise redirect below. If that redirect finishes
        // the activity, the fragment goes with it.
        homeFragment = DashboardFragment.newInstance(null,storeService);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).commit();
        // franchise users without a selected store go to store selection
        if(PreferenceUtils.getPrefs(this).contains(PreferenceKeys.franchiseLogin) && PreferenceUtils.getBooleanPref(this, PreferenceKeys.franchiseLogin, false)){
            // The redirect happens only when the franchiseStoreSelected key is absent. A stored
            // false makes contains true and skips the redirect.
            if(!PreferenceUtils.getPrefs(this).contains(PreferenceKeys.franchiseStoreSelected) && !PreferenceUtils.getBooleanPref(this, PreferenceKeys.franchiseStoreSelected, false)){
                startActivity(new Intent(HomeActivity.this, SelectStoreActivity.class));
                finish();
            }
        }

        // The launch intent is routed here after the dashboard is in place, with the same rules as
        // a later notification intent.
        onNewIntent(getIntent());
    }

    /**
     * Explains and then asks for the permissions the app needs when any of them is missing.
     */
    private void requestPermissions(String[] permissions) {
        // The check always covers storage, camera and fine location; the permissions argument only
        // sets what is requested once the user taps OK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            MaterialDialog.Builder permissionDialog = new MaterialDialog.Builder(this);
            permissionDialog.cancelable(false);
            permissionDialog.title("Permissions")
                    .content("We need a few permissions to make sure the application works as intended. Please grant them to continue")
                    .positiveText("OK").cancelable(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            // Request code 11 is not matched in onRequestPermissionsResult, so the
                            // result of this request triggers no further work here.
                            ActivityCompat.requestPermissions(HomeActivity.this, permissions, 11);
                        }
                    }).theme(Theme.LIGHT).positiveColorRes(R.color.mainBlue).negativeColorRes(R.color.mainBlue).show();
        }
    }

    /**
     * Asks for analytics consent until an answer is stored. Agree stores approval; cancelling
     * stores refusal. Both set the skip flag so the dialog is not shown again.
     */
    private void showAnalyticsDialog() {
        // The skip flag is the only gate. The two link buttons open pages but store nothing, so
        // the dialog returns on the next resume.
        if (!PreferenceUtils.getBooleanPref(this, "skip_analytics_dialog__", false)) {
            MaterialDialog.Builder analyticsDialog = new MaterialDialog.Builder(this);
            analyticsDialog.cancelable(false);
            analyticsDialog.title("Neev Retailer Portal ")
                    .content("To make Neev Retailer Portal better, the application uses analytics services to anonymously track usage data within the application to help us enhance app design, services and usability.By proceeding you agree to our Terms and that you have read our Terms of Use Policy, including our Cookie Use.")
                    .positiveText("Agree").neutralText("View Privacy Policy").negativeText("View Terms of Use").cancelable(true)
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling, by Back or by tapping outside, counts as declining
                            // analytics but still stops future prompts.
                            PreferenceUtils.putBooleanPref(HomeActivity.this, "user_analytics_approved_", false);
                            PreferenceUtils.putBooleanPref(HomeActivity.this, "skip_analytics_dialog__", true);
                        }
                    })
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            // The terms link is the tncUrl that showVendorConfig stored under
                            // SelectedTypeId. It is empty until the config has loaded once.
                            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                            intent.putExtra("url", AppPrefs.getSelectedTypeId(HomeActivity.this));
                            startActivity(intent);
                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            super.onNeutral(dialog);
                            // The privacy link is the privacyUrl that showVendorConfig stored
                            // under SelectedCategoryId.
                            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                            intent.putExtra("url", AppPrefs.getSelectedCategoryId(HomeActivity.this));
                            startActivity(intent);
                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            // Approval and the skip flag are written together, so an approved user
                            // is never asked again.
                            PreferenceUtils.putBooleanPref(HomeActivity.this, "user_analytics_approved_", true);
                            PreferenceUtils.putBooleanPref(HomeActivity.this, "skip_analytics_dialog__", true);
                        }
                    }).theme(Theme.LIGHT).positiveColorRes(R.color.mainBlue).negativeColorRes(R.color.mainBlue).show();
        }
    }
    /**
     * Empty HomeView callbacks: this activity shows no progress or fetch-complete state of its
     * own.
     */
    @Override
    public void onFetchComplete() {
    }
    @Override
    public void showProgress() {
    }
    @Override
    public void hideProgress() {
    }
    private void showConfigErrorSnackbar() {
        // The snackbar is indefinite, so it stays until the user taps RESTART, which calls
        // onSnackbarRestart.
        Snackbar mSnackbar = Snackbar.make(findViewById(android.R.id.content), "Unable to Fetch Configuration, Please Restart you app", Snackbar.LENGTH_INDEFINITE);
        mSnackbar.setAction("RESTART", this::onSnackbarRestart);
        mSnackbar.setActionTextColor(getResources().getColor(R.color.white));
        mSnackbar.show();
    }
    /**
     * Opened from main navigation item 25. The positive button opens the app's store listing
     * through a market URI.
     */
    private void showRateDialog() {
        dialog = new MaterialDialog.Builder(this);
        dialog.title("Rate Us")
                .content("Could you please rate us :) ?")
                .positiveText("Rate Now")
                .negativeText("No Thanks")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Declining also dismisses the shared LoadingDialog before closing this
                        // dialog.
                        ratingHelper.dismiss();
                        dialog.cancel();

                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.cancel();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.vallevik.app"));
                        startActivity(intent);
                    }
                })
                .theme(Theme.LIGHT)
                .positiveColorRes(R.color.mainBlue)
                .negativeColorRes(R.color.mainBlue)
                .show();
    }
    /**
     * Opened from settings items 3 and 4. Proceed logs out through MyApplication and finishes this
     * screen.
     */
    private void showLogoutDialog() {
        dialog = new MaterialDialog.Builder(this);
        dialog.title("Logout")
                .content("Are you sure you want log out?")
                .positiveText("Proceed")
                .negativeText("Cancel")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        ratingHelper.dismiss();
                        dialog.cancel();

                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        ((MyApplication)getApplication()).logout();
                        // Finishing after logout stops this screen from staying on the back stack
                        // with stale session data.
                        finish();
                    }
                })
                .theme(Theme.LIGHT)
                .positiveColorRes(R.color.mainBlue)
                .negativeColorRes(R.color.mainBlue)
                .show();
    }

    /**
     * Action handler for the config error snackbar; the whole app is restarted so the config load
     * runs again from scratch.
     */
    private void onSnackbarRestart(View v) {
        AppUtils.restartApp(this);
    }

    /**
     * The isCancelable argument decides whether Back or an outside tap can close the dialog.
     */
    private void showUpdateDialog(boolean isCancelable) {
        int versionCode = AppPrefs.getVersionCode(this);
        // A stored -1 becomes 1, and any other value goes up by one, so 3 becomes 4. The counter
        // is written every time this runs, even when the dialog is not shown because the activity
        // is finishing.
        versionCode = versionCode == -1 ? 1 : ++versionCode;
        AppPrefs.setVersionCode(this, versionCode);
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("Update Available");
        builder.setMessage("To make Neev app better, we've made a few changes to the app. " +
                "Please download the new app and continue");
        // Download ignores which button was pressed and hands over to onUpdateClicked.
        builder.setPositiveButton("Download", (dialog, which) -> onUpdateClicked(dialog, which));

        // With isCancelable false, the only way out of the dialog is the Download button.
        builder.setCancelable(isCancelable);
        // The callback may arrive after finish(), for example after the user logs out.
        // Showing a dialog on a finishing activity can fail with a bad window token.
        if (!isFinishing()) {
            builder.show();
        }
    }

    /**
     * Handle Update Clicked
     *
     */
    private void onUpdateClicked(DialogInterface dialog, int which) {
        // The fully qualified AppUtils is used, not the imported one; its rateApp helper is what
        // the Download button triggers.
        com.vallevik.app.utils.AppUtils.getInstance().rateApp(this);
    }

    /**
     * Stores the registration ID and the app versionCode in the
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId registration ID
     */
    private void storeRegistrationId(Context context, String regId) {
        // Writes to the same preferences file that getRegistrationId reads.
        final SharedPreferences prefs = getGcmPreferences(context);
        // The current versionCode is saved next to the id so that getRegistrationId can discard
        // the id after an app upgrade.
        int appVersion = getAppVersion(context);
        Logger.error(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.apply();
    }
    /**
     * Returns true only when Play Services is available. Every other result returns false, so
     * onResume skips GCM setup.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            // A recoverable problem, such as an outdated Play Services, shows the system fix
            // dialog with request code 9000; it is not matched anywhere here.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
            } else {
                Logger.error(TAG, "This device is not supported.");
                // An unrecoverable result closes this screen.
                finish();
            }
            return false;
        }
        return true;
    }
    /**
     * Reads this package's versionCode. The lookup is for the app's own package, so
     * NameNotFoundException is turned into an unchecked failure.
     */
    private static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    private void registerInBackground() {
        // gcm.register does blocking network I/O, so registration runs on the AsyncTask thread
        // pool and not on the main thread.
        new AsyncTask<Void,Void,Void>(){
            @Override protected Void doInBackground(Void... params) {String msg="";
                String msg1="";
                try {
                    // Normally gcm is already set by onResume before this runs.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }

                    // The call blocks until GCM returns an id or throws IOException.
                    registrationId = gcm.register(SENDER_ID);
                    msg1 = "Device registered, registration ID=" + registrationId;
                    Logger.info(TAG, registrationId);
                    // send the registration id to the server
                    sendRegistrationIdToServer();
                    // storing the registration id that is fetched from the GCM server
                    storeRegistrationId(HomeActivity.this, registrationId);
                } catch (IOException ex) {
                    // On failure nothing is stored, so getRegistrationId still returns empty and
                    // the next onResume tries again.
                    msg = "Error :" + ex.getMessage();
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    // sets the analytics identity and sends the registration id to the server
    private void sendRegistrationIdToServer() {
        // The analytics identity is keyed to the current registration id before the id is
        // submitted.
        AnalyticsTracker.setUserIdentity(registrationId,this);
        sendRegistrationToServer(registrationId);
    }
    /**
     * Submits the registration id together with the user email and store url.
     *
     * @param token The new token
     */
    private void sendRegistrationToServer(String token) {
        // The request carries the stored user email, the store base URL and the token. Its outcome
        // is reported back through showSubmitResult or showSubmitError.
        GcmRequest request = new GcmRequest(AppPrefs.getUserEmail(this), AppPrefs.getStoreBaseUrl(this), token);
        viewModel.submitRequest(request);
    }
    /**
     * Get the {@code SharedPreferences} file named after this activity class.
     *
     * @param context application's context.
     * @return instance of {@code SharedPreferences}
     */
    private SharedPreferences getGcmPreferences(Context context) {
        // The context argument is not used; the file always comes from this activity and is named
        // after its simple class name.
        return getSharedPreferences(HomeActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Gets the stored registration ID for application on GCM service.
     *
     * @return registration ID, or empty string if there is no stored
     *         registration ID or the app version changed.
     */
    private String getRegistrationId(Context context) {
        // Returns the stored id only when it was saved under the current versionCode. Otherwise it
        // returns an empty string, and onResume registers again.
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Logger.error(TAG, "Registration not found.");
            return "";
        }
        // a stored ID from another app version is treated as missing
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        // The MIN_VALUE default used above never matches a real versionCode, so an id stored
        // without a version is also treated as missing.
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Logger.error(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }
    private void downloadHelpPdf() {
        // When permission is missing, this call has already started the request, and the download
        // is retried in onRequestPermissionsResult.
        boolean shouldAllowDownload = checkStoragePermission();
        // Both conditions must hold: storage permission, and a help-pdf_url written by
        // showVendorConfig. Before the config loads, or with an empty URL, nothing happens and no
        // message is shown.
        if(shouldAllowDownload && !StringUtils.isNullOrEmpty(PreferenceUtils.getStringPref(this, "help-pdf_url", ""))) {
            String helpPdfUrl = PreferenceUtils.getStringPref(this, "help-pdf_url", "");
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(helpPdfUrl));
            // The download may use either mobile data or Wi-Fi.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                    | DownloadManager.Request.NETWORK_WIFI);
            request.setTitle("Neev help pdf");
            request.setDescription("Downloading neev help pdf");
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the public Downloads folder under a fixed name, so repeated
            // downloads use the same target name.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "neevhelp.pdf");
            dm.enqueue(request);
            Toast.makeText(this, "Download started, Please check phone notification", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the drawer fragment; this keeps drawerOpen in step for onBackPressed.
     */
    @Override
    public void onDrawerStateChanged(Boolean status) {
        drawerOpen = status;
    }
    @Override
    public void showSubmitResult(JsonObject jsonObject) {
        Logger.info(TAG, "GCM response" + jsonObject.toString());
    }
    @Override
    public void showSubmitError(Throwable e) {
        Logger.info(TAG,"GCM error response " + e.getMessage());
    }

    /**
     * Parses the report JSON into a ProfileBean, but only domain and subdomain leave this method,
     * through AppPrefs. The keys banner, store_address, social_links and store are required; logo,
     * state, country, store_email, store_phone and each social link are optional.
     */
    @Override
    public void showReportText(String sales) {
        // Any missing required key throws JSONException, which skips the rest, including the
        // domain update. Region and city are kept if they were already written.
        try {
            JSONObject jsonObject = new JSONObject(sales);
            ProfileBean profile = new ProfileBean();
            if (!jsonObject.isNull("logo")) {
                profile.setLogo(jsonObject.getString("logo"));
            }
            // Only the first banner entry is used, and at most its first two images. A banner with
            // three images keeps images 0 and 1.
            JSONArray images = jsonObject.getJSONArray("banner");
            if (images.length() >= 1) {
                JSONObject image = images.getJSONObject(0);
                profile.setBannerId(image.getString("banner_id"));
                JSONArray imagestr = image.getJSONArray("images");
                if (imagestr.length() >= 1) {
                    profile.setBannerImage1(imagestr.getJSONObject(0).getString("image"));
                }
                if (imagestr.length() >= 2) {
                    profile.setBannerImage2(imagestr.getJSONObject(1).getString("image"));
                }
            }
            JSONObject addr = jsonObject.getJSONObject("store_address");
            profile.setAddressLine1(addr.getString("address_line_1"));
            // The region and city preferences are written while parsing continues. They survive a
            // later parse failure, while the domain update does not.
            PreferenceUtils.putStringPref(this, "user_region",addr.getString("address_line_1"));
            profile.setAddressLine2(addr.getString("address_line_2"));
            profile.setCity(addr.getString("city"));
            PreferenceUtils.putStringPref(this, "user_city",addr.getString("city"));
            profile.setPostcode(addr.getString("postcode"));
            if (!addr.isNull("state")) {
                profile.setState(addr.getString("state"));
            }
            if (!addr.isNull("country")) {
                profile.setCountry(addr.getString("country"));
            }

            if (!jsonObject.isNull("store_email")) {
                profile.setStoreEmail(jsonObject.getString("store_email"));
            }
            if (!jsonObject.isNull("store_phone")) {
                profile.setStorePhone(jsonObject.getString("store_phone"));
            }
            // Unlike the store-level fields, social_links must be present even when all its
            // entries are null.
            JSONObject social = jsonObject.getJSONObject("social_links");
            if (!social.isNull("facebook_page")) {
                profile.setFacebookPage(social.getString("facebook_page"));
            }
            if (!social.isNull("twitter_username")) {
                profile.setTwitterUsername(social.getString("twitter_username"));
            }
            if (!social.isNull("store_google_places_token")) {
                profile.setGooglePlacesToken(social.getString("store_google_places_token"));
            }
            if (!social.isNull("pinterest_id")) {
                profile.setPinterestId(social.getString("pinterest_id"));
            }
            JSONObject store = jsonObject.getJSONObject("store");
            profile.setSubdomain(store.getString("subdomain"));
            profile.setDomain(store.getString("domain"));
            // The store's address is stored where AppPrefs.getStoreBaseUrl reads it.
            Single.just(profile).subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(new SingleObserver<ProfileBean>() {
                        // The observer's subscription and error hooks are empty; only success has
                        // an effect.
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onSuccess(ProfileBean store) {
                            // Runs on a computation thread, not the main thread, so these
                            // preference writes happen off the UI thread.
                            AppPrefs.setUserDomain(store.getDomain(), HomeActivity.this);
                            AppPrefs.setStoreUrl(store.getSubdomain(), HomeActivity.this);
                        }

                    });
        } catch (JSONException e) {
            Logger.info(TAG, "getProfile JSONException: " + e);
        }
    }
    @Override
    public void onNavigationItemSelected(int position,Boolean isSetting) {
        // Settings items and main items use separate position tables, so the same number means
        // different things in each branch.
        if(isSetting) {
            Log.d("HomeActivityDebug", String.valueOf(position));
            // Settings positions with no case, other than 0 to 4 and 33, do nothing.
            switch (position){
                case 0:
                    startActivity(new Intent(HomeActivity.this, PromoterDetailActivity.class));
                    break;
                case 1:
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", AppPrefs.getSelectedCategoryId(this));
                    startActivity(intent);
                    break;
                case 2:
                    Intent intentArticle = new Intent(this, WebViewActivity.class);
                    intentArticle.putExtra("url", AppPrefs.getSelectedTypeId(this));
                    startActivity(intentArticle);
                    break;
                // Positions 3 and 4 both open the logout confirmation.
                case 3:
                    showLogoutDialog();
                    break;
                case 4:
                    showLogoutDialog();
                    break;
                case 33:
                    startActivity(new Intent(HomeActivity.this, FeedbackActivity.class));
                    break;
            }
        } else {
            Log.d("HomeActivityDebug ", Integer.toString(position));
            // Main positions with no case show ComingSoonFragment in the container.
            switch (position) {
                case 0:
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).commit();
                    getSupportActionBar().setTitle(getString(R.string.dash_board));
                    break;
                // The orders screen opens as a separate activity, and the title change applies to
                // this activity's bar behind it.
                case 1:
                    startActivity(new Intent(HomeActivity.this, OrdersActivity.class));
                    getSupportActionBar().setTitle(getString(R.string.orders));
                    break;
                // Opens the store website in an external viewer. user_top_domain is used unless it
                // is empty or the "NA" default; otherwise the store base URL is used.
                case 21:
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    if (!PreferenceUtils.getStringPref(this, "user_top_domain", "NA").equalsIgnoreCase("")
                            && !PreferenceUtils.getStringPref(this, "user_top_domain", "NA").equalsIgnoreCase("NA")) {
                        if (!PreferenceUtils.getStringPref(this, "user_top_domain", AppPrefs.getStoreBaseUrl(this)).contains("http://")
                                && !PreferenceUtils.getStringPref(this, "user_top_domain", AppPrefs.getStoreBaseUrl(this)).contains("https://")) {
                            viewIntent.setData(Uri.parse("http://" + PreferenceUtils.getStringPref(this, "user_top_domain", AppPrefs.getStoreBaseUrl(this))));
                        } else {
                            viewIntent.setData(Uri.parse(PreferenceUtils.getStringPref(this, "user_top_domain", AppPrefs.getStoreBaseUrl(this))));
                        }
                    } else {
                        viewIntent.setData(Uri.parse(AppPrefs.getStoreBaseUrl(this)));
                    }

                    startActivity(viewIntent);
                    break;
                case 2:
                    startActivity(new Intent(this, ManageProductActivity.class));
                    break;
                // Switching store finishes this screen, so store selection replaces it rather than
                // stacking on top.
                case 3:
                    startActivity(new Intent(HomeActivity.this, SelectStoreActivity.class));
                    finish();
                    break;
                case 4:
                    startActivity(new Intent(HomeActivity.this, ContactUsActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(HomeActivity.this, PromoterDetailActivity.class));
                    break;
                case 6:
                    Intent intentCategory = new Intent(this, WebViewActivity.class);
                    intentCategory.putExtra("url", AppPrefs.getSelectedCategoryId(this));
                    startActivity(intentCategory);
                    break;
                case 7:
                    Intent intentType = new Intent(this, WebViewActivity.class);
                    intentType.putExtra("url", AppPrefs.getSelectedTypeId(this));
                    startActivity(intentType);
                    break;
                case 25:
                    showRateDialog();
                    break;
                case 26:
                    Intent intentFaq = new Intent(HomeActivity.this, WebViewActivity.class);
                    intentFaq.putExtra("url",getString(R.string.faq_url));
                    startActivity(intentFaq);
                    break;
                default:
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, new ComingSoonFragment()).commit();
                    getSupportActionBar().setTitle(getString(R.string.coming_soon));
                    break;
            }
        }
    }

    /**
     * Tags the push-notification user with franchise_id and vendor_id. Firebase Analytics gets the
     * vendor id as its user id in both login modes.
     */
    public void setAnalyticsUser(){
        try {
            JSONObject userDetails = new JSONObject();
            // A franchise login sends the franchise id with an empty vendor_id; any other login
            // sends the reverse. Both keys are always sent.
            if(PreferenceUtils.getPrefs(HomeActivity.this).contains(PreferenceKeys.franchiseLogin) && PreferenceUtils.getBooleanPref(HomeActivity.this, PreferenceKeys.franchiseLogin, false)){
                userDetails.put("franchise_id", AppPrefs.getFranchiseId(HomeActivity.this));
                userDetails.put("vendor_id", "");


            }
            else{
                userDetails.put("franchise_id", "");
                userDetails.put("vendor_id", AppPrefs.getVendorId(HomeActivity.this));

            }
            // OneSignal.sendTags takes the JSONObject as built, so the empty strings above go out
            // as they are.
            OneSignal.sendTags(userDetails);
            analytics = FirebaseAnalytics.getInstance(HomeActivity.this);
            analytics.setUserId(AppPrefs.getVendorId(HomeActivity.this));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each config value into a preference, each under the setter it is passed to here.
     * showVendorError, the help download and the WebView links read these preferences back. A null
     * config leaves every preference unchanged.
     */
    @Override
    public void showVendorConfig(ConfigResponse.ConfigData configResponse) {
        Logger.info(TAG, "storeVendorConfigData: ");
        if(configResponse!=null) {
            AppPrefs.setSpecialPriceThreshold(this, configResponse.getVendorCatalogMrpDiscount());
            AppPrefs.setMrpThreshold(this, configResponse.getVendorCatalogMrp());
            AppPrefs.setDeviceToken(this, configResponse.getOrderExpireSla());
            AppPrefs.setCountryCode(this, configResponse.getEditOrderMrpPercent());
            AppPrefs.setCustomerCode(this, configResponse.getOrderSla());
            AppPrefs.setUserId(this, configResponse.getAmazonS3AccessKey());
            AppPrefs.setStoreId(this, configResponse.getAmazonS3SecretKey());
            AppPrefs.setOrderCountSalesSuccess(this, configResponse.getSupportContactNumber());
            AppPrefs.setProductsCount(this, configResponse.getSupportEmail());
            // Privacy and terms URLs go under SelectedCategoryId and SelectedTypeId. The analytics
            // dialog and the navigation items read them from there.
            AppPrefs.setSelectedCategoryId(this, configResponse.getPrivacyUrl());
            AppPrefs.setSelectedTypeId(this, configResponse.getTncUrl());
            AppPrefs.setPageSize(this, configResponse.getVendorEditLimit());
            // downloadHelpPdf reads this key and does nothing while it is empty.
            PreferenceUtils.putStringPref(this, "help-pdf_url",configResponse.getHelpPdfUrl());
            // Saving order count success
            try {
                // Parsed last. A non-numeric or null value throws NumberFormatException, which is
                // logged, and every earlier preference stays written.
                AppPrefs.setOrderCountSuccess(this, Integer.parseInt(configResponse.getLastUpdatedDays()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed config load is ignored when cached values from an earlier success are all present.
     * Only missing values lead to a retry or the restart snackbar.
     */
    @Override
    public void showVendorError(Throwable throwable) {
        // The count drops before the check, so with the initial 2 there is one reload and then the
        // snackbar.
        retryCount--;
        String selectedSubCategory = AppPrefs.getSpecialPriceThreshold(this);
        String selectedType = AppPrefs.getMrpThreshold(this);
        String vendorId = AppPrefs.getDeviceToken(this);
        String tenancy = AppPrefs.getCountryCode(this);
        String token = AppPrefs.getCustomerCode(this);
        String userId = AppPrefs.getUserId(this);
        String storeId = AppPrefs.getStoreId(this);

        // These are the first seven values that showVendorConfig writes. All seven must be
        // non-empty for the cached config to count as usable.
        boolean isRequiredPresent = !(StringUtils.isNullOrEmpty(selectedSubCategory)
                || StringUtils.isNullOrEmpty(selectedType)
                || StringUtils.isNullOrEmpty(vendorId)
                || StringUtils.isNullOrEmpty(tenancy)
                || StringUtils.isNullOrEmpty(token)
                || StringUtils.isNullOrEmpty(userId)
                || StringUtils.isNullOrEmpty(storeId));

        if (!isRequiredPresent) {
            // A retry sends the result back through showVendorConfig or into this method again.
            if (retryCount > 0) {
                viewModel.loadVendorConfig();
            } else {
                showConfigErrorSnackbar();
            }
        }
    }
}
