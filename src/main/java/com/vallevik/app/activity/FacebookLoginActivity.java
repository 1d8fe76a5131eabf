package com.vallevik.app.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;

/**
 * A screen with a progress indicator, bound through FacebookLoginActivity_ViewBinding. No sign-in
 * service stands behind it.
 */
public class FacebookLoginActivity extends AppCompatActivity {

    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_login);
        ButterKnife.bind(this);
    }
}
