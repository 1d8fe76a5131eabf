/*
 * Shows one product passed in through intent extras, lets the user change its quantity, selling
 * price, special price and active status, and shares it as an image plus a store link. onCreate
 * fills the static selectedProduct and the views, builds the stock endpoint URLs and the store
 * name, and creates the loading dialog, so it must run before any click or menu item. Save turns
 * the fields and the active flag into a one-row JSON array that BulkStockTask posts. A tap on the
 * sell area, while active, runs shareProduct to get a bitmap and build the product link, then
 * ShortenUrlTask to shorten that link and call shareOnSocial. The resumed flag, kept by the
 * lifecycle callbacks, decides whether the loading dialog is shown.
 */
package com.vallevik.app.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallevik.app.R;
import com.vallevik.app.adapters.ProductVariantsAdapter;
import com.vallevik.app.bean.ProductAsLite;
import com.vallevik.app.bean.ProductVariant;
import com.vallevik.app.utils.AppUtils;
import com.vallevik.app.utils.ExpandableHeightListView;
import com.vallevik.app.utils.LoadingDialog;
import com.vallevik.app.utils.PreferenceUtils;
import com.ralretro.ui.product.edit.ProductOptionsAdapter;
import com.ralretro.utils.AppPrefs;
import com.ralretro.utils.Logger;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import app.analytics.AnalyticsTracker;
import app.analytics.TrackerProvider;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class EditProductActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Product shown on this screen, read by the share click and by Save; being static, it is
     * shared by every instance and keeps its last value when a later instance gets no extras.
     */
    static ProductAsLite selectedProduct;
    /**
     * Unit string of the product opened most recently, set in onCreate.
     */
    public static String lastProduct;
    /**
     * Image for the share intent: written on a background thread by shareProduct, then read on the
     * main thread when shareOnSocial saves it to the media store.
     */
    Bitmap shareBitmap;
    @BindView(R.id.editProductDP)
    TextView editProductDP;
    @BindView(R.id.editProductDP_ET)
    MaterialEditText editProductDPET;
    @BindView(R.id.editProductIV)
    ImageView editProductIV;
    @BindView(R.id.editProductName)
    TextView editProductName;
    @BindView(R.id.editProductPrice)
    TextView editProductPrice;
    @BindView(R.id.editProductQuantityET)
    MaterialEditText editProductQuantityET;
    @BindView(R.id.editProductSP_ET)
    MaterialEditText editProductSPET;
    @BindView(R.id.editProductStatus)
    TextView editProductStatus;
    @BindView(R.id.editProductToggle)
    ImageView editProductToggle;
    @BindView(R.id.quantityCardView)
    CardView quantityCardView;
    @BindView(R.id.sellEditProductsRL)
    RelativeLayout sellEditProductsRL;
    private String placeholder = "null";
    /**
     * Built in onCreate as the store base URL plus the bulk_stock route and the API key;
     * BulkStockTask posts the edited row here.
     */
    private String bulkStockUrl;

    /** The URL shortener's address: a setting, so that a run can point it at another server. */
    public static String urlShortenerUrl = "https://www.googleapis.com/urlshortener/v1/url?key=YOUR_API_KEY";
    private String bulkOptionStockUrl;
    private LoadingDialog progressDialog;
    /**
     * Name used in the share text, taken in onCreate from the user_top_domain preference or from
     * AppUtils.getDomainName.
     */
    private String storeName;
    /**
     * Set from product_status when a product is opened (1 is active); the toggle flips it. The
     * sell area shares only while it is true.
     */
    private Boolean active = Boolean.valueOf(false);
    private ProductVariantsAdapter variantsAdapter;
    @BindView(R.id.variants_LV)
    ExpandableHeightListView variantsLV;
    ArrayList<ProductVariant> variants = new ArrayList<>();
    private ArrayList<String> variantLabels = new ArrayList<>();
    /**
     * True from onCreate and onResume until onStop, and the loading dialog is shown only while it
     * is true, so it never opens over a stopped screen.
     */
    boolean resumed = false;

    /**
     * The toast appears before the copy is made; below Honeycomb the older text ClipboardManager
     * is used, otherwise the URL is set as a plain-text primary clip.
     */
    private void copyToClipboard(String url) {
        Toast.makeText(this, "Share URL copied to clipboard.", Toast.LENGTH_LONG).show();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ((android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(url);
        } else {
            ((android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text label", url));
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is painted onto a new
     * ARGB_8888 bitmap of its intrinsic size, and a side of -1 (no intrinsic size) or 0 becomes
     * 512, so a sizeless drawable gives a 512 by 512 image.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 512;
        }
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicHeight <= 0) {
            intrinsicHeight = 512;
        }
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Fallback share image: the name's initials on a rectangle of a random color from
     * material_color_array.
     */
    private Drawable createInitialsDrawable(String name) {
        return TextDrawable.builder().buildRect(getInitials(name), getRandomMaterialColor());
    }

    /**
     * Returns "" for null; a single word gives its first letter ("mug" gives "M"); two words give
     * both first letters ("Blue Mug" gives "BM"); three or more give the first letters of the
     * first three ("Red Cotton Shirt" gives "RCS"). A part is added to the result only after all
     * its letters are read, so "Blue  Mug" (double space, empty middle part) or "Mug " (trailing
     * empty part dropped by split, leaving one part) throws inside the try and yields "".
     */
    private String getInitials(String name) {
        StringBuilder stringBuilder = new StringBuilder();
        String str = "";
        if (name != null) {
            if (name.contains(" ")) {
                String[] split = name.split(Pattern.quote(" "));
                if (split.length >= 3) {
                    if (split.length < 3) {
                        try {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(String.valueOf(split[0].charAt(0)));
                            stringBuilder2.append(split[0].charAt(1));
                            stringBuilder2.append(String.valueOf(split[1].charAt(0)).toUpperCase(Locale.US));
                            stringBuilder.append(stringBuilder2.toString().toUpperCase(Locale.US));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            StringBuilder stringBuilder3 = new StringBuilder();
                            stringBuilder3.append(split[0].charAt(0));
                            stringBuilder3.append(split[1].charAt(0));
                            stringBuilder3.append(String.valueOf(split[2].charAt(0)).toUpperCase(Locale.US));
                            stringBuilder.append(stringBuilder3.toString().toUpperCase(Locale.US));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } else {
                    try {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(String.valueOf(split[0].charAt(0)));
                        stringBuilder2.append(String.valueOf(split[1].charAt(0)).toUpperCase(Locale.US));
                        stringBuilder.append(stringBuilder2.toString().toUpperCase(Locale.US));
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                str = stringBuilder.toString();
            } else {
                try {
                    str = String.valueOf(name.charAt(0)).toUpperCase(Locale.US);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
        return str;
    }

    /**
     * Only updates the views (label, toggle image, sell-area background); callers must set
     * this.active themselves.
     */
    private void setActiveState(Boolean active) {
        if (active.booleanValue()) {
            this.editProductStatus.setText("Active");
            this.editProductToggle.setImageResource(R.drawable.toggle_active);
            this.sellEditProductsRL.setBackgroundResource(R.drawable.blue_color_selector);
            return;
        }
        this.editProductStatus.setText("Inactive");
        this.editProductToggle.setImageResource(R.drawable.toggle_inactive);
        this.sellEditProductsRL.setBackgroundColor(getResources().getColor(R.color.accentColor));
    }

    /**
     * An empty color array makes nextInt(0) throw, and an entry Color.parseColor cannot read
     * throws IllegalArgumentException.
     */
    public int getRandomMaterialColor() {
        String[] cols = getResources().getStringArray(R.array.material_color_array);
        return Color.parseColor(cols[new Random().nextInt(cols.length)]);
    }

    /**
     * Inserts the bitmap into the media store under a title of "KartProduct" plus the current
     * milliseconds and returns the content URI, or null when the insert gives back null or an
     * empty string.
     */
    public Uri saveBitmapAndGetUri(Context context, Bitmap b) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("KartProduct");
        stringBuilder.append(System.currentTimeMillis());
        String e = MediaStore.Images.Media.insertImage(context.getContentResolver(), b, stringBuilder.toString(), null);
        return (e == null || e.isEmpty()) ? null : Uri.parse(e);
    }

    /**
     * Needs shareBitmap set: the only shown path here comes from ShortenUrlTask, which
     * shareProduct starts only after it found the bitmap non-null.
     */
    public void shareOnSocial(String finalURL, String title, String price) {
        Intent whatsappIntent = new Intent("android.intent.action.SEND");
        whatsappIntent.setType("image/jpeg");
        Uri imageUri = saveBitmapAndGetUri(this, this.shareBitmap);
        // Without a stored image the intent still goes out, carrying the text alone.
        if (imageUri != null) {
            whatsappIntent.putExtra("android.intent.extra.STREAM", imageUri);
        }
        // Builds "Buy <title> for Rs.<price> on <storeName> <url>", e.g. "Buy Mug for Rs.99.00 on
        // shop" followed by the link.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Buy ");
        stringBuilder.append(title);
        stringBuilder.append(" for Rs.");
        stringBuilder.append(price);
        stringBuilder.append(" on ");
        stringBuilder.append(this.storeName);
        stringBuilder.append(" ");
        stringBuilder.append(finalURL);
        whatsappIntent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
        startActivity(Intent.createChooser(whatsappIntent, "Sell On"));
        // Runs after the chooser is started, so the link is also on the clipboard whichever app is
        // picked.
        copyToClipboard(finalURL);
    }

    /**
     * The download runs off the main thread; a bad URL or network error falls back to the initials
     * bitmap, while bytes that BitmapFactory cannot decode give null without throwing, which leads
     * to the "please wait" toast instead of a share.
     */
    protected void shareProduct(final ProductAsLite product) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    EditProductActivity.this.shareBitmap = BitmapFactory.decodeStream(new URL(product.getImage()).openConnection().getInputStream());
                } catch (Exception e) {
                    e.printStackTrace();
                    EditProductActivity.this.shareBitmap = EditProductActivity.drawableToBitmap(EditProductActivity.this.createInitialsDrawable(product.getName()));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                EditProductActivity.this.progressDialog.dismiss();
                String finalUrl;
                if (EditProductActivity.this.shareBitmap != null) {
                    // "NA" is the default when the preference is missing and selects the store
                    // base URL; either way a product id of 42 ends the link in
                    // "/index.php?route=quickco/quickco&pids[]=42".
                    String topDomain = PreferenceUtils.getStringPref(EditProductActivity.this, "user_top_domain", "NA");
                    if (topDomain.equals("NA")) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(AppPrefs.getStoreBaseUrl(EditProductActivity.this));
                        stringBuilder.append("/index.php?route=quickco/quickco&pids[]=");
                        stringBuilder.append(product.getProductId());
                        finalUrl = stringBuilder.toString();
                    } else {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(topDomain);
                        stringBuilder2.append("/index.php?route=quickco/quickco&pids[]=");
                        stringBuilder2.append(product.getProductId());
                        finalUrl = stringBuilder2.toString();
                    }
                    Logger.debug("Sample URL", finalUrl);
                    // The dialog dismissed above is shown again by ShortenUrlTask's onPreExecute
                    // while the link is shortened.
                    new ShortenUrlTask(finalUrl, product).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
                Toast.makeText(EditProductActivity.this, "Getting Product Details.Please Wait", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                AnalyticsTracker.incrementUserCounter("Shared on Social", EditProductActivity.this);
                AnalyticsTracker.trackSuccess("Shared on Social", null, EditProductActivity.this);
                if (EditProductActivity.this.resumed) {
                    EditProductActivity.this.progressDialog.show("Please Wait");
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() is called again only while the loading dialog is still showing.
        if (this.progressDialog.isShowing()) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Flipping only changes the local flag and the views; the server gets the new status
            // only when Save posts it.
            case R.id.editProductToggle:
                if (this.active.booleanValue()) {
                    this.active = Boolean.valueOf(false);
                    setActiveState(this.active);
                } else {
                    this.active = Boolean.valueOf(true);
                    setActiveState(this.active);
                }
                return;
            case R.id.sellEditProductsRL:
                if (this.active.booleanValue()) {
                    shareProduct(selectedProduct);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.app_bar));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Result 0 (cancelled) stays unless Save is chosen, which sets 404 before posting.
        setResult(0);
        this.bulkStockUrl = AppPrefs.getStoreBaseUrl(this);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.bulkStockUrl);
        // With base B and key K this gives B + "/index.php?route=feed/web_api/bulk_stock&key=K";
        // the option-stock URL below follows the same pattern.
        stringBuilder.append("/index.php?route=feed/web_api/bulk_stock&key=");
        stringBuilder.append(AppPrefs.getApiKey(this));
        this.bulkStockUrl = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(AppPrefs.getStoreBaseUrl(this));
        stringBuilder.append("/index.php?route=feed/web_api/bulk_optionstock&key=");
        stringBuilder.append(AppPrefs.getApiKey(this));
        this.bulkOptionStockUrl = stringBuilder.toString();
        // Without extras no product is loaded and the views keep their layout defaults.
        if (getIntent().getExtras() != null) {
            // The price label and the selling-price field are filled from getUnit(), the quantity
            // field from getTag().
            selectedProduct = new ProductAsLite(getIntent().getExtras().getString("product_sku"), getIntent().getExtras().getString("product_id"), getIntent().getExtras().getInt("product_status"), getIntent().getExtras().getString("product_image"), getIntent().getExtras().getString("product_name"), getIntent().getExtras().getString("product_price"), getIntent().getExtras().getString("product_quantity"), getIntent().getExtras().getString("product_type"), Boolean.valueOf(false));
            lastProduct = selectedProduct.getUnit();
            this.active = Boolean.valueOf(selectedProduct.getStatus() == 1);
            setActiveState(this.active);
            Picasso.get().load(selectedProduct.getImage()).error(AppUtils.getDefaultProductDrawable(this)).placeholder(AppUtils.getDefaultProductDrawable(this)).into(this.editProductIV);
            String price = null;
            // Each opened product starts from a new, empty variants cache.
            AppPrefs.productVariantsCache = new HashMap<>();
            // All the listener's callbacks are empty, so edits inside the variants list send
            // nothing back to this screen.
            this.variantsAdapter = new ProductVariantsAdapter(this, true, false, new ProductOptionsAdapter.OptionsSaveListener() {
                @Override
                public void setStatusEnabled(boolean flag) {
                }

                @Override
                public void onVariantSaved(String optionStockString, ProductVariant productVariant) {
                }

                @Override
                public void showOptionCode(String code) {
                }

                @Override
                public void setPriceLabel(String label) {
                }

                @Override
                public void setStatusWarning(boolean flag) {
                }
            }, false, "");
            this.variantsLV.setAdapter(this.variantsAdapter);
            this.editProductName.setText(selectedProduct.getName());
            try {
                price = selectedProduct.getUnit();
                // "250.5" becomes "250.00"; "250" has no dot, so substring(0, -1) throws and the
                // catch restores "250"; a null unit is caught the same way and leaves the label
                // null.
                price = price.substring(0, price.indexOf(".")) + ".00";
            } catch (Exception e) {
                e.printStackTrace();
                price = selectedProduct.getUnit();
            }
            this.editProductPrice.setText(price);
            this.editProductQuantityET.setText(selectedProduct.getTag());
            this.editProductSPET.setText(selectedProduct.getUnit());
        }
        // The dialog is created only after the extras block, which does not use it; it is
        // cancelable, and cancelling just closes it while any running task goes on.
        this.progressDialog = new LoadingDialog(this, false);
        this.progressDialog.setCancelable(true);
        this.progressDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        this.resumed = true;
        this.editProductToggle.setOnClickListener(this);
        this.sellEditProductsRL.setOnClickListener(this);
        // An empty preference, or one whose substring fails (no ".com" gives indexOf -1, so
        // substring throws), falls back to AppUtils.getDomainName.
        this.storeName = PreferenceUtils.getStringPref(this, "user_top_domain", "");
        if (!this.storeName.isEmpty()) {
            try {
                // Takes the part between the first four characters and ".com" as the store name.
                this.storeName = this.storeName.substring(4, this.storeName.indexOf(".com"));
            } catch (Exception e2) {
                e2.printStackTrace();
                this.storeName = AppUtils.getDomainName(this);
            }
        } else {
            this.storeName = AppUtils.getDomainName(this);
        }
        Logger.debug("storeName", this.storeName);
        initViews();
        getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared analytics tracker only when this is the app's last screen.
        if (isTaskRoot() && isFinishing()) {
            TrackerProvider.getTracker(this).release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen; any id other than Save goes to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        } else {
            if (AppUtils.isNetworkAvailable(this)) {
                // Marks the result as changed so the calling screen can tell a save was attempted.
                setResult(404);
                if (this.resumed) {
                    this.progressDialog.show("Updating Product");
                }
                // Values go as the raw field text, empty strings included; e.g. SKU S, quantity 5,
                // price 99, special 89 and active give
                // [{"sku":"S","qty":"5","price":"99","special_price":"89","status":"1"}].
                JsonObject p = new JsonObject();
                p.addProperty("sku", selectedProduct.getSku());
                p.addProperty("qty", this.editProductQuantityET.getText().toString());
                p.addProperty("price", this.editProductSPET.getText().toString());
                p.addProperty("special_price", this.editProductDPET.getText().toString());
                p.addProperty("status", this.active.booleanValue() ? "1" : "0");
                Logger.debug("product stock args", p.toString());
                JSONArray pArray = new JSONArray();
                pArray.put(p);
                JsonArray j = new JsonArray();
                j.add(p);
                // Only the Gson array j is posted.
                new BulkStockTask(j.toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
            // The event counts as handled even when offline, after the toast.
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.resumed = false;
    }

    private void initViews() {
    }

    // Posts the stock rows to bulkStockUrl, then shows the server's message.
    private class BulkStockTask extends AsyncTask<Void, Void, String> {
        /**
         * JSON array text, as built by Save, sent unchanged as the request body.
         */
        String rows;

        BulkStockTask(String rows) {
            this.rows = rows;
        }

        /**
         * Returns the body of the reply, or null when the call fails.
         */
        @Override
        protected String doInBackground(Void... voids) {
            return AppUtils.postJson(EditProductActivity.this, EditProductActivity.this.bulkStockUrl, this.rows);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            EditProductActivity.this.progressDialog.dismiss();
            AppUtils.toastReplyMessage(EditProductActivity.this, s, "Product not updated");
        }
    }

    // Shortens the product URL, then opens the share chooser.
    private class ShortenUrlTask extends AsyncTask<Void, Void, String> {
        /**
         * Full store link for the product; shared as-is when shortening gives no id or no reply.
         */
        String longUrl;
        ProductAsLite product;

        public ShortenUrlTask(String longUrl, ProductAsLite product) {
            this.longUrl = longUrl;
            this.product = product;
        }

        /**
         * Posts {"longUrl": ...} to urlShortenerUrl as JSON; every exception is caught and
         * printed, leaving the result null, which onPostExecute treats as "share the long URL".
         */
        @Override
        protected String doInBackground(Void... voids) {
            String entityString = null;
            try {
                JsonObject p = new JsonObject();
                p.addProperty("longUrl", this.longUrl);
                HttpPost httpPost = new HttpPost(urlShortenerUrl);
                httpPost.setEntity(new StringEntity(new Gson().toJson(p)));
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                HttpResponse resp = new DefaultHttpClient().execute(httpPost);
                // A length of -1 (unknown) still reads the body; only a declared length of 0 skips
                // it.
                if (resp.getEntity().getContentLength() != 0) {
                    entityString = EntityUtils.toString(resp.getEntity());
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            return entityString;
        }

        /**
         * Any response text is parsed and its "id" is taken as the short URL. A body that is not
         * JSON is caught and nothing is shared. With no "id", or no response at all, the long
         * URL is shared. Price shortening matches onCreate: "99.9" becomes "99.00", and "99" stays
         * "99".
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null) {
                try {
                    Logger.info("TAG", s);
                    JSONObject jsonObj = new JSONObject(s);
                    String shortUrl = jsonObj.optString("id", this.longUrl);
                    String price = this.product.getUnit();
                    if (this.product.getUnit().contains(".")) {
                        price = this.product.getUnit();
                        String price2 = price.substring(0, price.indexOf(".")) + ".00";
                        EditProductActivity.this.shareOnSocial(shortUrl, this.product.getName(), price2);
                    } else {
                        EditProductActivity.this.shareOnSocial(shortUrl, this.product.getName(), price);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                String price = this.product.getUnit();
                if (this.product.getUnit().contains(".")) {
                    price = this.product.getUnit();
                    String price3 = price.substring(0, price.indexOf(".")) + ".00";
                    EditProductActivity.this.shareOnSocial(this.longUrl, this.product.getName(), price3);
                } else {
                    EditProductActivity.this.shareOnSocial(this.longUrl, this.product.getName(), price);
                }
            }
            // Closes the dialog shown by onPreExecute whether the share went ahead or failed.
            if (EditProductActivity.this.progressDialog != null) {
                EditProductActivity.this.progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (EditProductActivity.this.resumed) {
                EditProductActivity.this.progressDialog.show("Please Wait");
            }
        }
    }
}
