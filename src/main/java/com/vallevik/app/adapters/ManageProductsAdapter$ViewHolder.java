package com.vallevik.app.adapters;

/*package*/ class ManageProductsAdapter$ViewHolder {
}
