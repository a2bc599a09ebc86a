package com.lanberix.assistant.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.ui.activity.GameScriptListActivity
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils
import com.drasalia.basecommonlib.bean.SearchBean

/**
 * 脚本市场搜索结果：与 SearchAdapter 同一行布局，点击进入游戏的脚本列表。
 */
class SearchAdapterKt(data: MutableList<SearchBean>?) : BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_search, data) {

    init {
        setOnItemClickListener { _, view, position ->
            val bean = getItem(position)
            // getItem(position) is the clicked bean. The list screen is opened with its id as
            // Long, its name and icon, and "脚本市场" as the last argument.
            GameScriptListActivity.Start.startGameScriptList(view.context, bean.id.toLong(), bean.name, null, null, bean.icon, "脚本市场")
        }
    }

    override fun convert(holder: BaseViewHolder, item: SearchBean) {
        holder.setText(R.id.tv_name, item.name)
        // scriptNum is appended as it is, so 12 gives "脚本：12".
        holder.setText(R.id.tv_script_num, "脚本：" + item.scriptNum)
        BmGlideUtils.displayImage(context, item.icon, holder.getView<ImageView>(R.id.iv_icon))
    }
}
