/*
 * Lists the aisles for the stored vendor and lets the user add, edit and remove them through an
 * AislePresenter obtained from ViewModelProviders. Each action sets statusMessage, builds an
 * AisleSortRequest and calls a presenter method; showProgress displays statusMessage, and
 * hideProgress resets it. The add, update and delete callbacks clear the list and fetch it again,
 * and onAisleListLoaded appends the result in reverse order. One Dialog held in popupDialog serves
 * both creating and editing. The ViewCallback methods onStatusChanged and onOptionSelected start a
 * delete and an edit.
 */
package com.ralretro.ui.aisle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallevik.app.R;
import com.vallevik.app.adapters.AisleRecyclerAdapter;
import com.vallevik.app.bean.AisleModel;
import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.ui.base.BaseActivity;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.Logger;
import com.rengwuxian.materialedittext.MaterialEditText;
import app.callbacks.ViewCallback;
import app.franchise.model.AisleDataModel;
import app.request.AisleSortRequest;

import java.util.ArrayList;
import java.util.Collections;

public class AisleManagementActivity extends BaseActivity implements ViewCallback, AisleView {
    private LinearLayoutManager layoutManager;
    @BindView(R.id.aisleRecyclerView)
    RecyclerView aisleRecyclerView;
    @BindView(R.id.addAisleButton)
    FloatingActionButton addAisleButton;
    @BindView(R.id.app_bar)
    Toolbar app_bar;
    @BindView(R.id.tv_list_empty)
    TextView tv_list_empty;
    private LoadingDialog loader;
    private Dialog popupDialog;
    /**
     * Loading dialog text; each action overwrites it before calling the presenter, and
     * hideProgress restores this default.
     */
    String statusMessage = "Please wait..";
    private AisleRecyclerAdapter aisleAdapter;
    /**
     * Backing list shared with the adapter; it is changed in place and never reassigned, so
     * notifyDataSetChanged sees every change.
     */
    private ArrayList<AisleModel> aisles;
    AislePresenter viewModel;

    /**
     * Reached only with a non-blank name; the name and sort order text go to the presenter's
     * fetchOrderDetails as typed.
     */
    private void saveNewAisle(MaterialEditText aisleNameEditText, MaterialEditText aisleSortOrderET) {
        statusMessage = "Adding new Aisle";
        AisleSortRequest request = new AisleSortRequest();
        request.setAisleName(aisleNameEditText.getText().toString());
        request.setSortOrder(aisleSortOrderET.getText().toString());
        viewModel.fetchOrderDetails(request);
    }

    /**
     * Loads the list for the vendor id kept in AppPrefs; runs at startup and after every add,
     * update or delete.
     */
    private void fetchAisles() {
        statusMessage = "Fetching Aisle Data";
        viewModel.fetchInvoice(AppPrefs.getVendorId(this));
    }

    private void setupToolbar() {
        // set support action bar
        setSupportActionBar(app_bar);
        getSupportActionBar().setTitle("Aisles");

        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


    }

    private void dismissPopup(View view) {
        popupDialog.dismiss();
    }

    /**
     * A blank or whitespace-only name only sets an error on the field and leaves the dialog open.
     * New aisles send the name as typed, while edits trim it and write into the passed request
     * before sending it. For example, " Dairy " is saved as typed when new but as "Dairy" when
     * updated.
     */
    private void onSaveAisleClicked(MaterialEditText aisleNameEditText, boolean isNewAisle, MaterialEditText aisleSortOrderET, AisleSortRequest aisleData, View view) {
        // the aisle name must not be empty
        String aisleName = aisleNameEditText
                .getText()
                .toString();
        if (aisleName.trim().isEmpty()) {
            aisleNameEditText.setError("Aisle name cannot be empty");
        } else {
            if (isNewAisle) {
                saveNewAisle(aisleNameEditText, aisleSortOrderET);
            } else {
                // update aisle here
                if (aisleData != null) {
                    aisleData.setAisleName(aisleNameEditText.getText().toString().trim());
                    aisleData.setSortOrder(aisleSortOrderET.getText().toString());
                    updateAisle(aisleData);
                }
            }
        }
    }

    public void initViews() {
        ButterKnife.bind(this);
        setupToolbar();
        loader = new LoadingDialog(this, false);
        aisles = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        aisleRecyclerView.setLayoutManager(layoutManager);
        // The activity is passed both as the context and as the callback for row actions.
        aisleAdapter = new AisleRecyclerAdapter(this, aisles, this);
        aisleRecyclerView.setAdapter(aisleAdapter);
        // ViewModelProviders keeps the presenter across configuration changes, but setView must
        // run again for each new activity so the presenter's view reference points here.
        viewModel = ViewModelProviders.of(this).get(AislePresenter.class);
        viewModel.setView(this);
        fetchAisles();
    }

