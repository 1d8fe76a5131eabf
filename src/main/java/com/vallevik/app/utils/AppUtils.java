/*
 * Static helpers shared across the app: the Retrofit API client built from the stored store base
 * URL, date-string reformatting between fixed patterns, downscaled image loading and JPEG saving,
 * small UI and network checks, and a blocking JSON POST whose reply toastReplyMessage can display.
 * The API client sits in a static field that getApiService fills lazily and that initApiService or
 * setApiService can replace at any time. Each date helper that takes a string returns that string
 * unchanged when it fails to parse, so a mismatched format still leaves displayable text.
 */
package com.vallevik.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.vallevik.app.R;
import com.ralretro.utils.AppPrefs;

import app.api.RetailerApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class AppUtils {
    /**
     * Shared Retrofit service, null until initApiService or setApiService runs; getApiService
     * fills it on first use.
     */
    private static RetailerApi apiService;
    /**
     * Created lazily by getInstance; rateApp is the only method here that needs an instance.
     */
    private static AppUtils instance;
    /**
     * Body-logging level for the API client, fixed at NONE by the static block, so requests are
     * not logged unless this changes before initApiService runs.
     */
    private static HttpLoggingInterceptor.Level logLevel;

    static {
        logLevel = HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * Builds a new client on every call and replaces the cached service, so calling it again with
     * another base URL redirects every later getApiService call. The 75 000 ms read timeout allows
     * for slow store replies, and Retrofit throws IllegalArgumentException for a base URL whose
     * path does not end in a slash.
     */
    public static void initApiService(String storeBaseUrl){
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.readTimeout(75000L, TimeUnit.MILLISECONDS);

        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(logLevel);
        client.addInterceptor(logging);
        OkHttpClient k = client.build();
        RetailerApi retrofit = new Retrofit.Builder().baseUrl(storeBaseUrl).client(k).build()
            .create(RetailerApi.class);
        setApiService(retrofit);
    }

    /**
     * Scales by the screen's physical horizontal dpi over the 160 baseline rather than by the
     * density bucket: with xdpi 320, 10 dp becomes 20 px, and the float result is rounded to the
     * nearest pixel.
     */
    public static int dpToPx(int dp, Context context) {
        float px = dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    /**
     * Decodes an image Uri in two passes, first only its bounds and then its pixels, using a
     * power-of-two sample size that brings the longer side to at most 1200 px; an exception shows
     * a toast and returns null.
     */
    public static Bitmap decodeSampledBitmap(Activity activity, Uri uri) {

        Bitmap returnedBitmap = null;
        int MAX_IMAGE_SIZE = 1200;
        int scaleSize = 1;
        InputStream imageStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; it
            // consumes the stream, so the stream is reopened for the real decode.
            options.inJustDecodeBounds = true;
            imageStream = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(imageStream, null, options);

            if (imageStream != null) {
                imageStream.close();
            }

            // Images within 1200 px on both sides keep scaleSize 1; a failed bounds decode leaves
            // both sizes at -1 and also falls through here.
            if (options.outHeight > MAX_IMAGE_SIZE || options.outWidth > MAX_IMAGE_SIZE) {

                // Smallest power of two that brings the longer side to 1200 or less: for a
                // 4000x3000 image, 1200/4000 = 0.3, log(0.3)/log(0.5) ≈ 1.74, ceil gives 2, so
                // scaleSize is 4 and the bitmap is about 1000x750; a 2400 px side gives exactly 2.
                scaleSize = (int) Math.pow(2, (int) Math.ceil(Math.log(MAX_IMAGE_SIZE /
                        (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
            }
            // Fresh options leave inJustDecodeBounds false, so the second decode returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = scaleSize;
            imageStream = activity.getContentResolver().openInputStream(uri);
            returnedBitmap = BitmapFactory.decodeStream(imageStream, null, options);
            if (imageStream != null) {
                imageStream.close();
            }
            return returnedBitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Failed to load Image", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Failed to load Image", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (Exception ex) {
            Toast.makeText(activity, "Failed to load Image", Toast.LENGTH_SHORT).show();
        }

        return returnedBitmap;
    }

    /**
     * The current time in the Indian time zone, whatever the device's zone. The output carries no
     * zone suffix.
     */
    public static String getCurrentTimestamp() {

        // Calendar gives the current instant; only the formatter's zone decides the wall-clock
        // time printed, in a pattern with no fraction and no offset.
        Calendar calendar = Calendar.getInstance();

        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30")); //this is for timezone Indian time zone
        String strTime = dateFormat.format(date);
        return strTime;
    }

    /**
     * Turns yyyy-MM-dd into dd MMM yyyy, with the month abbreviated in the device locale; parse
     * ignores any text after the date, and unparseable input comes back unchanged.
     */
    public static String getDueDateFormatted(String date) {
        String output = date;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date newDate = dateFormat.parse(date);
            com.ralretro.utils.Logger.debug("invoicelog", "new date from getDueDateInProperFormat in proepr format = " + newDate);
            dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            com.ralretro.utils.Logger.debug("invoicelog", "date from getDueDateInProperFormat in proper format = " + dateFormat.format(newDate));
            output = dateFormat.format(newDate);
            return output;
        } catch (ParseException e) {
            e.printStackTrace();
            return output;
        }
    }

    /**
     * Converts yyyy-MM-dd HH:mm:ss to dd MMM`yy HH:mm and drops the seconds; the backtick is not a
     * pattern letter, so SimpleDateFormat prints it literally before the two-digit year.
     */
    public static String getDateWithMonthAndTime(String date) {

        com.ralretro.utils.Logger.debug("invoicelog", "date from getDateWithMonthWordFormatAndTime = " + date);

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date newDate = dateFormat.parse(date);
            com.ralretro.utils.Logger.debug("invoicelog", "new date from getDueDateInProperFormat in proepr format = " + newDate);
            dateFormat = new SimpleDateFormat("dd MMM`yy HH:mm", Locale.getDefault());
            com.ralretro.utils.Logger.debug("invoicelog", "date from getDueDateInProperFormat in proper format = " + dateFormat.format(newDate));
            return dateFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * A null context yields null, so callers must handle a missing placeholder image.
     */
    public static Drawable getDefaultProductDrawable(Context context){
        if (context == null) {
            return null;
        } else {
            return ContextCompat.getDrawable(context, R.drawable.default_product_img);
        }
    }

    /**
     * Converts day-first dd-MM-yyyy HH:mm:ss into the same dd MMM`yy HH:mm form; any exception,
     * including one from a null input, returns the input as given.
     */
    public static String getFormattedDate(String inputDate) {
        String outputDateStr = inputDate;
        try {
            com.ralretro.utils.Logger.debug("neevlog", "getFormattedDate = " + inputDate);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            Date date = sdf.parse(inputDate);
            sdf = new SimpleDateFormat("dd MMM`yy HH:mm", Locale.getDefault());
            outputDateStr = sdf.format(date);
            com.ralretro.utils.Logger.debug("neevlog", "return getFormattedDate = " + outputDateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputDateStr;
    }

    /**
     * Expects a prefix ending in '-', then a yyyy-MM-dd date, then a parenthesised time part; the
     * date is rewritten as dd MMM`yy and the bracketed part follows it unchanged after a space.
     */
    public static String getEtaForExpressType(String inputDate, Context context) {
        String outputDateStr = inputDate;
        com.ralretro.utils.Logger.debug("neevlog", "getEtaForExpressType date = " + inputDate);
        try {
            com.ralretro.utils.Logger.debug("neevlog", "getEtaForExpressType date.indexOf(\"-\") + 1 = " + (inputDate.indexOf("-") + 1)
                + "   date.indexOf(\"(\") - 1 = " + (inputDate.indexOf("(")));
            // The date is the text after the first '-' and before the first '('. With no '('
            // present, indexOf gives -1, substring throws, and the plain date-time branch below
            // takes over. Input without a dash-ended prefix is cut inside the year and fails to
            // parse.
            String dateStr = inputDate.substring(inputDate.indexOf("-") + 1, inputDate.indexOf("("));
            com.ralretro.utils.Logger.debug("neevlog", "datePart = " + dateStr);
            // The time part runs from the first '(' through the last ')', brackets included.
            String timeStr = inputDate.substring(inputDate.indexOf("("), inputDate.lastIndexOf(")") + 1);
            com.ralretro.utils.Logger.debug("neevlog", "timePart = " + timeStr);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = format.parse(dateStr);
            format = new SimpleDateFormat("dd MMM`yy", Locale.getDefault());
            dateStr = format.format(date);
            com.ralretro.utils.Logger.debug("neevlog", "new date str = " + dateStr);
            outputDateStr = dateStr + " " + timeStr;
            com.ralretro.utils.Logger.debug("neevlog", "final date str = " + outputDateStr);
            return outputDateStr;
        } catch (IndexOutOfBoundsException e) {
            com.ralretro.utils.Logger.debug("neevlog", "catch inner IndexOutOfBoundsException");
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = sdf.parse(inputDate);
                sdf = new SimpleDateFormat("dd MMM`yy HH:mm", Locale.getDefault());
                outputDateStr = sdf.format(date);
                return outputDateStr;
            } catch (Exception ex) {
                e.printStackTrace();
                com.ralretro.utils.Logger.debug("neevlog", "catch inner exception");
                return outputDateStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.ralretro.utils.Logger.debug("neevlog", "catch outer exception");
            return outputDateStr;
        }
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * Returns the text between '://' and the first dot of the stored base URL. If that cut throws,
     * as when the URL has no dot, it returns the whole host that java.net.URL parses instead. A
     * URL rejected by that class yields a fixed message string.
     */
    public static String getDomainName(Context context) {
        String domain;
        String url = AppPrefs.getStoreBaseUrl(context);

        try {
            domain = url.substring(url.indexOf(":") + 3, url.indexOf("."));
            return domain;
        } catch (Exception e) {
            try {
                URL netUrl = new URL(url);
                domain = netUrl.getHost();
                return domain;
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
                return "malformed domain name";
            }
        }
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Builds the service from the stored base URL only when none is cached; a later change to the
     * stored URL takes effect only through initApiService or setApiService.
     */
    public static RetailerApi getApiService(Activity activity) {
        if (apiService == null) {
            initApiService(AppPrefs.getStoreBaseUrl(activity));
        }
        return apiService;
    }

    /**
     * Reads the 'unreadChat' flag from the default preferences; it is false when unset or when
     * there is no context.
     */
    public static boolean hasUnreadChat(Context context) {
        if (context != null) {
            return PreferenceUtils.getBooleanPref(context, "unreadChat", false);
        } else {
            return false;
        }
    }

    /**
     * The focused view supplies the window token, so nothing happens when no view has focus.
     */
    public static void hideKeyboard(Activity activity) {

        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }


    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager
            = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * If put throws JSONException, for instance on a null key, the empty object is returned.
     */
    public static JSONObject createJsonPair(String key, String value) {
        JSONObject ret = new JSONObject();
        try {
            ret.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Reformats a timestamp carrying a zone designator (pattern z, such as GMT+05:30) into month
     * abbreviation, day and year separated by spaces. 'NA' in any letter case passes through
     * unchanged. orderDate must not be null, because equalsIgnoreCase is called on it first.
     */
    public static String formatDate(String orderDate) {
        if(orderDate.equalsIgnoreCase("NA")){
            return orderDate;
        }


        String [] part = new String[2];

        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault());
        try {
            Date date = inFormat.parse(orderDate);
            System.out.println(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd/yyyy", Locale.getDefault());

            // Formats as 'MMM dd/yyyy' and splits on the slash into two parts; the return joins
            // them with a space, so the result reads month, day, year.
            part = outFormat.format(date).split(Pattern.quote("/"));
        } catch (ParseException e) {
            e.printStackTrace();
            return orderDate;
        }
        return part[0] + " " + part[1];
    }


    public static void setApiService(RetailerApi apiService) {
        AppUtils.apiService = apiService;
    }

    /**
     * Writes the bitmap as a quality-70 JPEG under a fixed file name in the public Pictures
     * directory, or in the external storage root if that lookup throws, replacing any earlier
     * file. It returns null for a null bitmap, an exception while opening or writing, or a failed
     * close.
     */
    public static String saveBitmapToStorage(Bitmap bitmap) {
        if (bitmap == null) {
            com.ralretro.utils.Logger.error("storeBitmapToMemory", "At Utility.class: Bitmap is null." +
                "Probably OOM");
            return null;
        }

        String collageFilePath = "";
        try {
            collageFilePath = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_PICTURES).toString();
        } catch (Exception e) {
            // fall back to the root of external storage
            collageFilePath = Environment.getExternalStorageDirectory().toString();
        }

        if (collageFilePath == null || collageFilePath.isEmpty())
            collageFilePath = Environment.getExternalStorageDirectory().toString();

        File collageFile = new File(collageFilePath, "ss");

        FileOutputStream fos = null;
        boolean saved = false;
        try {
            fos = new FileOutputStream(collageFile);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // the path is returned whenever the bitmap was written and the stream closed cleanly
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                return saved ? collageFile.toString() : null;
            }
            return null;
        }
    }

    /**
     * Opens this package's store page, first through the market: scheme for an installed store
     * app, then through the web URL when no activity handles that scheme.
     */
    public void rateApp(Context context) {
        String appPackageName = context.getPackageName();

        try
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        }catch (ActivityNotFoundException anfe)
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

        }
    }

    /**
     * Posts a JSON body with the session's Bearer token. Returns the body of the reply, or null
     * when the call fails.
     */
    public static String postJson(Context context, String url, String body) {
        try {
            HttpPost httpPost = new HttpPost(url);
            // The body is encoded as UTF-8 so non-ASCII text in the JSON is sent intact.
            httpPost.setEntity(new StringEntity(body, "UTF-8"));
            httpPost.setHeader("Content-type", "application/json");
            // The token is read from AppPrefs on each call, so a refreshed token applies to the
            // next request.
            httpPost.setHeader("Authorization", "Bearer " + AppPrefs.getAuthToken(context));
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                // The entity is read in full before the finally block shuts the client down. An
                // error status still returns its body, because execute does not throw on it. The
                // call blocks, so it must run off the main thread, where Android rejects network
                // access.
                return EntityUtils.toString(httpClient.execute(httpPost).getEntity());
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the reply's "message", or the failure text when the reply is missing or has none.
     */
    public static void toastReplyMessage(Context context, String reply, String failure) {
        try {
            // Parsing and getString share one handler, so text that is not JSON is treated like a
            // reply with no message.
            Toast.makeText(context, new JSONObject(reply).getString("message"), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, failure, Toast.LENGTH_LONG).show();
        }
    }
}
