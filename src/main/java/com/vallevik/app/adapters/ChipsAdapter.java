/*
 * Lists strings as chips in an AdapterView. Each row shows a chip's text and a cross button that
 * deletes that chip from the caller's list and redraws. Rows are recycled through convertView, and
 * each row's holder is kept in the view's tag so the lookups happen only once per inflated row.
 */
package com.vallevik.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;

import java.util.List;

public class ChipsAdapter extends BaseAdapter {

    private List<String> chips;
    private Activity activity;

    public ChipsAdapter(Activity activity, List<String> chips) {
        this.chips = chips;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return chips.size();
    }

    @Override
    public Object getItem(int position) {
        return chips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater;
        inflater = activity.getLayoutInflater();
        ChipsAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chips_row, parent, false);
            holder = new ChipsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ChipsAdapter.ViewHolder) convertView.getTag();
        }

        holder.chipsTextView.setText(chips.get(position));

        // A new listener is set on every getView call. A recycled row's button then removes the
        // chip at the position the row shows now, not the one it showed before.
        holder.crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes from the list given to the constructor, so the caller's list
                // shrinks too. notifyDataSetChanged then makes the view re-read getCount and
                // redraw the rows.
                chips.remove(position);
                ChipsAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;

    }

    static class ViewHolder {

        @BindView(R.id.chipsContentText)
        TextView chipsTextView;

        @BindView(R.id.crossButton)
        Button crossButton;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
