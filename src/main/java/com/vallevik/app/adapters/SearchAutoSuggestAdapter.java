/*
 * Shows search suggestions in a RecyclerView. The part of each name that matches the current query
 * is bold grey_900, the product image is loaded by Picasso or replaced by a default drawable, and
 * a progress spinner shows on the last row while SearchAutoSuggestActivity.hasMore holds true. The
 * suggestion list is kept by reference and setSearchQuery only stores the query, so the caller
 * notifies the adapter after changing either. A tap on a row reports its id, type and key through
 * the ThreeStringCallback, using the holder's current position.
 */
package com.vallevik.app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.bean.SearchAutoSuggestModel;
import com.vallevik.app.utils.AppUtils;
import com.ralretro.ui.product.search.SearchAutoSuggestActivity;
import com.ralretro.utils.Logger;
import com.squareup.picasso.Picasso;

import app.callbacks.ThreeStringCallback;

import java.util.ArrayList;

public class SearchAutoSuggestAdapter extends RecyclerView.Adapter<SearchAutoSuggestAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SearchAutoSuggestModel> suggestions;
    private ThreeStringCallback itemClickListener;
    /**
     * Null until setSearchQuery is called; a null query is treated as empty and gives an empty
     * highlight.
     */
    private String searchQuery;

    public SearchAutoSuggestAdapter(Context context, ArrayList<SearchAutoSuggestModel> searchSuggestions, ThreeStringCallback responseCallback) {
        this.context = context;
        this.suggestions = searchSuggestions;
        this.itemClickListener = responseCallback;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        SearchAutoSuggestModel suggestion = suggestions.get(position);

        // Matching ignores case, but the span is laid on the original name. Example: name "Green
        // Apples" with query "app" gives pos 6 and end 9, so "App" is bold; no match gives an
        // empty 0..0 span.
        int pos = suggestion.getName().toLowerCase().indexOf((searchQuery != null) ? searchQuery.toLowerCase() : "");
        int start = 0, end = 0;

        if (pos == -1) {
            start = 0;
            end = 0;
        } else {
            start = pos;
            end = pos + getQueryLength();
        }

        SpannableStringBuilder str = new SpannableStringBuilder(suggestion.getName());
        str.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_900)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tv_search_suggestion.setText(str);

        // An empty or null URL skips Picasso and shows the default drawable; an
        // IllegalArgumentException from the load chain falls back to the same drawable.
        try {
            if (!TextUtils.isEmpty(suggestion.getImageUrl())) {
                Picasso
                        .get()
                        .load(suggestion.getImageUrl())
                        .placeholder(AppUtils.getDefaultProductDrawable(context))
                        .into(holder.searchItemImg);
            } else {
                holder.searchItemImg.setImageDrawable(AppUtils.getDefaultProductDrawable(context));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            holder.searchItemImg.setImageDrawable(AppUtils.getDefaultProductDrawable(context));
        }

        // hasMore may be unset (null). Only an explicit true shows the spinner, and only on
        // the last row. Every other case hides it so recycled holders don't keep it visible.
        if(SearchAutoSuggestActivity.hasMore.getValue() != null && SearchAutoSuggestActivity.hasMore.getValue()){
            if(position == getItemCount() - 1) {
                holder.paginationProgress.setVisibility(View.VISIBLE);
            }else {
                holder.paginationProgress.setVisibility(View.GONE);
            }
        }else {
            holder.paginationProgress.setVisibility(View.GONE);
        }

    }

    /**
     * Paired with pos from the lowercased name, so the highlight width equals the query length.
     */
    private int getQueryLength() {
        return (searchQuery != null) ? searchQuery.length() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_suggestion_recycler,
                viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * Does not notify, so highlights change only when rows are bound again.
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root_layout)
        LinearLayout ll_root_layout;

        @BindView(R.id.search_item_img)
        ImageView searchItemImg;

        @BindView(R.id.tv_search_suggestion)
        TextView tv_search_suggestion;

        @BindView(R.id.view_line)
        View view_line;

        @BindView(R.id.pagination_progress)
        ProgressBar paginationProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once per holder rather than on each bind, which is why the click
            // handler reads the position at click time.
            ll_root_layout.setOnClickListener(view -> { onRootLayoutClick(view);});
        }

        private void onRootLayoutClick(View v) {
            Logger.log("neevlog","inside ll_root_layout.setOnClickListener");
            // getAdapterPosition returns -1 (NO_POSITION) when the holder no longer maps to an
            // item; the check below skips such clicks and clicks on an emptied list.
            int adapterPosition = getAdapterPosition();
            if(!suggestions.isEmpty() && adapterPosition >= 0) {
                itemClickListener.onResult(suggestions.get(adapterPosition).getSuggestionId(),suggestions.get(adapterPosition).getSuggestionType(), suggestions.get(adapterPosition).getSuggestionKey());
            }
        }

    }
}
