package com.vallevik.app.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ui.styles.StyleableIds;

public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCustomFont(attrs);
    }

    /**
     * Reads the first attribute of StyleableIds.MY_TEXT_VIEW as a file name under assets/fonts.
     * Without that attribute the default typeface stays.
     */
    private void applyCustomFont(AttributeSet attrs) {
        //Use the attrs parameter to get the value
        //of the attribute you set in the XML
        if (attrs != null) {
            final TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableIds.MY_TEXT_VIEW);
            final String customFont = array.getString(0);
            if (customFont != null) {
                //Now that we have the font name, we can create the typeface from assets
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + customFont));
            }
            // Recycled after reading so the TypedArray can be reused.
            array.recycle();
        }
    }
}
