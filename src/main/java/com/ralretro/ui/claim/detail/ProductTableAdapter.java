/*
 * Feeds a four-column promotional product table (name, MRP, SP, quantity) to a RecyclerView.
 * getItemCount reserves position 0 for a bold header, then adds either one row per item or, for an
 * empty list, a single empty-state row. onBindViewHolder maps each position p above 0 to
 * items.get(p - 1). Row views are recycled, so each bind sets the visibility of the layouts and
 * borders it needs instead of relying on the inflated defaults. The border views are toggled so
 * the rows join into one grid, with a top border on the header and a bottom border on the last
 * row.
 */
package com.ralretro.ui.claim.detail;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralretro.utils.AppUtils;

import app.databinding.PromoProductItemRowBinding;
import app.franchise.model.ClaimDetailResponse;

import java.util.ArrayList;

public class ProductTableAdapter extends RecyclerView.Adapter<ProductTableAdapter.RowHolder> {

    private Context context;
    /**
     * Products to list, kept by reference from the constructor; getItemCount and onBindViewHolder
     * read it on every call, so it must not be null.
     */
    private ArrayList<ClaimDetailResponse.ClaimItem> items;

    public ProductTableAdapter(Context context, ArrayList<ClaimDetailResponse.ClaimItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // Row 0 is the bold table header
        if (position == 0) {
            // Each header label gets its own StyleSpan covering its whole text, so the four column
            // titles are bold while data rows stay plain.
            SpannableString spannableString1 = new SpannableString("Product Name");
            StyleSpan boldSpan1 = new StyleSpan(Typeface.BOLD);
            spannableString1.setSpan(boldSpan1, 0, spannableString1.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString spannableString2 = new SpannableString("MRP");
            StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);
            spannableString2.setSpan(boldSpan2, 0, spannableString2.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString spannableString3 = new SpannableString("SP");
            StyleSpan boldSpan3 = new StyleSpan(Typeface.BOLD);
            spannableString3.setSpan(boldSpan3, 0, spannableString3.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString spannableString4 = new SpannableString("Qty");
            StyleSpan boldSpan4 = new StyleSpan(Typeface.BOLD);
            spannableString4.setSpan(boldSpan4, 0, spannableString4.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.binding.productNameTv.setText(spannableString1);
            holder.binding.productMrpTv.setText(spannableString2);
            holder.binding.productSpTv.setText(spannableString3);
            holder.binding.productQtTv.setText(spannableString4);


            // The header draws its top border and all four vertical borders, forming the top edge
            // of the grid.
            holder.binding.horizontalTopBorder.setVisibility(View.VISIBLE);
            holder.binding.horizontalBottomBorder.setVisibility(View.VISIBLE);
            holder.binding.verticalFirstBorder.setVisibility(View.VISIBLE);
            holder.binding.verticalSecondBorder.setVisibility(View.VISIBLE);
            holder.binding.verticalThirdBorder.setVisibility(View.VISIBLE);
            holder.binding.verticalFourthBorder.setVisibility(View.VISIBLE);

            holder.binding.promoItemDetailLayout.setVisibility(View.VISIBLE);
            holder.binding.promoItemEmptyLayout.setVisibility(View.GONE);
        } else {
            // With no items, position 1 is the empty-state row: the detail layout is hidden, the
            // empty layout is shown, and only the bottom border is kept to close the table under
            // the header.
            if (items.isEmpty()) {
                holder.binding.promoItemDetailLayout.setVisibility(View.GONE);
                holder.binding.promoItemEmptyLayout.setVisibility(View.VISIBLE);

                holder.binding.horizontalTopBorder.setVisibility(View.GONE);
                holder.binding.horizontalBottomBorder.setVisibility(View.VISIBLE);
            } else {
                // Data positions start at 1 after the header: with 3 items getItemCount is 4, and
                // positions 1 to 3 read items 0 to 2.
                ClaimDetailResponse.ClaimItem item = items.get(position - 1);
                // Name, MRP and SP are trimmed before display, and MRP and SP are also formatted
                // through AppUtils.formatRupee.
                holder.binding.productNameTv.setText(item.getProductName().trim());
                holder.binding.productMrpTv.setText(AppUtils.formatRupee(context, item.getMrp().trim()));
                holder.binding.productSpTv.setText(AppUtils.formatRupee(context, item.getSp().trim()));
                holder.binding.productQtTv.setText(item.getQty());


                // Data rows hide their top border; the header's bottom border separates it from
                // the first data row.
                holder.binding.horizontalTopBorder.setVisibility(View.GONE);
                // Only the last position draws a bottom border: with 3 items, position 3 closes
                // the table while positions 1 and 2 hide it.
                if (getItemCount() - 1 == position) {
                    holder.binding.horizontalBottomBorder.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.horizontalBottomBorder.setVisibility(View.GONE);
                }
                holder.binding.verticalFirstBorder.setVisibility(View.VISIBLE);
                holder.binding.verticalSecondBorder.setVisibility(View.VISIBLE);
                holder.binding.verticalThirdBorder.setVisibility(View.VISIBLE);
                holder.binding.verticalFourthBorder.setVisibility(View.VISIBLE);

                holder.binding.promoItemDetailLayout.setVisibility(View.VISIBLE);
                holder.binding.promoItemEmptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching to it, because the RecyclerView attaches
        // the row view itself.
        PromoProductItemRowBinding binding = PromoProductItemRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RowHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Header row plus either the items or a single empty-state row
        if (items.isEmpty()) {
            return 2;
        } else {
            return items.size() + 1;
        }
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach every view without looking it up again.
     */
    class RowHolder extends RecyclerView.ViewHolder {

        private PromoProductItemRowBinding binding;

        public RowHolder(PromoProductItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
