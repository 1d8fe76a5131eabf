/*
 * Shows one list row per product variant held in AppPrefs.productVariantsCache under productKey,
 * read-only until the row is put into edit mode. getView binds each row and, for row 0, pushes the
 * price label and status to the OptionsSaveListener. The edit label, or a pending barcode in the
 * scan flow, calls enableEditing, which unlocks the fields and wires the save buttons to
 * saveVariant. saveVariant validates the prices and may ask for approval past configured
 * percentage thresholds. It then either passes a ProductOptionValue to the ProductOptionListener
 * in the barcode flow, or writes the variant back to the cache and reports it to the
 * OptionsSaveListener.
 */
package com.ralretro.ui.product.edit;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.activity.EditProductActivity;
import com.vallevik.app.bean.AisleModel;
import com.vallevik.app.bean.ProductVariant;
import com.vallevik.app.bean.catalogue.CatalogueProductDetail;
import com.vallevik.app.bean.product.ProductOptionValue;
import com.vallevik.app.utils.DecimalKeyListener;
import com.ralretro.ui.product.ManageProductActivity;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.Logger;
import com.afollestad.materialdialogs.MaterialDialog;

import app.callbacks.ProductOptionListener;
import app.state.AppState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProductOptionsAdapter extends BaseAdapter {
    private ArrayList<String> optionLabels = new ArrayList<>();
    /**
     * May be null; getView then skips every header update, status warning and option code call.
     */
    final OptionsSaveListener saveListener;
    private LayoutInflater inflater;
    androidx.appcompat.app.AppCompatActivity activity;
    String productKey;
    private boolean isFromMaster;
    private ArrayList<AisleModel> aisles;
    private boolean canEdit;
    private ScanStateListener scanState;
    private int selectedPosition = -1;
    /**
     * True when the screen was opened from a barcode scan. Together with a non-empty
     * pendingBarcode it routes saves to optionSaver instead of the cache and hides the edit label
     * on every row.
     */
    boolean fromBarcodeScan;
    /**
     * Barcode carried in from the scan. When it is non-empty, rows whose variant has an EAN open
     * straight into edit mode with the scan action bar shown.
     */
    String pendingBarcode = "";
    /**
     * Lets the barcode flow force row 0 to enabled only on its first bind; getView clears it after
     * that bind, so later rebinds show the stored status.
     */
    boolean firstLoad = true;

    /**
     * Passed back unchanged to optionSaver with each barcode-flow save.
     */
    CatalogueProductDetail product;
    ProductOptionListener optionSaver;

    /**
     * Only stores its collaborators. The cached list for productKey must already exist, because
     * the loop below calls size() on it and a missing list would throw NullPointerException.
     */
    public ProductOptionsAdapter(androidx.appcompat.app.AppCompatActivity activity, String productKey, boolean isFromMaster
            , boolean canEdit, OptionsSaveListener listener, ArrayList<AisleModel> aisles, boolean fromBarcodeScan
            , ScanStateListener scanState, String barcode, CatalogueProductDetail product, ProductOptionListener optionSaver) {
        this.activity = activity;
        this.isFromMaster = isFromMaster;
        this.canEdit = canEdit;
        saveListener = listener;
        this.productKey = productKey;
        this.aisles = aisles;
        this.scanState = scanState;
        this.fromBarcodeScan = fromBarcodeScan;
        this.pendingBarcode = barcode;
        this.product = product;
        this.optionSaver = optionSaver;

        inflater = activity.getLayoutInflater();
        for (int i = 0; i < AppPrefs.productVariantsCache.get(productKey).size(); i++) {
            optionLabels.add(EditProductActivity.lastProduct);
        }
    }

    /**
     * Opens DatePickerFragment in start mode. The chosen date string goes into this holder's
     * start-date field, whichever row the holder shows when the user picks.
     */
    private void showStartDatePicker(final ViewHolder holder, View view) {
        DatePickerFragment.newInstance(true, new DatePickerFragment.DateSelectListener() {
            @Override
            public void onDateSelected(String date, boolean isStartDate) {
                holder.editProductDPStartDate_ET.setText(date);
            }
        }).show(activity.getSupportFragmentManager(), "mDatePickerFragment");
    }

    /**
     * Same as showStartDatePicker but for the end-date field. Both pickers share one fragment tag,
     * and DatePickerFragment keeps only the listener from the most recent newInstance call.
     */
    private void showEndDatePicker(final ViewHolder holder, View view) {
        DatePickerFragment.newInstance(false, new DatePickerFragment.DateSelectListener() {
            @Override
            public void onDateSelected(String date, boolean isStartDate) {
                holder.editProductDPEndDate_ET.setText(date);
            }
        }).show(activity.getSupportFragmentManager(), "mDatePickerFragment");
    }

    /**
     * Turns one bound row into an editable form: it enables the inputs, gives them the bordered
     * background and focuses the selling price. It also installs listeners for the status switch,
     * the date pickers and the save, save-and-scan and cancel buttons. Each call replaces any
     * listeners set by an earlier call on the same recycled views.
     */
    private void enableEditing(final ViewHolder mViewHolder, final int mPosition) {

        // The edit label is swapped for the save label only when the row is neither from master
        // nor editable; otherwise both labels stay as getView left them.
        if (!isFromMaster && !canEdit) {
            mViewHolder.mEditProductTV.setVisibility(View.GONE);
            mViewHolder.saveItemTV.setVisibility(View.VISIBLE);
        }
        Logger.log("neevlog", "inside onEditClicked position = " + mPosition);
        mViewHolder.optionSellingPriceET.setEnabled(true);
        mViewHolder.optionSpecialPriceET.setEnabled(true);
        mViewHolder.editProductDPStartDate_ET.setEnabled(true);
        mViewHolder.editProductDPEndDate_ET.setEnabled(true);
        mViewHolder.statusSwitch.setEnabled(true);

        // getView disables the spinner and setupAisleSpinner dims the selected label to half
        // alpha, so full alpha is restored here. The selected view can be null before the spinner
        // has laid out a selection.
        mViewHolder.aisleSpinner.setEnabled(true);
        if (mViewHolder.aisleSpinner.getSelectedView() != null)
            mViewHolder.aisleSpinner.getSelectedView().setAlpha(1);

        mViewHolder.optionQuantityEt.setBackground(activity.getResources().getDrawable(R.drawable.border_edittext_drawable));
        mViewHolder.optionSellingPriceET.setBackground(activity.getResources().getDrawable(R.drawable.border_edittext_drawable));
        mViewHolder.optionSpecialPriceET.setBackground(activity.getResources().getDrawable(R.drawable.border_edittext_drawable));
        mViewHolder.editProductDPStartDate_ET.setBackground(activity.getResources().getDrawable(R.drawable.border_edittext_drawable));
        mViewHolder.editProductDPEndDate_ET.setBackground(activity.getResources().getDrawable(R.drawable.border_edittext_drawable));
        mViewHolder.rl_aisle_spinner.setBackground(activity.getResources().getDrawable(R.drawable.border_edittext_drawable));
        mViewHolder.barCodeTV_ET.setBackground(activity.getResources().getDrawable(R.drawable.border_edittext_drawable));
        // Select-all on focus means the first keystroke replaces the shown price instead of
        // appending to it.
        mViewHolder.optionSellingPriceET.requestFocus();
        mViewHolder.optionSellingPriceET.setSelectAllOnFocus(true);


        mViewHolder.optionSellingPriceET.requestFocus();
        // showSoftInput is posted on the selling price view with a 20 ms delay, so it runs after
        // this method returns and the focus request has been made.
        mViewHolder.optionSellingPriceET.postDelayed(new Runnable() {
            @Override
            public void run() {

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mViewHolder.optionSellingPriceET, 0);

            }
        }, 20);

        mViewHolder.optionSpecialPriceET.setSelectAllOnFocus(true);

        // Toggling the status rewrites the quantity field: on sets it to AppPrefs.pageSize and off
        // sets it to 0, so the shown quantity follows the switch.
        mViewHolder.statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mViewHolder.statusSwitch.isChecked())
                {
                    mViewHolder.statusTV.setText(activity.getString(R.string.enabled));
                    mViewHolder.optionQuantityEt.setText(String.valueOf(AppPrefs.pageSize));
                }
                else
                {
                    mViewHolder.statusTV.setText(activity.getString(R.string.disabled));
                    mViewHolder.optionQuantityEt.setText("0");
                }
            }
        });

        mViewHolder.editProductSpecialPriceStartLayout.setOnClickListener(view -> showStartDatePicker(mViewHolder, view));

        mViewHolder.editProductSpecialPriceEndLayout.setOnClickListener(view -> showEndDatePicker(mViewHolder, view));

        // The plain save and the scan bar's save both call saveVariant without the scan flag. Only
        // save-and-scan passes true, which reaches optionSaver as saveAndScan.
        mViewHolder.saveItemTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveVariant(mPosition, mViewHolder, false);

            }


        });
        mViewHolder.barcodeScanSaveItemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveVariant(mPosition, mViewHolder, false);

            }


        });

        mViewHolder.barcodeScanSaveAndScanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveVariant(mPosition, mViewHolder, true);

            }


        });


        // Cancel goes back to ManageProductActivity. FLAG_ACTIVITY_CLEAR_TOP removes activities
        // above an existing instance of it in the task, and the current activity is finished as
        // well.
        mViewHolder.barcodeScanCancelItemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent mIntent = new Intent(activity, ManageProductActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(mIntent);
                activity.finish();


            }


        });
    }

    /**
     * Validates the row's inputs, builds the edited values and commits them by one of several
     * routes, depending on which thresholds are set and exceeded. Every route ends in the same
     * commit step: applyEdits runs, then optionSaver is called in the barcode flow, or otherwise
     * the cache is written and onVariantSaved is called. Cancelling any approval dialog returns
     * without touching the cached variant.
     */
    private void saveVariant(final int  mPosition, final ViewHolder mViewHolder, final boolean saveAndScan) {
        // mSelectedOption is the instance held in the cached list, so its setters run only once
        // the save goes ahead, after any approval dialog is confirmed.
        final ProductVariant mSelectedOption = AppPrefs.productVariantsCache.get(productKey).get(mPosition);

        final String specialPriceStr = mSelectedOption.getSpecialPrice() + "";
        // A blank special price takes the selling price, so it then parses and counts as a 0%
        // special-price change.
        if (mViewHolder.optionSpecialPriceET.getText().toString().isEmpty()) {
            mViewHolder.optionSpecialPriceET.setText(mViewHolder.optionSellingPriceET
                    .getText().toString());
        }

        AppState state = null;

        state.debugEnabled = fromBarcodeScan && !TextUtils.isEmpty(pendingBarcode);
        double mDoubleDiscount = 0;

        try {
            // Unparseable text is refused with a dialog before anything is saved.
            mDoubleDiscount = Double.parseDouble(mViewHolder.optionSpecialPriceET.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
            new MaterialDialog.Builder(activity).title("Invalid Special Price").content("Enter a valid special price").positiveText("Ok").show();
            return;
        }

        // The cached MRP and price must be numeric text; parseDouble throws NumberFormatException
        // otherwise, because there is no catch here. The MRP is the base for the MRP-change
        // percentage below.
        double mOriginalMRP = Double.parseDouble(mSelectedOption.getMrp());
        double mOriginalDiscountPrice = Double.parseDouble(mSelectedOption.getPrice());
        double mDoubleSellingPrice = 0;
        try {
            // An unparseable selling price leaves 0, which the next check reports as an invalid
            // MRP, so blank and zero entries are refused alike.
            mDoubleSellingPrice = Double.parseDouble(mViewHolder.optionSellingPriceET.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mrp_threshold = AppPrefs.getMrpThreshold(activity);
        String specialPriceThreshold = AppPrefs.getSpecialPriceThreshold(activity);

        // Checks run in order: a zero selling price first, then a special price above the selling
        // price. For example, selling 100 with special 120 is refused, while equal values pass.
        if (mDoubleSellingPrice == 0) {
            new MaterialDialog.Builder(activity).title("Invalid MRP").content("Enter a valid MRP").positiveText("Ok").show();
        } else if (mDoubleSellingPrice < mDoubleDiscount) {
            new MaterialDialog.Builder(activity).title("Invalid Selling Price").content("Selling price cannot exceed MRP").positiveText("Ok").show();
        } else {


            // This object is what the barcode flow hands to optionSaver. The same values are also
            // written into mSelectedOption for the cache path.
            // The aisle comes from this row's own spinner. Position 0 is the placeholder, so
            // spinner position 3 maps to aisles.get(2).
            final int aislePosition = mViewHolder.aisleSpinner.getSelectedItemPosition();
            // With aisles null or the placeholder selected, the aisle id written is empty.
            final String aisleId = (aisles != null && aislePosition > 0) ? aisles.get(aislePosition - 1).getAisleId() : "";
            final ProductOptionValue productOptionValue = new ProductOptionValue();
            productOptionValue.setSpecialPrice(String.valueOf(mDoubleDiscount));
            productOptionValue.setPrice(String.valueOf(mDoubleSellingPrice));
            productOptionValue.setDateStart(mViewHolder.editProductDPStartDate_ET.getText().toString());
            productOptionValue.setDateEnd(mViewHolder.editProductDPEndDate_ET.getText().toString());
            productOptionValue.setEan(mViewHolder.barCodeTV_ET.getText().toString());
            productOptionValue.setAisleId(aisleId);
            productOptionValue.setStatus(mViewHolder.statusSwitch.isChecked() ? 1 : 0);
            productOptionValue.setProductOptionValueId(Integer.valueOf(mSelectedOption.getProductOptionValueId()));
            productOptionValue.setOptionValueId(mSelectedOption.getOptionValueId());

            // Both prices are kept as Java double strings, so an entered 50 is stored as "50.0".
            final String discountStr = String.valueOf(mDoubleDiscount);
            final String sellingStr = String.valueOf(mDoubleSellingPrice);
            // Deferred so that the cached variant changes only on a route that actually commits.
            // It reads the date, barcode and switch views at the moment it runs, not when it is
            // created.
            final Runnable applyEdits = new Runnable() {
                @Override
                public void run() {
                    mSelectedOption.setSpecialPrice(discountStr);
                    mSelectedOption.setPrice(sellingStr);
                    mSelectedOption.setDateStart(mViewHolder.editProductDPStartDate_ET.getText().toString());
                    mSelectedOption.setDateEnd(mViewHolder.editProductDPEndDate_ET.getText().toString());
                    mSelectedOption.setEan(mViewHolder.barCodeTV_ET.getText().toString());
                    mSelectedOption.setAisleId(aisleId);
                    mSelectedOption.setStatus(mViewHolder.statusSwitch.isChecked() ? 1 : 0);
                }
            };
            Logger.log("neevlog", "holder.statusSwitch.isEnabled()  = " + mViewHolder.statusSwitch.isChecked());

            // Price changes beyond the configured percentage thresholds need admin approval
            if (!mrp_threshold.isEmpty() && !specialPriceThreshold.isEmpty()) {
                // Both thresholds are percentages and are parsed without a catch, so when set they
                // must be numeric text.
                double mrp = Double.parseDouble(mrp_threshold);
                double specialPrice = Double.parseDouble(specialPriceThreshold);
                double changedDiscountValue = Double.parseDouble(discountStr);
                double changedsellingprice = Double.parseDouble(sellingStr);
                try {
                    mDoubleDiscount = Double.parseDouble(specialPriceStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The special-price change is measured against the new selling price, not against
                // the stored special price: selling 200 with special 150 gives |(150-200)/200*100|
                // = 25%.
                double changedValueInPercent = Math.abs((changedDiscountValue - changedsellingprice) / changedsellingprice * 100);
                // The MRP change compares the new selling price with the stored MRP: stored 100
                // and entered 120 give 20%, and with an MRP threshold of 10 that asks for
                // approval.
                double mchangedMrpValueInPercent = Math.abs((changedsellingprice - mOriginalMRP) / mOriginalMRP * 100);

                // Over the MRP threshold, a first dialog asks for confirmation. Confirming then
                // applies the special-price check, which opens a second, nested dialog if that
                // threshold is also exceeded, so both must be confirmed before anything is
                // committed.
                if (mchangedMrpValueInPercent > mrp) {
                    Logger.log("neevlog", "mchanged mrp value = "+changedsellingprice+" mOriginalMRP = "+mOriginalMRP);
                    new MaterialDialog.Builder(activity).title("Approval Required").content
                            ("MRP change of more than "+mrp + "% requires admin approval").positiveText("Confirm").negativeText("Cancel").
                            callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog materialDialog) {


                                    if (changedValueInPercent > specialPrice) {
                                        new MaterialDialog.Builder(activity).title("Approval Required").content
                                                ("Special Price change of more than "+specialPrice+ "% requires admin approval").positiveText("Confirm").negativeText("Cancel").
                                                callback(new MaterialDialog.ButtonCallback() {
                                                    @Override
                                                    public void onPositive(MaterialDialog dialog) {
                                                        super.onPositive(dialog);
                                                        applyEdits.run();

                                                        // Barcode flow: the built ProductOptionValue goes to
                                                        // optionSaver and the cache list is not stored again
                                                        // here, although applyEdits has already changed the
                                                        // cached instance.
                                                        if (fromBarcodeScan && !TextUtils.isEmpty(pendingBarcode)) {
                                                            optionSaver.onOptionValueSelected(product, productOptionValue, saveAndScan);
                                                        }
                                                        else {
                                                            // Cache flow: the variant is set back at its index
                                                            // and the list is stored under productKey again.
                                                            // Rows are then rebound so they read the new values,
                                                            // and finally the listener is told.
                                                            List<ProductVariant> variantsList = AppPrefs.productVariantsCache.get(productKey);

                                                            variantsList.set(mPosition, mSelectedOption);
                                                            AppPrefs.productVariantsCache.put(productKey, variantsList);
                                                            notifyDataSetChanged();

                                                            saveListener.onVariantSaved(productKey, mSelectedOption);
                                                        }

                                                    }
                                                }).show();
                                    }

                                    else {
                                        super.onPositive(materialDialog);
                                        applyEdits.run();

                                        if (fromBarcodeScan && !TextUtils.isEmpty(pendingBarcode)) {
                                            optionSaver.onOptionValueSelected(product, productOptionValue, saveAndScan);
                                        }
                                        else
                                        {
                                            List<ProductVariant> variantsList = AppPrefs.productVariantsCache.get(productKey);

                                            variantsList.set(mPosition, mSelectedOption);
                                            AppPrefs.productVariantsCache.put(productKey, variantsList);
                                            notifyDataSetChanged();

                                            saveListener.onVariantSaved(productKey, mSelectedOption);
                                        }
                                    }


                                }
                            }).show();
                } else {
                    // Within the MRP threshold, only the special-price threshold decides whether a
                    // confirmation dialog appears.
                    if (changedValueInPercent > specialPrice) {

                        new MaterialDialog.Builder(activity).title("Approval Required").content
                                ("Special Price change of more than "+specialPrice + "% requires admin approval").positiveText("Confirm").negativeText("Cancel").
                                callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        applyEdits.run();

                                        if (fromBarcodeScan && !TextUtils.isEmpty(pendingBarcode)) {
                                            optionSaver.onOptionValueSelected(product, productOptionValue, saveAndScan);
                                        } else {
                                            List<ProductVariant> variantsList = AppPrefs.productVariantsCache.get(productKey);
                                            variantsList.set(mPosition, mSelectedOption);
                                            AppPrefs.productVariantsCache.put(productKey, variantsList);
                                            notifyDataSetChanged();

                                            saveListener.onVariantSaved(productKey, mSelectedOption);
                                        }

                                    }
                                }).

                                show();

                    } else {
                        // Both changes are within their thresholds, so the edit commits directly
                        // without any dialog.
                        applyEdits.run();
                        if (fromBarcodeScan && !TextUtils.isEmpty(pendingBarcode)) {
                            optionSaver.onOptionValueSelected(product, productOptionValue, saveAndScan);
                        }
                        else{
                            List<ProductVariant> variantsList = AppPrefs.productVariantsCache.get(productKey);
                            variantsList.set(mPosition, mSelectedOption);
                            AppPrefs.productVariantsCache.put(productKey, variantsList);
                            notifyDataSetChanged();
                            saveListener.onVariantSaved(productKey, mSelectedOption);


                        }


                    }

                }
            } else {
                // With either threshold unset, no approval check runs and the edit commits at
                // once. Only this route hides the save label, and it calls onVariantSaved before
                // notifyDataSetChanged rather than after.
                applyEdits.run();

                if (fromBarcodeScan && !TextUtils.isEmpty(pendingBarcode)) {
                    optionSaver.onOptionValueSelected(product, productOptionValue, saveAndScan);
                } else {
                    mViewHolder.saveItemTV.setVisibility(View.GONE);

                    List<ProductVariant> variantsList = AppPrefs.productVariantsCache.get(productKey);

                    variantsList.set(mPosition, mSelectedOption);
                    AppPrefs.productVariantsCache.put(productKey, variantsList);
                    saveListener.onVariantSaved(productKey, mSelectedOption);
                    notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Fills the row's spinner with a placeholder followed by the aisle labels in list order, then
     * selects the entry whose id matches selectedAisleId, ignoring case. Spinner position p maps
     * to aisles.get(p - 1), the same mapping saveVariant uses when it reads the choice back.
     */
    private void setupAisleSpinner(final ViewHolder holder, String selectedAisleId) {
        // A one-element array lets the anonymous listener clear the flag. Each call creates a
        // fresh flag, so every rebind dims its first selection again.
        final Boolean[] firstSelected = {true};
        Logger.log("neevlog", "showAisleSpinner  selectedAsileId  = " + selectedAisleId);
        ArrayList<String> spinnerArrayLabel = new ArrayList<String>();

        spinnerArrayLabel.add("Select Aisle");
        for (int i = 0; i < aisles.size(); i++) {
            spinnerArrayLabel.add(aisles.get(i).getAisleLabel());
        }
        Logger.log("neevlog", "aisleSpinner  arraylist label  = " + spinnerArrayLabel.size());

        ArrayAdapter<String> spinnerArrayAdapterLabel = new ArrayAdapter<String>(activity, R.layout.aisle_spinner_item, spinnerArrayLabel) {
            @Override
            public boolean isEnabled(int position) {
                // Every entry, including the placeholder, can be chosen.
                return true;
            }
        };
        spinnerArrayAdapterLabel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.aisleSpinner.setAdapter(spinnerArrayAdapterLabel);
        holder.aisleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.log("neevlog", "aisleSpinner  onItemSelected = " + position);
                Logger.log("neevlog", "aisleSpinner  onItemSelected = " + position);
                // The first selection after setup dims the label to half alpha to match the
                // disabled spinner, and enableEditing later restores full alpha. Every selection
                // then keeps the label to one line ending in an ellipsis; the casts require the
                // root of aisle_spinner_item to be a TextView.
                if (firstSelected[0]) {
                    holder.aisleSpinner.getSelectedView().setAlpha(.5f);
                    firstSelected[0] = false;
                }
                 ((TextView) holder.aisleSpinner.getSelectedView()).setMaxLines(1);
                ((TextView)holder.aisleSpinner.getSelectedView()).setEllipsize(TextUtils.TruncateAt.END);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Logger.log("neevlog", "aisleSpinner  onNothingSelected ");
            }
        });
        // If no aisle matches, the spinner stays on the placeholder, and if several aisles share
        // the id, the last one wins. A null selectedAisleId matches nothing, since
        // equalsIgnoreCase(null) is false, but every aisle id itself must be non-null.
        int aisleSpinnerPosition = 0;
        for (AisleModel aisleModel : aisles) {
            if (aisleModel.getAisleId().equalsIgnoreCase(selectedAisleId)) {
                holder.aisleSpinner.setSelection(aisleSpinnerPosition + 1);
            }
            aisleSpinnerPosition++;
        }
    }

    @Override
    public int getCount() {
        // The size of the cached list sets the row count; a missing list for productKey shows no
        // rows instead of failing.
        List<ProductVariant> userInfoList = AppPrefs.productVariantsCache.get(productKey);
        if (userInfoList != null) {
            return userInfoList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the variant, so callers have to read the cache
        // to get the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row from the cached variant at position. Recycled views keep state from earlier
     * rows, so each bind resets the text, enabled state, visibility and click listeners. Only row
     * 0 pushes header values to the OptionsSaveListener.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // New rows are inflated with a null parent and store their ViewHolder as the tag. Recycled
        // rows reuse the tagged holder, so ButterKnife binds each row's views only once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.variants_options_list_item_1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

         // A final copy for use in the listeners and the delayed runnable below.
         final ViewHolder boundHolder = holder;

        final ProductVariant mSelectedOption = AppPrefs.productVariantsCache.get(productKey).get(position);
        Log.d("ProductOptionsAdapter", "getView: key: "+productKey);
        for (int i = 0; i < AppPrefs.productVariantsCache.get(productKey).size(); i++){
            Log.d("ProductOptionsAdapter", i+" getView: "+ AppPrefs.productVariantsCache.get(productKey).get(i).toString());
        }
        // Only row 0 feeds the header, using its special price for the price label and its status
        // for the listener's status display.
        if (position == 0) {


            if (saveListener != null) {
                saveListener.setPriceLabel("Rs. " + mSelectedOption.getSpecialPrice());

                holder.statusSwitch.setChecked("1".equalsIgnoreCase(mSelectedOption.getOpStatus()));

                // In the barcode flow, when a listener is present, the first bind of row 0 forces
                // the status on. Unless AppPrefs.isEnabled is set, it also writes opStatus "1"
                // into the cached variant, so later binds see that variant as enabled.
                if (fromBarcodeScan) {
                    if ((firstLoad)) {
                        if (!AppPrefs.isEnabled) {
                            Log.d("ProductOptionsAdapter", "getView: setting opSTatu to 1");
                            mSelectedOption.setOpStatus("1");
                        }
                        Log.d("akt", "getView: FirstTime: "+firstLoad+"    fromBarcodeScan: "+fromBarcodeScan);
                        saveListener.setStatusEnabled(true);
                        holder.statusSwitch.setChecked(true);
                        holder.statusTV.setText(activity.getString(R.string.enabled));
                    } else {
                        Log.d("akt", "getView: FirstTime: "+firstLoad+"    fromBarcodeScan: "+fromBarcodeScan);
                        saveListener.setStatusEnabled("1".equalsIgnoreCase(mSelectedOption.getOpStatus()));
                        holder.statusSwitch.setChecked("1".equalsIgnoreCase(mSelectedOption.getOpStatus()));
                        holder.statusTV.setText("1".equalsIgnoreCase(mSelectedOption.getOpStatus()) ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled));
                    }
                    // Cleared on any barcode-flow bind of row 0, so the forcing happens once per
                    // adapter.
                    firstLoad = false;
                } else {
                    saveListener.setStatusEnabled("1".equalsIgnoreCase(mSelectedOption.getOpStatus()));
                    holder.statusSwitch.setChecked("1".equalsIgnoreCase(mSelectedOption.getOpStatus()));
                    holder.statusTV.setText("1".equalsIgnoreCase(mSelectedOption.getOpStatus()) ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled));
                }
            }
        }

        if (saveListener == null){
            Log.d("ProductOptionsAdapter", "getView: mOptionsSaveListener is null, opStatus: "+ mSelectedOption.getOpStatus()+", status: "+mSelectedOption.getStatus());
        }
        else {
            Log.d("ProductOptionsAdapter", "getView: mOptionsSaveListener is NOT null, opStatus: "+ mSelectedOption.getOpStatus()+", status: "+mSelectedOption.getStatus());
        }


        // Status codes: "0" or "1" show no label and clear the warning, "2" shows (Disapproved)
        // and "3" shows (Pending), both with the warning, and null clears both. Any other code
        // leaves the label text and the warning as the previous bind left them.
        if (mSelectedOption.getOpStatus() != null) {
            if (mSelectedOption.getOpStatus().equalsIgnoreCase("0")) {

                holder.opStatusTv.setText("");
                if (saveListener != null)
                    saveListener.setStatusWarning(false);

            } else if (mSelectedOption.getOpStatus().equalsIgnoreCase("1")) {

                holder.opStatusTv.setText("");
                if (saveListener != null)
                    saveListener.setStatusWarning(false);

            } else if (mSelectedOption.getOpStatus().equalsIgnoreCase("2")) {

                holder.opStatusTv.setText("(Disapproved)");
                if (saveListener != null)
                    saveListener.setStatusWarning(true);

            } else if (mSelectedOption.getOpStatus().equalsIgnoreCase("3")) {

                holder.opStatusTv.setText("(Pending)");
                if (saveListener != null)
                    saveListener.setStatusWarning(true);

            }


        } else {
            holder.opStatusTv.setText("");
            if (saveListener != null)
                saveListener.setStatusWarning(false);
        }

        // The variant's image value is shown as the option code, only when it is present.
        if (saveListener != null && !TextUtils.isEmpty(mSelectedOption.getImage())) {
            saveListener.showOptionCode(mSelectedOption.getImage());
        }

        holder.optionNameTv.setText(mSelectedOption.getName());
        holder.optionQuantityEt.setText(mSelectedOption.getQuantity());
        holder.optionSellingPriceET.setText(mSelectedOption.getPrice());
        holder.optionSpecialPriceET.setText(mSelectedOption.getSpecialPrice());
        holder.barCodeTV_ET.setText(mSelectedOption.getEan());
        // Any status other than "0" counts as enabled, including "2" and "3". A status of "0" or
        // null overrides the quantity set above with "0".
        if (mSelectedOption.getOpStatus() != null) {
            Logger.log("neevlog", "setting text in statusTV ");
            if (!mSelectedOption.getOpStatus().equalsIgnoreCase("0")) {
                updateStatusView(true, holder);
                holder.statusTV.setText(activity.getString(R.string.enabled));
                holder.optionQuantityEt.setText(mSelectedOption.getQuantity());
            }
            else{
                updateStatusView(false, holder);
                holder.statusTV.setText(activity.getString(R.string.disabled));
                holder.optionQuantityEt.setText("0");
            }

        } else {
            updateStatusView(false, holder);
            holder.statusTV.setText(activity.getString(R.string.disabled));
            holder.optionQuantityEt.setText("0");
        }

        holder.editProductDPStartDate_ET.setText(mSelectedOption.getDateStart());
        holder.editProductDPEndDate_ET.setText(mSelectedOption.getDateEnd());

        // The spinner is disabled before setup, so its first selection is dimmed to match. Setup
        // is skipped entirely when no aisle list was given.
        holder.aisleSpinner.setEnabled(false);
        if (aisles != null) {
            setupAisleSpinner(holder, mSelectedOption.getAisleId());
        }

        // Whatever isFromMaster and the status are, every branch below makes the three
        // special-price layouts visible.
        if (isFromMaster) {
            Logger.log("neevlog", "productoptionsadapter isFromMaster check inside if");
            if (mSelectedOption.getOpStatus() != null) {
                if (mSelectedOption.getOpStatus().equalsIgnoreCase("3")) {
                    //pending
                    holder.editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                    holder.editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                    holder.editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                    holder.editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                    holder.editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                holder.editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                holder.editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Logger.log("neevlog", "productoptionsadapter isFromMaster check inside else");
            if (mSelectedOption.getOpStatus() != null) {
                if (mSelectedOption.getOpStatus().equalsIgnoreCase("3")) {
                    //pending
                    holder.editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                    holder.editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                    holder.editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
                } else if (mSelectedOption.getOpStatus().equalsIgnoreCase("2")) {
                    //disapproved
                    holder.editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                    holder.editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                    holder.editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                    holder.editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                    holder.editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                holder.editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                holder.editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
            }

        }


        // Rows start read-only on every bind, because a recycled view may carry the enabled state
        // of a row edited earlier. Editing reopens only through enableEditing.
        holder.optionSellingPriceET.setEnabled(false);
        holder.optionSpecialPriceET.setEnabled(false);
        holder.editProductDPStartDate_ET.setEnabled(false);
        holder.editProductDPEndDate_ET.setEnabled(false);
        holder.optionSpecialPriceET.setEnabled(false);
       holder.editProductDPStartDate_ET.setEnabled(false);
        holder.editProductDPEndDate_ET.setEnabled(false);
        holder.aisleSpinner.setEnabled(false);

        Logger.log("neevlog", "from barcode scan = " + fromBarcodeScan);


        // Tapping the edit label unlocks this row. The position is captured on each bind, so a
        // recycled view edits the row it currently shows.
        holder.mEditProductTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.log("neevlog", "mSelectedOption.getOpStatus() = " + mSelectedOption.getOpStatus());
                enableEditing(boundHolder, position);
            }
        });

        Logger.log("neevlog", "end barcodeFromBehind = " + pendingBarcode);
        Logger.log("neevlog", "end Constants.mOptionsMap.get(key).get(position).getBarcode() = " + mSelectedOption.getBarcode());
        holder.barcodeScanCtaLayout.setVisibility(View.GONE);
        // With a pending barcode, every row whose variant has a non-null EAN opens in edit mode
        // with the scan bar shown, and scan mode is switched on if it is off. scanState must be
        // non-null in this flow.
        if(pendingBarcode != null && !TextUtils.isEmpty(pendingBarcode)) {
            Logger.log("neevlog", "end inside isempty check");
            if (mSelectedOption.getEan() != null) {
               holder.barcodeScanCtaLayout.setVisibility(View.VISIBLE);
                enableEditing(boundHolder, position);


                if (!scanState.isScanMode()) {
                    scanState.setScanMode(true);
                }
            }
        }
        // In the barcode flow the selling price is focused, and 20 ms later the keyboard is shown
        // and the text is selected, so typing replaces it.
        if(fromBarcodeScan){
            holder.optionSellingPriceET.requestFocus();
            holder.optionSellingPriceET.postDelayed(new Runnable() {
                @Override
                public void run() {

                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(boundHolder.optionSellingPriceET, 0);
                    boundHolder.optionSellingPriceET.selectAll();

                }
            }, 20);
        }
        // The save label is hidden on every bind, and the edit label shows outside the barcode
        // flow. enableEditing can swap them.
        holder.saveItemTV.setVisibility(View.GONE);
        holder.mEditProductTV.setVisibility(fromBarcodeScan && !TextUtils.isEmpty(pendingBarcode) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private void updateStatusView(Boolean enabled, ViewHolder vh) {
    }

    /**
     * Holds one row's views. Its fields are filled by the generated ViewHolder_ViewBinding through
     * ButterKnife.bind.
     */
    static class ViewHolder {

        @BindView(R.id.editProductVariantNameTV)
        TextView optionNameTv;

        @BindView(R.id.editProductVariantStatusTV)
        TextView opStatusTv;

        @BindView(R.id.saveItemTV)
        TextView saveItemTV;

        @BindView(R.id.editProductQuantityET)
        EditText optionQuantityEt;

        @BindView(R.id.barCodeTV_ET)
        EditText barCodeTV_ET;
        @BindView(R.id.editProductSP_ET)
        EditText optionSellingPriceET;

        @BindView(R.id.editProductDP_ET)
        EditText optionSpecialPriceET;


        @BindView(R.id.editProductDPStartDate_ET)
        TextView editProductDPStartDate_ET;

        @BindView(R.id.editProductVariantEditTV)
        TextView mEditProductTV;

        @BindView(R.id.statusTV)
        TextView statusTV;

        @BindView(R.id.statusSwitch)
        Switch statusSwitch;

        @BindView(R.id.editProductDPEndDate_ET)
        TextView editProductDPEndDate_ET;

        @BindView(R.id.editProductSpecialPriceLayout)
        RelativeLayout editProductSpecialPriceLayout;

        @BindView(R.id.editProductSpecialPriceStartLayout)
        RelativeLayout editProductSpecialPriceStartLayout;

        @BindView(R.id.editProductSpecialPriceEndLayout)
        RelativeLayout editProductSpecialPriceEndLayout;


        @BindView(R.id.rl_aisle_spinner)
        RelativeLayout rl_aisle_spinner;

        @BindView(R.id.aisleSpinner)
        Spinner aisleSpinner;

        @BindView(R.id.barcode_scan_cta_layout)
        LinearLayout barcodeScanCtaLayout;

        @BindView(R.id.barcode_scan_cancel_item_tv)
        TextView barcodeScanCancelItemTv;

        @BindView(R.id.barcode_scan_save_item_tv)
        TextView barcodeScanSaveItemTv;

        @BindView(R.id.barcode_scan_save_and_scan_item_tv)
        TextView barcodeScanSaveAndScanTv;




        /**
         * Binding must run before the key listeners are set, because the fields stay null until
         * then. Both price fields get a DecimalKeyListener.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            optionSellingPriceET.setKeyListener(new DecimalKeyListener());
            optionSpecialPriceET.setKeyListener(new DecimalKeyListener());
        }
    }

    /**
     * Callbacks from the adapter to its host screen. onVariantSaved follows a cache-flow save, and
     * setPriceLabel and setStatusEnabled come from row 0 only. setStatusWarning and showOptionCode
     * are called while binding each row, so the row bound last decides their final state.
     */
    public interface OptionsSaveListener {
        void onVariantSaved(String key, ProductVariant variant);

        void setPriceLabel(String value);

        void setStatusEnabled(boolean isEnabled);

        void showOptionCode(String code);

        void setStatusWarning(boolean isit);
    }

    /**
     * A date dialog whose earliest selectable day is today; the picked date goes to one static
     * listener.
     */
    @SuppressLint("ValidFragment")
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        boolean isStartDate = false;
        /**
         * Static, so each newInstance call replaces it, and only the most recent caller's callback
         * receives dates.
         */
        static DateSelectListener listener;

        public static DatePickerFragment newInstance(boolean start, final DateSelectListener mlistener) {
            listener = mlistener;
            DatePickerFragment frag = new DatePickerFragment();
            Bundle args = new Bundle();
            args.putBoolean("start", start);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The start flag is read from the fragment arguments, which survive fragment
            // recreation.
            isStartDate = this.getArguments().getBoolean("start", false);
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = null;

            datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // setMinDate with the current time blocks any day before today.
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // The callback's month is zero-based, so 1 is added, and no zero padding is applied:
            // month index 0 becomes 1, and day 5 stays "5" rather than "05".
            listener.onDateSelected((year+"-"+(month+1)+"-"+day), isStartDate);
        }

        public interface DateSelectListener {
            void onDateSelected(String str, boolean isStart);
        }
    }

    /**
     * Implemented by the host screen; getView reads it and turns scan mode on when a pending
     * barcode opens a row for editing.
     */
    public interface ScanStateListener {
        boolean isScanMode();

        void setScanMode(boolean scanMode);
    }

}
