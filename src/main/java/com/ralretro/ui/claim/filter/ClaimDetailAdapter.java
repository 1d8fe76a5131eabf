/*
 * Shows the orders of one claim date, one row per item with order id, COD and claim amounts
 * formatted by AppUtils.formatRupee, and their statuses coloured by AppUtils.getStatusColor. The
 * last row doubles as a footer whose progress and retry containers follow two flags set by
 * showProgress, showRetry and hideFooter, each of which rebinds only that row. Item and retry taps
 * go to the listener, and the list changes through appendItems, replaceItems and clearItems.
 */
package com.ralretro.ui.claim.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevik.app.R;
import com.ralretro.utils.AppUtils;

import app.databinding.ClaimDateSpecificItemBinding;
import app.franchise.model.OrderHistoryResponse;

import java.util.ArrayList;

public class ClaimDetailAdapter extends RecyclerView.Adapter<ClaimDetailAdapter.ClaimDetailViewHolder> {

    /**
     * Holds the caller's list by reference; all three mutating methods change it in place.
     */
    private ArrayList<OrderHistoryResponse.OrderHistoryDay.OrderHistoryItem> items;
    private final String currencySymbol;
    /**
     * After any footer method at most one flag is true; only the last position reads them.
     */
    private boolean showProgressFooter = false, showRetryFooter = false;
    private Context context;
    private ClaimDetailAdapterListener listener;

    interface ClaimDetailAdapterListener {
        void onRetry();

        void onItemClick(OrderHistoryResponse.OrderHistoryDay.OrderHistoryItem item);
    }

    public ClaimDetailAdapter(ArrayList<OrderHistoryResponse.OrderHistoryDay.OrderHistoryItem> list,
                              Context ctx, ClaimDetailAdapterListener adapterListener) {
        items = list;
        // Kept alongside the context, though the amounts here are formatted through
        // AppUtils.formatRupee.
        currencySymbol = ctx.getString(R.string.rupee_symbol);
        context = ctx;
        listener = adapterListener;
    }

    private void onItemClicked(OrderHistoryResponse.OrderHistoryDay.OrderHistoryItem item, View view) {
        listener.onItemClick(item);
    }

    private void onRetryClicked(View view) {
        listener.onRetry();
    }

    @NonNull
    @Override
    public ClaimDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClaimDateSpecificItemBinding oBinding = ClaimDateSpecificItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ClaimDetailViewHolder(oBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ClaimDetailViewHolder holder, int position) {
        OrderHistoryResponse.OrderHistoryDay.OrderHistoryItem item = items.get(position);
        holder.binding.orderIdTv.setText(item.getOrderId());
        holder.binding.codAmntTv.setText(AppUtils.formatRupee(context, item.getCod()));
        holder.binding.codAmntStatus.setText(item.getCodStatus());
        holder.binding.codAmntStatus.setTextColor(AppUtils.getStatusColor(context, item.getCodStatus()));
        holder.binding.claimAmntTv.setText(AppUtils.formatRupee(context, item.getClaim()));
        holder.binding.claimAmntStatus.setText(item.getClaimStatus());
        holder.binding.claimAmntStatus.setTextColor(AppUtils.getStatusColor(context, item.getClaimStatus()));
        // Only the last row applies the footer flags; for 3 items that is position 2, and
        // positions 0 and 1 always hide both containers so recycled holders lose any footer they
        // showed.
        if(getItemCount()-1 == position){
            holder.binding.progressContainer.setVisibility(showProgressFooter ? View.VISIBLE : View.GONE);
            holder.binding.errorContainer.setVisibility(showRetryFooter ? View.VISIBLE : View.GONE);
        } else {
            holder.binding.progressContainer.setVisibility(View.GONE);
            holder.binding.errorContainer.setVisibility(View.GONE);
        }

        // Set on every bind so a recycled holder reports its current item, not the one it held
        // before.
        holder.binding.getRoot().setOnClickListener(
                (View view) -> {
                    onItemClicked(item, view);
                }
        );

        holder.binding.errorContainer.setOnClickListener(
                (View view) -> {
                    onRetryClicked(view);
                }
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void showProgress(){
        showProgressFooter = true;
        showRetryFooter = false;
        // Just the last row is notified, since the footer lives only there.
        notifyItemChanged(getItemCount()-1);
    }

    public void showRetry(){
        showProgressFooter = false;
        showRetryFooter = true;
        notifyItemChanged(getItemCount()-1);
    }

    public void hideFooter(){
        showProgressFooter = false;
        showRetryFooter = false;
        notifyItemChanged(getItemCount()-1);
    }

    static class ClaimDetailViewHolder extends RecyclerView.ViewHolder{
        ClaimDateSpecificItemBinding binding;
        public ClaimDetailViewHolder(@NonNull ClaimDateSpecificItemBinding oBinding) {
            super(oBinding.getRoot());
            binding = oBinding;
        }
    }

    public void appendItems(ArrayList<OrderHistoryResponse.OrderHistoryDay.OrderHistoryItem> list){
        // start is the old size, so appending 4 items to 6 inserts positions 6 to 9.
        int start = getItemCount();
        items.addAll(list);
        notifyItemRangeInserted(start,list.size());
        // The row at start - 1 was the last row and may still show a footer; rebinding it hides
        // the footer now that it is no longer last. With no earlier rows there is nothing to
        // rebind.
        if(start > 0) notifyItemChanged(start-1);
    }

    public void replaceItems(ArrayList<OrderHistoryResponse.OrderHistoryDay.OrderHistoryItem> list){
        items.clear();
        items.addAll(list);
        // Contents are replaced in place, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        // Empties the list and rebinds, leaving zero rows and therefore no footer row.
        notifyDataSetChanged();
    }
}
