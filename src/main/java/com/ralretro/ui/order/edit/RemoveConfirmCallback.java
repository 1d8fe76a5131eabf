/*
 * Handles the buttons of the remove-product confirmation. "No" cancels the dialog. "Yes" deletes
 * the row at the listener's position from the product list and both price lists, redraws the list
 * and marks the adapter as changed.
 */
package com.ralretro.ui.order.edit;

import com.afollestad.materialdialogs.MaterialDialog;

class RemoveConfirmCallback extends MaterialDialog.ButtonCallback  {
    final RemoveProductClickListener listener;

    RemoveConfirmCallback(RemoveProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.cancel();
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        EditOrderProductsAdapter adapter = this.listener.adapter;
        adapter.products.remove(this.listener.position);
        adapter.notifyDataSetChanged();
        adapter.sellingPrices.remove(this.listener.position);
        adapter.mrpPrices.remove(this.listener.position);
        adapter.hasChanges = true;


    }
}