    /**
     * Builds a fresh Dialog on every call and stores it in popupDialog, which the cancel button
     * and the add, update and delete callbacks dismiss; isNewAisle picks the labels and, for
     * edits, fills the fields from aisleData.
     */
    private void showAisleDialog(boolean isNewAisle, AisleSortRequest aisleData) {
        popupDialog = new Dialog(AisleManagementActivity.this);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setCancelable(false);
        if (popupDialog.getWindow() != null)
            popupDialog
                    .getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
        popupDialog.setContentView(R.layout.add_aisle_popup_layout);
        WindowManager.LayoutParams lp = popupDialog
                .getWindow()
                .getAttributes();
        // The layout params are set after setContentView so the card spans the screen width while
        // its height follows the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        popupDialog
                .getWindow()
                .setAttributes(lp);
        TextView cancelButton = popupDialog.findViewById(R.id.cancelButton);
        TextView saveButton = popupDialog.findViewById(R.id.saveButton);
        TextView headingTV = popupDialog.findViewById(R.id.headingTV);
        MaterialEditText aisleNameEditText = popupDialog.findViewById(R.id.aisleNameEditText);
        MaterialEditText aisleSortOrderET = popupDialog.findViewById(R.id.aisleSortOrderEditText);
        cancelButton.setOnClickListener(view -> AisleManagementActivity.this.dismissPopup(view));
        if (isNewAisle) {
            saveButton.setText("Save");
            headingTV.setText("Create a New Aisle");
        } else {
            saveButton.setText("Update");
            headingTV.setText("Update Aisle");
            aisleNameEditText.setText(aisleData.getAisleName());
            aisleSortOrderET.setText(aisleData.getSortOrder());
        }
        // The lambda captures the field views and aisleData, so the edit path writes into the same
        // object the dialog was opened with.
        saveButton.setOnClickListener(view -> AisleManagementActivity.this.onSaveAisleClicked(aisleNameEditText, isNewAisle, aisleSortOrderET, aisleData, view));
        popupDialog.setCancelable(false);
        popupDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aisle_management);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.addAisleButton)
    public void setAddAisleButtonClicked() {
        showAisleDialog(true, null);
    }

    @Override
    public void onAisleListLoaded(AisleDataModel aisleData) {
        // Only a successful response with a non-empty list changes the rows; an empty list shows
        // the empty-state text, and a failure or null list only shows a toast and keeps the
        // current rows.
        if (aisleData.getSuccess()) {
            if (aisleData.getAisleData() != null) {
                if (aisleData
                        .getAisleData()
                        .size() > 0) {
                    Logger.log("devlog", "hitAisleDataApi success " + aisleData
                            .getAisleData()
                            .get(0)
                            .getAisleLabel());
                    tv_list_empty.setVisibility(View.GONE);
                    aisleRecyclerView.setVisibility(View.VISIBLE);
                    // Rows are appended and then the whole list is reversed; callers clear it
                    // first, so a response of A, B, C displays C, B, A.
                    aisles.addAll(aisleData.getAisleData());
                    Collections.reverse(aisles);
                    aisleAdapter.notifyDataSetChanged();
                } else {
                    Toast
                            .makeText(this, "No aisle present", Toast.LENGTH_SHORT)
                            .show();
                    tv_list_empty.setVisibility(View.VISIBLE);
                    aisleRecyclerView.setVisibility(View.GONE);
                }
            } else {
                Toast
                        .makeText(this, "Unable to fetch aisle data", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast
                    .makeText(this, "Unable to fetch aisle data", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onAisleAdded(String message) {
        Toast
                .makeText(this, message, Toast.LENGTH_SHORT)
                .show();
        if (popupDialog != null) popupDialog.dismiss();
        // Clearing and notifying before the refetch empties the screen until onAisleListLoaded
        // refills it, and keeps addAll from duplicating rows.
        aisles.clear();
        aisleAdapter.notifyDataSetChanged();
        fetchAisles();
    }

    @Override
    public void onAisleUpdated(String message) {
        Toast
                .makeText(this, message, Toast.LENGTH_SHORT)
                .show();
        if (popupDialog != null) popupDialog.dismiss();
        aisles.clear();
        aisleAdapter.notifyDataSetChanged();
        fetchAisles();
    }

    /**
     * Sends only the aisle id, through the presenter's fetchOrderHistory.
     */
    private void removeAisle(String aisleId) {
        statusMessage = "Removing Aisle...";
        AisleSortRequest request = new AisleSortRequest();
        request.setAisleId(aisleId);
        viewModel.fetchOrderHistory(request);
    }

    /**
     * Removal runs only after the user confirms with Yes; No just closes the dialog.
     */
    @Override
    public void onStatusChanged(String aisleId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage("Do you want to remove this aisle ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        removeAisle(aisleId);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // Create the AlertDialog object and show it
        if (!isFinishing()) {
            // The isFinishing check keeps a dialog from being shown on a closing activity, which
            // would leak its window.
            builder.show();
        }
    }

    /**
     * Sends the request that onSaveAisleClicked filled in, through the presenter's
     * fetchShipmentStatus.
     */
    private void updateAisle(AisleSortRequest aisleRequest) {
        statusMessage = "Updating Aisle Data";
        viewModel.fetchShipmentStatus(aisleRequest);
    }

    @Override
    public void onAisleDeleted(String message) {
        Toast
                .makeText(this, message, Toast.LENGTH_SHORT)
                .show();
        // popupDialog is null if no add or edit dialog was ever opened, and dismissing an already
        // closed dialog has no effect.
        if (popupDialog != null) popupDialog.dismiss();
        aisles.clear();
        aisleAdapter.notifyDataSetChanged();
        fetchAisles();
    }

    /**
     * Opens the shared dialog in edit mode, prefilled from the given request.
     */
    @Override
    public void onOptionSelected(AisleSortRequest aisleModel) {
        showAisleDialog(false, aisleModel);
    }

    @Override
    public void showProgress() {
        loader.show(statusMessage);
    }

    @Override
    public void hideProgress() {
        loader.dismiss();
        // Restoring the default keeps a later progress display from repeating the last action's
        // text.
        statusMessage = "Please wait..";
    }
}
