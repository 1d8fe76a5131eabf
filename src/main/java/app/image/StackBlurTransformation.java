package app.image;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import jp.wasabeef.picasso.transformations.internal.FastBlur;

/**
 * Picasso transformation that blurs with the stack blur of picasso-transformations, at the given
 * radius in pixels.
 */
public class StackBlurTransformation implements Transformation {
    private final int radius;

    public StackBlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap blurred = FastBlur.blur(source, radius, false);
        if (blurred != source) {
            source.recycle();
        }
        return blurred;
    }

    @Override
    public String key() {
        return "StackBlurTransformation(radius=" + radius + ")";
    }
}
