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
import app.shop.core.types.TransformationType;

import com.ralretro.utils.Logger;

import j.a.a.a.b.b_2;
import j.a.a.a.b.c_2;
import j.a.a.a.b.d_2;
import j.a.a.a.b.e_2;
import j.a.a.a.b.f_2;
import j.a.a.a.b.g_2;
import j.a.a.a.b.h_2;
import j.a.a.a.b.i_2;
import j.a.a.a.b.j_2;

import java.util.List;

/**
 * Previews of one image file, one cell per TransformationType, each with a display name and a
 * single letter.
 */
public class ImageTransformAdapter extends BaseAdapter {
    private Activity activity;
    private String imagePath;
    private List<TransformationType> transformations;

    public ImageTransformAdapter(Activity activity, List<TransformationType> transformations , String path) {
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
        return transformations.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater;
        inflater = activity.getLayoutInflater();
        ViewHolder holder;
        // A row is inflated only when none is recycled; its holder is kept in the view's tag for
        // reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.preview_row, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every branch sets all three values; types not listed get an empty label and letter and
        // no transformation.
        String transformLabel = "";
        String transformChar = "S";
        Transformation transformation = null;
        // Shown names differ from enum names (Contrast is "Boost", Brightness "Normal", Swirl
        // "Tornado", Toon "Comic", Grayscale "Bleach"). Letters are not unique: B is both Contrast
        // and Grayscale, S both Sepia and Sketch.
        switch (transformations.get(position)){
            case Contrast:
                transformLabel = "Boost";
                transformChar = "B";
                transformation = new b_2(activity, 2.0f);
                break;
            case Brightness:
                transformLabel = "Normal";
                transformChar = "N";
                transformation = new j.a.a.a.b.a(activity);
                break;
            case Invert:
                transformLabel = "Invert";
                transformChar = "I";
                transformation = new c_2(activity);
                break;
            case Kuawahara:
                transformLabel = "Kuawahara";
                transformChar = "K";
                transformation = new d_2(activity);
                break;
            case Pixel:
                transformLabel = "Pixelate";
                transformChar = "P";
                transformation = new e_2(activity, 10.0f);
                break;
            case Sepia:
                transformLabel = "Sepia";
                transformChar = "S";
                transformation = new f_2(activity);
                break;
            case Sketch:
                transformLabel = "Sketch";
                transformChar = "S";
                transformation = new g_2(activity);
                break;
            case Swirl:
                transformLabel = "Tornado";
                transformChar = "T";
                transformation = new h_2(activity);
                break;
            case Toon:
                transformLabel = "Comic";
                transformChar = "C";
                transformation = new i_2(activity);
                break;
            case Vignette:
                transformLabel = "Vignette";
                transformChar = "V";
                transformation = new j_2(activity, new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.75f);
                break;
            case Grayscale:
                transformLabel = "Bleach";
                transformChar = "B";
                transformation = new j.a.a.a.a();
                break;
            default:
                transformation = null;
                transformChar = "";
                break;
        }
        holder.transformationName.setText(transformLabel);
        holder.transformLetterView.setText(transformChar);
        // Logs the path under the tag photo3 on every row bind.
        Logger.log("photo3", imagePath);

        // Picasso applies transformations in the order added, so the chosen one runs before the
        // StackBlurTransformation.
        Picasso.get()
                .load("file://"+imagePath)
                .e(R.drawable.ballons)
                .transform(transformation)
                .transform(new StackBlurTransformation(10))
                .a()
                .n(210, 200)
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
