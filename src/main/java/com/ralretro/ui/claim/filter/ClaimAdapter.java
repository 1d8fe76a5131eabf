/*
 * Shows claim records as a list, one row per record with its date, COD amount and status, and
 * claim amount and status, each status text coloured through AppUtils.getStatusColor. The last row
 * also carries a footer with progress and retry containers, switched by two flags that the footer
 * methods set before rebinding only that row. Row and retry taps go to the listener, and the list
 * contents change only through appendItems and replaceItems.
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
import com.ralretro.utils.DateUtils;

import app.databinding.OrderClaimDatewiseItemBinding;
import app.franchise.model.ClaimResponse;

import java.util.ArrayList;
import java.util.List;

public class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.ClaimViewHolder> {

    /**
     * The caller's list itself is kept, not a copy, so appendItems and replaceItems change that
     * same list; every bound position indexes into it.
     */
    private ArrayList<ClaimResponse.ClaimRecord> items;
    private final String currencySymbol;
    /**
     * After any footer method at most one of these is true; they are read only when the last
     * position is bound.
     */
    private boolean showProgressFooter = false, showRetryFooter = false;
    private Context context;
    private ClaimAdapterListener listener;

    interface ClaimAdapterListener {
        void onRetry();

        void onItemClick(ClaimResponse.ClaimRecord item);
    }

    public ClaimAdapter(ArrayList<ClaimResponse.ClaimRecord> list,
                        Context ctx, ClaimAdapterListener adapterListener) {
        items = list;
        // The currency symbol is read once from a string resource and prefixed to the raw amount
        // text in each row.
        currencySymbol = ctx.getString(R.string.rupee_symbol);
        context = ctx;
        listener = adapterListener;
    }

    private void onItemClicked(ClaimResponse.ClaimRecord item, View view) {
        listener.onItemClick(item);
    }

    private void onRetryClicked(View view) {
        listener.onRetry();
    }

    @NonNull
    @Override
    public ClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OrderClaimDatewiseItemBinding oBinding = OrderClaimDatewiseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ClaimViewHolder(oBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ClaimViewHolder holder, int position) {
        ClaimResponse.ClaimRecord item = items.get(position);
        holder.binding.dateTv.setText(DateUtils.formatDateSlashed(item.getDate()));
        holder.binding.codAmntTv.setText(currencySymbol + item.getCod());
        holder.binding.codAmntStatus.setText(item.getCodStatus());
        holder.binding.codAmntStatus.setTextColor(AppUtils.getStatusColor(context, item.getCodStatus()));
        holder.binding.claimAmntTv.setText(currencySymbol + item.getClaim());
        holder.binding.claimAmntStatus.setText(item.getClaimStatus());
        holder.binding.claimAmntStatus.setTextColor(AppUtils.getStatusColor(context, item.getClaimStatus()));
        // The footer belongs to whichever row is last: with 5 items only position 4 applies the
        // flags, and every other row forces both containers hidden, so a recycled holder never
        // keeps a stale footer.
        if(getItemCount()-1 == position){
            holder.binding.progressContainer.setVisibility(showProgressFooter ? View.VISIBLE : View.GONE);
            holder.binding.errorContainer.setVisibility(showRetryFooter ? View.VISIBLE : View.GONE);
        } else {
            holder.binding.progressContainer.setVisibility(View.GONE);
            holder.binding.errorContainer.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so a recycled holder always reports the record now
        // bound to it.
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
        // Only the last position is notified, because no other row shows the footer.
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

    static class ClaimViewHolder extends RecyclerView.ViewHolder{
        OrderClaimDatewiseItemBinding binding;
        public ClaimViewHolder(@NonNull OrderClaimDatewiseItemBinding oBinding) {
            super(oBinding.getRoot());
            binding = oBinding;
        }
    }

    public void appendItems(List<ClaimResponse.ClaimRecord> list){
        int start = getItemCount();
        items.addAll(list);
        // start is the old size, so 10 items plus 5 new ones notify an insert at positions 10 to
        // 14; the old last row is not rebound here, which is why the fragment hides the footer
        // before appending.
        notifyItemRangeInserted(start,list.size());
    }

    public void replaceItems(List<ClaimResponse.ClaimRecord> list){
        items.clear();
        items.addAll(list);
        // The whole list is swapped, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public String getLastItemId(){
        // Returns the date of the last record, which the fragment uses as its paging cursor; the
        // list must not be empty, and the fragment checks the count before calling.
        return items.get(getItemCount()-1).getDate();
    }
}
