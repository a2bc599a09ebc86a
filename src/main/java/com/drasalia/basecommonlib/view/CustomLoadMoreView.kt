/*
 * Supplies the load-more footer for the adapter library from a custom layout. getRootView inflates
 * the footer. Each other override picks the sub-view for one state (loading, complete, end or
 * fail) from that inflated item view, and the base class shows or hides it as the load state
 * changes.
 */
package com.drasalia.basecommonlib.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drasalia.basecommonlib.R

/**
 * 自定义加载更多
 */
class CustomLoadMoreView : BaseLoadMoreView() {
    public override fun getRootView(parent: ViewGroup): View {
        // attachToRoot is false, so the view is returned unattached and the RecyclerView adds it
        // itself.
        return LayoutInflater.from(parent.context).inflate(R.layout.custom_load_more, parent, false)
    }

    public override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.itemView.findViewById(R.id.load_more_loading_view)
    }

    public override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.itemView.findViewById(R.id.load_more_load_complete_view)
    }

    public override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.itemView.findViewById(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.itemView.findViewById(R.id.load_more_load_fail_view)
    }
}
