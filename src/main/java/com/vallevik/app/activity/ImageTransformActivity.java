/*
 * Lets the user apply one of a fixed list of image filters to a picture, crop it, and hand back
 * the saved result. onCreate reads the image's bounds, picks a downscale factor and starts a
 * Picasso load into the shared bitmapCallback target. Every later load goes through that same
 * target: the initial filter, each filter tap and the failure retry. The callback and the tap
 * handler share imageWidth, imageHeight, downScaleFactor and photoPath, and use itemClicked to
 * tell a filter reload from a first load. The send menu item crops the displayed image, writes it
 * as a JPEG and returns its path in the result intent.
 */
package com.vallevik.app.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edmodo.cropper.CropImageView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vallevik.app.R;
import com.vallevik.app.adapters.ImageTransformAdapter;
import com.vallevik.app.utils.AppUtils;
import com.ralretro.utils.Logger;
import com.ralretro.utils.UiUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import jp.wasabeef.picasso.transformations.GrayscaleTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.ContrastFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.InvertFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.KuwaharaFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.PixelationFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SketchFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SwirlFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.ToonFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.VignetteFilterTransformation;

import ui.styles.image.filters.FilterType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageTransformActivity extends AppCompatActivity {

    @BindView(R.id.imageHorizontalList)
    HListView imageList;
    @BindView(R.id.mainImage) CropImageView mainImage;
    /**
     * Filters in display order. A tapped list position indexes this list, and index 0 is the
     * filter applied on first display and on the failure retry.
     */
    private List<FilterType> filters;
    /**
     * File path of the image that filter reloads read. For camera images the callback replaces it
     * with the path of a freshly saved copy.
     */
    private String photoPath;
    private String imageName;
    /**
     * Content URI of the picked image. It is read in onCreate for gallery images and read again
     * directly when a Picasso load fails, and it stays null if the intent extra could not be read.
     */
    private Uri imageUri;
    /**
     * Chooses between the two load paths: false loads from imageUri first, true loads straight
     * from the file at photoPath.
     */
    private boolean cameraImage;
    private boolean aspectRatioEnabled;
    /**
     * Set after the first successful gallery load, so only that load measures the bitmap and
     * starts the initial filter; later loads just display.
     */
    private boolean imageLoaded;
    private boolean flagUnused;
    private List<Boolean> selectionStates;
    @BindView(R.id.progressWheel) ProgressBar progressWheel;
    private int imageWidth;
    private int imageHeight;
    /**
     * Divisor applied to width and height before loading, from 1 to 5. It is -1 for images 600 px
     * or smaller on a side, which are loaded at twice their size instead.
     */
    private int downScaleFactor;
    /**
     * Last file written by storeBitmapToFile; its path is the value returned there.
     */
    File savedFile;
    /**
     * This is true from onCreate or onStart until onStop. Snackbars are shown only while it is set, so none
     * are raised on a stopped activity.
     */
    boolean active = false;
    private FirebaseCrashlytics crashReporter;

    /**
     * True from a filter tap until the next callback finishes, so a filtered bitmap is shown but
     * not saved over photoPath.
     */
    private Boolean itemClicked = false;

    /**
     * Set while a reload from photoPath started by onBitmapFailed is in flight, so that reload is
     * tried only once.
     */
    private boolean reloadPending = false;

    /**
     * Receives every Picasso load in this activity. Picasso holds targets only weakly, so keeping
     * this in a field stops it being collected before a load completes.
     */
    private Target bitmapCallback = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            Logger.log("photo", "Bitmap failed false");
            // A success ends any retry, so a later failure may retry again.
            reloadPending = false;
            if (!cameraImage) {
                // First load only: measure the bitmap, already resized by onCreate, to choose the
                // factor for the filtered reloads.
                if (!imageLoaded) {

                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();

                    // Pick a downscale factor from the image size; -1 marks small images that get upscaled instead
                    if (imageWidth > 600 && imageHeight > 600) {

                        // Example: a 1800 x 1200 bitmap is above 600 on both sides, not above 2000
                        // on both, and not within 1500 on both, so the factor is 2. Here both
                        // sides must exceed 5000 for factor 5, where onCreate uses 4000.
                        if (imageWidth > 5000 && imageHeight > 5000) {
                            downScaleFactor = 5;
                        } else if (imageWidth > 2000 && imageHeight > 2000) {
                            downScaleFactor = 3;
                        } else if (imageWidth <= 1500 && imageHeight <= 1500) {
                            downScaleFactor = 1;
                        } else {
                            downScaleFactor = 2;
                        }

                    } else {
                        downScaleFactor = -1;
                    }
                    imageLoaded = true;
                    mainImage.setImageBitmap(bitmap);
                    // Starts the reload of photoPath with filter 0. That load returns here with
                    // imageLoaded set, so it only displays.
                    performInitialClick();
                    progressWheel.setVisibility(View.INVISIBLE);
                }else{
                    mainImage.setImageBitmap(bitmap);
                }
            } else {
                mainImage.setImageBitmap(bitmap);
                // Only a non-filter load is saved, so tapping a filter does not replace the source
                // file with a filtered one.
                if(!itemClicked){
                    Logger.log("photo","onBitmapLoaded before photoPath: "+photoPath);
                    // photoPath now points at the saved copy, so every later filter tap reads this
                    // file.
                    photoPath = AppUtils.saveBitmapToStorage(bitmap);
                    Logger.log("photo","onBitmapLoaded after photoPath: "+photoPath);
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();

                    // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
                    bmOptions.inJustDecodeBounds = true;

                    BitmapFactory.decodeFile(photoPath, bmOptions);

                    imageHeight = bmOptions.outHeight;
                    imageWidth = bmOptions.outWidth;
                    // Same factor rules as the gallery branch, measured on the saved copy.
                    if (imageWidth > 600 && imageHeight > 600) {
                        if (imageWidth > 5000 && imageHeight > 5000) {
                            downScaleFactor = 5;
                        } else if (imageWidth > 2000 && imageHeight > 2000) {
                            downScaleFactor = 3;
                        } else if (imageWidth <= 1500 && imageHeight <= 1500) {
                            downScaleFactor = 1;
                        } else {
                            downScaleFactor = 2;
                        }
                    } else {
                        downScaleFactor = -1;
                    }
                }
            }
            // Cleared after every callback, so the next load counts as a first load unless another
            // tap sets it again.
            itemClicked = false;

        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            Logger.log("photo", "Bitmap failed true");
            // Captures whether this failure ends a retry before the flag is cleared, so a failed
            // retry does not start another.
            boolean retried = reloadPending;
            reloadPending = false;
            try {
                Logger.log("photo", "Bitmap Failed URI ; " + imageUri);
                // Fallback that decodes the original content URI directly, bypassing Picasso. With
                // no URI the stream is null, decodeStream yields null, and the else branch runs.
                InputStream inputStream = imageUri != null ? getContentResolver().openInputStream(imageUri) : null;
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (bmp != null) {
                    Logger.log("photo", "Bitmap failed bmp is NOT null ");
                    mainImage.setImageBitmap(bmp);
                    // As in onBitmapLoaded, only a non-filter load replaces photoPath.
                    if (!itemClicked) {
                        photoPath = AppUtils.saveBitmapToStorage(bmp);

                    }
                } else {
                    Logger.log("photo", "Bitmap failed bmp is null ");
                    // Retries by loading photoPath with filter 0, at most once per failure chain
                    // because of reloadPending.
                    Transformation currFilter = createFilter(filters.get(0));
                    if (!retried) {
                        reloadPending = true;
                        Picasso.get().load("file://" + photoPath)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .transform(currFilter)
                                .centerInside().into(bitmapCallback);
                    }
                }
            } catch (FileNotFoundException fileNotFound) {
                // Opening the URI failed; the same single retry as above follows.
                Logger.log("photo", "Bitmap failed fileNotFound " + fileNotFound.getMessage());
                fileNotFound.printStackTrace();
                Transformation currFilter = createFilter(filters.get(0));
                if (!retried) {
                    reloadPending = true;
                    Picasso.get().load("file://" + photoPath)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .transform(currFilter)
                            .centerInside().into(bitmapCallback);
                }
            }
            // Cleared as in onBitmapLoaded.
            itemClicked = false;

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * This order fixes the list the adapter shows and the index each tap resolves. The list is
     * created in onCreate, which must run first.
     */
    private void populateFilters() {
        try {
            filters.add(FilterType.Brightness);
            filters.add(FilterType.Contrast);
            filters.add(FilterType.Sepia);
            filters.add(FilterType.Grayscale);
            filters.add(FilterType.Swirl);
            filters.add(FilterType.Invert);
            filters.add(FilterType.Sketch);
            filters.add(FilterType.Kuawahara);
            filters.add(FilterType.Toon);
            filters.add(FilterType.Pixel);
            filters.add(FilterType.Vignette);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a new Picasso Transformation for the given type, using this activity as context; a
     * type without a case yields null.
     */
    private Transformation createFilter(FilterType type) {
        Transformation instance = null;
        switch (type) {
            case Brightness:
                instance = new BrightnessFilterTransformation(this);
                break;
            case Contrast:
                // Contrast level 1.5.
                instance = new ContrastFilterTransformation(this, 1.5f);
                break;

            case Sepia:
                instance = new SepiaFilterTransformation(this);
                break;
            case Grayscale:
                instance = new GrayscaleTransformation();
                break;

            case Swirl:
                instance = new SwirlFilterTransformation(this);
                break;

            case Invert:
                instance = new InvertFilterTransformation(this);
                break;
            case Sketch:
                instance = new SketchFilterTransformation(this);
                break;
            case Kuawahara:
                instance = new KuwaharaFilterTransformation(this);
                break;
            case Toon:
                instance = new ToonFilterTransformation(this);
                break;
            case Pixel:
                // Pixel size 5.
                instance = new PixelationFilterTransformation(this, 5.0f);
                break;
            case Vignette:
                // Vignette centred at (0.5, 0.5) in black, with start 0.0 and end 0.75.
                instance = new VignetteFilterTransformation(this, new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.75f);
                break;
            default:
                break;
        }
        return instance;
    }

    private void performInitialClick() {

        Transformation currFilter = createFilter(filters.get(0));
        Logger.log("photo", "performInitialClick photoPath: " + photoPath);
        if (!cameraImage) {
            // Example: imageWidth 1800, imageHeight 1200 and factor 2 load at 900 x 600, fitted
            // with centerInside.
            if (imageWidth > 0 && imageHeight > 0 && downScaleFactor > 0) {
                Picasso.get()
                        .load("file://" + photoPath)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .transform(currFilter).resize(imageWidth / downScaleFactor, imageHeight / downScaleFactor)
                        .centerInside()
                        .into(bitmapCallback);

            } else if (downScaleFactor == -1) {
                // Small image: 400 x 300 loads at 800 x 600.
                Picasso.get()
                        .load("file://" + photoPath)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .transform(currFilter).resize(imageWidth * 2, imageHeight * 2)
                        .centerInside()
                        .into(bitmapCallback);
            }
        } else {
            if (downScaleFactor > 0) {
                Picasso.get()
                        .load(photoPath)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(imageWidth / downScaleFactor, imageHeight / downScaleFactor)
                        .centerInside()
                        .into(bitmapCallback);
            } else {
                Picasso.get()
                        .load(photoPath)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(imageWidth * 2, imageHeight * 2)
                        .centerInside()
                        .into(bitmapCallback);
            }
            Logger.log("Image transform path2", photoPath);
        }
    }

    /**
     * Crops the displayed image and stores it. After 2000 ms it returns RESULT_OK with the path
     * under "storedPath" and finishes, with the progress wheel shown meanwhile.
     */
    private void sendCroppedImage(){
        try {

            // Cropping a large image can run out of memory; that Error is caught on its own below,
            // since catch Exception does not catch it.
            String path = storeBitmapToFile(mainImage.getCroppedImage());
            final Intent result = new Intent();
            if(path != null) {
                result.putExtra("storedPath", path);
                progressWheel.setVisibility(View.VISIBLE);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    }
                }, 2000);
            }else{
                UiUtils.showSnackbarWithAction(this, "Failed to retrieve image path.");
            }
        } catch (OutOfMemoryError e) {
            if(active)
                UiUtils.showSnackbarWithDuration(this, "Looks like your device does not have enough memory to handle this image", 5000).show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("Image transform", e.toString());
            UiUtils.showSnackbarWithDuration(this, "Please wait until Image is loading..", 5000).show();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 60, named by the imageName extra. It goes into the
     * app's external pictures folder, or the internal files folder when external storage is not
     * mounted. Returns the file path, or null on a null bitmap, a failed write or a failed close.
     */
    private String storeBitmapToFile(Bitmap bitmap) {

        if (bitmap == null) {
            // A null crop is reported to the crash reporter rather than thrown.
            crashReporter.recordException(new UnsupportedOperationException("bitmap null at storeBitmapToMemory() at ImageTransformActivity(Probably due to cropping an overly-large image)"));
            return null;
        }
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            String path = "";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            } else {
                path = getFilesDir().getPath();
            }
            // Replaces any earlier file of the same name; savedFile keeps it for the return value.
            savedFile = new File(path, imageName);
            fos = new FileOutputStream(savedFile);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);

            if(active)
                UiUtils.showSnackbar(this, "Saving your image").show();

        } catch (Exception e) {
            e.printStackTrace();
            if(active)
                UiUtils.showSnackbarWithDuration(this, "Sorry! Failed to save image", 3000).show();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                    // Because this return sits in finally, the path is returned only when the
                    // bitmap was compressed and fos was closed cleanly.
                    return saved ? savedFile.toString() : null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                if(active)
                    UiUtils.showSnackbarWithDuration(this, "Failed to save", 3000).show();

                crashReporter.recordException(e);
                // A failed close returns null even if compress succeeded.
                return null;
            }
        }
        // Reached when the output stream was never opened.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before findViewById and ButterKnife.bind.
        setContentView(R.layout.activity_image_transform);
        crashReporter = FirebaseCrashlytics.getInstance();

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        imageLoaded = false;
        flagUnused = false;
        // Starting factor; both load branches below overwrite it.
        downScaleFactor = 1;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Edit");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close);
        // Binds imageList, mainImage and progressWheel. They are null until here, so every use
        // below must follow this call.
        ButterKnife.bind(this);

        filters = new ArrayList<>();
        selectionStates = new ArrayList<>();

        // Tap feedback fades from 0.3 to full over 600 ms after a 100 ms delay. It reverses and
        // repeats twice, so it runs three times in all: up, down, up.
        final Animation fadeAnim = new AlphaAnimation(0.3f, 1.0f);
        fadeAnim.setDuration(600);
        fadeAnim.setStartOffset(100);

        fadeAnim.setRepeatMode(Animation.REVERSE);
        fadeAnim.setRepeatCount(2);

        active = true;
        progressWheel.setVisibility(View.VISIBLE);
        if(active)
            UiUtils.showSnackbar(this, "Hang on a second.").show();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the wheel 4.5 s later whether or not a load has finished; a first gallery
                // load may hide it sooner.
                progressWheel.setVisibility(View.INVISIBLE);
            }
        }, 4500);
        photoPath = getIntent().getStringExtra("imagePath");

        Logger.log("Image transform path", photoPath);
        imageName = getIntent().getStringExtra("imageName");
        cameraImage = getIntent().getBooleanExtra("cameraImage", false);
        try {
            // The uri extra may arrive as a Parcelable Uri or as a string. Any failure here is
            // caught and leaves imageUri null.
            if (getIntent().getParcelableExtra("uri") != null) {
                imageUri = (Uri) getIntent().getParcelableExtra("uri");
            } else {
                imageUri = Uri.parse(getIntent().getExtras().getString("uri"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            aspectRatioEnabled = getIntent().getBooleanExtra("setAspectRatio", false);
        } catch (Exception e) {
            aspectRatioEnabled = false;
        }
        // Fixes the crop box to 10:4, set at 900 ms and again 5000 ms after that.
        if (aspectRatioEnabled) {
            mainImage.setFixedAspectRatio(true);
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainImage.setAspectRatio(10, 4);

                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainImage.setAspectRatio(10, 4);
                        }
                    }, 5000);

                }
            }, 900);

        }
        // Must run before any callback reads filters.get(0).
        populateFilters();

        if (!cameraImage) {

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();

            bmOptions.inJustDecodeBounds = true;

            ContentResolver cr = this.getContentResolver();
            try {
                // openInputStream throws on a null or unreadable URI, and the catch leaves the
                // bounds unread.
                InputStream inputStream = cr.openInputStream(imageUri);
                BitmapFactory.decodeStream(inputStream, null, bmOptions);
                if(inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.log("photo", "openInputStream and decodeStream catch " + ex.getMessage());
            }

            // If no bounds were read these are not positive, so the factor becomes -1 and the last
            // branch below loads the image unresized.
            imageHeight = bmOptions.outHeight;
            imageWidth = bmOptions.outWidth;

            if (imageWidth > 600 && imageHeight > 600) {

                // Same rules as in the callback, except that factor 5 needs both sides above 4000
                // here; for example, 4500 x 4200 gives 5.
                if (imageWidth > 4000 && imageHeight > 4000) {
                    downScaleFactor = 5;
                } else if (imageWidth > 2000 && imageHeight > 2000) {
                    downScaleFactor = 3;
                } else if (imageWidth <= 1500 && imageHeight <= 1500) {
                    downScaleFactor = 1;
                } else {
                    downScaleFactor = 2;
                }
            } else {
                downScaleFactor = -1;
            }
            Logger.log("photo", "photo path to load " + photoPath + "\texist? " + (new File(photoPath)).exists());
            // Example: 3000 x 2500 gives factor 3 and loads at 1000 x 833 after integer division.
            if (downScaleFactor > 0) {
                Picasso.get()
                        .load(imageUri)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(imageWidth / downScaleFactor, imageHeight / downScaleFactor)
                        .centerInside()
                        .into(bitmapCallback);

            } else if (imageWidth > 0 && imageHeight > 0) {
                Picasso.get()
                        .load(imageUri)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(imageWidth * 2, imageHeight * 2)
                        .centerInside()
                        .into(bitmapCallback);
            } else {
                // Size unreadable: load the URI as it is.
                Picasso.get()
                        .load(imageUri)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(bitmapCallback);
            }

        } else {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            // Bounds-only decode of the camera file.
            BitmapFactory.decodeFile(photoPath, bmOptions);

            imageHeight = bmOptions.outHeight;
            imageWidth = bmOptions.outWidth;
            Logger.log("photo", "From Camera Img, ht: " + imageHeight + "\nwd: " + imageWidth);

            if (imageWidth > 600 && imageHeight > 600) {

                if (imageWidth > 4000 && imageHeight > 4000) {
                    downScaleFactor = 5;
                } else if (imageWidth > 2000 && imageHeight > 2000) {
                    downScaleFactor = 3;
                } else if (imageWidth <= 1500 && imageHeight <= 1500) {
                    downScaleFactor = 1;
                } else {
                    downScaleFactor = 2;
                }
            } else {
                downScaleFactor = -1;
            }
            Logger.log("photo1", photoPath);

            if (downScaleFactor > 0) {
                Logger.log("photo", "downScaleFactor > 0, targetW: " + imageWidth / downScaleFactor + "\ntargetH: " + imageHeight / downScaleFactor);
                Picasso.get()
                        .load("file://" + photoPath)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(imageWidth / downScaleFactor, imageHeight / downScaleFactor)
                        .centerInside()
                        .into(bitmapCallback);
            } else if (imageWidth >= 10 && imageHeight >= 10) {
                // Only images at least 10 px on each side are doubled. Smaller or unreadable sizes
                // show a toast and load nothing.
                Logger.log("photo", "downScaleFactor < 0");
                Picasso
                        .get()
                        .load("file://" + photoPath)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(imageWidth * 2, imageHeight * 2)
                        .centerInside()
                        .into(bitmapCallback);
            } else {
                Toast.makeText(this, "Failed to process image (code: 800)", Toast.LENGTH_LONG).show();
            }

        }

        Logger.log("photo2", photoPath);

        // The adapter receives photoPath as it stands now; the callback's later reassignment for
        // camera images does not reach it.
        final ImageTransformAdapter adapter = new ImageTransformAdapter(this, filters, photoPath);
        imageList.setAdapter(adapter);
        imageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                Logger.log("photo", "imageList onItemClick");
                view.startAnimation(fadeAnim);
                progressWheel.setVisibility(View.VISIBLE);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressWheel.setVisibility(View.INVISIBLE);
                    }
                }, 1000);

                // Position indexes filters, whose order populateFilters sets.
                final Transformation currFilter = createFilter(filters.get(position));

                // Set before the load, so its callback does not save the filtered result.
                itemClicked = true;
                // Gallery taps that have neither a positive factor and size nor -1 load nothing.
                if (!cameraImage) {
                    if (imageWidth > 0 && imageHeight > 0 && downScaleFactor > 0) {
                        Picasso.get()
                                .load("file://" + photoPath)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .transform(currFilter).resize(imageWidth / downScaleFactor, imageHeight / downScaleFactor)
                                .centerInside()
                                .into(bitmapCallback);

                    } else if (downScaleFactor == -1) {
                        Picasso.get()
                                .load("file://" + photoPath)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .transform(currFilter).resize(imageWidth * 2, imageHeight * 2)
                                .centerInside()
                                .into(bitmapCallback);
                    }
                } else {
                    if (downScaleFactor > 0) {
                        Picasso.get()
                                .load("file://" + photoPath)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .transform(currFilter)
                                .resize(imageWidth / downScaleFactor, imageHeight / downScaleFactor)
                                .centerInside()
                                .into(bitmapCallback);
                    } else {
                        Picasso.get()
                                .load("file://" + photoPath)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .transform(currFilter)
                                .resize(imageWidth * 2, imageHeight * 2)
                                .centerInside()
                                .into(bitmapCallback);
                    }
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_image_transform, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After sending, action_send falls through to the superclass result.
        if (item.getItemId() == R.id.action_send) {
            sendCroppedImage();
        }
        if (item.getItemId() == android.R.id.home) {
            // The close icon in the toolbar acts as Back.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;

    }
}
