/*
 * Shows vendors in a RecyclerView and filters them by name. It keeps two lists: vendors, the full
 * list that setVendors replaces, and filteredVendors, the visible subset that binding and the item
 * count read. getFilter builds the subset from vendors on the filter's worker thread under the
 * adapter lock, then publishes it into filteredVendors on the main thread. Each row shows the
 * name, the delayed acceptance count, the new order count and the express flag, and reports taps
 * to the listener.
 */
package com.ralretro.ui.login

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectStoreItemBinding
import app.franchise.model.VendorItem
import com.ralretro.utils.StringUtils

/**
 * Adapter class for vendor list.
 */
class VendorListAdapter(
  val vendors: ArrayList<VendorItem>?,
  val listener: StoreClickListener
) :
    RecyclerView.Adapter<VendorListAdapter.StoreViewHolder>(), Filterable {

  /**
   * Only this adapter can replace the visible list; callers may read it.
   */
  var filteredVendors: ArrayList<VendorItem> = ArrayList()
    private set

  init {
    vendors?.let { filteredVendors.addAll(it) }
  }

  override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
    holder.bind(filteredVendors[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
    val binding = SelectStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return StoreViewHolder(binding)
  }

  inner class StoreViewHolder(private val binding: SelectStoreItemBinding) :
      RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("WrongConstant")
    private val animator = ObjectAnimator.ofFloat(binding.acceptanceDelayed, "alpha", 0f, 1f).apply {
      repeatMode = ValueAnimator.REVERSE
      repeatCount = ValueAnimator.INFINITE
      duration = 200
    }

    fun bind(vendor: VendorItem?) {
      binding.storeName.text = vendor?.vendorName
      binding.cardView.setOnClickListener {
        listener.onItemClick(vendor)
      }
      // The label is shown only for a positive count, so a count of zero, below zero or null hides
      // it.
      vendor?.dateDiffCount?.let {
        if (it > 0) {
          binding.acceptanceDelayed.text = "Acceptance Delayed - $it"
          binding.acceptanceDelayed.visibility = View.VISIBLE
        } else {
          binding.acceptanceDelayed.visibility = View.GONE
        }
      } ?: run { binding.acceptanceDelayed.visibility = View.GONE }
      // Plain let is used here instead of ?.let, so a null vendor or null count still reaches the
      // else branch and hides the order views.
      vendor?.statusCount.let {
        if (it != null && !StringUtils.isNullOrEmpty(it.toString()) && it > 0) {
          binding.orders.text = "New Orders - $it"
          binding.orders.visibility = View.VISIBLE
          binding.newOrderIcon.visibility = View.VISIBLE
        } else {
          binding.orders.visibility = View.GONE
          binding.newOrderIcon.visibility = View.GONE
        }
      }
      // Only the value 1 shows the express views; any other value, or null, hides them.
      vendor?.isExpress?.let {
        if (it == 1) {
          binding.expressDelivery.visibility = View.VISIBLE
          binding.expressDeliveryIcon.visibility = View.VISIBLE
        } else {
          binding.expressDelivery.visibility = View.GONE
          binding.expressDeliveryIcon.visibility = View.GONE
        }
      } ?: run {
        binding.expressDelivery.visibility = View.GONE
        binding.expressDeliveryIcon.visibility = View.GONE
      }
      animator?.start()
    }
  }

  /**
   * Set fetched vendor list.
   * @param list vendor list.
   */
  fun setVendors(list: ArrayList<VendorItem>) {
    // This lock is the one performFiltering holds, so a filter never reads vendors halfway through
    // a replacement.
    synchronized(this) {
      this.vendors?.clear()
      vendors?.addAll(list)
    }
    // The visible list is reset to the full new list, so an active search stays unapplied until
    // the query text changes again.
    this.filteredVendors.clear()
    if (list.isNotEmpty()) {
      filteredVendors.addAll(list)
    }
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return filteredVendors.size
  }

  override fun getFilter(): Filter {
    return object : Filter() {
      override fun performFiltering(query: CharSequence?): FilterResults {
        val filtResults = ArrayList<VendorItem>()
        synchronized(this@VendorListAdapter) {
          if (StringUtils.isNullOrEmpty(query.toString())) {
            if (vendors != null) {
              filtResults.addAll(vendors)
            }
          } else {
            // Matching is a case-insensitive substring test on the trimmed query, so " lab "
            // matches "Lab Store" and "Collab". Vendors with an empty or null name never match.
            val constraint = query.toString().trim()
            var i = 0
            while (i < vendors!!.size) {
              if (!StringUtils.isNullOrEmpty(vendors[i].vendorName)) {
                val input = vendors[i].vendorName
                if (input?.contains(constraint, ignoreCase = true)!!) {
                  filtResults.add(vendors[i])
                }
              }
              i++
            }
          }
        }
        val filterResults = FilterResults()
        filterResults.values = filtResults
        return filterResults
      }

      override fun publishResults(query: CharSequence?, results: FilterResults?) {
        filteredVendors.clear()
        // The filtered list replaces the visible list, and the whole view is redrawn.
        filteredVendors.addAll(results!!.values as Collection<VendorItem>)
        notifyDataSetChanged()
      }
    }
  }
}
