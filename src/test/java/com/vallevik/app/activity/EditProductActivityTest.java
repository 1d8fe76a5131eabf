/*
 * Tests the quick product edit screen against the stub server after a vendor session is saved and
 * Home has loaded the store profile. Each test opens the screen with product extras and presses
 * Save through the menu. The test polls until a toast shows, then reads the product stored for
 * store 101. The tests cover edited values, the status toggle, an untouched price, a refused
 * token, and the share link built through the stub URL shortener.
 */
package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralretro.utils.AppPrefs;
import com.ralretro.ui.home.HomeActivity;
import com.ralretro.ui.start.StartTestBase;
import com.vallevik.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import stubs.server.ScreenRoutes;
import stubs.server.StubServer;
import stubs.server.UrlShortener;
import testsupport.StubBackend;

/**
 * Quick product edit; Save posts the stock row to the store's bulk_stock route. The store's
 * address comes from the store profile that Home loads after the login.
 */
public class EditProductActivityTest extends StartTestBase {

    /**
     * A bare activity that is never set up; it serves only as the Context AppPrefs needs to
     * overwrite the token.
     */
    private Activity login;

    @Before
    public void loginAndLetHomeLoad() {
        // Saves the vendor session directly, then lets Home load the store profile, which holds
        // the address Save posts to.
        StubBackend.loginVendor(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        login = Robolectric.buildActivity(Activity.class).get();
    }

    /**
     * Product id 5001 and price 450.75 are fixed; the SKU, status (1 active, 0 inactive) and
     * quantity vary per test.
     */
    private EditProductActivity open(String sku, int status, String quantity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProductActivity.class)
                .putExtra("product_sku", sku).putExtra("product_id", "5001").putExtra("product_status", status)
                .putExtra("product_name", "Basmati Rice 5 kg").putExtra("product_price", "450.75")
                .putExtra("product_quantity", quantity).putExtra("product_type", "simple");
        return Robolectric.buildActivity(EditProductActivity.class, intent).setup().get();
    }

    /**
     * Saving replies in the background. The loop sleeps 50 ms and drains the main looper until a
     * toast shows, up to 100 tries (about five seconds).
     */
    private void save(EditProductActivity activity) throws InterruptedException {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void saveSendsTheEditedStockAndShowsTheStoresAnswer() throws Exception {
        EditProductActivity activity = open("SKU-OIL-1L", 1, "30");
        assertEquals("Active", activity.editProductStatus.getText().toString());
        // The price field shows the 450.75 extra as "450.00".
        assertEquals("450.00", activity.editProductPrice.getText().toString());

        // The typed quantity is stored as 24 and the value in editProductSPET is stored as the
        // price.
        activity.editProductQuantityET.setText("24");
        activity.editProductSPET.setText("455.50");
        save(activity);

        assertEquals("Stock updated for 1 product(s)", ShadowToast.getTextOfLatestToast());
        assertEquals(404, shadowOf(activity).getResultCode());
        JsonObject stored = ScreenRoutes.product("101", "SKU-OIL-1L");
        assertEquals(24, stored.get("quantity").getAsInt());
        assertEquals("455.50", stored.get("price").getAsString());
        assertEquals("", stored.get("special_price").getAsString());
        assertEquals("1", stored.get("status").getAsString());
    }

    @Test
    public void theToggleDecidesTheStatusThatIsSaved() throws Exception {
        EditProductActivity activity = open("SKU-RICE-5KG", 0, "12");
        assertEquals("Inactive", activity.editProductStatus.getText().toString());

        // Status 0 starts as Inactive. One toggle click flips it, and the saved status follows the
        // toggle, not the extra.
        activity.editProductToggle.performClick();
        save(activity);

        assertEquals("Active", activity.editProductStatus.getText().toString());
        assertEquals("1", ScreenRoutes.product("101", "SKU-RICE-5KG").get("status").getAsString());
    }

    @Test
    public void anUntouchedPriceIsSavedWithItsPaise() throws Exception {
        EditProductActivity activity = open("SKU-RICE-5KG", 1, "12");
        // The price field is left as shown ("450.00"), yet the stored price is the extra's 450.75.
        activity.editProductQuantityET.setText("10");
        save(activity);

        assertEquals("450.75", ScreenRoutes.product("101", "SKU-RICE-5KG").get("price").getAsString());
    }

    @Test
    public void aSessionTheStoreRefusesChangesNothing() throws Exception {
        // With a token the server refuses, Save shows its error and the stored quantity stays at
        // 12.
        AppPrefs.setAuthToken("expired-token", login);
        EditProductActivity activity = open("SKU-RICE-5KG", 1, "12");
        activity.editProductQuantityET.setText("99");
        save(activity);

        assertEquals("Invalid api key or token", ShadowToast.getTextOfLatestToast());
        assertEquals(12, ScreenRoutes.product("101", "SKU-RICE-5KG").get("quantity").getAsInt());
    }

    @Test
    public void sellSharesTheStoreLinkShortenedByTheShortener() throws Exception {
        // The static shortener address is pointed at the stub server before the screen opens, so
        // the share step uses it.
        EditProductActivity.urlShortenerUrl = StubServer.start() + UrlShortener.PATH;
        EditProductActivity activity = open("SKU-OIL-1L", 1, "30");
        activity.findViewById(R.id.sellEditProductsRL).performClick();
        Intent chooser = null;
        // The chooser starts only after the shortener replies, so the loop drains the looper until
        // a started intent appears or 100 tries pass.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(chooser);
        // The share text is inside the chooser's wrapped EXTRA_INTENT, not on the chooser intent
        // itself.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Buy Basmati Rice 5 kg for Rs.450.00 on "));
        // The text must end with a short link on the stub server, of the form /s/ followed by
        // digits.
        assertTrue(text, text.matches(".* " + java.util.regex.Pattern.quote(StubServer.start()) + "/s/\\d+"));
        HttpURLConnection link = (HttpURLConnection) new URL(text.substring(text.lastIndexOf(' ') + 1)).openConnection();
        // Redirects are not followed, so the Location header shows the long link, which carries
        // the product id 5001 as pids[].
        link.setInstanceFollowRedirects(false);
        assertEquals(StubServer.start() + "/index.php?route=quickco/quickco&pids[]=5001", link.getHeaderField("Location"));
    }
}
