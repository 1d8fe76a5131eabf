/*
 * Declares an empty package-private type that a view binding class uses as its holder.
 */
package com.vallevik.app.adapters;

class ProductOptionsAdapterBarcode$ViewHolder {
}
