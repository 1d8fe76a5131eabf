/*
 * Shows aisles in a RecyclerView, one row per AisleModel displaying its label, and forwards each
 * row's remove and update taps to a ViewCallback. The adapter keeps the caller's list reference,
 * so counts and clicks see that list's current contents. Remove sends the aisle id to
 * onStatusChanged. Update packs name, sort order and id into an AisleSortRequest for
 * onOptionSelected.
 */
package com.vallevik.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallevik.app.R;
import com.vallevik.app.bean.AisleModel;

import app.callbacks.ViewCallback;
import app.request.AisleSortRequest;

import java.util.ArrayList;

public class AisleRecyclerAdapter extends RecyclerView.Adapter<AisleRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AisleModel> aisleList;
    private ViewCallback listener;

    public AisleRecyclerAdapter(Context context, ArrayList<AisleModel> upcommingRidesList, ViewCallback listener) {
        this.context = context;
        this.aisleList = upcommingRidesList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position indexes straight into aisleList, so the list must not change without the
        // adapter being notified.
        holder.ailseNameTV.setText(aisleList.get(position).getAisleLabel());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.aisle_list_recycler_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return aisleList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ailseNameTV)
        TextView ailseNameTV;

        @BindView(R.id.aisleRemoveTV)
        TextView aisleRemoveTV;

        @BindView(R.id.aisleUpdateTV)
        TextView aisleUpdateTV;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Listeners are attached once per holder, not per bind. A recycled holder therefore
            // keeps them and must look up its current row at click time.
            aisleRemoveTV.setOnClickListener(v -> onRemoveClicked(v));
            aisleUpdateTV.setOnClickListener(v -> onUpdateClicked(v));
        }

        private void onRemoveClicked(View v) {
            // NO_POSITION (-1) means the holder is not tied to a row right now, for instance
            // during a removal. The tap is dropped rather than indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onStatusChanged(aisleList.get(getAdapterPosition()).getAisleId());
        }
        private void onUpdateClicked(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            AisleSortRequest aisleRequest = new AisleSortRequest();
            aisleRequest.setAisleName(aisleList.get(getAdapterPosition()).getAisleLabel());
            aisleRequest.setSortOrder(aisleList.get(getAdapterPosition()).getSortOrder());
            aisleRequest.setAisleId(aisleList.get(getAdapterPosition()).getAisleId());
            listener.onOptionSelected(aisleRequest);
        }
    }
}
