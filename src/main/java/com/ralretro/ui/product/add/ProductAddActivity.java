/*
 * Drives the add-product form through ProductAddPresenter, which onCreate creates and which is
 * then called for suggestions, weight units, barcode look-ups, the image upload and the final add.
 * Replies come back through the ProductAddView callbacks and LiveData observers. These either
 * update the form or open ProductEditActivity; a RESULT_OK from that editor is passed on and this
 * screen closes. Suggestion paging lives in static fields that the adapter and observer reset and
 * advance. A product is only sent once addProduct's checks pass, carrying the uploaded image URL
 * and the unit chosen in the spinner.
 */
package com.ralretro.ui.product.add;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.vallevik.app.R;
import com.vallevik.app.bean.product.BarcodeResponse;
import com.vallevik.app.bean.product.PendingBarcodeResponse;
import com.vallevik.app.bean.retailerproductdata.RetailerProductDataBean;
import com.vallevik.app.bean.vone.products.ProductsListingModel;
import com.vallevik.app.bean.weightparams.Datum;
import com.vallevik.app.bean.weightparams.WeightParametersResponse;
import com.vallevik.app.utils.AppUtils;
import com.vallevik.app.utils.DecimalKeyListener;
import com.vallevik.app.utils.LoadingDialog;
import com.ralretro.ui.base.BaseActivity;
import com.ralretro.ui.product.edit.ProductEditActivity;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.DatePickerFragment;
import com.ralretro.utils.UiUtils;

import app.api.ApiManager;
import app.model.catalog.ProductBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Adds a product to the vendor's catalogue: name (with suggestions), barcode, MRP, selling price,
 * special price with dates, weight and unit, type and one image. The new product waits for
 * approval on the server. A typed barcode is looked up first: a product already in the catalogue
 * opens in the scan editor, one already requested opens as pending, and an unknown one stays
 * here to be added. The "barcode" extra fills the barcode field.
 */
public class ProductAddActivity extends BaseActivity implements ProductAddView {

    /** Request code of the image picker. */
    static final int PICK_IMAGE = 301;
    /** Request code of the editor opened for a known or pending barcode. */
    static final int EDIT_PRODUCT = 404;

    /** Suggestion paging, written by ProductAddPresenter: more pages to load, this page, the next. */
    public static boolean isEnabled = true;
    public static int currentPage = 1;
    public static int nextPage = 2;
    /** True while a suggestion page is being fetched. */
    public static MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    /**
     * Package-private so that ButterKnife.bind in onCreate can set them; they are null before that
     * call.
     */
    ImageView imageOne;
    ImageView closeImageOne;
    EditText priceET;
    EditText discountedPriceET;
    EditText weightET;
    EditText sellingPriceET;
    EditText mBarcodeEditText;
    AutoCompleteTextView productNameTv;
    Spinner mSpinner;
    LinearLayout mStartDateLayout;
    LinearLayout mEndDateLayout;
    CardView cv_type_hul;
    CardView cv_type_non_hul;
    CardView cv_type_pvt_label;
    FrameLayout fl_grad_border_hul;
    FrameLayout fl_grad_border_non_hul;
    FrameLayout fl_grad_pvt_label;
    TextView tv_type_hul;
    TextView tv_type_non_hul;
    TextView tv_type_pvt_label;
    TextView tv_add_product;

    private TextView startDateTv;
    private TextView endDateTv;

    private ProductAddPresenter presenter;
    private LoadingDialog loadingDialog;
    private ArrayAdapter<String> suggestionAdapter;
    /**
     * Filled from the weight-unit reply. addProduct reads the entry at the spinner's position, so
     * this list must match the spinner adapter's items one for one.
     */
    private final List<Datum> weightParams = new ArrayList<>();
    /** 1 HUL, 2 non-HUL, 3 private label; 0 until one is chosen. */
    private int productType = 0;
    /** URL of the uploaded image, sent with the product. */
    private String imageUrl = "";
    /** The barcode whose look-up is running, so a late reply for another code is ignored. */
    private String lookedUpBarcode;
    /** Set while the name is filled from a suggestion, so no new search starts. */
    private boolean fillingName = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Add Product");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        startDateTv = findViewById(R.id.discountedStartDateTV);
        endDateTv = findViewById(R.id.discountedEndDateTV);
        loadingDialog = new LoadingDialog(this, false);

