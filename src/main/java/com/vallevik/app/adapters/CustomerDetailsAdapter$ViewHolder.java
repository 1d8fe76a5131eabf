package com.vallevik.app.adapters;

/*package*/ class CustomerDetailsAdapter$ViewHolder {
}
