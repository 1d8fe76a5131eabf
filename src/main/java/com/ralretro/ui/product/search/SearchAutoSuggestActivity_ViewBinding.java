/*
 * Looks up the activity's bound views in the given source view and assigns them to its fields,
 * failing through the helper when a required view is missing or has the wrong type. unbind sets
 * those fields and the stored target to null so the views are no longer referenced.
 */
package com.ralretro.ui.product.search;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class SearchAutoSuggestActivity_ViewBinding implements Unbinder {
  private SearchAutoSuggestActivity target;

  public SearchAutoSuggestActivity_ViewBinding(SearchAutoSuggestActivity target, View source) {
    this.target = target;

    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", Toolbar.class);
    target.searchSuggestionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchSuggestionsRecyclerView, "field 'searchSuggestionsRecyclerView'", RecyclerView.class);
    target.tv_no_prod = Utils.findRequiredViewAsType(source, R.id.tv_no_prod, "field 'tv_no_prod'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchAutoSuggestActivity target = this.target;
    // A second call finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_bar = null;
    target.searchSuggestionsRecyclerView = null;
    target.tv_no_prod = null;
    target.progressBar = null;
  }
}
