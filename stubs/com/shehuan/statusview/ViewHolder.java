// Stand-in for StatusView (com.shehuan.statusview): no registry here serves it.
package com.shehuan.statusview;

import android.util.SparseArray;
import android.view.View;

/** Finds (and caches) the views of one status layout for a convert listener. */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
