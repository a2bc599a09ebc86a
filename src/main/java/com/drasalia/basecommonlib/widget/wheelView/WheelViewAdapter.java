/*
 * Supplies wheel items as views by index, reusing convertView. Also provides an empty-item view
 * and lets observers register for data change notices.
 */
package com.drasalia.basecommonlib.widget.wheelView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    View getItem(int index, View convertView, ViewGroup parent);
    int getItemsCount();
    View getEmptyItem(View convertView, ViewGroup parent);
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
