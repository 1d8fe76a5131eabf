/*
 * Before each test, Picasso's singleton is replaced with an instance whose request transformer
 * rebuilds every request without GPU filters. The test then loads a generated camera picture into
 * the transform screen, picks the fourth preview, sends, and checks the file handed back. The
 * await helper alternates short sleeps with main-looper idling, because Picasso decodes on its own
 * threads and delivers results on the main thread. The singleton is cleared after each test so no
 * later test reuses this instance.
 */
package com.vallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.squareup.picasso.Request;
import com.squareup.picasso.Transformation;
import com.vallevik.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import jp.wasabeef.picasso.transformations.gpu.GPUFilterTransformation;

/**
 * Filter and crop a camera picture, handing back the stored crop. The GPU filters need OpenGL
 * ES, which the JVM lacks, so the Picasso used here leaves them out of each request; the others
 * (grayscale, the preview blur) run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTransformActivityTest {

    @Before
    public void picassoWithoutGpuFilters() throws Exception {
        // As the platform does for the provider the manifest declares
        Robolectric.setupContentProvider(PicassoProvider.class, "com.vallevik.app.com.squareup.picasso");
        // The rebuilt request copies only the uri, target size, centerCrop, centerInside and the
        // transformations; any other option on the incoming request is dropped.
        setPicasso(new Picasso.Builder(RuntimeEnvironment.getApplication()).requestTransformer(request -> {
            Request.Builder copy = new Request.Builder(request.uri);
            if (request.hasSize()) {
                copy.resize(request.targetWidth, request.targetHeight);
            }
            if (request.centerCrop) {
                copy.centerCrop();
            }
            if (request.centerInside) {
                copy.centerInside();
            }
            // request.transformations is null when none were added, hence the empty list.
            for (Transformation t : request.transformations == null ? new ArrayList<Transformation>() : request.transformations) {
                if (!(t instanceof GPUFilterTransformation)) {
                    copy.transform(t);
                }
            }
            return copy.build();
        }).build());
    }

    @After
    public void dropPicasso() throws Exception {
        // Clearing the field means a later test does not reuse this test's instance.
        setPicasso(null);
    }

    private static void setPicasso(Picasso picasso) throws Exception {
        // Writing the private static field lets each test replace or clear the instance; null is
        // passed as the target object because the field is static.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
    }

    @Test
    public void grayscaleCropIsStoredUnderTheGivenNameAndReturned() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera.jpg");
        // An all-black 900 by 700 JPEG is enough, since only the existence and size of the stored
        // crop are checked.
        ImageIO.write(new BufferedImage(900, 700, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageTransformActivity.class)
                .putExtra("imagePath", photo.getPath())
                .putExtra("imageName", "product-5001.jpg")
                .putExtra("cameraImage", true);
        ImageTransformActivity activity = Robolectric.buildActivity(ImageTransformActivity.class, intent).setup().get();
        // With before null, await returns as soon as the crop view shows any drawable, or after
        // 100 rounds.
        Drawable loaded = await(activity, null);
        assertNotNull(loaded);

        // The first child of imageList holds the row of preview tiles; 11 tiles are expected and
        // the one at index 3 is labelled Bleach.
        ViewGroup previews = (ViewGroup) ((ViewGroup) activity.imageList.getChildAt(0)).getChildAt(0);
        assertEquals(11, previews.getChildCount());
        assertEquals("Bleach", ((TextView) previews.getChildAt(3).findViewById(R.id.transformationName)).getText().toString());
        previews.getChildAt(3).performClick();
        // Picking a filter reloads the crop view, so await now waits for a drawable other than the
        // first one.
        assertTrue(await(activity, loaded) != loaded);

        shadowOf(activity).clickMenuItem(R.id.action_send);
        // Advances the main looper by two seconds so delayed work posted by the send action runs
        // before the asserts.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result names the stored file by path; its name must equal the imageName extra and it
        // must not be empty.
        File stored = new File(shadowOf(activity).getResultIntent().getStringExtra("storedPath"));
        assertEquals("product-5001.jpg", stored.getName());
        assertTrue(stored.length() > 0);
    }

    /** Lets Picasso's threads work until the crop view shows another picture than before. */
    private static Drawable await(ImageTransformActivity activity, Drawable before) throws InterruptedException {
        // The crop view's first child is the ImageView the loaded picture goes into.
        ImageView shown = (ImageView) activity.mainImage.getChildAt(0);
        // The wait is bounded at 100 rounds of a 50 ms sleep plus 300 ms of looper time; if the
        // picture never changes, the current drawable is returned and the caller's assertion
        // fails.
        for (int i = 0; i < 100 && shown.getDrawable() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        return shown.getDrawable();
    }
}
