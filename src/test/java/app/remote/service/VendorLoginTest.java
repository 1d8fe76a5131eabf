/*
 * Drives the vendor login end to end: BannerService sends a LoginRequest to the stub server and
 * the test reads the parsed VendorProfileResponse. The setup runs before each test, so every test
 * gets a fresh service against a running stub. blockingGet makes the call synchronous, and both
 * outcomes come back as a body: a good password yields the vendor's id and keys, and a bad one
 * yields success false.
 */
package app.remote.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.franchise.model.VendorProfileResponse;
import app.request.LoginRequest;
import retrofit2.Response;
import testsupport.StubBackend;

/** The vendor login through BannerService, ApiManager and RetailerApi against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class VendorLoginTest {

    private BannerService service;

    @Before
    public void pointAtStubServer() {
        // The stub backend is started before the service is built, in every test's setup.
        StubBackend.start();
        service = new BannerService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rightPasswordGetsTheVendorsKeys() {
        // blockingGet waits for the reply, so the assertions below run on a finished Response.
        Response<VendorProfileResponse> response = service
                .getBannerDetails(new LoginRequest("9000000001", "vendor", "vendor-pass-1"))
                .blockingGet();

        VendorProfileResponse body = response.body();
        assertTrue(body.getSuccess());
        assertEquals("101", body.getData().getVendorId());
        assertEquals("sample-vendor-api-key-1", body.getData().getApiKey());
        assertEquals("sample-vendor-token-1", body.getData().getAuthToken());
    }

    @Test
    public void wrongPasswordGetsTheServersMessage() {
        Response<VendorProfileResponse> response = service
                .getBannerDetails(new LoginRequest("9000000001", "vendor", "wrong"))
                .blockingGet();

        // A refused login still arrives as a parsed body, with data null and the reason in the
        // first errors entry.
        VendorProfileResponse body = response.body();
        assertFalse(body.getSuccess());
        assertNull(body.getData());
        assertEquals("Invalid mobile or password", body.getErrors().get(0));
    }
}
