/*
 * Base for list adapters that keeps items in an ArrayList; addItems appends to the list and
 * notifies the attached views to redraw.
 */
package com.vallevik.app.utils;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapterBase<T> extends BaseAdapter {

    protected List<T> items;

    public ListAdapterBase() {
        items = new ArrayList<T>();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }
}
