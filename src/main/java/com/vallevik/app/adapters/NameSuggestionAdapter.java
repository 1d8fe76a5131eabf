/*
 * Feeds an auto-complete drop-down with name suggestions pushed in through setSuggestions, kept in
 * its own list rather than the ArrayAdapter's storage. getItem, getCount and getView all read that
 * list, and the filter passes it back whole, so the drop-down shows exactly the last pushed batch.
 */
package com.vallevik.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallevik.app.R;

import java.util.ArrayList;

public class NameSuggestionAdapter extends ArrayAdapter<String> {

    private ArrayList<String> items;
    private int layoutResource;

    public NameSuggestionAdapter(Context context, int layoutResource) {
        super(context, layoutResource);
        this.layoutResource = layoutResource;
        this.items = new ArrayList<>();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }


    public String getSuggestion(int position) {
        return items.get(position);
    }


    /**
     * Copies the entries into the existing list and refreshes; an empty list makes getCount zero,
     * and a null argument fails at addAll.
     */
    public void setSuggestions(ArrayList<String> suggestions) {
        items.clear();
        items.addAll(suggestions);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // The typed text does not narrow anything: any non-null constraint reports every
                // current suggestion, and a null one leaves the count at zero.
                if (constraint != null) {
                    filterResults.values = items;
                    filterResults.count = items.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A zero count, from a null constraint or no suggestions, invalidates the data set
                // instead of refreshing it.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String suggestion = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        }

        TextView productName = convertView.findViewById(R.id.product_name);
        ProgressBar progressBar = convertView.findViewById(R.id.name_suggestion_progress_bar);
        if (suggestion != null) {
            productName.setText(suggestion);
        }

        return convertView;
    }
}
