/*
 * Bottom sheet that edits one product option's MRP, special price, offer dates, aisle and enabled
 * status. newInstance packs the product, aisle list and row position into arguments, onCreate
 * unpacks them and picks an activity-scoped view model, and onCreateView fills the form. Save
 * validates the prices, compares the changes against two percentage thresholds from preferences
 * and may ask for confirmation, then builds an edit request from a parcel copy of the product and
 * sends it through the view model. The host activity must implement ProductEditDialogListener;
 * onSaveSuccess hands it the edited copy, and setAisles rebuilds the spinner once aisles arrive.
 */
package com.ralretro.ui.product;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.vallevik.app.R;
import com.vallevik.app.bean.AisleModel;
import com.vallevik.app.bean.product.EditCatalogueProductRetailer;
import com.vallevik.app.bean.product.ProductOption;
import com.vallevik.app.bean.product.ProductOptionValue;
import com.vallevik.app.bean.vone.products.ProductsListingModel;
import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.ui.product.edit.ProductOptionsAdapter;
import com.ralretro.ui.product.search.result.SearchResultActivity;
import com.ralretro.ui.product.search.result.SearchResultViewModel;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.Logger;
import com.ralretro.utils.UiUtils;

import app.state.AppState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ProductOptionEditDialog extends BottomSheetDialogFragment{
    /**
     * The row as received; nothing here modifies it, so it stays the baseline for the MRP change
     * percentage.
     */
    private ProductsListingModel product;
    private ProductEditDialogListener listener;
    /**
     * Row position from the arguments; sent with the save request and passed again to the listener
     * on success.
     */
    private int adapterPosition;
    private LoadingDialog progressHelper;
    /**
     * Holds either a SearchResultViewModel or a ProductPresenter, chosen in onCreate by the host
     * activity's type; each use casts it back to one of these.
     */
    private ViewModel viewModel;

    private TextView variantNameText, variantStatusText, statusText,saveButton;
    private EditText quantityEditText, barCodeEditText, sellingPriceEditText, discountPriceEditText;
    private TextView startDateText, endDateText;
    private Switch statusSwitch;
    private RelativeLayout specialPriceLayout, specialPriceStartLayout, specialPriceEndLayout, aisleSpinnerLayout;
    /**
     * Parcel copy of product with the form values applied; rebuilt on each save attempt that
     * passes validation and handed to the listener on success.
     */
    private ProductsListingModel editedProduct;
    /**
     * Read by bindProductData: an empty list triggers a fetch instead of building the spinner.
     */
    ArrayList<AisleModel> aisles;
    private Spinner aisleSpinner;
    /**
     * Null until the spinner reports a selection, in which case saves send aisle id "0"; choosing
     * the placeholder row sets an empty id instead.
     */
    private AisleModel selectedAisle;
    private LinearLayout barcodeScanLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_option_edit_dialog, container, false);
        // Views must be bound before bindProductData, which writes into them and wires their
        // listeners.
        bindViews(view);
        bindProductData();
        setCancelable(true);
        return view;
    }

    private void bindViews(View view) {
        // Created here so saveProduct can show it and dismissProgress can close it.
        progressHelper = new LoadingDialog(getActivity(), false);

        variantNameText = view.findViewById(R.id.editProductVariantNameTV);
        variantStatusText = view.findViewById(R.id.editProductVariantStatusTV);
        saveButton = view.findViewById(R.id.saveItemTV);
        quantityEditText = view.findViewById(R.id.editProductQuantityET);
        barCodeEditText= view.findViewById(R.id.barCodeTV_ET);
        sellingPriceEditText = view.findViewById(R.id.editProductSP_ET);
        discountPriceEditText = view.findViewById(R.id.editProductDP_ET);
        startDateText = view.findViewById(R.id.editProductDPStartDate_ET);
        statusText = view.findViewById(R.id.statusTV);
        statusSwitch = view.findViewById(R.id.statusSwitch);
        endDateText = view.findViewById(R.id.editProductDPEndDate_ET);
        specialPriceLayout = view.findViewById(R.id.editProductSpecialPriceLayout);
        specialPriceStartLayout = view.findViewById(R.id.editProductSpecialPriceStartLayout);
        specialPriceEndLayout = view.findViewById(R.id.editProductSpecialPriceEndLayout);
        aisleSpinnerLayout = view.findViewById(R.id.rl_aisle_spinner);
        aisleSpinner = view.findViewById(R.id.aisleSpinner);
        barcodeScanLayout = view.findViewById(R.id.barcode_scan_cta_layout);
    }

    /**
     * Copies the product into the form, then either builds the aisle spinner or asks the view
     * model for aisles. With no product from the arguments it returns at once and leaves the form
     * and listeners unset.
     */
    private void bindProductData() {
        ProductsListingModel pd = product;
        if (pd == null) return;
        String status;
        // opStatus "1" shows no tag, "2" shows Disapproved and "3" shows Pending; any other
        // non-null value leaves the label's layout text in place.
        if(pd.getOpStatus()!=null){
           if(pd.getOpStatus().equalsIgnoreCase("1")){
               status = "";
               variantStatusText.setText(status);
           }else  if(pd.getOpStatus().equalsIgnoreCase("2")){
                status = "(Disapproved)";
                variantStatusText.setText(status);
            }else  if(pd.getOpStatus().equalsIgnoreCase("3")){
                status = "(Pending)";
                variantStatusText.setText(status);
            }
        }else {
            status = "";
            variantStatusText.setText(status);
        }

        variantNameText.setText(pd.getProductOptionName());
        quantityEditText.setText("100");
        sellingPriceEditText.setText(pd.getMrp());
        // The special price is shown only when it parses above zero; empty, zero, negative or
        // unparsable values fall back to the MRP, e.g. special "0" with MRP "120" shows 120.
        try {
            if(!TextUtils.isEmpty(pd.getSpecialPrice()) && (Double.parseDouble(pd.getSpecialPrice()) >0)) {
                discountPriceEditText.setText(pd.getSpecialPrice());
            } else {
                discountPriceEditText.setText(pd.getMrp());
            }
        } catch (NumberFormatException exception) {
            discountPriceEditText.setText(pd.getMrp());
        }

        // The switch starts on for every opStatus other than "0", so Disapproved and Pending rows
        // also open as enabled.
        if (pd.getOpStatus()!=null) {
            Logger.log("neevlog", "setting text in statusTV ");
            if(!pd.getOpStatus().equalsIgnoreCase("0")) {
                statusSwitch.setChecked(true);
                statusText.setText(getString(R.string.enabled));
                quantityEditText.setText("100");
            } else {
                statusSwitch.setChecked(false);
                statusText.setText(getString(R.string.disabled));
                quantityEditText.setText("100");
            }
        }
        else {
            statusSwitch.setChecked(false);
            statusText.setText(getString(R.string.disabled));
            quantityEditText.setText("100");
        }
        startDateText.setText(pd.getDateStart());
        endDateText.setText(pd.getDateEnd());
        sellingPriceEditText.requestFocus();
        sellingPriceEditText.setSelectAllOnFocus(true);
        sellingPriceEditText.requestFocus();
        // The keyboard is requested after a 20 ms delay, and only while the fragment still has a
        // context, since the callback can run after it detaches.
        sellingPriceEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null && getContext().getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                    InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (keyboard != null) {
                        keyboard.showSoftInput(sellingPriceEditText, 0);
                    }
                }
            }
        }, 20);
        discountPriceEditText.setSelectAllOnFocus(true);
        statusSwitch.setOnClickListener(view -> onStatusToggled(view));
        specialPriceStartLayout.setOnClickListener(view -> showStartDatePicker(view));
        specialPriceEndLayout.setOnClickListener(view -> showEndDatePicker(view));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveClicked();
            }
        });

        // With no aisles yet, the view model is asked to fetch them and the spinner waits for
        // setAisles; otherwise it is built now with the product's aisle preselected.
        if(aisles.isEmpty()) {
            if (this.viewModel instanceof SearchResultViewModel) {
                ((SearchResultViewModel) this.viewModel).fetchCache();
            } else if (this.viewModel instanceof ProductPresenter) {
                ((ProductPresenter) this.viewModel).loadProductList();
            }
        }else{
            this.setupAisleSpinner(this.product.getAisleId());
        }
    }

    /**
     * Only updates the label; save reads the switch state itself.
     */
    private void onStatusToggled(View view) {
        if (statusSwitch.isChecked()) {
            statusText.setText(getString(R.string.enabled));
            quantityEditText.setText("100");
        }
        else {
            statusText.setText(getString(R.string.disabled));
            quantityEditText.setText("100");
        }
    }

    /**
     * Start and end pickers share the fragment tag; each writes its date string straight into its
     * field, and save copies that text unchanged.
     */
    private void showStartDatePicker(View view) {
        ProductOptionsAdapter.DatePickerFragment.newInstance(true, new ProductOptionsAdapter.DatePickerFragment.DateSelectListener() {
            @Override
            public void onDateSelected(String date, boolean isStartDate) {
                startDateText.setText(date);
            }
        }).show(getActivity().getSupportFragmentManager(), "mDatePickerFragment");
    }
    private void showEndDatePicker(View view)  {
        ProductOptionsAdapter.DatePickerFragment.newInstance(false, new ProductOptionsAdapter.DatePickerFragment.DateSelectListener() {
            @Override
            public void onDateSelected(String date, boolean isStartDate) {
                endDateText.setText(date);
            }
        }).show(getActivity().getSupportFragmentManager(), "mDatePickerFragment");
    }
    /**
     * Argument keys must match the ones onCreate reads back.
     */
    public static ProductOptionEditDialog newInstance(ProductsListingModel product, ArrayList<AisleModel> aisles, int adapterPosition) {
        Bundle args = new Bundle();
        args.putParcelable("product", product);
        args.putParcelableArrayList("aisle_data", aisles);
        args.putInt("adapter_position", adapterPosition);
        ProductOptionEditDialog fragment = new ProductOptionEditDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Validates the form, builds editedProduct, and either saves directly or asks for approval
     * confirmation first; every early return leaves product and the caller's list untouched.
     */
    private void onSaveClicked(){
        String strSpecialPrice = product.getSpecialPrice();
        try {
            // An empty or zero special price is replaced by the MRP text, e.g. blank special with
            // MRP 99 saves special 99; a non-numeric one stays as typed and is refused by the
            // parse below.
            if(discountPriceEditText.getText().toString().isEmpty() || Double.parseDouble(discountPriceEditText.getText().toString()) == 0)
                discountPriceEditText.setText(sellingPriceEditText.getText().toString());
        } catch (Exception e) {
        }
        AppState.debugEnabled = false;
        double dDiscountPrice = 0, dSellingPrice = 0;
        // An unparsable special price is refused with a dialog. An unparsable MRP leaves the value
        // at 0, which is rejected below.
        try {dDiscountPrice = Double.parseDouble(discountPriceEditText.getText().toString());} catch (Exception e) {
            e.printStackTrace();
            new MaterialDialog.Builder(getActivity()).title("Invalid Special Price").content("Enter a valid special price").positiveText("Ok").show();
            return;
        }
        // The MRP change is measured against the stored value, which the edit below leaves
        // unchanged. The stored MRP must be numeric, with no fallback.
        double dOriginalMRP = Double.parseDouble(product.getMrp());
        try {dSellingPrice = Double.parseDouble(sellingPriceEditText.getText().toString());} catch (Exception e) {e.printStackTrace();}

        String mrpThreshold = AppPrefs.getMrpThreshold(getActivity());
        String specialPriceThreshold = AppPrefs.getSpecialPriceThreshold(getActivity());

        if (dSellingPrice == 0) {
            new MaterialDialog.Builder(getActivity())
                    .title("Invalid MRP")
                    .content("Enter a valid MRP")
                    .positiveText("Ok")
                    .show();
            return;
        } else if(dSellingPrice < dDiscountPrice) {
            new MaterialDialog.Builder(getActivity())
                    .title("Invalid Selling Price")
                    .content("Selling price cannot exceed MRP")
                    .positiveText("Ok")
                    .show();
            return;
        }
        ProductOptionValue value = new ProductOptionValue();
        value.setSpecialPrice(String.valueOf(dDiscountPrice));
        value.setPrice(String.valueOf(dSellingPrice));
        value.setDateStart(startDateText.getText().toString());
        value.setDateEnd(endDateText.getText().toString());
        value.setAisleId(this.selectedAisle!=null?this.selectedAisle.getAisleId():"0");
        value.setStatus(statusSwitch.isChecked()?1:0);

        // editedProduct is a copy of product, so the caller's row keeps its values until the save
        // succeeds, and a cancelled confirmation leaves it as it was.
        Parcel parcel = Parcel.obtain();
        product.writeToParcel(parcel, 0);
        // The read position must be rewound after writing, or createFromParcel would start at the
        // end and read nothing.
        parcel.setDataPosition(0);
        this.editedProduct = ProductsListingModel.CREATOR.createFromParcel(parcel);
        // The copy is complete once created, so the parcel can go back to the pool.
        parcel.recycle();
        this.editedProduct.setSpecialPrice(String.valueOf(dDiscountPrice));
        this.editedProduct.setMrp(String.valueOf(dSellingPrice));
        this.editedProduct.setDateStart(startDateText.getText().toString());
        this.editedProduct.setDateEnd(endDateText.getText().toString());
        this.editedProduct.setAisleId(this.selectedAisle!=null?this.selectedAisle.getAisleId():"0");
        this.editedProduct.setOpStatus(statusSwitch.isChecked()?"1":"0");
        // If either threshold preference is empty, no confirmation is asked and the save is not
        // marked pending.
        if (mrpThreshold.isEmpty() || specialPriceThreshold.isEmpty()) {
            saveProduct(false);
        } else {
            double threshold = Double.parseDouble(mrpThreshold);
            double dSpecialPriceThreshold = Double.parseDouble(specialPriceThreshold);
            double changedSpecialPrice = Double.parseDouble(editedProduct.getSpecialPrice());
            double changedMrpValue = Double.parseDouble(editedProduct.getMrp());
            try {
                Double.parseDouble(strSpecialPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The special price change is measured against the new MRP, e.g. MRP 200 with special
            // 150 gives |150 - 200| / 200 * 100 = 25%.
            double specialPriceChange = Math.abs((changedSpecialPrice - changedMrpValue) / changedMrpValue * 100.0);
            double mrpChange = changedMrpValue - dOriginalMRP;
            // The MRP change is measured against the stored MRP, e.g. 200 raised to 250 gives 25%;
            // with an MRP threshold of 20 the approval dialog opens.
            double mrpPercentChange = Math.abs(mrpChange / dOriginalMRP * 100.0);

            // The MRP check comes first; confirming it may chain the special price dialog, and
            // confirming every dialog shown saves with pendingApproval true. Cancel on any dialog
            // ends without saving.
            if (mrpPercentChange > threshold) {
                Logger.log("neevlog", "mchanged mrp value = " + changedMrpValue+ " mOriginalMRP = " + dOriginalMRP);
                new MaterialDialog.Builder(getActivity())
                        .title("Approval Required")
                        .content("MRP change of more than " + threshold + "% requires admin approval")
                        .positiveText("Confirm")
                        .negativeText("Cancel")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                if (specialPriceChange > dSpecialPriceThreshold) {
                                    new MaterialDialog.Builder(getActivity())
                                            .title("Approval Required")
                                            .content("Special Price change of more than " + dSpecialPriceThreshold + "% requires admin approval")
                                            .positiveText("Confirm")
                                            .negativeText("Cancel")
                                            .callback(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    super.onPositive(dialog);
                                                    saveProduct(true);
                                                }
                                            })
                                            .show();
                                } else {
                                    super.onPositive(dialog);
                                    saveProduct(true);
                                }
                            }
                        })
                        .show();
            } else if (specialPriceChange > dSpecialPriceThreshold) {
                new MaterialDialog.Builder(getActivity())
                        .title("Approval Required")
                        .content("Special Price change of more than " + dSpecialPriceThreshold + "% requires admin approval")
                        .positiveText("Confirm")
                        .negativeText("Cancel")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                saveProduct(true);
                            }
                        })
                        .show();
            } else {
                // Both changes are within their thresholds, so the save goes out as not pending.
                saveProduct(false);
            }
        }
    }
    /**
     * Labels start with a placeholder at index 0 followed by each aisle's label in list order, so
     * spinner position p maps to aisles.get(p - 1).
     */
    private void setupAisleSpinner(String selectedAisleId) {

        // A one-element array lets the anonymous listener flip the flag; only the first selection
        // callback that has a shown row dims it to half opacity.
        Boolean[] isFirstSetting = {true};

        // Add a "Select Aisle" as the default option
        ArrayList<String> aisleLabels = new ArrayList<>();
        aisleLabels.add("Select Aisle"); // Default option

        for (int i = 0; i < aisles.size(); i++) {
            String aisleLabel = aisles.get(i).getAisleLabel();
            aisleLabels.add(aisleLabel);
        }

        // Without a context no adapter can be built, so the spinner stays empty and selectedAisle
        // keeps its previous value.
        if (this.getContext() == null) {
            return;
        }

        // Set up the spinner adapter
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this.getContext(), R.layout.aisle_spinner_item, aisleLabels) {

            @Override
            public boolean isEnabled(int position) {
                // Enable all items
                return true;
            }
        };

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // Proper dropdown layout

        aisleSpinner.setAdapter(spinnerAdapter);

        aisleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.log("neevlog", "aisleSpinner  onItemSelected = " + position);
                // The placeholder yields an aisle with an empty id, which saves then send in place
                // of "0".
                if (position == 0) {
                    selectedAisle = new AisleModel();
                    selectedAisle.setAisleId("");
                    selectedAisle.setAisleLabel("");
                } else {
                    // Save the selected aisle, subtract 1 because of the "Select Aisle" option
                    selectedAisle = aisles.get(position - 1);
                }

                Logger.log("neevlog", "aisleSpinner  onItemSelected = " + position);
                if (isFirstSetting[0] && aisleSpinner.getSelectedView() != null) {
                    aisleSpinner.getSelectedView().setAlpha(0.5F); // Set 50% opacity
                    isFirstSetting[0] = false; // Prevent further alpha changes
                }

                if (aisleSpinner.getSelectedView() != null) {
                    TextView selectedView = (TextView) aisleSpinner.getSelectedView();
                    selectedView.setMaxLines(1);  // Restrict to 1 line
                    selectedView.setEllipsize(TextUtils.TruncateAt.END);  // Add ellipsis "..."
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Logger.log("neevlog", "aisleSpinner  onNothingSelected ");
            }
        });

        // Each aisle whose id matches, ignoring case, is selected in turn, so the last match wins;
        // no match or a null id leaves the placeholder selected.
        int index = 0;
        // Set the selected aisle if a previous selection exists
        for (AisleModel aisle : aisles) {
            if (aisle.getAisleId().equalsIgnoreCase(selectedAisleId)) {
                // +1 because of the added "Select Aisle" option
                aisleSpinner.setSelection(index + 1);
            }
            index++;
        }
    }

    /**
     * Closes the saving indicator if it is showing; does nothing if bindViews never ran.
     */
    public void dismissProgress() {
        if (progressHelper != null && progressHelper.isShowing()) {
            progressHelper.dismiss();
        }
    }

    /**
     * The host activity must implement ProductEditDialogListener; any other host makes attaching
     * throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProductEditDialogListener) {
            listener = (ProductEditDialogListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ProductEditDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is requested from the activity, so the dialog shares the instance the
        // activity uses; its type depends on whether the host is SearchResultActivity.
        if(getActivity() instanceof SearchResultActivity)
            this.viewModel = ViewModelProviders.of(getActivity()).get(SearchResultViewModel.class);
        else
            this.viewModel = ViewModelProviders.of(getActivity()).get(ProductPresenter.class);
        // Reads back the values newInstance packed.
        if (getArguments() != null) {
            this.product = getArguments().getParcelable("product");
            Logger.log("ProductOptionEditDialog", "onCreate: Product: " + product.toString());
            this.aisles = getArguments().getParcelableArrayList("aisle_data");
            this.adapterPosition = getArguments().getInt("adapter_position");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onSaveSuccess skips the callback once the dialog is detached.
        listener = null;
    }

    /**
     * Receives the edited copy, the position passed to onSaveSuccess, this dialog's own
     * adapterPosition, and whether the change awaits approval.
     */
    public interface ProductEditDialogListener {
        void onProductEdited(ProductsListingModel product, int editedAdapterPosition, int position2, boolean pendingPriceChange);
    }

    /**
     * Sends editedProduct as a request holding one option with one value, so onSaveClicked must
     * have built editedProduct first. Status comes from the switch at call time, and the saving
     * indicator stays up until dismissProgress is called.
     */
    public void saveProduct(boolean pendingApproval) {
        int status = this.statusSwitch.isChecked()?1:0;

        EditCatalogueProductRetailer updateProductRequest = new EditCatalogueProductRetailer();
        updateProductRequest.setProductId(this.editedProduct.getProductId());

        ProductOption productOption = new ProductOption();
        productOption.setName(this.editedProduct.getProductOptionName());
        productOption.setProductOptionId(this.editedProduct.getProductOptionId());
        productOption.setType("select");

        ProductOptionValue productOptionValue = new ProductOptionValue();
        productOptionValue.setAisleId(this.selectedAisle!=null? this.selectedAisle.getAisleId():"0");
        productOptionValue.setDateStart(this.editedProduct.getDateStart());
        productOptionValue.setDateEnd(this.editedProduct.getDateEnd());
        productOptionValue.setPrice(this.editedProduct.getMrp());
        productOptionValue.setProductOptionValueId(Integer.valueOf(this.editedProduct.getProductOptionValueId()));
        productOptionValue.setSpecialPrice(this.editedProduct.getSpecialPrice());
        productOptionValue.setStatus(status);
        productOptionValue.setOptionSku(this.editedProduct.getSku());
        productOptionValue.setOptionValueName(this.editedProduct.getProductOptionName());
        productOptionValue.setWeight(editedProduct.getWeight());
        productOptionValue.setPriority(editedProduct.getPriority());
        productOptionValue.setImageOption(editedProduct.getImageOption());

        ArrayList<ProductOptionValue> productOptionValueList = new ArrayList<>();
        productOptionValueList.add(productOptionValue);
        productOption.setProductOptionValues(productOptionValueList);

        ArrayList<ProductOption> productOptionArrayList = new ArrayList<>();
        productOptionArrayList.add(productOption);

        updateProductRequest.setProductOption(productOptionArrayList);

        this.progressHelper.show("Saving Changes");
        // Routed by view model type, with the row position and approval flag passed along.
        if(this.viewModel instanceof ProductPresenter)
            ((ProductPresenter) this.viewModel).editCatalogueProduct(updateProductRequest, adapterPosition, pendingApproval);
        else if(viewModel instanceof SearchResultViewModel)
            ((SearchResultViewModel) this.viewModel).editProduct(updateProductRequest, adapterPosition, pendingApproval);
    }

    /**
     * Replaces the aisle list and rebuilds the spinner with the product's aisle preselected;
     * before onCreate has read the product it only stores the list.
     */
    public void setAisles(ArrayList<AisleModel> aisleList) {
        this.aisles = aisleList;
        if(this.product!=null) {
            this.setupAisleSpinner(product.getAisleId());
        }
    }

    public void onSaveError(Throwable t) {
    }

    /**
     * Shows a confirmation, then, if a listener is attached, stamps editedProduct with the current
     * local time as yyyy-MM-dd HH:mm:ss, clears its discount and passes it on.
     */
    public void onSaveSuccess(JsonObject response, int AdapterPosition, boolean pendingPriceChange) {
        if(getActivity()!=null) {
            UiUtils.showSnackbarWithAction(getActivity(),"Changes saved successfully").show();
        }

        if (this.listener != null) {
            SimpleDateFormat updateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String updatedDate = updateFormatter.format(new Date());
            // The listener receives the edited copy, which replaces the caller's row.
            this.editedProduct.setOptionDateModified(updatedDate);
            this.editedProduct.setDiscount(null);
            this.listener.onProductEdited(this.editedProduct, AdapterPosition, adapterPosition, pendingPriceChange);
        }
    }

}
