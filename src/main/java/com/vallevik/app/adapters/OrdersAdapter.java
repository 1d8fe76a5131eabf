/*
 * Shows orders in an AdapterView with text search over them. It keeps the full list and a filtered
 * list, which start as the same list passed in. getCount, getItem and getView read only the
 * filtered list, and the Filter swaps it for matches on holder name, order number or payment type.
 * After each filter pass, the new list goes to the hosting activity, which must implement
 * FilteredOrdersListener, and the view refreshes.
 */
package com.vallevik.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.bean.OrderObject;

import java.util.ArrayList;

public class OrdersAdapter extends BaseAdapter implements Filterable {

    private ArrayList<OrderObject> allOrders = new ArrayList<>();

    private ArrayList<OrderObject> filteredOrders = new ArrayList<>();

    public FilteredOrdersListener filterListener;
    private Activity activity;
    private OrderObject selectedOrder;

    /**
     * Constructor
     */
    public OrdersAdapter(Activity activity, ArrayList<OrderObject> orders) {
        this.allOrders = orders;
        // The filtered list starts as the very same object as allOrders, so before any search
        // every order is shown.
        this.filteredOrders = this.allOrders;
        this.activity = activity;
        // The cast throws ClassCastException at construction if the activity does not implement
        // FilteredOrdersListener.
        this.filterListener = (FilteredOrdersListener)activity;
    }

    @Override
    public OrderObject getItem(int location) {
        return filteredOrders.get(location);
    }

    @Override
    public int getCount() {
        return filteredOrders.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public android.widget.Filter getFilter() {
        return new android.widget.Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence filter) {
                FilterResults result = new FilterResults();

                ArrayList<OrderObject> filtereds = new ArrayList<>();
                // Null or empty text restores the full list, so clearing a search box shows every
                // order again.
                if (filter == null || filter.length() == 0) {
                    result.values = allOrders;
                    result.count = allOrders.size();
                } else {
                    for(OrderObject obj : allOrders){
                        // Matching is a case-insensitive substring test on any of the three
                        // fields. For example, filter "ab-12" matches order number "AB-123", and
                        // "card" matches payment type "Credit Card".
                        if(obj.getHolderName().toString().toLowerCase().contains(filter.toString().toLowerCase())||
                                obj.getOrderNo().toString().toLowerCase().contains(filter.toString().toLowerCase())||
                                obj.getPaymentType().toString().toLowerCase().contains(filter.toString().toLowerCase())){
                            filtereds.add(obj);
                        }
                    }
                    result.values = filtereds;
                    result.count = filtereds.size();
                }

                return result;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // The field is replaced before notifying, so getCount and getView pick up the
                // results. The listener receives the same list object the adapter now shows.
                filteredOrders = (ArrayList<OrderObject>) results.values;
                filterListener.onOrdersFiltered(filteredOrders);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = activity.getLayoutInflater();

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_order_single_row, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This field is overwritten on every getView call, so it holds the last row drawn, not a
        // row the user picked.
        selectedOrder = getItem(position);

        holder.orderNoTv.setText(selectedOrder.getOrderNo());
        holder.orderHolderName.setText(selectedOrder.getHolderName());
        holder.orderQtyTV.setText(selectedOrder.getQuantity());
        holder.orderStatusText.setText(selectedOrder.getStatus());
        holder.orderPaymentTypeText.setText(selectedOrder.getPaymentType());
        holder.orderTotalTV.setText(selectedOrder.getTotal());
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.orderNoTv)
        TextView orderNoTv;

        @BindView(R.id.orderHolderName)
        TextView orderHolderName;

        @BindView(R.id.orderQtyTV)
        TextView orderQtyTV;

        @BindView(R.id.orderTotalTV)
        TextView orderTotalTV;

        @BindView(R.id.orderStatusText)
        TextView orderStatusText;

        @BindView(R.id.OrderPaymentTypeText)
        TextView orderPaymentTypeText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The hosting activity implements this to receive each filtered list right after the adapter
     * adopts it.
     */
    public interface FilteredOrdersListener{
        void onOrdersFiltered(ArrayList<OrderObject> orders);
    }
}
