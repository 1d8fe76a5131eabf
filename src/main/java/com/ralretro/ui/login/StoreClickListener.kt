package com.ralretro.ui.login

import app.franchise.model.VendorItem

/**
* Click callback interface for Vendor list item.
 */
interface StoreClickListener {
  /**
   * The vendor may be null, since rows bind whatever item they are given.
   */
  fun onItemClick(vendor: VendorItem?)
}
