/*
 * Binds the activity's toolbar and two views from the given root view into its fields in the
 * constructor, and unbind nulls them again. The dashboard reads profileView and helperView from
 * here as showcase targets.
 */
package com.ralretro.ui.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mToolbar'", Toolbar.class);
        target.helperView = Utils.findRequiredView(source, R.id.helperView, "field 'helperView'");
        target.profileView = Utils.findRequiredView(source, R.id.profileView, "field 'profileView'");
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.helperView = null;
        target.profileView = null;
    }
}
