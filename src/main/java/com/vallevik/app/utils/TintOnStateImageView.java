package com.vallevik.app.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The icon view of a drawer row; the drawer adapter sets its image and tint.
 */
public class TintOnStateImageView extends AppCompatImageView {

    public TintOnStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
