/*
 * Fills a list with one row per OrderTotal, with its title as the label and its amount beside it.
 * getView reuses a recycled row when one is passed in and keeps the row's ViewHolder in the view
 * tag, so views are looked up once per inflated row.
 */
package com.ralretro.ui.order.detail;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.bean.OrderTotal;

import java.util.List;

public class OrderDetailTotalAdapter extends ArrayAdapter<OrderTotal> {

    /**
     * This is the same list given to ArrayAdapter, so changes made through the adapter's add or
     * remove show up here.
     */
    private List<OrderTotal> totals;

    public OrderDetailTotalAdapter(Context context, int resource, List<OrderTotal> objects) {
        super(context, resource, objects);
        this.totals = objects;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_list_item_order_total, parent, false);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // From API 24 (N) the row shows getText rendered as legacy-mode HTML. Below that it shows
        // getValue with any "Rs." removed and one added back, so both 120 and "Rs.120" display as
        // "Rs.120".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.item_order_tota_total_tv.setText(HtmlCompat.fromHtml(totals.get(index).getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            String text = "Rs." + String.valueOf(totals.get(index).getValue()).replace("Rs.", "");
            viewHolder.item_order_tota_total_tv.setText(text);
        }

        viewHolder.item_order_tota_label_tv.setText(totals.get(index).getTitle());
        return view;
    }

    class ViewHolder {

        @BindView(R.id.item_order_tota_label_tv)
        TextView item_order_tota_label_tv;

        @BindView(R.id.item_order_tota_total_tv)
        TextView item_order_tota_total_tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
