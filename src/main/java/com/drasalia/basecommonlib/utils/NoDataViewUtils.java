package com.drasalia.basecommonlib.utils;

import android.view.View;

import java.util.List;

public class NoDataViewUtils {

    public static void showNoData(View noDataView, View contentView) {
        // GONE rather than INVISIBLE, so the hidden content gives up its space.
        noDataView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    /**
     * The content when the list has items, otherwise the no-data view.
     */
    public static void showData(List<?> list, View noDataView, View contentView) {
        // A null list and an empty list both show the no-data view; neither view may be null.
        if (list == null || list.isEmpty()) {
            showNoData(noDataView, contentView);
        } else {
            noDataView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
