/*
 * Renders previews of a single image file in an AdapterView, one row per entry in the FilterType
 * list. getView maps each entry through one switch to a label, a letter and a Picasso
 * Transformation. It then asks Picasso to load the file asynchronously, resized and cropped, with
 * that filter followed by a blur. Rows are reused via convertView, and the holder is stored in the
 * view's tag.
 */
package com.vallevik.app.adapters;

import android.app.Activity;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import app.image.StackBlurTransformation;
import ui.styles.image.filters.FilterType;

import com.ralretro.utils.Logger;

import jp.wasabeef.picasso.transformations.gpu.ContrastFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.InvertFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.KuwaharaFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.PixelationFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SketchFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SwirlFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.ToonFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.VignetteFilterTransformation;

import java.util.List;

/**
 * Previews of one image file, one cell per FilterType, each with a display name and a
 * single letter.
 */
public class ImageTransformAdapter extends BaseAdapter {
    private Activity activity;
    private String imagePath;
    private List<FilterType> transformations;

    public ImageTransformAdapter(Activity activity, List<FilterType> transformations , String path) {
        this.activity = activity;
        this.imagePath = path;
        this.transformations = transformations;
    }

    @Override
    public int getCount() {
        return transformations.size();
    }

    @Override
    public Object getItem(int position) {
        return transformations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, the list size. For example, with 11 filter types,
        // every row gets id 11.
        return transformations.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater;
        inflater = activity.getLayoutInflater();
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.preview_row, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each listed case overwrites all three values. Only the default branch leaves the label
        // empty, and it also empties the letter.
        String transformLabel = "";
        String transformChar = "S";
        Transformation transformation = null;
        switch (transformations.get(position)){
            case Contrast:
                transformLabel = "Boost";
                // B is also the letter for Grayscale below, and S is shared by Sepia and Sketch,
                // so a letter alone does not tell filters apart.
                transformChar = "B";
                // The GPU-based filters take the activity as their context.
                transformation = new ContrastFilterTransformation(activity, 2.0f);
                break;
            case Brightness:
                transformLabel = "Normal";
                transformChar = "N";
                transformation = new jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation(activity);
                break;
            case Invert:
                transformLabel = "Invert";
                transformChar = "I";
                transformation = new InvertFilterTransformation(activity);
                break;
            case Kuawahara:
                transformLabel = "Kuawahara";
                transformChar = "K";
                transformation = new KuwaharaFilterTransformation(activity);
                break;
            case Pixel:
                transformLabel = "Pixelate";
                transformChar = "P";
                transformation = new PixelationFilterTransformation(activity, 10.0f);
                break;
            case Sepia:
                transformLabel = "Sepia";
                transformChar = "S";
                transformation = new SepiaFilterTransformation(activity);
                break;
            case Sketch:
                transformLabel = "Sketch";
                transformChar = "S";
                transformation = new SketchFilterTransformation(activity);
                break;
            case Swirl:
                transformLabel = "Tornado";
                transformChar = "T";
                transformation = new SwirlFilterTransformation(activity);
                break;
            case Toon:
                transformLabel = "Comic";
                transformChar = "C";
                transformation = new ToonFilterTransformation(activity);
                break;
            case Vignette:
                transformLabel = "Vignette";
                transformChar = "V";
                // Builds a vignette centred at the middle of the image (0.5, 0.5 in normalised
                // coordinates) with a black colour, fading between 0.0 and 0.75.
                transformation = new VignetteFilterTransformation(activity, new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.75f);
                break;
            case Grayscale:
                transformLabel = "Bleach";
                transformChar = "B";
                // Grayscale comes from the non-GPU package of the same library and needs no
                // context.
                transformation = new jp.wasabeef.picasso.transformations.GrayscaleTransformation();
                break;
            // Reached by any FilterType not listed above. It leaves an empty label, an empty
            // letter and a null transformation.
            default:
                transformation = null;
                transformChar = "";
                break;
        }
        holder.transformationName.setText(transformLabel);
        holder.transformLetterView.setText(transformChar);
        // Logs the path under the tag photo3 on every getView call, including for recycled rows.
        Logger.log("photo3", imagePath);

        Picasso.get()
                .load("file://"+imagePath)
                .error(R.drawable.ballons)
                .transform(transformation)
                .transform(new StackBlurTransformation(10))
                .centerCrop()
                .resize(210, 200)
                .into(holder.image);
        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.previewImage)
        ImageView image;

        @BindView(R.id.transformLetter)
        TextView transformLetterView;

        @BindView(R.id.transformationName)
        TextView transformationName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
