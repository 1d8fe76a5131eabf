package com.vallevik.app.adapters;

/*package*/ class EnquiryDetailsAdapter$ViewHolder {
}
