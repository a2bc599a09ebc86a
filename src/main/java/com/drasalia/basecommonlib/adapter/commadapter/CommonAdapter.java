package com.drasalia.basecommonlib.adapter.commadapter;

import android.content.Context;

import java.util.List;

/**
 * Adapter with one item layout; subclasses fill each item in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    /**
     * Every view type inflates this one layout, so viewType is not used.
     */
    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
