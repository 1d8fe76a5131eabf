package ui.styles;

import com.vallevik.app.R;

/**
 * Styleable attribute sets of the app's own views. MY_TEXT_VIEW[0] is the font file name under
 * assets/fonts that MyTextView loads.
 */
public final class StyleableIds {
    public static final int[] MY_TEXT_VIEW = R.styleable.MyTextView;

    private StyleableIds() {
    }
}
