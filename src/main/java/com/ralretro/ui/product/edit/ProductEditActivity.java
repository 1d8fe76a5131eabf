/*
 * Edits a retailer product or one of its option values. A bean without options opens an editable
 * product form that is saved through updateProduct. A bean with options, a master-catalogue
 * product or a barcode scan shows one variant, loaded through the presenter, bound locked, and
 * unlocked by the edit menu or the scan CTA row. Variants and options sit in static AppPrefs
 * caches keyed by option name, and saveVariant edits slot 0 of the current option's list. Price
 * changes past stored thresholds need a confirmation dialog, and results return through the
 * ProductEditView callbacks.
 */
package com.ralretro.ui.product.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallevik.app.R;
import com.vallevik.app.bean.AisleModel;
import com.vallevik.app.bean.EditProductRetailer;
import com.vallevik.app.bean.ProductVariant;
import com.vallevik.app.bean.ScanFLowEditProd;
import com.vallevik.app.bean.catalogue.CatalogueProductDetail;
import com.vallevik.app.bean.catalogue.Option;
import com.vallevik.app.bean.product.EditCatalogueProductRetailer;
import com.vallevik.app.bean.product.ProductOption;
import com.vallevik.app.bean.product.ProductOptionValue;
import com.vallevik.app.bean.retailerproductdata.RetailerProductDataBean;
import com.vallevik.app.bean.retailerproductdata.RetailerProductOptionsBean;
import com.vallevik.app.bean.weightparams.Datum;
import com.vallevik.app.bean.weightparams.WeightParametersResponse;
import com.vallevik.app.utils.AppUtils;
import com.vallevik.app.utils.DecimalKeyListener;
import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.ui.base.BaseActivity;
import com.ralretro.ui.product.ManageProductActivity;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.DatePickerFragment;
import com.ralretro.utils.Logger;
import com.ralretro.utils.UiUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import app.callbacks.ProductOptionListener;
import app.model.catalog.VendorProduct;
import app.state.AppState;
import app.request.ProductCommentRequest;
import app.franchise.model.AisleDataModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the status label and toggle, and as the ProductEditView that
 * initialize hands to the presenter with setView(this).
 */
public class ProductEditActivity extends BaseActivity implements ProductOptionsAdapter.OptionsSaveListener, View.OnClickListener, ProductEditView {

    @BindView(R.id.prodNameTvTopCard)
    TextView prodNameTvTopCard;

    @BindView(R.id.tv_price_top_card)
    TextView tv_price_top_card;

    /**
     * Weight unit spinner; its positions match the indices of weightParams.
     */
    @BindView(R.id.weightETSpinner)
    Spinner mSpinner;

    @BindView(R.id.editProductSpecialPriceStartDate)
    TextView mStartDate;

    @BindView(R.id.specialPriceStartDateCloseIV)
    ImageView specialPriceStartDateCloseIV;

    @BindView(R.id.editProductSpecialPriceEndDate)
    TextView mEndDate;

    @BindView(R.id.specialPriceEndDateCloseIV)
    ImageView specialPriceEndDateCloseIV;

    @BindView(R.id.sellingPriceET)
    EditText sellingPriceET;

    /**
     * Product form MRP field, which validateInput requires to be non-empty and not "0".
     */
    @BindView(R.id.addProductSP_ET)
    EditText addProductSPET;

    @BindView(R.id.editProductDPStartDate_ET)
    TextView editProductDPStartDate_ET;

    @BindView(R.id.editProductDPEndDate_ET)
    TextView editProductDPEndDate_ET;

    @BindView(R.id.barCodeTV_ET)
    EditText barCodeTV_ET;

    @BindView(R.id.aisleSpinner)
    Spinner aisleSpinner;

    private LoadingDialog loadingDialog;

    private MenuItem saveMenuItem;
    private MenuItem editMenuItem;

    /**
     * Set from the "is_pending" extra. A pending item skips the threshold dialogs on the product
     * form, keeps the edit and save menu items, and closes after a variant save.
     */
    boolean isPending;
    private ProductEditPresenter viewModel;

    /* REPORT ISSUE */

    @BindView(R.id.report_issue_tv)
    TextView reportIssueTv;

    /**
     * Product id text from the bean. initialize parses it to an int, so non-numeric text ends the
     * screen with "Invalid product".
     */
    private String productId;
    /**
     * SKU of the last option value read by initialize or onProductFetchedByBarcode; reportIssue
     * sends it.
     */
    private String sku;

    /**
     * Weight units from onWeightParamsLoaded. The save menu reads the unit at the spinner's
     * selected position, so the list and the spinner share indices.
     */
    private List<Datum> weightParams = new ArrayList<>();

    @BindView(R.id.statusTV)
    TextView statusTV;

    @BindView(R.id.editProductStatus)
    TextView editProductStatus;

    @BindView(R.id.editProductToggle)
    ImageView editProductToggle;

    @BindView(R.id.statusSwitch)
    Switch statusSwitch;

    /**
     * From the "master" extra. The product is shown read-only and fetched by id, and a variant
     * save goes out with the catalogue product id and a false flag.
     */
    boolean isFromMaster = false;
    /**
     * Built from the bean in initialize and overwritten by the save menu before updateProduct. It
     * stays null when no "bean" extra was given, and then the product-form save does nothing.
     */
    EditProductRetailer productRetailer;
    /**
     * Gson copy of the last barcode fetch response. The scan listener takes the product id from
     * it, and onVariantSaved needs it for master products.
     */
    CatalogueProductDetail catalogueDetail;
    /**
     * Never null after initialize: it starts as an aisle with empty id and label, and the
     * spinner's placeholder row restores that same empty aisle.
     */
    private AisleModel selectedAisle;
    /**
     * Aisle id of the bound variant, used only to preselect a spinner row in showAisleSpinner.
     */
    private String selectedAisleId;


    /**
     * Option and option value to show, taken from the bean or, when the bean's fields are empty,
     * from the "product_option_id" and "product_option_value_id" extras. Empty ids make
     * onProductFetchedByBarcode keep every option value.
     */
    String productOptionId;
    String productOptionValueId;

    /**
     * Option name of the variant on screen. It is the key into AppPrefs.productVariantsCache for
     * saveVariant, setProductEnabled and both approval callbacks.
     */
    String variantName;
    /**
     * Reassigned from the "barcodeFromBehind" extra, so it is null when that extra is missing.
     * Each check on it uses TextUtils.isEmpty or a null test.
     */
    String scannedBarcode = "";

    /**
     * From the "fromBarcodeScan" extra. Together with a non-empty scannedBarcode, saves go through
     * barcodeScanListener instead of onVariantSaved.
     */
    boolean fromBarcodeScan = false;
    /**
     * Product status shown by setActiveStatus. It is true when the bean status is 1, or after a
     * barcode fetch when the matched variant's opStatus is "1".
     */
    private boolean isActive = false;
    /**
     * True once initialize has made the loading dialog; dialogs and snackbars are shown only then.
     */
    private boolean isViewActive = false;

    /**
     * Once true, Back and Up finish with RESULT_OK. It is set by the "need_refresh" extra and
     * after each saved variant.
     */
    private boolean needRefresh = false;
    /**
     * Read only for barcode scans: the first bind forces the variant enabled, and later binds show
     * its stored status.
     */
    boolean firstLoad = true;

    @BindView(R.id.editProductBarcode_ET)
    EditText editProductBarcode_ET;

    @BindView(R.id.addProductDP_ET)
    EditText addProductDPET;

    @BindView(R.id.variants_name)
    TextView variantsName;

    @BindView(R.id.editProductVariantNameTV)
    TextView optionNameTv; // Option Name

    @BindView(R.id.editProductQuantityET)
    EditText optionQuantityEt; // Option Quantity

    @BindView(R.id.editProductSP_ET)
    EditText optionSellingPriceET; // Option Price

    @BindView(R.id.editProductDP_ET)
    EditText optionSpecialPriceET; // Option Special Price

    @BindView(R.id.editProductVariantStatusTV)
    TextView opStatusTv; // OptionStatus

    @BindView(R.id.ll_prod_details_top_card)
    LinearLayout ll_prod_details_top_card;

    @BindView(R.id.addProductCardView)
    CardView addProductCardView;

    @BindView(R.id.edit_product_layout)
    LinearLayout editProductLayout;

    /**
     * Value list of the option being parsed. Each option gets a new list, which setVariantName
     * reads at index 0 and the cache stores under the option name.
     */
    ArrayList<ProductVariant> variants = new ArrayList<>();
    /**
     * The parcelable "bean" extra. Whether it has options decides between the plain product form
     * and the variant editor.
     */
    RetailerProductDataBean productDataBean;

    ArrayList<ProductVariant> variantsCopy = new ArrayList<>();

    /**
     * Variant shown by bindVariantView; setVariantName always sets it to element 0 of variants.
     */
    private ProductVariant variant;

    /**
     * Snapshot of the variant cache's keys, refreshed in initialize and in onProductFetched.
     */
    private ArrayList<String> variantNames = new ArrayList<>();
    /**
     * Aisles sorted by sort order. Spinner row i+1 is aisleList.get(i), because row 0 is the
     * "Select Aisle" placeholder.
     */
    private ArrayList<AisleModel> aisleList;

    /**
     * True for master products and for beans with options. It hides the save menu item in
     * onPrepareOptionsMenu and routes the save action to saveVariant.
     */
    private boolean readOnly = false;

    @BindView(R.id.rl_aisle_spinner)
    RelativeLayout rl_aisle_spinner;

    @BindView(R.id.saveItemTV)
    TextView saveItemTV;

    @BindView(R.id.fl_grad_border_hul)
    FrameLayout fl_grad_border_hul;

    @BindView(R.id.tv_type_hul)
    TextView tv_type_hul;

    @BindView(R.id.cv_type_hul)
    CardView cv_type_hul;

    @BindView(R.id.fl_grad_border_non_hul)
    FrameLayout fl_grad_border_non_hul;

    @BindView(R.id.tv_type_non_hul)
    TextView tv_type_non_hul;

    @BindView(R.id.cv_type_non_hul)
    CardView cv_type_non_hul;

    @BindView(R.id.fl_grad_pvt_label)
    FrameLayout fl_grad_pvt_label;

    @BindView(R.id.tv_type_pvt_label)
    TextView tv_type_pvt_label;

    @BindView(R.id.cv_type_pvt_label)
    CardView cv_type_pvt_label;

    /**
     * 0 means no type is chosen, which validateInput rejects. 1, 2 and 3 match the three type
     * cards, and types 1 and 2 also need a barcode.
     */
    private int productType = 0;

    /**
     * A single listener serves all three type cards; onProductTypeClick picks the type from the
     * clicked view's id.
     */
    private View.OnClickListener clickListener = this::onProductTypeClick;


    @BindView(R.id.editProductSpecialPriceEndDateLayout)
    LinearLayout editProductSpecialPriceEndDateLayout;

    @BindView(R.id.editProductSpecialPriceStartDateLayout)
    LinearLayout editProductSpecialPriceStartDateLayout;

    @BindView(R.id.editProductSpecialPriceEndLayout)
    RelativeLayout editProductSpecialPriceEndLayout;

    @BindView(R.id.editProductSpecialPriceStartLayout)
    RelativeLayout editProductSpecialPriceStartLayout;

    @BindView(R.id.editProductSpecialPriceLayout)
    RelativeLayout editProductSpecialPriceLayout;

    @BindView(R.id.editProductIV)
    ImageView editProductIV;

    @BindView(R.id.editProductToggleLayout)
    LinearLayout editProductToggleLayout;

    @BindView(R.id.editProductName)
    TextView editProductName;


