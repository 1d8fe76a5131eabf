/*
 * Adds back navigation over the support fragment back stack to BaseActivity. Back pops a fragment
 * while more than one entry remains; otherwise it finishes the activity with a slide-out
 * animation.
 */
package com.ralretro.ui.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.vallevik.app.R;

public abstract class BaseActivity2 extends BaseActivity {
    private final String TAG = BaseActivity2.class.getSimpleName();

    /**
     * Fragment Manipulation
     */
    FragmentManager fragmentManager = null;
    Fragment currentFragment = null;
    int stackIndex = 0;
    Bundle savedState = null;

    /**
     * For example, three entries pop to two and then to one; at one, the activity finishes instead
     * of popping.
     */
    public void navigateBack() {
        if(fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        }
        else {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
    }
}
