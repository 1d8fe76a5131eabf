/*
 * Subclasses RecyclerView.ViewHolder with a protected constructor that passes null as the item
 * view.
 */
package com.vallevik.app.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class RetailerOrderAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected RetailerOrderAdapter$ViewHolder() {
    super(null);
  }
}
