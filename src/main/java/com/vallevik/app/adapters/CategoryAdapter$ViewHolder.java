package com.vallevik.app.adapters;

/*package*/ class CategoryAdapter$ViewHolder {
}
