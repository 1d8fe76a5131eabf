/*
 * Binds AisleManagementActivity's fields to views through ButterKnife: the constructor finds each
 * view in source, failing if one is missing, and wires the add button to setAddAisleButtonClicked;
 * unbind reverses this once.
 */
package com.ralretro.ui.aisle;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallevik.app.R;

public class AisleManagementActivity_ViewBinding implements Unbinder {
    private AisleManagementActivity activity;

    private View addAisleButtonView;

    public AisleManagementActivity_ViewBinding(final AisleManagementActivity target, View source) {
        this.activity = target;

        View view;
        target.aisleRecyclerView = Utils.findRequiredViewAsType(source, R.id.aisleRecyclerView, "field 'aisleRecyclerView'", RecyclerView.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.addAisleButton, "field 'addAisleButton' and method 'setAddAisleButtonClicked'");
        target.addAisleButton = Utils.castView(view, R.id.addAisleButton, "field 'addAisleButton'", FloatingActionButton.class);
        addAisleButtonView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap opens one aisle dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setAddAisleButtonClicked();
            }
        });
        target.tv_list_empty = Utils.findRequiredViewAsType(source, R.id.tv_list_empty, "field 'tv_list_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        AisleManagementActivity target = this.activity;
        // A second unbind throws, because the first one sets activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.aisleRecyclerView = null;
        target.app_bar = null;
        target.addAisleButton = null;
        target.tv_list_empty = null;

        // The listener is removed from the saved view so that, after unbinding, the view no longer
        // reaches the activity.
        this.addAisleButtonView.setOnClickListener(null);
        this.addAisleButtonView = null;
    }
}
