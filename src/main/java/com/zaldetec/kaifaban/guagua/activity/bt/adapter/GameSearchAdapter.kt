package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.view.BmDetailProgressNewButton
import com.zaldetec.kaifaban.guagua.view.modappinfo.BmAppInfoItemView
import com.drasalia.basecommonlib.bean.AppInfoEntity

/**
 * 搜索结果：每个游戏一行，有历史版本的可以展开历史版本列表
 */
class GameSearchAdapter(data: MutableList<AppInfoEntity>?) : AppCommonAdapter(data), LoadMoreModule {
    private var mCode: String? = null
    private var mTdTitle: String? = null

    /**
     * There is a single view type, so every row uses item_game_search.
     */
    override fun getDefItemViewType(position: Int): Int = 0

    override fun onCreateDefViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, R.layout.item_game_search)

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.getView<BmAppInfoItemView>(R.id.itemview).bindToViewItem(item)
        val button = holder.getView<BmDetailProgressNewButton>(R.id.bpb_item_down)
        val info = getAppInfo(item)
        // The tag, status and listener are set on every bind because the button may last have
        // shown another app.
        button.tag = info.appid
        button.updateStatus(info)
        button.setOnClickListener(DownloadButtonClickListener(this, item.lewanAppScript, item, info, button))
        val history = item.appResultList.orEmpty()
        // The history section is hidden when the app has no earlier versions.
        holder.setGone(R.id.ll_history_version, history.isEmpty())
        // flag marks the history as expanded. Expanded shows put_away; collapsed shows the count,
        // for example "查看历史版本(3)".
        holder.getView<TextView>(R.id.tv_historical_version_number).text =
            if (item.flag) context.getString(R.string.put_away) else "查看历史版本(${history.size})"
        val versions = holder.getView<RecyclerView>(R.id.recycle_view)
        versions.visibility = if (item.flag) View.VISIBLE else View.GONE
        holder.setGone(R.id.view_line, !item.flag)
        versions.layoutManager = LinearLayoutManager(context)
        // A new nested adapter is built on each bind from a copy of appResultList, so the nested
        // list never changes the item's own list.
        versions.adapter = AppHistoryVersionAdapter(history.toMutableList())
    }

    /** The statistics code of the page the search runs on. */
    fun setCode(code: String?) {
        mCode = code
    }

    fun setTdTitle(tdTitle: String?) {
        mTdTitle = tdTitle
    }
}
