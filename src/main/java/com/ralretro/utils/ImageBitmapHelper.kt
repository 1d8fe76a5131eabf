/*
 * Decodes image files into upright bitmaps and shrinks bitmaps to fit a bounding box.
 * loadRotatedBitmap applies the EXIF rotation, and scaleBitmap fits the box while keeping the
 * width-to-height ratio. Both return null instead of throwing.
 */
package com.ralretro.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

class ImageBitmapHelper {

    companion object {

        fun loadRotatedBitmap(imageFilePath: String, context: Context): Bitmap? {
            return try {
                var rotatedBitmap: Bitmap
                val bmOptions = BitmapFactory.Options().apply {
                    inJustDecodeBounds = false
                    // RGB_565 uses two bytes per pixel instead of four, halving memory for large
                    // photos at the cost of alpha and some colour depth.
                    inPreferredConfig = Bitmap.Config.RGB_565
                    inDither = true
                }
                rotatedBitmap = BitmapFactory.decodeFile(imageFilePath, bmOptions)
                val exif = ExifInterface(imageFilePath)
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                // Only the three rotation tags are applied; mirrored, transposed and undefined
                // orientations leave the bitmap as decoded.
                rotatedBitmap = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> TransformationUtils.rotateImage(rotatedBitmap, 90)
                    ExifInterface.ORIENTATION_ROTATE_180 -> TransformationUtils.rotateImage(rotatedBitmap, 180)
                    ExifInterface.ORIENTATION_ROTATE_270 -> TransformationUtils.rotateImage(rotatedBitmap, 270)
                    else -> rotatedBitmap
                }
                rotatedBitmap
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Scales a bitmap to fit within the given bounds while keeping its aspect ratio.
         * Calls Bitmap.createScaledBitmap once.
         */
        fun scaleBitmap(bm: Bitmap, maxHeight: Int, maxWidth: Int): Bitmap? {
            var result: Bitmap? = null
            // Zero or negative bounds return null without touching the bitmap.
            if (maxHeight > 0 && maxWidth > 0) {
                try {
                    val originalWidth = bm.width
                    val originalHeight = bm.height
                    val ratio = originalWidth.toFloat() / originalHeight
                    val bounding = maxWidth.toFloat() / maxHeight
                    var finalWidth = maxWidth
                    var finalHeight = maxHeight
                    // The limiting side is set to its bound. With 700 wide by 1050 high, a
                    // 1000×3000 bitmap (ratio 0.33 below 0.67) becomes 350×1050, and a 4000×3000
                    // one becomes 700×525. A smaller bitmap is enlarged until it touches a bound.
                    if (bounding > ratio) finalWidth = (finalHeight * ratio).toInt() else finalHeight = (finalWidth / ratio).toInt()
                    result = Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, true)
                } catch (ignored: Throwable) {
                }
            }
            return result
        }
    }
}
