// Stand-in (stubs/) for the AVLoadingIndicatorView library, which no registry serves: a plain spinner.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The loading indicator of the agreement page (CommonWebView), written from its use there: the
 * library that first provided it is not served. It shows the platform's indeterminate spinner.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Stops showing the indicator. */
    public void hide() {
        setVisibility(View.GONE);
    }
}