    @BindView(R.id.barcode_scan_cta_layout)
    LinearLayout barcodeScanCtaLayout;

    @BindView(R.id.barcode_scan_save_item_tv)
    TextView barcodeScanSaveItemTv;

    @BindView(R.id.barcode_scan_save_and_scan_item_tv)
    TextView barcodeScanSaveAndScanTv;

    @BindView(R.id.barcode_scan_cancel_item_tv)
    TextView barcodeScanCancelItemTv;

    @BindView(R.id.editProductVariantEditTV)
    TextView mEditProductTV;

    /**
     * Rebuilds the aisle spinner from aisleList with a placeholder first row, then preselects the
     * row matching selectedAisleId. aisleList must already be set, as onProductFetched does before
     * calling this.
     */
    private void showAisleSpinner() {
        // A one-slot array lets the anonymous listener clear the flag. Only the first selection
        // whose view exists is dimmed to half alpha, matching the locked look until enableEditing
        // restores full alpha.
        Boolean[] selectionFlag = new Boolean[]{true};
        Logger.debug("applog", "showAisleSpinner  selectedAisleId  = " + selectedAisleId);
        ArrayList<String> label = new ArrayList<String>();
        label.add("Select Aisle");
        for (int i = 0; i < aisleList.size(); i++) {
            label.add(aisleList.get(i).getAisleLabel());
        }
        Logger.debug("applog", "aisleSpinner  arraylist label  = " + label.size());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.aisle_spinner_item, label) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aisleSpinner.setAdapter(adapter);
        aisleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                Logger.debug("applog", "aisleSpinner  onItemSelected = " + position);
                // Row 0 is the placeholder and stands for no aisle, so a save sends an empty aisle
                // id. Row 3, for example, maps to aisleList.get(2).
                if (position == 0) {
                    selectedAisle = new AisleModel();
                    selectedAisle.setAisleId("");
                    selectedAisle.setAisleLabel("");
                } else
                    selectedAisle = aisleList.get(position - 1);
                Logger.debug("applog", "aisleSpinner  onItemSelected = " + position);
                if (selectionFlag[0]) {
                    if (null != aisleSpinner.getSelectedView()) {
                        aisleSpinner.getSelectedView().setAlpha(0.5f);
                        selectionFlag[0] = false;
                    }
                }
                // Keeps a long aisle label on one line, ending in an ellipsis.
                if (null != aisleSpinner.getSelectedView()) {
                    ((TextView) aisleSpinner.getSelectedView()).setMaxLines(1);
                    ((TextView) aisleSpinner.getSelectedView())
                            .setEllipsize(TextUtils.TruncateAt.END);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                Logger.debug("applog", "aisleSpinner  onNothingSelected ");
            }
        });

        // Selection uses cnt + 1 to skip the placeholder row. If several ids match, the last one
        // wins; a null selectedAisleId matches nothing, so row 0 stays selected.
        int cnt = 0;
        for (AisleModel aisle : aisleList) {

            if (aisle.getAisleId().equalsIgnoreCase(selectedAisleId)) {
                aisleSpinner.setSelection(cnt + 1);
            }
            cnt++;
        }

    }

    /**
     * Shown by initialize when the "showAlreadyAddedProduct" extra is true, and skipped if the
     * activity is already finishing.
     */
    private void showAlreadyRequestedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_add_product);
        builder.setMessage("This product has already been requested. Please proceed with same information");
        builder.setTitle(" ");

        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

        if (!isFinishing()) {
            builder.show();
        }
    }

    /**
     * Clears the product form's end date and hides its clear icon; the save menu then sends an
     * empty special end date.
     */
    private void clearSpecialPriceEndDate(View v) {
        mEndDate.setText("");
        specialPriceEndDateCloseIV.setVisibility(View.GONE);
    }

    /**
     * Writes the status ("1" or "0") into the first cached variant of variantName and mirrors it
     * on the switch and label. Before any variant is cached the lookup throws a
     * NullPointerException, which is caught, so only the UI changes. Once enableEditing has set
     * the switch listener, setChecked also runs onStatusSwitchChanged and rewrites the quantity
     * field.
     */
    private void setProductEnabled(boolean isEnabled) {

        /* Setting opStatus */
        try {
            if (isEnabled) {
                AppPrefs.productVariantsCache.get(variantName).get(0).setOpStatus("1");
            } else {
                AppPrefs.productVariantsCache.get(variantName).get(0).setOpStatus("0");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        statusSwitch.setChecked(isEnabled);
        if (statusTV != null) {
            if (isEnabled) {
                statusTV.setText(getString(R.string.enabled));
            } else {
                statusTV.setText(getString(R.string.disabled));
            }
        }
    }

    /**
     * Sends the product form's productRetailer through the presenter. The loading dialog is shown
     * only once initialize has created it.
     */
    private void updateProduct(EditProductRetailer productRetailer) {
        Logger.debug("EditRetailerProductActi", "inside updateProduct");
        if (isViewActive) {
            loadingDialog.show("Updating Product");
        }
        viewModel.updateProduct(productRetailer);

    }

    /**
     * Start-date counterpart of clearSpecialPriceEndDate.
     */
    private void clearSpecialPriceStartDate(View v) {
        mStartDate.setText("");
        specialPriceStartDateCloseIV.setVisibility(View.GONE);
    }

    /**
     * Asks for confirmation before calling reportIssue.
     */
    private void showReportIssueDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure?");
        builder.setMessage("Are you sure you want to report Issue?");
        builder.setPositiveButton("Yes", (dialog, which) -> confirmReportIssue(dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void confirmReportIssue(DialogInterface dialog, int witch) {
        reportIssue(productId, productOptionId, productOptionValueId);
    }

    private void setStartDateText(String date) {
        mStartDate.setText(date);
        specialPriceStartDateCloseIV.setVisibility(View.VISIBLE);
    }

    /**
     * Both product-form pickers write into their date field; the setter also reveals that field's
     * clear icon.
     */
    private void openStartDatePicker(View view) {
        DatePickerFragment.newInstance(this::setStartDateText, Calendar.getInstance(), Calendar.getInstance())
                .show(getSupportFragmentManager(), "mPickerFragment");
    }

    private void setEndDateText(String date) {
        mEndDate.setText(date);
        specialPriceEndDateCloseIV.setVisibility(View.VISIBLE);
    }

    private void openEndDatePicker(View view) {
        DatePickerFragment.newInstance(this::setEndDateText, Calendar.getInstance(), Calendar.getInstance())
                .show(getSupportFragmentManager(), "mPickerFragment");
    }

    /**
     * Maps each type card's id to its type code; clicks from any other view change nothing.
     */
    private void onProductTypeClick(View view) {
        switch (view.getId()) {
            case R.id.cv_type_hul:
                selectProductType(1);
                break;
            case R.id.cv_type_non_hul:
                selectProductType(2);
                break;
            case R.id.cv_type_pvt_label:
                selectProductType(3);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the keyboard for the variant price field. enableEditing posts this with a delay so
     * it runs after the focus request.
     */
    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(optionSellingPriceET, 0);
        }
    }

    /**
     * Enabling puts AppPrefs.pageSize into the quantity field, and disabling puts "0". The
     * arguments are ignored; the switch state is read directly.
     */
    private void onStatusSwitchChanged(CompoundButton compoundButton, boolean b) {

        if (statusSwitch.isChecked()) {
            statusTV.setText(getString(R.string.enabled));
            optionQuantityEt.setText(String.valueOf(AppPrefs.pageSize));
        } else {
            statusTV.setText(getString(R.string.disabled));
            optionQuantityEt.setText("0");
        }
    }

    private void setDpStartDateText(String date) {
        editProductDPStartDate_ET.setText(date);
    }

    /**
     * These pickers fill the variant's special-price dates, which saveVariant copies into the
     * cached variant and the option value.
     */
    private void openDpStartDatePicker(View view) {
        DatePickerFragment.newInstance(this::setDpStartDateText, Calendar.getInstance(), Calendar.getInstance())
                .show(getSupportFragmentManager(), "mDatePickerFragment");
    }

    private void setDpEndDateText(String date) {
        editProductDPEndDate_ET.setText(date);
    }

    private void openDpEndDatePicker(View view) {
        DatePickerFragment.newInstance(this::setDpEndDateText, Calendar.getInstance(), Calendar.getInstance())
                .show(getSupportFragmentManager(), "mDatePickerFragment");
    }

    /**
     * The plain save label and the scan CTA's save both call saveVariant(false). Only
     * save-and-scan passes true, and the barcode path forwards that value as the save flag.
     */
    private void onSaveClicked(View view) {
        saveVariant(false);
    }

    private void onBarcodeSaveClicked(View view) {
        saveVariant(false);
    }

    private void onBarcodeSaveAndScanClicked(View view) {
        saveVariant(true);
    }

    /**
     * Checks the product form in a fixed order and stops at the first failure: name, barcode for
     * types 1 and 2, MRP, selling price not above MRP, weight, then type. Each failure shows a
     * three-second snackbar when the view is active and returns false.
     */
    private boolean validateInput() {
        /* Name */
        if (editProductName.getText().toString().isEmpty()) {
            if (isViewActive) {
                try {
                    UiUtils.showSnackbarWithDuration(this, "Enter product ame", 3000).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        if ((productType == 1 || productType == 2) && editProductBarcode_ET.getText().toString().isEmpty()) {
            if (isViewActive) {
                try {
                    UiUtils.showSnackbarWithDuration(this, "Please enter a barcode", 3000).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /* Price */
        if (addProductSPET.getText().toString().isEmpty() || addProductSPET.getText().toString().equalsIgnoreCase("0")) {
            if (isViewActive) {
                try {
                    UiUtils.showSnackbarWithDuration(this, "Enter a valid MRP", 3000).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /* Selling Price */
        if (!sellingPriceET.getText().toString().isEmpty()) {

            // The two prices are compared as doubles, so a selling price of 120 against an MRP of
            // 99.99 fails. The MRP check above rejects only the exact text "0", so "0.00" reaches
            // this comparison.
            if (Double.valueOf(sellingPriceET.getText().toString()) > Double.valueOf(addProductSPET.getText().toString())) {
                if (isViewActive) {
                    try {
                        UiUtils.showSnackbarWithDuration(this, "Selling Price cannot exceed MRP", 3000).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        }

        /* Weight */
        if (addProductDPET.getText().toString().isEmpty() || Double.valueOf(addProductDPET.getText().toString()) == 0.0) {
            if (isViewActive) {
                try {
                    UiUtils.showSnackbarWithDuration(this, "Enter valid weight", 3000).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        /* Product Type */
        if (productType == 0) {
            if (isViewActive) {
                try {
                    UiUtils.showSnackbarWithDuration(this, "Please select product type", 3000).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Copies each catalogue option's ids, type and required flag into a ProductOption keyed by
     * option name; a repeated name keeps the last option. buildProductOptions later looks options
     * up by that name.
     */
    private HashMap<String, ProductOption> buildOptionMap(CatalogueProductDetail catalogueProductDetail) {
        HashMap<String, ProductOption> resultMap = new HashMap<>();
        for (Option option : catalogueProductDetail.getProduct().getOptions()) {
            ProductOption productOption = new ProductOption();

            productOption.setName(option.getName());
            productOption.setOptionId(option.getOptionId());
            productOption.setRequired(option.getRequired());
            productOption.setType(option.getType());
            productOption.setProductOptionId(option.getProductOptionId());

            resultMap.put(option.getName(), productOption);
        }

        return resultMap;
    }

    /**
     * Cancel action for the scan CTA row. It returns to ManageProductActivity, clearing the
     * activities above it, and closes this screen without a result.
     */
    private void navigateToManageProducts(View view) {
        Intent intent = new Intent(this, ManageProductActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Bean counterpart of buildOptionMap. The bean's ids and required flag are turned into
     * strings, so a null one throws here.
     */
    private HashMap<String, ProductOption> buildOptionMapFromBean(RetailerProductDataBean retailerProductDataBean) {
        HashMap<String, ProductOption> resultMap = new HashMap<>();
        for (RetailerProductOptionsBean option : retailerProductDataBean.getOptions()) {
            ProductOption productOption = new ProductOption();

            productOption.setName(option.getName());
            productOption.setOptionId(option.getOptionId().toString());
            productOption.setRequired(option.getRequired().toString());
            productOption.setType(option.getType());
            productOption.setProductOptionId(option.getProductOptionId().toString());

            resultMap.put(option.getName(), productOption);
        }

        return resultMap;
    }

    /**
     * Sends a scan-flow update that holds only the first catalogue option with the single edited
     * value. The product id comes from the catalogueDetail field and the option data from the
     * argument. The catalogue data needs at least one option with at least one value.
     */
    ProductOptionListener barcodeScanListener = new ProductOptionListener() {
        @Override
        public void onOptionValueSelected(CatalogueProductDetail catalogueProductDetail, ProductOptionValue optionValue, boolean saveFlag) {

            ScanFLowEditProd product = new ScanFLowEditProd();
            product.setProductId(catalogueDetail.getProduct().getProductId());

            // Missing ids are filled from the first value of the first option; a
            // productOptionValueId of 0 counts as missing.
            if (TextUtils.isEmpty(optionValue.getOptionValueId())) {
                optionValue.setOptionValueId(catalogueProductDetail.getProduct().getOptions().get(0).getOptionValues().get(0).getOptionValueId());
            }

            if (optionValue.getProductOptionValueId() == null || optionValue.getProductOptionValueId() == 0) {
                optionValue.setProductOptionValueId(Integer.valueOf(catalogueProductDetail.getProduct().getOptions().get(0).getOptionValues().get(0).getProductOptionValueId()));
            }

            List<ProductOption> productOptionsList = new ArrayList<>();
            ProductOption productOption = new ProductOption();
            List<ProductOptionValue> productOptionValueList = new ArrayList<>();
            productOptionValueList.add(optionValue);
            productOption.setProductOptionValues(productOptionValueList);
            productOption.setType("select");
            productOption.setName(catalogueProductDetail.getProduct().getOptions().get(0).getName());
            productOption.setOptionId(catalogueProductDetail.getProduct().getOptions().get(0).getOptionId());
            productOption.setProductOptionId(catalogueProductDetail.getProduct().getOptions().get(0).getProductOptionId());
            productOptionsList.add(productOption);

            product.setProductOption(productOptionsList);

            // saveFlag is the shouldScanAgain choice from the CTA and is passed on unchanged.
            viewModel.updateScannedProduct(product, saveFlag);
        }

    };

    /**
     * Requests the product by productRetailer's id through fetchProductByBarcode, so
     * productRetailer must already have been built from the bean.
     */
    private void fetchProductDetails() {
        Logger.debug("EditRetailerProductActi", "getProductDetails: barcodeFromBehind: " + scannedBarcode);
        if (isViewActive) {
            loadingDialog.show("Getting product details");
        }
        viewModel.fetchProductByBarcode(String.valueOf(productRetailer.getProductId()));
    }

    /**
     * Shows the keyboard and selects the whole price so that typing replaces it. bindVariantView
     * posts this 20 ms after its focus request.
     */
    private void selectSellingPriceText() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(optionSellingPriceET, 0);
        }
        optionSellingPriceET.selectAll();
    }

    /**
     * Returns the first special's end date, or "" when there are no specials or any lookup fails.
     * getStartDate does the same for the start date.
     */
    private String getEndDate(RetailerProductDataBean mDataBean) {
        String result = "";
        try {
            result = mDataBean.getSpecials().get(0).getDateEnd();
        } catch (Exception e) {
            /*No need to handle.*/
        }
        return result;
    }

    /**
     * Returns the first special's price as a double, or 0.0 when it is missing or not a number.
     * The product form treats 0 as no special price and leaves the top-card price empty.
     */
    private Double getSpecialPrice(RetailerProductDataBean mDataBean) {
        double result = 0.0;
        try {
            result = Double.parseDouble(mDataBean.getSpecials().get(0).getPrice());
        } catch (Exception e) {
            /*No need to handle.*/
        }
        return result;
    }

    /**
     * Unlocks the variant editor: it enables the price, special price, date, status and aisle
     * controls, draws borders, focuses the price field, and wires the save, scan and cancel
     * actions. The save label shows only for items that are neither master nor pending. Calling it
     * again replaces the listeners rather than adding more.
     */
    private void enableEditing() {

        if (!isFromMaster && !isPending) {
            mEditProductTV.setVisibility(View.GONE);
            saveItemTV.setVisibility(View.VISIBLE);
        }

        optionSellingPriceET.setEnabled(true);
        optionSpecialPriceET.setEnabled(true);
        editProductDPStartDate_ET.setEnabled(true);
        editProductDPEndDate_ET.setEnabled(true);
        statusSwitch.setEnabled(true);
        aisleSpinner.setEnabled(true);

        // The spinner's view was dimmed on its first selection; full alpha is restored here when
        // that view exists.
        if (aisleSpinner.getSelectedView() != null) {
            aisleSpinner.getSelectedView().setAlpha((float) 1.0);
        }

        optionQuantityEt.setBackground(getResources().getDrawable(R.drawable.border_edittext_drawable));
        optionSellingPriceET.setBackground(getResources().getDrawable(R.drawable.border_edittext_drawable));
        optionSpecialPriceET.setBackground(getResources().getDrawable(R.drawable.border_edittext_drawable));
        editProductDPStartDate_ET.setBackground(getResources().getDrawable(R.drawable.border_edittext_drawable));
        editProductDPEndDate_ET.setBackground(getResources().getDrawable(R.drawable.border_edittext_drawable));

        rl_aisle_spinner.setBackground(getResources().getDrawable(R.drawable.border_edittext_drawable));
        barCodeTV_ET.setBackground(getResources().getDrawable(R.drawable.border_edittext_drawable));
        optionSellingPriceET.requestFocus();
        optionSellingPriceET.setSelectAllOnFocus(true);
        optionSellingPriceET.requestFocus();

        // The keyboard request is posted 20 ms later so it runs after the focus change above.
        optionSellingPriceET.postDelayed(this::showSoftKeyboard, 20);

        optionSpecialPriceET.setSelectAllOnFocus(true);

        // Until this runs, setChecked calls from bindVariantView leave the quantity field alone;
        // after that, each toggle rewrites it.
        statusSwitch.setOnCheckedChangeListener((compoundButton, b) -> onStatusSwitchChanged(compoundButton, b));

        editProductSpecialPriceStartLayout.setOnClickListener(v -> openDpStartDatePicker(v));

        editProductSpecialPriceEndLayout.setOnClickListener(v -> openDpEndDatePicker(v));

        saveItemTV.setOnClickListener(v -> onSaveClicked(v));

        barcodeScanSaveItemTv.setOnClickListener(v -> onBarcodeSaveClicked(v));

        barcodeScanSaveAndScanTv.setOnClickListener(v -> onBarcodeSaveAndScanClicked(v));

        barcodeScanCancelItemTv.setOnClickListener(v -> navigateToManageProducts(v));

    }

    private String getStartDate(RetailerProductDataBean mDataBean) {
        String result = "";
        try {

            result = mDataBean.getSpecials().get(0).getDateStart();
        } catch (Exception e) {
            /*No need to handle.*/
        }
        return result;
    }

    /**
     * Edit menu action: swaps the edit item for save and unlocks the editor. Outside scan mode it
     * also re-enables the status label and toggle that initialize disabled. editMenuItem and
     * saveMenuItem must already have been set by the menu callbacks.
     */
    private void enterEditMode() {
        if (!fromBarcodeScan) {
            editProductStatus.setEnabled(true);
            editProductToggle.setEnabled(true);
        }

        editMenuItem.setVisible(false);
        saveMenuItem.setVisible(true);
        enableEditing();
    }

    /**
     * Builds one unit label per entry, in the same order, so spinner positions index weightParams.
     */
    private List<String> extractWeightLabels(List<Datum> weightParameterList) {
        List<String> labelList = new ArrayList<>();
        for (Datum weightParameter : weightParameterList) {
            labelList.add(weightParameter.getUnit());
        }

        return labelList;
    }

    /**
     * Save action for read-only master or pending items. It takes the variant path without
     * scanning again.
     */
    private void saveChanges() {
        saveVariant(false);
    }

    /**
     * Turns each option name's variant list into a ProductOption holding matching
     * ProductOptionValues. The option object is taken from AppPrefs.productOptionsCache and
     * changed in place, with required cleared; a name missing from that cache throws outside the
     * inner try. A failure while converting values, such as a non-numeric productOptionValueId,
     * stops that option's list early, and the values made so far are still attached.
     */
    private List<ProductOption> buildProductOptions(HashMap<String, List<ProductVariant>> formValuesMap) {
        List<ProductOption> resultList = new ArrayList<>();

        if (formValuesMap != null && formValuesMap.size() != 0) {
            Set set = formValuesMap.entrySet();
            Iterator iterator = set.iterator();

            while (iterator.hasNext()) {
                Map.Entry mentry = (Map.Entry) iterator.next();
                String title = (String) mentry.getKey();
                ProductOption productOption = AppPrefs.productOptionsCache.get(title);
                productOption.setRequired(null);

                List<ProductVariant> valueList = (List<ProductVariant>) (mentry.getValue());
                List<ProductOptionValue> productOptionValueList = new ArrayList<>();

                try {
                    for (ProductVariant mProductVariant : valueList) {
                        ProductOptionValue mProductOptionValue = new ProductOptionValue();

                        mProductOptionValue.setDateEnd(mProductVariant.getDateEnd());
                        mProductOptionValue.setPrice(mProductVariant.getPrice());
                        mProductOptionValue.setDateStart(mProductVariant.getDateStart());
                        mProductOptionValue.setOptionValueId(mProductVariant.getOptionValueId());
                        mProductOptionValue.setProductOptionValueId(Integer.parseInt(mProductVariant.getProductOptionValueId()));
                        mProductOptionValue.setSpecialPrice(mProductVariant.getSpecialPrice());
                        mProductOptionValue.setStatus(mProductVariant.getStatus());
                        mProductOptionValue.setEan(mProductVariant.getEan());
                        mProductOptionValue.setAisleId(mProductVariant.getAisleId());
                        mProductOptionValue.setOptionSku(mProductVariant.getSku());
                        mProductOptionValue.setOptionValueName(mProductVariant.getName());
                        mProductOptionValue.setWeight(mProductVariant.getWeight());
                        mProductOptionValue.setPriority(mProductVariant.getPriority());
                        mProductOptionValue.setImageOption(mProductVariant.getImageOption());

                        productOptionValueList.add(mProductOptionValue);
                        Logger.debug("EditRetailerProductActi", "mProductOptionValue.getEan =  " + mProductOptionValue.getEan());


                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                productOption.setProductOptionValues(productOptionValueList);
                resultList.add(productOption);
            }
        }

        return resultList;
    }


    /**
     * The request carries the vendor id from AppPrefs, productId, the last stored sku and an empty
     * string.
     */
    private void reportIssue(String productId, String productOptionId, String productOptionValueId) {
        if (isViewActive) {
            loadingDialog.show("Reporting the issue...");
        }

        ProductCommentRequest request = new ProductCommentRequest(AppPrefs.getVendorId(this), productId, sku, "");
        viewModel.reportIssue(request);
    }

    /**
     * Returns the bean's weight text as a double, or 0.0 when it is missing or not a number.
     */
    private Double getMrp(RetailerProductDataBean mDataBean) {

        double result = 0.0;
        try {
            result = Double.parseDouble(mDataBean.getWeight());
        } catch (Exception e) {
            /*No need to handle.*/
        }
        return result;
    }

    /**
     * Applies the variant editor to the first cached variant of variantName, then asks for
     * approval or submits. Nothing happens unless that cached list exists and is non-empty. A
     * blank special price takes the price field's text. An unparseable special price shows a
     * dialog and stops, while an unparseable or zero price shows "Invalid MRP".
     */
    private void saveVariant(boolean shouldScanAgain) {
        double sellingPrice = 0;
        double specialPrice = 0;
        if (AppPrefs.productVariantsCache != null && !AppPrefs.productVariantsCache.isEmpty() && AppPrefs.productVariantsCache.get(variantName) != null && !AppPrefs.productVariantsCache.get(variantName).isEmpty()) {
            ProductVariant item = AppPrefs.productVariantsCache.get(variantName).get(0);
            String mPriceOfProduct = String.valueOf(item.getSpecialPrice());

            if (optionSpecialPriceET.getText().toString().isEmpty()) {
                optionSpecialPriceET.setText(optionSellingPriceET.getText().toString());
            }

            // Sets the shared AppState.debugEnabled flag to whether this save comes from a barcode
            // scan.
            AppState.debugEnabled = fromBarcodeScan && !TextUtils.isEmpty(scannedBarcode);

            try {
                specialPrice = Double.parseDouble(optionSpecialPriceET.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                new MaterialDialog.Builder(ProductEditActivity.this)
                        .title("Invalid Special Price")
                        .content("Enter a valid special price")
                        .positiveText("Ok")
                        .show();
                return;
            }

            // The stored MRP is the base for the MRP check; a missing or non-numeric value throws
            // here, outside any catch.
            double mOriginalMRP = Double.parseDouble(item.getMrp());
            double mOriginalPrice = Double.parseDouble(item.getPrice());
            try {
                sellingPrice = Double.parseDouble(optionSellingPriceET.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            String mrpThreshold = AppPrefs.getMrpThreshold(ProductEditActivity.this);
            String specialPriceThreshold = AppPrefs.getSpecialPriceThreshold(ProductEditActivity.this);

            // A special price above the price is rejected: price 50 with special 60 shows this
            // dialog, while equal values pass.
            if (sellingPrice == 0.0) {
                new MaterialDialog.Builder(ProductEditActivity.this)
                        .title("Invalid MRP")
                        .content("Enter a valid MRP")
                        .positiveText("Ok")
                        .show();
            } else if (sellingPrice < specialPrice) {
                new MaterialDialog.Builder(ProductEditActivity.this)
                        .title("Invalid Selling Price")
                        .content("Selling price cannot exceed MRP")
                        .positiveText("Ok")
                        .show();
            } else {
                // item is the object inside the cache, so the values set below change the cached
                // variant at once, before any approval dialog is answered.
                item.setSku(item.getSku());
                item.setName(item.getName());
                item.setWeight(item.getWeight());
                item.setPriority(item.getPriority());
                item.setImageOption(item.getImageOption());

                // The option value carries the same edits for the barcode-scan path, plus the ids
                // the price update needs.
                ProductOptionValue mProductOptionValue = new ProductOptionValue();
                mProductOptionValue.setSpecialPrice(String.valueOf(specialPrice)); // selling price
                mProductOptionValue.setPrice(String.valueOf(sellingPrice)); // mrp
                mProductOptionValue.setDateStart(editProductDPStartDate_ET.getText().toString());
                mProductOptionValue.setDateEnd(editProductDPEndDate_ET.getText().toString());
                mProductOptionValue.setEan(barCodeTV_ET.getText().toString());
                // selectedAisle is never null here, because initialize sets a placeholder aisle.
                mProductOptionValue.setAisleId(selectedAisle.getAisleId());
                mProductOptionValue.setStatus(statusSwitch.isChecked() == true ? 1 : 0);
                // values required for price update
                mProductOptionValue.setProductOptionValueId(Integer.valueOf(item.getProductOptionValueId()));
                mProductOptionValue.setOptionValueId(item.getOptionValueId());

                item.setSpecialPrice(String.valueOf(specialPrice)); // selling price
                item.setPrice(String.valueOf(sellingPrice)); // mrp
                item.setDateStart(editProductDPStartDate_ET.getText().toString());
                item.setDateEnd(editProductDPEndDate_ET.getText().toString());
                item.setEan(barCodeTV_ET.getText().toString());
                item.setAisleId(selectedAisle.getAisleId());
                item.setStatus(statusSwitch.isChecked() == true ? 1 : 0);

                Logger.debug("applog", "holder.statusSwitch.isEnabled()  = " + statusSwitch.isChecked());

                // Both thresholds must be stored; if either is empty, the save skips all approval
                // checks.
                if (!(mrpThreshold.isEmpty() || specialPriceThreshold.isEmpty())) {
                    double mrpThreshold_int = (double) Double.parseDouble(mrpThreshold);
                    double specialPriceThreshold_int = (double) Double.parseDouble(specialPriceThreshold);

                    double mChangedSpecialPrice = Double.parseDouble(item.getSpecialPrice());
                    double mChangedPrice = Double.parseDouble(item.getPrice());

                    double mExistingSpecialPrice = 0;
                    try {
                        mExistingSpecialPrice = Double.parseDouble(mPriceOfProduct);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // The special change is the gap between the new special price and the new
                    // price: price 200 with special 170 gives |(170 - 200) / 200| * 100 = 15. The
                    // price cannot be 0 here, because that case was rejected above.
                    double mDifferenceSpecialPercentage = Math.abs(
                            ((mChangedSpecialPrice - mChangedPrice) / mChangedPrice) * 100);

                    // The price change is measured against the stored MRP: MRP 100 and new price
                    // 112 give 12. With a stored MRP of 0 and a non-zero price the result is
                    // infinite, so the MRP dialog is shown.
                    double mDifferencePercentage = Math.abs(
                            ((mChangedPrice - mOriginalMRP) / mOriginalMRP) * 100);

                    ProductVariant finalItem = item;
                    ProductOptionValue finalProductOptionValue = mProductOptionValue;
                    // MRP is checked first, and its callback re-checks the special change on
                    // Confirm, so both dialogs can appear in turn. With both thresholds at 10, the
                    // figures 12 and 15 above produce two dialogs.
                    if (mDifferencePercentage > mrpThreshold_int) {
                        Logger.debug("applog", "mchanged mrp value = " + (mChangedPrice) + " mOriginalMRP = " + (mOriginalMRP));

                        new MaterialDialog.Builder(ProductEditActivity.this)
                                .title("Approval Required")
                                .content("MRP change of more than " + mrpThreshold_int + "% requires admin approval")
                                .positiveText("Confirm")
                                .negativeText("Cancel")
                                .callback(new PriceApprovalCallback(this, mDifferenceSpecialPercentage,
                                        specialPriceThreshold_int, finalProductOptionValue, shouldScanAgain, finalItem))
                                .show();
                    } else if (mDifferenceSpecialPercentage > specialPriceThreshold_int) {
                        // Reached only when the MRP change is within its threshold.
                        new MaterialDialog.Builder(ProductEditActivity.this)
                                .title("Approval Required")
                                .content("Special Price change of more than " + specialPriceThreshold_int + "% requires admin approval")
                                .positiveText("Confirm")
                                .negativeText("Cancel")
                                .callback(new MaterialDialog.ButtonCallback() {
                                    // Does the same submission as the direct branch below, but
                                    // only on Confirm.
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        if (fromBarcodeScan && !TextUtils.isEmpty(scannedBarcode)) {
                                            barcodeScanListener.onOptionValueSelected(catalogueDetail, finalProductOptionValue, shouldScanAgain);
                                        } else {
                                            List<ProductVariant> productVariantList = AppPrefs.productVariantsCache.get(variantName);
                                            productVariantList.set(0, finalItem);
                                            AppPrefs.productVariantsCache.put(variantName, productVariantList);
                                            onVariantSaved(variantName, finalItem);
                                        }
                                    }
                                })
                                .show();
                    } else {
                        // Within both thresholds, the edit is submitted without a dialog.
                        if (fromBarcodeScan && !TextUtils.isEmpty(scannedBarcode)) {
                            barcodeScanListener.onOptionValueSelected(catalogueDetail, mProductOptionValue, shouldScanAgain);
                        } else {
                            List<ProductVariant> productVariantList = AppPrefs.productVariantsCache.get(variantName);
                            productVariantList.set(0, item);
                            AppPrefs.productVariantsCache.put(variantName, productVariantList);
                            onVariantSaved(variantName, item);
                        }
                    }
                } else {
                    if (fromBarcodeScan && !TextUtils.isEmpty(scannedBarcode)) {
                        barcodeScanListener.onOptionValueSelected(catalogueDetail, mProductOptionValue, shouldScanAgain);
                    } else {
                        // Without stored thresholds, the plain save label is hidden before
                        // submitting.
                        saveItemTV.setVisibility(View.GONE);
                        List<ProductVariant> productVariantList = AppPrefs.productVariantsCache.get(variantName);
                        productVariantList.set(0, item);
                        AppPrefs.productVariantsCache.put(variantName, productVariantList);
                        onVariantSaved(variantName, item);
                    }
                }
            }
        }
    }

    /**
     * Only requests the presenter's weight parameters. initialize calls this for non-master
     * products.
     */
    private void loadAisles() {
        viewModel.fetchWeightParameters();
    }

    /**
     * Stores the type code and marks its card with bold text and the gradient underline, clearing
     * the other two cards. Codes other than 1 to 3 leave productType and the cards unchanged.
     */
    private void selectProductType(int type) {
        switch (type) {
            case 1:
                productType = 1;
                tv_type_hul.setTypeface(null, Typeface.BOLD);
                tv_type_non_hul.setTypeface(null, Typeface.NORMAL);
                tv_type_pvt_label.setTypeface(null, Typeface.NORMAL);
                fl_grad_border_hul.setBackground(getResources().getDrawable(R.drawable.tab_underline_gradient));
                fl_grad_border_non_hul.setBackground(null);
                fl_grad_pvt_label.setBackground(null);
                break;
            case 2:
                productType = 2;
                tv_type_hul.setTypeface(null, Typeface.NORMAL);
                tv_type_non_hul.setTypeface(null, Typeface.BOLD);
                tv_type_pvt_label.setTypeface(null, Typeface.NORMAL);
                fl_grad_border_hul.setBackground(null);
                fl_grad_border_non_hul.setBackground(getResources().getDrawable(R.drawable.tab_underline_gradient));
                fl_grad_pvt_label.setBackground(null);
                break;
            case 3:
                productType = 3;
                tv_type_hul.setTypeface(null, Typeface.NORMAL);
                tv_type_non_hul.setTypeface(null, Typeface.NORMAL);
                tv_type_pvt_label.setTypeface(null, Typeface.BOLD);
                fl_grad_border_hul.setBackground(null);
                fl_grad_border_non_hul.setBackground(null);
                fl_grad_pvt_label.setBackground(getResources().getDrawable(R.drawable.tab_underline_gradient));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the bean's weight parameter as an int, or 0 when it is missing or not a whole
     * number.
     */
    private Integer getQuantity(RetailerProductDataBean mDataBean) {
        int result = 0;
        try {
            result = Integer.parseInt(mDataBean.getWeightParameter());
        } catch (Exception e) {
            /*No need to handle.*/
        }
        return result;
    }

    /**
     * Only updates the product status label and toggle image; setProductEnabled is what writes the
     * status into the cached variant. onClick reads this label's text back to decide the next
     * state.
     */
    private void setActiveStatus(boolean active) {
        Logger.debug("statuslog", "setActiveStatus: " + active);
        if (active) {
            editProductStatus.setText("Active");
            editProductToggle.setImageResource(R.drawable.toggle_active);
        } else {
            editProductStatus.setText("Inactive");
            editProductToggle.setImageResource(R.drawable.toggle_inactive);
        }
    }


    /**
     * Called at the end of each barcode fetch, after the caches have been rebuilt.
     */
    private void fetchCatalogueDetails() {
        viewModel.fetchProduct();
    }

    /**
     * Makes the first value of the option just parsed the displayed variant. variants must be
     * non-empty, which both callers in onProductFetchedByBarcode ensure.
     */
    private void setVariantName(String variantName) {
        this.variantName = variantName;
        variantsName.setText(variantName);
        variant = variants.get(0);
        // The bind reads the moderation flag, so it is set from this variant first.
        AppPrefs.isEnabled = variant.getOpStatus() != null && (variant.getOpStatus().equalsIgnoreCase("3") || variant.getOpStatus().equalsIgnoreCase("2"));
        bindVariantView();

    }

    /**
     * Must run after ButterKnife.bind, because it sets listeners on bound views: the date clear
     * icons, the report link and the status label.
     */
    private void setupToolbar() {
        setSupportActionBar(findViewById(R.id.app_bar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Edit Product");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        specialPriceEndDateCloseIV.setOnClickListener(v -> clearSpecialPriceEndDate(v));
        specialPriceStartDateCloseIV.setOnClickListener(v -> clearSpecialPriceStartDate(v));
        reportIssueTv.setOnClickListener(v -> showReportIssueDialog(v));
        editProductStatus.setOnClickListener(this);
    }

    /**
     * Last image URL loaded, so rebinding the same variant does not reload its image.
     */
    String imageUrl = "";

    /**
     * Loads the variant image by URL and keeps the current drawable as the placeholder, so the old
     * image stays until the new one arrives. An empty URL, or one the loader rejects with
     * IllegalArgumentException, falls back to the default product drawable.
     */
    @Override
    public void showOptionCode(String resCode) {
        // Compared with equalsIgnoreCase, so URLs that differ only in case count as the same and
        // are not reloaded.
        if (imageUrl.equalsIgnoreCase(resCode)) {
            return;
        }
        imageUrl = resCode;
        try {
            if (!TextUtils.isEmpty(resCode)) {
                Picasso.get()
                        .load(resCode)
                        .error(AppUtils.getDefaultProductDrawable(ProductEditActivity.this))
                        .placeholder(editProductIV.getDrawable() != null ? editProductIV.getDrawable() : AppUtils.getDefaultProductDrawable(ProductEditActivity.this))
                        .into(editProductIV);
            } else {
                editProductIV.setImageDrawable(AppUtils.getDefaultProductDrawable(ProductEditActivity.this));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            editProductIV.setImageDrawable(AppUtils.getDefaultProductDrawable(ProductEditActivity.this));
        }
    }

    /**
     * The order matters here. Binding must precede toolbar setup, and the presenter must be
     * attached before any fetch. If parsing the bean throws, the screen shows "Invalid product"
     * and finishes without going on.
     */
    public void initialize() {
        // need_refresh overrides the default false only when the extra is present.
        if (getIntent().hasExtra("need_refresh")) {
            needRefresh = getIntent().getBooleanExtra("need_refresh", false);
        }
        ButterKnife.bind(this);
        setupToolbar();
        viewModel = ViewModelProviders.of(this).get(ProductEditPresenter.class);
        viewModel.setView(this);
        isPending = getIntent().getBooleanExtra("is_pending", false);

        fromBarcodeScan = getIntent().getBooleanExtra("fromBarcodeScan", false);
        scannedBarcode = getIntent().getStringExtra("barcodeFromBehind");
        Logger.debug("EditRetailerProductActi", "fromBarcodeScan =  " + fromBarcodeScan + "\n" + "barcodeFromBehind: " + scannedBarcode);
        cv_type_pvt_label.setOnClickListener(clickListener);
        cv_type_non_hul.setOnClickListener(clickListener);
        cv_type_hul.setOnClickListener(clickListener);

        addProductDPET.setKeyListener(new DecimalKeyListener());
        addProductSPET.setKeyListener(new DecimalKeyListener());
        sellingPriceET.setKeyListener(new DecimalKeyListener());

        try {
            if (getIntent().getExtras() != null && getIntent().hasExtra("bean")) {
                Logger.debug("EditRetailerProductActi", "inside bean check ");
                // If the bean is missing, getProductId throws at once, and the catch turns that
                // into "Invalid product".
                productDataBean = getIntent().getParcelableExtra("bean");
                isFromMaster = getIntent().getBooleanExtra("master", false);
                productId = productDataBean.getProductId();
                productOptionId = productDataBean.getProductOptionId();
                productOptionValueId = productDataBean.getProductOptionValueId();

                // The bean's own ids win; the extras are only a fallback for empty ones.
                if (TextUtils.isEmpty(productOptionId) && getIntent().hasExtra("product_option_id")) {
                    productOptionId = getIntent().getStringExtra("product_option_id");
                }

                if (TextUtils.isEmpty(productOptionValueId) && getIntent().hasExtra("product_option_value_id")) {
                    productOptionValueId = getIntent().getStringExtra("product_option_value_id");
                }

                if (productDataBean != null) {
                    Logger.debug("EditRetailerProductActi", "inside bean check mDataBean != null");
                    // Integer.parseInt on the product and vendor ids throws for non-numeric text,
                    // which also ends in "Invalid product".
                    productRetailer = new EditProductRetailer(Integer.parseInt(productId),
                            productDataBean.getName(),
                            productDataBean.getPrice(),
                            Integer.parseInt(productDataBean.getVendorId()),
                            productDataBean.getImage(),
                            getSpecialPrice(productDataBean),
                            getStartDate(productDataBean),
                            getEndDate(productDataBean),
                            getMrp(productDataBean),
                            getQuantity(productDataBean),
                            productDataBean.getBarcode(),
                            productDataBean.getProductType(),
                            productOptionValueId);

                    // Pending products show the bean image here; other products get their image
                    // when a variant is bound.
                    if (isPending) {
                        try {
                            Picasso.get()
                                    .load(productRetailer.getImage())
                                    .error(AppUtils.getDefaultProductDrawable(ProductEditActivity.this))
                                    .placeholder(AppUtils.getDefaultProductDrawable(ProductEditActivity.this))
                                    .into(editProductIV);
                        } catch (Exception e) {
                            editProductIV.setImageDrawable(AppUtils.getDefaultProductDrawable(ProductEditActivity.this));
                        }
                    }

                    editProductName.setText(productRetailer.getName());
                    Logger.debug("EditRetailerProductActi", "name = " + productRetailer.getName() + " barcode " + productRetailer.getBarcode());
                    editProductBarcode_ET.setText(productRetailer.getBarcode());
                    sellingPriceET.setText(String.valueOf(productRetailer.getSpecialPrice()));
                    prodNameTvTopCard.setText(productRetailer.getName());
                    // A special price of 0 or less leaves the top-card price empty.
                    tv_price_top_card.setText(String.valueOf(productRetailer.getSpecialPrice() > 0 ? productRetailer.getSpecialPrice() : ""));

                    // Shows MRP with two decimals: "49.5" becomes "49.50". Text that does not
                    // parse, or would need rounding, is shown raw.
                    String s = "";
                    try {
                        s = productRetailer.getPrice();
                        s = new BigDecimal(s).setScale(2).toPlainString();
                    } catch (Exception e) {
                        s = productRetailer.getPrice();
                    }

                    addProductSPET.setText(s);

                    addProductDPET.setText(productDataBean.getWeight());

                    // Status 1 means active; any other value shows Inactive.
                    isActive = productDataBean.getStatus() == 1;
                    setActiveStatus(Boolean.valueOf(isActive));

                    String startDate = getStartDate(productDataBean);
                    String endDate = getEndDate(productDataBean);

                    mStartDate.setText(startDate);
                    mEndDate.setText(endDate);

                    // Runs after the special-price write above, so the field keeps the bean's
                    // selling price text.
                    sellingPriceET.setText(productDataBean.getSellingPrice());

                    Logger.debug("EditRetailerProductActi", "get product type = " + productDataBean.getProductType());
                    // The product type arrives as the text "1", "2" or "3". Any other value leaves
                    // no card selected, which validateInput then rejects, and a null type throws
                    // into the "Invalid product" catch.
                    if (productDataBean.getProductType().equalsIgnoreCase("1")) {
                        selectProductType(1);
                    } else if (productDataBean.getProductType().equalsIgnoreCase("2")) {
                        selectProductType(2);
                    } else if (productDataBean.getProductType().equalsIgnoreCase("3")) {
                        selectProductType(3);
                    }

                    if (startDate != null && !startDate.isEmpty()) {
                        specialPriceStartDateCloseIV.setVisibility(View.VISIBLE);
                    } else {
                        specialPriceStartDateCloseIV.setVisibility(View.GONE);
                    }
                    Logger.debug("EditRetailerProductActi", "inside bean check mDataBean != null");

                    if (endDate != null && !endDate.isEmpty()) {
                        specialPriceEndDateCloseIV.setVisibility(View.VISIBLE);
                    } else {
                        specialPriceEndDateCloseIV.setVisibility(View.GONE);
                    }

                    mStartDate.setOnClickListener(v -> openStartDatePicker(v));
                    mEndDate.setOnClickListener(v -> openEndDatePicker(v));
                    Logger.debug("EditRetailerProductActi", "inside bean check mDataBean != null end of block");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("EditRetailerProductActi", "inside catch block1 = " + e.getMessage());
            Toast.makeText(this, "Invalid product", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The caches are static and outlive this screen, so they are emptied before this product's
        // data is loaded.
        AppPrefs.productVariantsCache = new HashMap<>();
        AppPrefs.productOptionsCache = new HashMap<>();

        loadingDialog = new LoadingDialog(this, false);
        loadingDialog.setCancelable(true);
        isViewActive = true;

        // Outside scan mode, the status label and toggle stay disabled until enterEditMode.
        if (!fromBarcodeScan) {
            editProductStatus.setEnabled(false);
            editProductToggle.setEnabled(false);
        }
        editProductToggle.setOnClickListener(ProductEditActivity.this);


        // Master products are read-only and loaded through fetchProductDetails. The edit layout
        // replaces the add-product card only when the bean has no barcode, or when productRetailer
        // is null and the check throws.
        if (isFromMaster) {
            Logger.debug("EditRetailerProductActi", "inside isFromMaster check true");
            readOnly = true;
            if (saveMenuItem != null) {
                saveMenuItem.setVisible(false);
            }
            editProductToggleLayout.setVisibility(View.VISIBLE);


            try {
                if (TextUtils.isEmpty(productRetailer.getBarcode())) {
                    addProductCardView.setVisibility(View.GONE);
                    editProductLayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                addProductCardView.setVisibility(View.GONE);
                editProductLayout.setVisibility(View.VISIBLE);
            }
            reportIssueTv.setVisibility(View.VISIBLE);
            fetchProductDetails();
        } else {
            Logger.debug("EditRetailerProductActi", "inside isFromMaster check else start");
            // A bean without options keeps the editable product form and its save menu item.
            if (productDataBean == null || productDataBean.getOptions() == null) {
                Logger.debug("EditRetailerProductActi", "inside isFromMaster check else bean not null case else");
                readOnly = false;
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
                addProductCardView.setVisibility(View.VISIBLE);
                editProductLayout.setVisibility(View.GONE);
                editProductToggleLayout.setVisibility(View.GONE);
            } else {

                Logger.debug("EditRetailerProductActi", "inside isFromMaster check else bean not null case");
                addProductCardView.setVisibility(View.GONE);
                editProductLayout.setVisibility(View.VISIBLE);
                editProductToggleLayout.setVisibility(View.GONE);

                // A bean with options opens the variant editor read-only, and the caches are built
                // from the bean before the fetch.
                readOnly = true;

                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(false);
                }

                // populate options and variants from the bean
                AppPrefs.productVariantsCache = new HashMap<>();
                AppPrefs.productOptionsCache = buildOptionMapFromBean(productDataBean);

                for (int i = 0; i < productDataBean.getOptions().size(); i++) {

                    String name = productDataBean.getOptions().get(i).getName();
                    variants = new ArrayList<>();

                    for (int j = 0; j < productDataBean.getOptions().get(i).getOptionValues().size(); j++) {

                        // isFromMaster is false in this branch, so only values whose opStatus is
                        // null, "3" or "2" are kept; values with "0" or "1" are dropped here.
                        if (isFromMaster || (!isFromMaster && (productDataBean.getOptions().get(i).getOptionValues().get(j).getOpStatus() == null || productDataBean.getOptions().get(i).getOptionValues().get(j).getOpStatus().equalsIgnoreCase("3") || productDataBean.getOptions().get(i).getOptionValues().get(j).getOpStatus().equalsIgnoreCase("2")))) {

                            ProductVariant productVariant = new ProductVariant();
                            productVariant.setProductOptionValueId(productDataBean.getOptions().get(i).getOptionValues().get(j).getProductOptionValueId());
                            productVariant.setOptionValueId(productDataBean.getOptions().get(i).getOptionValues().get(j).getOptionValueId());
                            productVariant.setName(productDataBean.getOptions().get(i).getOptionValues().get(j).getName());
                            productVariant.setImage(productDataBean.getOptions().get(i).getOptionValues().get(j).getImage());
                            // sku ends up as the SKU of the last kept value of the last option.
                            sku = productDataBean.getOptions().get(i).getOptionValues().get(j).getSku();
                            productVariant.setSku(productDataBean.getOptions().get(i).getOptionValues().get(j).getSku());
                            productVariant.setQuantity(productDataBean.getOptions().get(i).getOptionValues().get(j).getQuantity());
                            productVariant.setSubtract(productDataBean.getOptions().get(i).getOptionValues().get(j).getSubtract());
                            productVariant.setPrice(productDataBean.getOptions().get(i).getOptionValues().get(j).getPrice());
                            productVariant.setOpStatus(productDataBean.getOptions().get(i).getOptionValues().get(j).getOpStatus());
                            productVariant.setPricePrefix(productDataBean.getOptions().get(i).getOptionValues().get(j).getPricePrefix());
                            productVariant.setWeight(productDataBean.getOptions().get(i).getOptionValues().get(j).getWeight());
                            productVariant.setWeightPrefix(productDataBean.getOptions().get(i).getOptionValues().get(j).getWeightPrefix());
                            productVariant.setEan(productDataBean.getOptions().get(i).getOptionValues().get(j).getEan());
                            productVariant.setSpecialPrice(productDataBean.getOptions().get(i).getOptionValues().get(j).getSpecialPrice());
                            productVariant.setDateStart(productDataBean.getOptions().get(i).getOptionValues().get(j).getDateStart());
                            productVariant.setDateEnd(productDataBean.getOptions().get(i).getOptionValues().get(j).getDateEnd());
                            productVariant.setMrp(productDataBean.getOptions().get(i).getOptionValues().get(j).getMrp());
                            variants.add(productVariant);
                        }
                    }
                    if (variants.size() > 0) {
                        Logger.debug("EditRetailerProductActi", "setting Constants.mOptionsMap from oncreate");
                    }
                    // The list is stored even when empty, so every option name becomes a cache
                    // key.
                    AppPrefs.productVariantsCache.put(name, variants);
                }

                try {
                    variantNames = new ArrayList<>(AppPrefs.productVariantsCache.keySet());
                    Logger.debug("Variants Size", "" + variantNames.size());

                    ll_prod_details_top_card.setVisibility(View.VISIBLE);
                    prodNameTvTopCard.setText(productDataBean.getName());
                    tv_price_top_card.setText(productDataBean.getPrice());
                    // fetchProductDetails, called just below, shows the loading dialog again with
                    // its own message.
                    loadingDialog.dismiss();

                    if (productDataBean.getStatus() == 1) {
                        isActive = true;
                    } else {
                        isActive = false;
                    }
                    setActiveStatus(isActive);
                    fetchProductDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both non-master paths request the weight parameters.
            loadAisles();
        }

        // Placeholder aisle, so saveVariant can read an aisle id before the user picks one.
        selectedAisle = new AisleModel();
        selectedAisle.setAisleId("");
        selectedAisle.setAisleLabel("");

        if (getIntent().getBooleanExtra("showAlreadyAddedProduct", false)) {
            showAlreadyRequestedDialog();
        }
    }

    /**
     * Has no body; initialize does all the setup from onCreate.
     */
    public void onViewReady() {
    }

    /**
     * Only response code 200 shows a snackbar and closes with RESULT_OK; any other code leaves the
     * form open with no message.
     */
    @Override
    public void onProductUpdated(JsonObject response, int responseCode) {
        if (responseCode == 200) {
            if (isViewActive) {
                UiUtils.showSnackbarWithAction(this, "Product successfully updated").show();
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void setStatusEnabled(boolean enable) {
        Logger.debug("statuslog", "setStatusToggle: " + enable);
        setActiveStatus(enable);
    }

    /**
     * Handles a save from the scan flow. It marks the result for refresh and relocks the status
     * controls outside scan mode. It then either returns shouldStartScan to the caller or reloads
     * the product.
     */
    @Override
    public void onScannedProductUpdated(JsonObject object, boolean shouldScanAgain) {
        needRefresh = true;

        if (!fromBarcodeScan) {
            editProductStatus.setEnabled(false);
            editProductToggle.setEnabled(false);
        }

        if (isViewActive) {
            UiUtils.showSnackbarWithAction(this, "Changes saved successfully").show();
        }

        if (fromBarcodeScan && shouldScanAgain) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("shouldStartScan", shouldScanAgain);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            fetchProductDetails();
        }
    }

    /**
     * Success needs a "success" field that is true; a missing field counts as a failure.
     */
    @Override
    public void onIssueReported(JsonObject responseObj) {
        Logger.debug("EditRetailerProductActi", "success: reportProduct: " + responseObj.toString());
        if (responseObj.has("success") && responseObj.get("success").getAsBoolean()) {
            Toast.makeText(this, "Your feedback has been received, we will take appropriate action", Toast.LENGTH_LONG).show();
        } else {

            Toast.makeText(this, "Failed to Report", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shown for a request that the screen did not already show a message for.
     */
    @Override
    public void showProgress() {
        if (isViewActive && !loadingDialog.isShowing()) {
            loadingDialog.show("Loading");
        }
    }

    /**
     * loadingDialog must exist, so this must not run before initialize creates it.
     */
    @Override
    public void hideProgress() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Handles the aisle response. It sorts the aisles by numeric sort order, fills the spinner,
     * shows the product status again outside scan mode, and then warns when no catalogue detail
     * has been loaded. The loading dialog is dismissed on every path, including failures.
     */
    @Override
    public void onProductFetched(AisleDataModel response) {

        try {
            if (response.getSuccess()) {
                if (response.getAisleData() != null) {
                    try {
                        variantNames = new ArrayList<>(AppPrefs.productVariantsCache.keySet());
                        Logger.debug("Variants Size", "" + variantNames.size());
                        Logger.debug("EditRetailerProductActi", "setting adapter from line 730");

                        aisleList = new ArrayList<>(response.getAisleData());
                        // Sorted ascending by sort order, so orders "2", "10", "1" become 1, 2,
                        // 10. A non-numeric order throws, and the empty catch below swallows it,
                        // leaving the spinner unset.
                        Collections.sort(aisleList, (aisleModel1, aisleModel2) -> Integer.parseInt(aisleModel1.getSortOrder()) - Integer.parseInt(aisleModel2.getSortOrder()));
                        for (int i = 0; i < aisleList.size(); i++) {

                            Logger.debug("EditRetailerProductActi", "sorted by order = " + aisleList.get(i).getAisleLabel());
                        }
                        showAisleSpinner();
                        if (!fromBarcodeScan) {
                            setActiveStatus(isActive);
                        }
                    } catch (Exception e) {
                    }

                    // This runs even when the aisle part failed; only onProductFetchedByBarcode
                    // sets catalogueDetail.
                    if (catalogueDetail == null || catalogueDetail.getProduct() == null) {
                        Toast.makeText(this, "Unable to fetch details", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            loadingDialog.dismiss();
        } catch (Exception e) {
            loadingDialog.dismiss();
            Logger.debug("EditRetailerProductActi", "inside catch block = " + e.getMessage());
            Toast.makeText(this, "Unable to fetch Aisle details", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Fills the weight spinner with unit labels and selects the product's own unit. A null or
     * empty response leaves both the spinner and weightParams unchanged.
     */
    @Override
    public void onWeightParamsLoaded(WeightParametersResponse responseData) {
        if (responseData != null && responseData.getData() != null && !responseData.getData().isEmpty()) {

            weightParams = responseData.getData();
            mSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_list_item_weight_param, extractWeightLabels(weightParams)) {

                // Both views reuse a recycled row when one is given and set its text to the unit,
                // so the row layout's root must be a TextView.
                @Override
                public View getDropDownView(int position, View view, ViewGroup parent) {
                    View modifiedView;
                    if (view == null) {
                        modifiedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_weight_param, parent, false);
                    } else {
                        modifiedView = view;
                    }

                    TextView tv = (TextView) modifiedView;
                    tv.setText(getItem(position));

                    return modifiedView;
                }

                @Override
                public View getView(int position, View view, ViewGroup parent) {
                    View modifiedView;
                    if (view == null) {
                        modifiedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_weight_param, parent, false);
                    } else {
                        modifiedView = view;
                    }

                    TextView tv = (TextView) modifiedView;
                    tv.setText(getItem(position));

                    return modifiedView;
                }
            });

            try {

                Logger.debug("EditRetailerProductActi", " mProductAsLite.getWeightClassId() = " + productRetailer.getWeightParameter());
                // indexOf relies on Datum.equals, so the probe, built only from the weight
                // parameter, must compare equal to a loaded entry. A null productRetailer throws
                // here and is caught.
                mSpinner.setSelection(weightParams.indexOf(new Datum("" + productRetailer.getWeightParameter(), "", "", "")));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void setPriceLabel(String price) {
        tv_price_top_card.setText(price);
    }

    /**
     * Rebuilds both caches from the fetched product and picks the variant to show, then reloads
     * the product status and requests the catalogue. Without narrowing (not master, pending or
     * scan, or no option value id), every value of each option is kept and the last option with
     * values is displayed. Otherwise only the value matching productOptionValueId is kept, and the
     * loop stops at the option matching productOptionId.
     */
    @Override
    public void onProductFetchedByBarcode(JsonObject mObject) {
        if (mObject != null) {

            Logger.debug("EditRetailerProductActi", "success: mObject : " + mObject.toString());
            try {
                catalogueDetail = new Gson().fromJson(mObject, CatalogueProductDetail.class);

                JSONObject jr = new JSONObject(mObject.toString());
                JSONObject mData = jr.getJSONObject("product");

                // Option metadata is rebuilt from the Gson copy, and the variant lists from the
                // raw JSON below.
                AppPrefs.productVariantsCache = new HashMap<>();
                AppPrefs.productOptionsCache = buildOptionMap(catalogueDetail);


                JSONArray mOptions = mData.getJSONArray("options");
                if (mOptions.length() != 0) {

                    outerloop:
                    for (int i = 0; i < mOptions.length(); i++) {


                        JSONObject mOption = mOptions.getJSONObject(i);
                        String optionId = mOption.optString("product_option_id");
                        String name = mOption.getString("name");

                        JSONArray mOption_values = mOption.getJSONArray("option_value");
                        variants = new ArrayList<>();
                        variantsCopy = new ArrayList<>();

                        for (int j = 0; j < mOption_values.length(); j++) {

                            JSONObject mOption_value = mOption_values.getJSONObject(j);
                            String optionValueId = mOption_value.optString("product_option_value_id");
                            sku = (mOption_value.optString("sku", ""));

                            // The && terms bind first: every value is kept when the item is not
                            // master, not pending and not scanned, or when no option value id is
                            // known.
                            if (!isFromMaster && !isPending && !fromBarcodeScan || TextUtils.isEmpty(productOptionValueId)) {
                                variants.add(new Gson().fromJson(mOption_value.toString(), ProductVariant.class));
                                if (i == 0 && j == 0) {
                                    String initialPrice = variants.get(0).getPrice();

                                }
                            } else {
                                // Narrowed mode keeps only the matching value, takes isActive from
                                // its opStatus, and stops reading this option's values.
                                if (optionValueId.equals(productOptionValueId)) {
                                    ProductVariant variant = new Gson().fromJson(mOption_value.toString(), ProductVariant.class);
                                    variants.add(variant);
                                    String initialPrice = variants.get(variants.size() - 1).getPrice();
                                    isActive = "1".equalsIgnoreCase(variant.getOpStatus());
                                    break;
                                }
                            }
                        }
                        // An option with no matched value falls into this branch with an empty
                        // list and is skipped. Example: with options A (a1, a2) and B (b1), and
                        // ids pointing at b1 and B, A keeps nothing and is skipped, while B keeps
                        // b1, is displayed and ends the loop.
                        if (!isFromMaster && !isPending && !fromBarcodeScan || TextUtils.isEmpty(productOptionId) || variants.size() <= 0) {
                            if (variants.size() > 0) {
                                Logger.debug("EditRetailerProductActi", "setting Constants.mOptionsMap from getProductDetails");
                                // setVariantName binds the view before the list is cached. In
                                // keep-all mode each later option with values rebinds, so the last
                                // one stays on screen.
                                setVariantName(name);
                                AppPrefs.productVariantsCache.put(name, variants);
                            }
                        } else {
                            if (optionId.equals(productOptionId)) {
                                setVariantName(name);
                                AppPrefs.productVariantsCache.put(name, variants);
                                break outerloop;
                            }
                        }
                    }

                    // AppPrefs.isEnabled ends up as the pending-or-disapproved state of the last
                    // cached variant. A null opStatus throws here and is caught below as a general
                    // exception.
                    Iterator itr = AppPrefs.productVariantsCache.keySet().iterator();
                    while (itr.hasNext()) {
                        String key = (String) itr.next();
                        for (int j = 0; j < AppPrefs.productVariantsCache.get(key).size(); j++) {

                            Logger.debug("EditRetailerProductActi", "success: key: " + key + "\n" + AppPrefs.productVariantsCache.get(key).get(j).toString());
                            AppPrefs.isEnabled = AppPrefs.productVariantsCache.get(key).get(j).getOpStatus().equalsIgnoreCase("3") || AppPrefs.productVariantsCache.get(key).get(j).getOpStatus().equalsIgnoreCase("2");
                        }
                    }

                }


            } catch (JSONException e) {
                Logger.debug("Variants Json exception", e.toString());
            } catch (Exception e) {
                Logger.debug("Variants  exception", e.toString());
            }

            // Runs even after a parse exception, so the status update and the catalogue request
            // still go ahead.
            setActiveStatus(isActive);
            fetchCatalogueDetails();
        }
    }

    /**
     * Pending or disapproved variants hide the status label and toggle but keep their space,
     * because INVISIBLE is used rather than GONE.
     */
    @Override
    public void setStatusWarning(boolean pending) {
        editProductStatus.setVisibility(pending ? View.INVISIBLE : View.VISIBLE);
        editProductToggle.setVisibility(pending ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Wraps the single saved variant into an update keyed by its option name. Master products need
     * catalogueDetail and send its product id with flag false. Other products need a bean with
     * options and send the bean's product id with flag true. Without that data nothing is sent and
     * no message is shown.
     */
    @Override
    public void onVariantSaved(String productOption, ProductVariant variant) {
        Logger.debug("EditRetailerProductActi", "onSaveSelected aisle id selected = " + variant.getMrp());
        List<ProductVariant> productVariantList = new ArrayList<>();
        productVariantList.add(variant);

        HashMap<String, List<ProductVariant>> formValuesMap = new HashMap<>();
        formValuesMap.put(productOption, productVariantList);

        if (isFromMaster) {
            Logger.debug("EditRetailerProductActi", "onSaveSelected aisle id selected = " + variant.getAisleId());

            if (catalogueDetail != null && catalogueDetail.getProduct() != null) {
                Logger.debug("EditRetailerProductActi", "mCatalogueProductDetail null check");

                EditCatalogueProductRetailer ctProductRetailer = new EditCatalogueProductRetailer();
                ctProductRetailer.setProductId(catalogueDetail.getProduct().getProductId());
                ctProductRetailer.setProductOption(buildProductOptions(formValuesMap));

                if (isViewActive) {
                    loadingDialog.show("Saving Changes");
                }

                viewModel.updateCatalogueProduct(ctProductRetailer, false);
            }
        } else {
            if (productDataBean != null && productDataBean.getOptions() != null) {
                Logger.debug("EditRetailerProductActi", "mDataBean null check");
                EditCatalogueProductRetailer ctProductRetailer = new EditCatalogueProductRetailer();
                ctProductRetailer.setProductId(productDataBean.getProductId());
                ctProductRetailer.setProductOption(buildProductOptions(formValuesMap));

                if (isViewActive) {
                    loadingDialog.show("Saving Changes");
                }

                viewModel.updateCatalogueProduct(ctProductRetailer, true);
            }
        }
    }

    /**
     * After any save, Back finishes with RESULT_OK; otherwise it keeps the default behavior.
     */
    @Override
    public void onBackPressed() {
        if (needRefresh) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the variant in the editor, locked. Status codes: "0" disabled, "1" enabled, "2"
     * disapproved, "3" pending. A null opStatus is shown as disabled.
     */
    private void bindVariantView() {
        // The top card shows the variant's special price with a "Rs. " prefix.
        String changedPrice = "Rs. " + variant.getSpecialPrice();
        setPriceLabel(changedPrice);

        statusSwitch.setChecked("1".equalsIgnoreCase(variant.getOpStatus()));

        // In scan mode, the first bind switches a variant that is neither pending nor disapproved
        // to opStatus "1", and the status shows enabled whatever the stored value was.
        if (fromBarcodeScan) {
            if (firstLoad) {
                if (!AppPrefs.isEnabled) {
                    Logger.debug("EditRetailerProductActi", "getView: setting opSTatu to 1");
                    variant.setOpStatus("1");
                }

                Logger.debug("statuslog", "getView: FirstTime: " + firstLoad + "    fromBarcodeScan: " + fromBarcodeScan);

                setStatusEnabled(true);
                statusSwitch.setChecked(true);
                statusTV.setText(getString(R.string.enabled));
            } else {
                Logger.debug("statuslog", "getView: FirstTime: " + firstLoad + "    fromBarcodeScan: " + fromBarcodeScan);

                setStatusEnabled("1".equalsIgnoreCase(variant.getOpStatus()));
                statusSwitch.setChecked("1".equalsIgnoreCase(variant.getOpStatus()));
                statusTV.setText("1".equalsIgnoreCase(variant.getOpStatus()) ? getString(R.string.enabled) : getString(R.string.disabled));
            }
            firstLoad = false;
        } else {
            setStatusEnabled("1".equalsIgnoreCase(variant.getOpStatus()));
            statusSwitch.setChecked("1".equalsIgnoreCase(variant.getOpStatus()));
            statusTV.setText("1".equalsIgnoreCase(variant.getOpStatus()) ? getString(R.string.enabled) : getString(R.string.disabled));
        }


        // Codes outside "0" to "3" leave the label and warning state from the previous bind.
        if (variant.getOpStatus() != null) {
            if (variant.getOpStatus().equalsIgnoreCase("0")) {
                opStatusTv.setText("");
                setStatusWarning(false);
            } else if (variant.getOpStatus().equalsIgnoreCase("1")) {
                opStatusTv.setText("");
                setStatusWarning(false);
            } else if (variant.getOpStatus().equalsIgnoreCase("2")) {
                opStatusTv.setText("(Disapproved)");
                setStatusWarning(true);
            } else if (variant.getOpStatus().equalsIgnoreCase("3")) {
                opStatusTv.setText("(Pending)");
                setStatusWarning(true);
            }
        } else {
            opStatusTv.setText("");
            setStatusWarning(false);
        }

        // An empty image URL keeps whatever image is already shown.
        if (!TextUtils.isEmpty(variant.getImage())) {
            showOptionCode(variant.getImage());
        }
        optionNameTv.setText(variant.getName());
        // The quantity is set again below, where a disabled or null status forces it to "0".
        optionQuantityEt.setText(variant.getQuantity());
        optionSellingPriceET.setText(variant.getPrice());
        optionSpecialPriceET.setText(variant.getSpecialPrice());
        barCodeTV_ET.setText(variant.getEan());

        // enable or disable the based on status
        if (variant.getOpStatus() != null) {
            Logger.debug("applog", "setting text in statusTV ");
            if (variant.getOpStatus().equalsIgnoreCase("0")) {
                statusTV.setText(getString(R.string.disabled));
                optionQuantityEt.setText("0");
            } else {
                statusTV.setText(getString(R.string.enabled));
                optionQuantityEt.setText(variant.getQuantity());
            }
        } else {
            statusTV.setText(getString(R.string.disabled));
            optionQuantityEt.setText("0");
        }

        editProductDPStartDate_ET.setText(variant.getDateStart());
        editProductDPEndDate_ET.setText(variant.getDateEnd());


        // Locks the aisle spinner and records the variant's aisle for the next showAisleSpinner.
        aisleSpinner.setEnabled(false);
        selectedAisleId = variant.getAisleId();
        // Every status, master or not, makes all three special-price layouts visible.
        if (isFromMaster) {
            Logger.debug("applog", "productoptionsadapter isFromMaster check inside if");
            if (variant.getOpStatus() != null) {
                if (variant.getOpStatus().equalsIgnoreCase("3") || variant.getOpStatus().equalsIgnoreCase("2")) {
                    editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                    editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                    editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
                } else {
                    editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                    editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                    editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
                }
            } else {
                editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);

            }

        } else {
            Logger.debug("applog", "productoptionsadapter isFromMaster check inside else");
            if (variant.getOpStatus() != null) {
                if (variant.getOpStatus().equalsIgnoreCase("3") || variant.getOpStatus().equalsIgnoreCase("2")) {
                    editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                    editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                    editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
                } else {
                    editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                    editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                    editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);
                }
            } else {
                editProductSpecialPriceLayout.setVisibility(View.VISIBLE);
                editProductSpecialPriceEndLayout.setVisibility(View.VISIBLE);
                editProductSpecialPriceStartLayout.setVisibility(View.VISIBLE);

            }
        }

        // Locks the editor fields. The scan branch below may unlock them again through
        // enableEditing, so this has to come first.
        optionSellingPriceET.setEnabled(false);
        optionSpecialPriceET.setEnabled(false);
        editProductDPStartDate_ET.setEnabled(false);
        editProductDPEndDate_ET.setEnabled(false);

        optionSpecialPriceET.setEnabled(false);
        editProductDPStartDate_ET.setEnabled(false);
        editProductDPEndDate_ET.setEnabled(false);
        aisleSpinner.setEnabled(false);


        barcodeScanCtaLayout.setVisibility(View.GONE);
        // A scanned barcode with a non-null EAN shows the save, save-and-scan and cancel row and
        // unlocks editing at once.
        if (scannedBarcode != null && !TextUtils.isEmpty(scannedBarcode)) {
            Logger.debug("applog", "end inside isempty check");
            if (variant.getEan() != null) {
                barcodeScanCtaLayout.setVisibility(View.VISIBLE);

                enableEditing();
            }
        }

        if (fromBarcodeScan) {
            optionSellingPriceET.requestFocus();
            optionSellingPriceET.postDelayed(this::selectSellingPriceText, 20);

        }

        // Runs last, so the save and edit labels end up hidden even after enableEditing showed the
        // save label; edits then save through the scan row or the menu.
        saveItemTV.setVisibility(View.GONE);
        mEditProductTV.setVisibility(View.GONE);
    }

    /**
     * The layout must be set before initialize, whose ButterKnife.bind looks up the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_retailer_product);
        initialize();
    }

    /**
     * Delete is always hidden. saveMenuItem and editMenuItem are captured here only for read-only
     * master or pending items outside scan mode; elsewhere editMenuItem stays null and
     * onPrepareOptionsMenu sets saveMenuItem.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_retailer_edit, menu);
        menu.findItem(R.id.action_delete).setVisible(false);

        if (!fromBarcodeScan) {
            if (isFromMaster || isPending) {
                if (readOnly) {
                    saveMenuItem = menu.findItem(R.id.action_save);
                    editMenuItem = menu.findItem(R.id.action_edit);
                    saveMenuItem.setVisible(false);
                    editMenuItem.setVisible(true);
                }

            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        // Up behaves like Back and returns RESULT_OK after any save.
        if (itemId == android.R.id.home) {
            if (needRefresh) {
                setResult(RESULT_OK);
                finish();
                return true;
            } else {
                finish();
                return true;
            }
        }

        if (itemId == R.id.action_delete) {
            new MaterialDialog.Builder(this)
                    .title("Delete Product")
                    .content("Are you sure you want to remove this product?")
                    .positiveText("Yes")
                    .negativeText("Cancel")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);

                            if (isViewActive) {
                                loadingDialog.show("Removing Product");
                            }

                            VendorProduct vendorProd = new VendorProduct();
                            vendorProd.setProductId(productRetailer.getProductId());
                            vendorProd.setVendorId(productRetailer.getVendorId());
                        }
                    })
                    .show();

            return true;
        }

        if (itemId == R.id.action_save) {
            // Read-only master or pending items save through the variant editor; everything else
            // saves the product form.
            if ((isFromMaster || isPending) && readOnly) {
                saveChanges();
            } else {
                // The product form needs a network connection, a productRetailer and valid input
                // before anything is sent.
                if (AppUtils.isNetworkAvailable(this)) {
                    if (productRetailer != null) {
                        if (validateInput()) {

                            // ask for approval when the price change crosses the threshold

                            double mOriginalPrice   = Double.parseDouble(productRetailer.getPrice());
                            double mOriginalSpecialPrice   = productRetailer.getSpecialPrice();

                            // The form's values are copied into productRetailer before the
                            // threshold check, so they stay there even if the approval dialog is
                            // cancelled.
                            productRetailer.setStatus(isActive  ? "1" : "0");
                            productRetailer.setBarcode(editProductBarcode_ET.getText().toString());
                            productRetailer.setSpecialStart(mStartDate.getText().toString());
                            productRetailer.setWeight(Double.parseDouble(addProductDPET.getText().toString()));

                            // The spinner position indexes weightParams directly, because both
                            // come from the same list.
                            if (!weightParams.isEmpty()) {
                                Logger.debug("EditRetailerProductActi", "mSpinner.getSelectedItemPosition() = " + mSpinner.getSelectedItemPosition());
                                Logger.debug("EditRetailerProductActi", "mWeightParamList.get(mSpinner.getSelectedItemPosition()).getWeightClassId()) = " + weightParams.get(mSpinner.getSelectedItemPosition()).getWeightClassId());
                                productRetailer.setWeightParameter(Integer.parseInt(weightParams.get(mSpinner.getSelectedItemPosition()).getWeightClassId()));
                            }

                            productRetailer.setSpecialEnd(mEndDate.getText().toString());
                            productRetailer.setPrice(addProductSPET.getText().toString());

                            // A blank or non-numeric selling price falls back to the MRP text, so
                            // no special price makes the special price equal to the MRP.
                            try {
                                productRetailer.setSpecialPrice(Double.parseDouble(sellingPriceET.getText().toString()));
                            } catch (Exception e) {
                                Logger.debug("EditRetailerProductActi", "inside catch setting selling pricwe " + Double.parseDouble(addProductSPET.getText().toString()));
                                productRetailer.setSpecialPrice(Double.parseDouble(addProductSPET.getText().toString()));
                            }

                            productRetailer.setProductType("" + productType);
                            productRetailer.setName(editProductName.getText().toString());

                            String mPriceThreshold_str = AppPrefs.getMrpThreshold(this);

                            // Only the MRP threshold is used here, for both checks; with none
                            // stored, the product is sent without asking.
                            if(!mPriceThreshold_str.isEmpty()){

                                Logger.debug("EditRetailerProductActi", "mOriginalPrice = " +  (mOriginalPrice));
                                Logger.debug("EditRetailerProductActi", "mOriginalSpecialPrice = " +  (mOriginalSpecialPrice));

                                double mPricePercentage = Double.parseDouble(mPriceThreshold_str);
                                Logger.debug("EditRetailerProductActi", "mPricePercentage = " +  (mPricePercentage));

                                double mChangedSpecialPrice = productRetailer.getSpecialPrice();

                                Logger.debug("EditRetailerProductActi", "mChangedSpecialPrice = " +  (mChangedSpecialPrice));
                                // The special change is relative to the old price: old price 200,
                                // old special 150 and new special 180 give |30 / 200| * 100 = 15,
                                // which exceeds a threshold of 10.
                                double mDifferenceSpecialPercentage = Math.abs(
                                        ((mChangedSpecialPrice - mOriginalSpecialPrice) / mOriginalPrice) * 100);
                                Logger.debug("EditRetailerProductActi", "mDifferenceSpecialPercentage = " +  (mDifferenceSpecialPercentage));

                                double mChangedPrice = Double.parseDouble(productRetailer.getPrice());
                                Logger.debug("EditRetailerProductActi", "mChangedPrice = " +  (mChangedPrice));
                                double mDifferencePercentage = Math.abs(
                                        ((mChangedPrice - mOriginalPrice) / mOriginalPrice) * 100);
                                Logger.debug("EditRetailerProductActi", "before special price change check");
                                // Pending items skip both dialogs. The special-price check comes
                                // first, so at most one dialog appears.
                                if(!isPending && mDifferenceSpecialPercentage > mPricePercentage){

                                    new MaterialDialog.Builder(this)
                                            .title("Approval Required")
                                            .content("Special price change of more than " + mPricePercentage + "% requires admin approval")
                                            .positiveText("Confirm")
                                            .negativeText("Cancel")
                                            .callback(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    super.onPositive(dialog);
                                                    updateProduct(productRetailer);

                                                    }
                                            })
                                            .show();

                                    Logger.debug("EditRetailerProductActi", "percentage check case true");
                                    }else if(!isPending && mDifferencePercentage > mPricePercentage) {
                                    new MaterialDialog.Builder(this)
                                            .title("Approval Required")
                                            .content("MRP change of more than " + mPricePercentage + "% requires admin approval")
                                            .positiveText("Confirm")
                                            .negativeText("Cancel")
                                            .callback(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    super.onPositive(dialog);
                                                    updateProduct(productRetailer);
                                                }
                                            })
                                            .show();

                                }else{
                                    Logger.debug("EditRetailerProductActi", "percentage check case false updating prod");
                                    updateProduct(productRetailer);
                                }

                            }else{
                                Logger.debug("EditRetailerProductActi", "mPriceThreshold empty");
                                updateProduct(productRetailer);
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

            return true;
        }

        // Edit acts only for master or pending items.
        if (itemId == R.id.action_edit) {
            if (isFromMaster || isPending) {
                enterEditMode();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs whenever the framework prepares the menu, so the save item's visibility follows
     * readOnly each time and overrides setVisible calls made elsewhere.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        saveMenuItem = menu.findItem(R.id.action_save);
        if (saveMenuItem != null) {
            saveMenuItem.setVisible(!readOnly);
        }

        return true;
    }

    /**
     * Both the status label and the toggle flip the status by reading the label: "Active" becomes
     * disabled, and anything else becomes enabled. A toggle that is not clickable is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editProductStatus:
                boolean isEnabled = !editProductStatus.getText().toString().equalsIgnoreCase("Active");
                setActiveStatus(isEnabled);
                setProductEnabled(isEnabled);
                break;
            case R.id.editProductToggle:
                Logger.debug("EditRetailerProductActi", "onClick: editProductToggle is Clickable? " + editProductToggle.isClickable());
                if (!editProductToggle.isClickable()) return;

                isEnabled = !editProductStatus.getText().toString().equalsIgnoreCase("Active");
                setActiveStatus(isEnabled);
                setProductEnabled(isEnabled);
                break;
        }
    }

    /**
     * With closeOnSave, the screen reports success and closes with RESULT_OK. Otherwise it relocks
     * the status controls and switches the menu back to edit for master or pending items. It then
     * restarts scanning in ManageProductActivity, closes a pending item, or reloads the product,
     * and sets needRefresh for the later exit.
     */
    @Override
    public void onCatalogueProductUpdated(JsonObject response, boolean closeOnSave) {
        if (closeOnSave) {
            if (isViewActive) {
                UiUtils.showSnackbarWithAction(this, "Changes saved successfully").show();
            }
            setResult(RESULT_OK);
            finish();
        } else {
            if (!fromBarcodeScan) {
                editProductStatus.setEnabled(false);
                editProductToggle.setEnabled(false);
            }

            // Needs editMenuItem from onCreateOptionsMenu, which sets it only for read-only master
            // or pending items outside scan mode.
            if (isFromMaster || isPending) {
                editMenuItem.setVisible(true);
                saveMenuItem.setVisible(false);
            }

            if (isViewActive) {
                UiUtils.showSnackbarWithAction(this, "Changes saved successfully").show();
            }

            // Scan mode opens a new ManageProductActivity with shouldStartScan instead of
            // returning a result.
            if (fromBarcodeScan) {
                Intent intent = new Intent(this, ManageProductActivity.class);
                intent.putExtra("shouldStartScan", true);
                startActivity(intent);
                finish();
            }

            setResult(RESULT_OK);
            if (isPending) finish();
            else fetchProductDetails();
            needRefresh = true;
        }
    }
}
