/*
 * Binds the activity's view fields for ButterKnife. The constructor looks up each required view by
 * id under the given root view and assigns it to the matching field, and unbind sets the fields
 * back to null. Utils.findRequiredViewAsType fails, naming the quoted field, if a view is missing
 * or has the wrong type.
 */
package com.ralretro.ui.product.search.result;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity activity;

    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.activity = target;

        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar_order_url, "field 'app_bar'", Toolbar.class);
        target.dataContainer = Utils.findRequiredViewAsType(source, R.id.dataContainer, "field 'dataContainer'", RelativeLayout.class);
        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", LinearLayout.class);
        target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'emptyContainer'", LinearLayout.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.retryButton, "field 'retryButton'", Button.class);
        target.rvSearchData = Utils.findRequiredViewAsType(source, R.id.rvSearchData, "field 'rvSearchData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = activity;
        // The first unbind clears activity, so a second call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.app_bar = null;
        target.dataContainer = null;
        target.progressContainer = null;
        target.errorContainer = null;
        target.emptyContainer = null;
        target.retryButton = null;
        target.rvSearchData = null;
    }
}
