package com.ralretro.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallevik.app.utils.PreferenceUtils;
import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.login.LoginActivity;

/**
 * Launcher, and the screen AppUtils.restartApp starts again. It routes on the "user_login" flag
 * that a login sets and logout clears: to HomeActivity when set, to LoginActivity when not. Home
 * itself sends a franchise user with no store picked on to store selection.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PreferenceUtils.getBooleanPref(this, "user_login", false)) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
