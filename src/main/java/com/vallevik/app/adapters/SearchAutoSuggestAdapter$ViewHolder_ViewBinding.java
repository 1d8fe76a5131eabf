/*
 * Fills the five views of a search suggestion row holder from the row view by id and nulls them
 * all on unbind. Each lookup throws if its view is absent. Typed lookups cast to the declared
 * widget class, so a wrong widget type in the layout fails here rather than at first use.
 */
package com.vallevik.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevik.app.R;

public class SearchAutoSuggestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAutoSuggestAdapter.ViewHolder target;

  public SearchAutoSuggestAdapter$ViewHolder_ViewBinding(SearchAutoSuggestAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_root_layout = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'll_root_layout'", LinearLayout.class);
    target.searchItemImg = Utils.findRequiredViewAsType(source, R.id.search_item_img, "field 'searchItemImg'", ImageView.class);
    target.tv_search_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_search_suggestion, "field 'tv_search_suggestion'", TextView.class);
    // view_line is declared as a plain View, so it uses the untyped lookup with no cast.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.paginationProgress = Utils.findRequiredViewAsType(source, R.id.pagination_progress, "field 'paginationProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchAutoSuggestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw.
    this.target = null;

    target.ll_root_layout = null;
    target.searchItemImg = null;
    target.tv_search_suggestion = null;
    target.view_line = null;
    target.paginationProgress = null;
  }
}
