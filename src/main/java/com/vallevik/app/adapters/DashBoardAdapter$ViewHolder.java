package com.vallevik.app.adapters;

/*package*/ class DashBoardAdapter$ViewHolder {
}