        // ViewModelProviders hands back the same presenter after a configuration change, so
        // setView re-attaches the current activity each time.
        presenter = ViewModelProviders.of(this).get(ProductAddPresenter.class);
        presenter.setView(this);
        // Runs before setupSuggestions and fetchWeightParameters, which both call the presenter.
        presenter.init(ApiManager.getInstance(this).service, AppPrefs.getApiKey(this), AppPrefs.getVendorId(this));

        // These four fields are later read by parse, which turns empty or unparsable text into 0.
        priceET.setKeyListener(new DecimalKeyListener());
        sellingPriceET.setKeyListener(new DecimalKeyListener());
        discountedPriceET.setKeyListener(new DecimalKeyListener());
        weightET.setKeyListener(new DecimalKeyListener());

        // The codes 1, 2 and 3 are what productType holds and what addProduct sends as the product
        // type.
        cv_type_hul.setOnClickListener(v -> selectProductType(1));
        cv_type_non_hul.setOnClickListener(v -> selectProductType(2));
        cv_type_pvt_label.setOnClickListener(v -> selectProductType(3));
        // The picked date's text is written straight into the TextView, and addProduct sends
        // whatever text these views hold.
        mStartDateLayout.setOnClickListener(v -> DatePickerFragment.newInstance(startDateTv::setText,
                Calendar.getInstance(), Calendar.getInstance()).show(getSupportFragmentManager(), "startDate"));
        mEndDateLayout.setOnClickListener(v -> DatePickerFragment.newInstance(endDateTv::setText,
                Calendar.getInstance(), Calendar.getInstance()).show(getSupportFragmentManager(), "endDate"));
        imageOne.setOnClickListener(v -> pickImage());
        closeImageOne.setOnClickListener(v -> clearImage());
        tv_add_product.setOnClickListener(v -> addProduct());

        // A look-up runs on any editor action. Only DONE reports the event as handled; other
        // actions still get their default handling.
        mBarcodeEditText.setOnEditorActionListener((v, actionId, event) -> {
            lookUpBarcode();
            return actionId == EditorInfo.IME_ACTION_DONE;
        });
        // setText does not fire the editor action, so a barcode passed in this way is not looked
        // up until the user acts on the field.
        String barcode = getIntent().getStringExtra("barcode");
        if (!TextUtils.isEmpty(barcode)) {
            mBarcodeEditText.setText(barcode);
        }

