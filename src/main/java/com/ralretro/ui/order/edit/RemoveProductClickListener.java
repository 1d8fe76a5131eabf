/*
 * Click handler bound to one row's remove button. It keeps the adapter and that row's position
 * and, on click, builds and shows a Yes/No confirmation whose buttons RemoveConfirmCallback
 * handles. The builder is also stored in the adapter's confirmDialog field.
 */
package com.ralretro.ui.order.edit;

import android.view.View;

import com.vallevik.app.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class RemoveProductClickListener implements View.OnClickListener {
    final EditOrderProductsAdapter adapter;
    final int position;

    RemoveProductClickListener(EditOrderProductsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.confirmDialog = new MaterialDialog.Builder(this.adapter.context);
        this.adapter.confirmDialog.title("Remove").content("Are you sure you want to remove this product?")
                .positiveText("Yes")
                .negativeText("No")
                .callback(new RemoveConfirmCallback(this))
                .theme(Theme.LIGHT)
                .positiveColorRes(R.color.mainBlue)
                .negativeColorRes(R.color.mainBlue)
                .show();
    }
}
