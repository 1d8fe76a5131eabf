package com.ralretro.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.vallevik.app.R;
import com.vallevik.app.utils.LoadingDialog;
import com.vallevik.app.utils.PreferenceUtils;
import com.ralretro.ui.base.BaseActivity;
import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.signup.SignupActivity;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.AppUtils;

import app.config.keys.PreferenceKeys;
import app.franchise.model.FranchiseDetail;
import app.franchise.model.VendorProfileResponse;

/**
 * Login with mobile number and password, as a store owner (vendor) or as a franchise. The
 * boolean extra "franchise-login", which MyApplication.logout sets for a franchise user, ticks the
 * franchise box. A vendor login stores the session and opens HomeActivity; a franchise login stores
 * the franchise token and id and opens SelectStoreActivity to pick a store.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    private EditText mobileInput;
    private EditText passwordInput;
    private CheckBox franchiseBox;
    private LoadingDialog loadingDialog;
    private LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobileInput = findViewById(R.id.login_mobile);
        passwordInput = findViewById(R.id.login_password);
        franchiseBox = findViewById(R.id.login_franchise);
        franchiseBox.setChecked(getIntent().getBooleanExtra("franchise-login", false));
        Button loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(v -> submit());
        TextView signupLink = findViewById(R.id.login_signup);
        signupLink.setOnClickListener(v -> startActivity(new Intent(this, SignupActivity.class)));
        loadingDialog = new LoadingDialog(this, false);
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.setView(this);
    }

    /**
     * An empty mobile number or password is marked on its field and nothing is sent.
     */
    private void submit() {
        String mobile = mobileInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (mobile.isEmpty()) {
            mobileInput.setError("Enter your mobile number");
            return;
        }
        if (password.isEmpty()) {
            passwordInput.setError("Enter your password");
            return;
        }
        if (franchiseBox.isChecked()) {
            loginViewModel.franchiseLogin(mobile, password)
                    .observe(this, response -> onFranchiseLogin(response.getData()));
        } else {
            loginViewModel.login(mobile, password)
                    .observe(this, response -> onLoginSuccess(response.getData()));
        }
    }

    /**
     * Stores what the screens and the session read: the keys of every call, the vendor and store,
     * the user's email and name, and the login flag, in the shared preferences and in its own file.
     */
    @Override
    public void onLoginSuccess(VendorProfileResponse.VendorProfile vendor) {
        if (vendor == null) {
            onRequestFailed();
            return;
        }
        AppPrefs.setApiKey(vendor.getApiKey(), this);
        AppPrefs.setAuthToken(vendor.getAuthToken(), this);
        AppPrefs.setVendorId(vendor.getVendorId(), this);
        AppPrefs.setStoreName(vendor.getStoreName(), this);
        AppPrefs.setStoreOwner(vendor.getStoreOwner(), this);
        AppPrefs.setVendorDateAdded(vendor.getDateAdded(), this);
        AppPrefs.setVendorStatus(vendor.getStatus(), this);
        AppPrefs.setUserIdentifier(vendor.getUserId(), this);
        PreferenceUtils.putStringPref(this, "user_email", vendor.getEmail());
        PreferenceUtils.putStringPref(this, "user_name", vendor.getStoreOwner());
        AppPrefs.setUserName(vendor.getStoreOwner());
        PreferenceUtils.putBooleanPref(this, PreferenceKeys.franchiseLogin, false);
        setLoggedIn();
        goToHome();
    }

    /**
     * Stores the franchise's token, id and key, marks the franchise login with no store picked yet,
     * and opens store selection.
     */
    private void onFranchiseLogin(FranchiseDetail franchise) {
        if (franchise == null) {
            onRequestFailed();
            return;
        }
        AppPrefs.setFranchiseAuthToken(franchise.getAuthToken(), this);
        AppPrefs.setFranchiseId(franchise.getFranchiseId(), this);
        AppPrefs.setApiKey(franchise.getApiKey(), this);
        String name = franchise.getFirstname() + " " + franchise.getLastname();
        PreferenceUtils.putStringPref(this, "user_email", franchise.getFranchiseEmail());
        PreferenceUtils.putStringPref(this, "user_name", name);
        AppPrefs.setUserName(name);
        PreferenceUtils.putBooleanPref(this, PreferenceKeys.franchiseLogin, true);
        setLoggedIn();
        startActivity(new Intent(this, SelectStoreActivity.class));
        finish();
    }

    private void setLoggedIn() {
        PreferenceUtils.putBooleanPref(this, "user_login", true);
        getSharedPreferences("user_login", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("user_login", true)
                .apply();
    }

    @Override
    public void goToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void showLoading() {
        loadingDialog.show("Please wait");
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onNoConnection() {
        showNoInternetError();
    }

    @Override
    public void onRequestFailed() {
        AppUtils.showToast(this, getString(R.string.error_text));
    }

    @Override
    public void onRequestFailedWithMessage(String message) {
        AppUtils.showToast(this, message);
    }
}