        setupSuggestions();
        presenter.fetchWeightParameters();
    }

    /** Suggestions come a page at a time; showing the last row asks for the next page. */
    private void setupSuggestions() {
        // The paging fields are static and outlive earlier instances, so they are reset here
        // before the adapter can read them.
        currentPage = 1;
        nextPage = 2;
        isEnabled = true;
        isLoading.setValue(false);
        suggestionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Drawing the last row asks for the next page only when more pages exist and none
                // is in flight. Example: with 20 rows on page 1 and nextPage 2, showing row 19
                // sets currentPage to 2 and fetches page 2.
                if (position == getCount() - 1 && isEnabled && !Boolean.TRUE.equals(isLoading.getValue())) {
                    currentPage = nextPage;
                    presenter.fetchSearchSuggestions(currentPage, presenter.pageSize);
                }
                return super.getView(position, convertView, parent);
            }

            @Override
            public Filter getFilter() {
                // The server has already matched the text, so every suggestion is shown.
                return new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        FilterResults results = new FilterResults();
                        // Reports the rows already held, so the dropdown keeps every server match
                        // instead of dropping rows that do not contain the typed text.
                        results.count = getCount();
                        return results;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        notifyDataSetChanged();
                    }
                };
            }
        };
        productNameTv.setAdapter(suggestionAdapter);
        productNameTv.setThreshold(1);
        // fillingName is raised around setText because afterTextChanged fires during it; without
        // the flag, choosing a suggestion would start a new search.
        productNameTv.setOnItemClickListener((parent, view, position, id) -> {
            fillingName = true;
            productNameTv.setText(suggestionAdapter.getItem(position));
            fillingName = false;
        });
        presenter.suggestions.observe(this, page -> {
            isLoading.setValue(false);
            // A page-1 reply replaces the list, because it answers fresh text. Later pages are
            // appended.
            if (currentPage == 1) {
                suggestionAdapter.clear();
            }
            if (page != null) {
                suggestionAdapter.addAll(page);
            }
            suggestionAdapter.notifyDataSetChanged();
            // The dropdown is opened only when there are rows and the name field still has focus,
            // so a late reply does not pop it over another field.
            if (!suggestionAdapter.isEmpty() && productNameTv.hasFocus()) {
                productNameTv.showDropDown();
            }
        });
        productNameTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text starts no search and leaves the last suggestions
                // in place.
                if (fillingName || s.toString().trim().isEmpty()) {
                    return;
                }
                // Each real edit restarts paging from page 1, so the next reply clears the
                // adapter.
                currentPage = 1;
                nextPage = 2;
                isEnabled = true;
                presenter.setSearchQuery(s.toString());
                presenter.fetchSearchSuggestions(currentPage, presenter.pageSize);
            }
        });
    }

    /** Same codes and look as the edit screen's type cards. */
    private void selectProductType(int type) {
        productType = type;
        tv_type_hul.setTypeface(null, type == 1 ? Typeface.BOLD : Typeface.NORMAL);
        tv_type_non_hul.setTypeface(null, type == 2 ? Typeface.BOLD : Typeface.NORMAL);
        tv_type_pvt_label.setTypeface(null, type == 3 ? Typeface.BOLD : Typeface.NORMAL);
        // Only the chosen card gets the gradient border; the other two lose any background.
        fl_grad_border_hul.setBackground(type == 1 ? getResources().getDrawable(R.drawable.tab_underline_gradient) : null);
        fl_grad_border_non_hul.setBackground(type == 2 ? getResources().getDrawable(R.drawable.tab_underline_gradient) : null);
        fl_grad_pvt_label.setBackground(type == 3 ? getResources().getDrawable(R.drawable.tab_underline_gradient) : null);
    }

    private void lookUpBarcode() {
        String code = mBarcodeEditText.getText().toString().trim();
        // An empty field starts nothing. lookedUpBarcode is set before the fetch so the replies
        // can be matched against it.
        if (!code.isEmpty()) {
            lookedUpBarcode = code;
            presenter.fetchBarcode(code);
        }
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    private void clearImage() {
        // Resetting the URL means a product added now goes out without an image.
        imageUrl = "";
        imageOne.setImageDrawable(AppUtils.getDefaultProductDrawable(this));
        closeImageOne.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one with no URI is ignored, and the current image stays.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadImage(data.getData());
        } else if (requestCode == EDIT_PRODUCT && resultCode == RESULT_OK) {
            // The editor's result data is passed on unchanged to whoever opened this screen.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /** Sends the picked image as the "image" part; its URL goes out with the product. */
    private void uploadImage(Uri uri) {
        byte[] bytes;
        // The whole file is read into memory in 8 KB chunks, because the request body is built
        // from a byte array.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException | NullPointerException e) {
            Toast.makeText(this, "Unable to read the image", Toast.LENGTH_SHORT).show();
            return;
        }
        // The part is named prod_image with file name product.jpg and type image/jpeg, whatever
        // format was picked.
        MultipartBody.Part part = MultipartBody.Part.createFormData("prod_image", "product.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), bytes));
        // The preview is shown before the upload finishes. If the bytes cannot be decoded, the
        // bitmap is null and the view is emptied.
        imageOne.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        loadingDialog.show("Uploading image");
        // Each pick observes a fresh LiveData. A failed upload resets the image, so a failed file
        // is never left previewed as if it had been sent.
        presenter.getProductDetails(part).observe(this, response -> {
            loadingDialog.dismiss();
            if (response != null && Boolean.TRUE.equals(response.getSuccess()) && response.getData() != null) {
                imageUrl = response.getData().getImageUrl();
                closeImageOne.setVisibility(View.VISIBLE);
            } else {
                clearImage();
                Toast.makeText(this, "Image upload failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Checks the form in order, stops at the first fault, and sends the product. */
    private void addProduct() {
        // Blank numeric fields become 0 here. So blank MRP and blank weight fail their checks,
        // while blank selling and special prices pass.
        String name = productNameTv.getText().toString().trim();
        String barcode = mBarcodeEditText.getText().toString().trim();
        double mrp = parse(priceET);
        double sellingPrice = parse(sellingPriceET);
        double specialPrice = parse(discountedPriceET);
        double weight = parse(weightET);
        String error = null;
        if (name.isEmpty()) {
            error = "Enter product name";
        } else if (productType == 0) {
            error = "Please select product type";
        } else if ((productType == 1 || productType == 2) && barcode.isEmpty()) {
            error = "Please enter a barcode";
        } else if (mrp <= 0) {
            error = "Enter a valid MRP";
        } else if (sellingPrice > mrp) {
            error = "Selling Price cannot exceed MRP";
        } else if (specialPrice > mrp) {
            error = "Special Price cannot exceed MRP";
        } else if (weight <= 0) {
            error = "Enter valid weight";
        }
        if (error != null) {
            UiUtils.showSnackbarWithDuration(this, error, 3000).show();
            return;
        }
        ProductBean bean = new ProductBean();
        bean.setName(name);
        bean.setBarcodeValue(barcode);
        // MRP is sent as the raw typed text, while the selling price is sent as a formatted
        // double. With MRP "100" and a blank selling price, the price is "100" and the fallback
        // below sends "100.0".
        bean.setPrice(priceET.getText().toString());
        bean.setPSpecialPrice(sellingPrice > 0 ? String.valueOf(sellingPrice) : String.valueOf(mrp));
        // A blank or zero special price is sent as null rather than 0.
        bean.setSpecialPrice(specialPrice > 0 ? specialPrice : null);
        bean.setSpecialStart(startDateTv.getText().toString());
        bean.setSpecialEnd(endDateTv.getText().toString());
        bean.setWeight(weight);
        // No unit is set while the weight list is empty. Otherwise the spinner position indexes
        // weightParams, and the server's weight class id must parse as an integer.
        if (!weightParams.isEmpty()) {
            bean.setWeightParameter(Integer.parseInt(weightParams.get(mSpinner.getSelectedItemPosition()).getWeightClassId()));
        }
        // A stored vendor id that is not an integer throws NumberFormatException here.
        bean.setVendorId(Integer.parseInt(AppPrefs.getVendorId(this)));
        bean.setImage(imageUrl);
        bean.setStatus(1);
        bean.setProductType(String.valueOf(productType));
        loadingDialog.show("Adding Product");
        presenter.addProduct(bean);
    }

    private static double parse(EditText field) {
        try {
            // Empty or non-numeric text throws NumberFormatException, which maps to 0.
            return Double.parseDouble(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onAddProductSuccess(JsonObject result) {
        // Success needs a "success" key that is true. A missing key, a false value or a null
        // result all go to the message branch.
        if (result != null && result.has("success") && result.get("success").getAsBoolean()) {
            Toast.makeText(this, "Product sent for approval", Toast.LENGTH_LONG).show();
            setResult(RESULT_OK);
            finish();
        } else {
            // The server's message is shown when one is present; otherwise the fixed fallback text
            // is shown.
            String message = result != null && result.has("message") ? result.get("message").getAsString() : "Failed to add product";
            UiUtils.showSnackbarWithDuration(this, message, 3000).show();
        }
    }

    /** Found in the catalogue: the scan editor opens on that variant. Else the pending list is asked. */
    @Override
    public void onBarcodeResponse(BarcodeResponse result, String barcode) {
        // A reply for a code other than the latest look-up is dropped. After onError clears the
        // field, every reply is dropped.
        if (!barcode.equals(lookedUpBarcode)) {
            return;
        }
        // A failed call, a false success flag, missing data or a missing product all mean the code
        // is not in the catalogue.
        ProductsListingModel product = result != null && Boolean.TRUE.equals(result.getSuccess()) && result.getData() != null
                ? result.getData().getProducts() : null;
        if (product == null) {
            presenter.fetchPendingBarcode(barcode);
            return;
        }
        // Maps the listing onto the editor's bean: the product's MRP becomes the price and its
        // special price becomes the selling price.
        RetailerProductDataBean bean = new RetailerProductDataBean();
        bean.setProductId(product.getProductId());
        bean.setName(product.getName());
        bean.setPrice(product.getMrp());
        bean.setSellingPrice(product.getSpecialPrice());
        bean.setImage(product.getImage());
        bean.setBarcode(barcode);
        bean.setProductType(product.getProductType());
        bean.setProductOptionId(product.getProductOptionId());
        bean.setProductOptionValueId(product.getProductOptionValueId());
        bean.setVendorId(AppPrefs.getVendorId(this));
        bean.setStatus(product.getOpStatusAsInt());
        Intent intent = new Intent(this, ProductEditActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("master", true);
        intent.putExtra("fromBarcodeScan", true);
        intent.putExtra("barcodeFromBehind", barcode);
        intent.putExtra("product_option_id", product.getProductOptionId());
        intent.putExtra("product_option_value_id", product.getProductOptionValueId());
        // A RESULT_OK from this editor closes this screen too, through onActivityResult.
        startActivityForResult(intent, EDIT_PRODUCT);
    }

    /** Already requested: it opens as a pending product. Unknown: the form stays to add it. */
    @Override
    public void onPendingBarcodeResponse(PendingBarcodeResponse result, String barcode) {
        if (!barcode.equals(lookedUpBarcode)) {
            return;
        }
        // As with the catalogue reply, any failure or missing detail counts as an unknown code.
        RetailerProductDataBean pending = result != null && Boolean.TRUE.equals(result.getSuccess()) && result.getData() != null
                ? result.getData().getProductDetail() : null;
        // An unknown code keeps the form open with its barcode filled in, ready to be added.
        if (pending == null) {
            Toast.makeText(this, "New product: fill in its details", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ProductEditActivity.class);
        intent.putExtra("bean", pending);
        intent.putExtra("is_pending", true);
        intent.putExtra("showAlreadyAddedProduct", true);
        startActivityForResult(intent, EDIT_PRODUCT);
    }

    @Override
    public void onError(Throwable e) {
        // Clearing the pending code makes any reply that still arrives from the failed look-up be
        // ignored.
        lookedUpBarcode = null;
        Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
    }

    /** Units in the server's order, so a spinner position indexes weightParams. */
    @Override
    public void onWeightParametersResponse(WeightParametersResponse response) {
        // An empty or failed reply keeps the current list and spinner as they are.
        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            return;
        }
        weightParams.clear();
        weightParams.addAll(response.getData());
        List<String> units = new ArrayList<>();
        for (Datum datum : weightParams) {
            units.add(datum.getUnit());
        }
        mSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_list_item_weight_param, units) {
            @Override
            public View getDropDownView(int position, View view, ViewGroup parent) {
                // The dropdown rows use the same view as the closed spinner.
                return getView(position, view, parent);
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled view is reused as is, so the root of layout_list_item_weight_param
                // must be a TextView or the cast fails.
                TextView tv = (TextView) (view != null ? view
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_weight_param, parent, false));
                tv.setText(getItem(position));
                return tv;
            }
        });
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Dismissal only happens while the dialog is showing, so an extra call or a call with no
        // dialog open changes nothing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Going up closes without setting a result, so the caller sees RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
