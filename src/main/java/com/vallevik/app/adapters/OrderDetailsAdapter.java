/*
 * Binds a list of order line rows to a RecyclerView, one inflated row per entry, showing name,
 * quantity, prices, weight, optional promotion and a product image. Each row keeps its image URL
 * as the image view's tag, and a tap on the image hands that tag to the listener set through
 * setOnImageClickListener. Images load asynchronously through Picasso, with a default product
 * drawable as placeholder and fallback.
 */
package com.vallevik.app.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.app.R;
import com.vallevik.app.bean.OrderDetailsRowData;
import com.vallevik.app.utils.AppUtils;
import com.ralretro.utils.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ProductViewHolder> {
    private List<OrderDetailsRowData> orders;
    private Activity activity;
    private OnImageClickListener listener;

    public interface OnImageClickListener{
        void onImageClick(String imageUrl);
    }
    /**
     * Keeps the given list by reference; later changes to it appear only after the caller notifies
     * the adapter.
     */
    public OrderDetailsAdapter(List<OrderDetailsRowData> orders, Activity act){
        this.orders = orders;
        this.activity = act;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // The handler reads the URL from the tag at click time, so it sees the tag set further
        // down in this same bind even on a recycled holder.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String imageUrl = (String) v.getTag();
                Logger.info("ImageClicked", imageUrl);
                if(listener != null){
                    listener.onImageClick(imageUrl);
                }else{
                    Logger.info("ImageClicked", "Listener is not set");
                }
            }
        });
        // Cells map by index: 1 name, 2 quantity, 3 unit price, 4 line total, 5 weight, 6 MRP, 7
        // image URL, 8 promotion text.
        final OrderDetailsRowData row = orders.get(position);
        holder.productName.setText(row.getCell1());
        holder.productQty.setText(row.getCell2());
        holder.unitPrice.setText("\u20B9"+row.getCell3());
        holder.totalPrice.setText("\u20B9"+row.getCell4());
        // A null, empty or whitespace-only promotion is hidden with GONE so it takes no space; for
        // example "  " trims to length 0.
        if (row.getCell8() == null || row.getCell8().trim().length() <= 0) {
            holder.promotion.setVisibility(View.GONE);
        }else{
            holder.promotion.setVisibility(View.VISIBLE);
            holder.promotion.setText(row.getCell8());
        }
        Logger.debug("neevlog", "order detail product list weight = " +row.getCell5());

        holder.weight.setText(row.getCell5());
        // Reset to the default first so a recycled row does not keep showing the previous
        // product's image.
        holder.image.setImageDrawable(AppUtils.getDefaultProductDrawable(holder.productName.getContext()));
        String tag = row.getCell7();
        holder.mrp.setText(String.format("₹%s", row.getCell6()));
        holder.image.setTag(tag);
        try {
            // Picasso is only asked to load a non-empty URL; the error and placeholder drawables
            // cover a failed or pending download.
            if (tag != null && !TextUtils.isEmpty(tag)) {
                Picasso.get().load(row.getCell7())
                        .error(AppUtils.getDefaultProductDrawable(holder.productName.getContext())).placeholder(AppUtils.getDefaultProductDrawable(holder.productName.getContext())).into(holder.image);
            } else {
                holder.image.setImageDrawable(AppUtils.getDefaultProductDrawable(holder.productName.getContext()));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            holder.image.setImageDrawable(AppUtils.getDefaultProductDrawable(holder.productName.getContext()));
        }
    }

    @Override
    public OrderDetailsAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderDetailsAdapter.ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_order_details_single_row, parent, false));
    }

    public void setOnImageClickListener(OrderDetailsAdapter.OnImageClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return orders == null ? 0 : orders.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView productName, productQty, unitPrice, totalPrice, mrp, weight;
        ImageView image;
        TextView promotion;
        public ProductViewHolder(View view) {
            super(view);
            productName = view.findViewById(R.id.productName);
            productQty = view.findViewById(R.id.productQty);
            unitPrice = view.findViewById(R.id.productUnitPrice);
            totalPrice = view.findViewById(R.id.productTotalPrice);
            weight = view.findViewById(R.id.productWeight);
            mrp = view.findViewById(R.id.productMRP);
            image = view.findViewById(R.id.productImage);
            promotion = view.findViewById(R.id.productPromotion);
        }
    }
}
