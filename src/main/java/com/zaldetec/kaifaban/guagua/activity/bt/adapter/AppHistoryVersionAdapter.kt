package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.torvenix.downframework.utils.BuildAppInfoBiz
import com.zaldetec.kaifaban.guagua.view.BmDetailProgressNewButton
import com.zaldetec.kaifaban.guagua.view.modappinfo.BmAppInfoItemView
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.download.interfaces.IUpdateDownloadButton
import com.drasalia.downframework.data.entity.AppInfo

/**
 * 搜索结果中一个游戏的历史版本：可下载的版本下载，只能在线玩的打开试玩页
 */
class AppHistoryVersionAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_history_version, data) {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.getView<BmAppInfoItemView>(R.id.itemview).bindToViewItem(item)
        val downloadLayout = holder.getView<LinearLayout>(R.id.download_layout)
        val button = holder.getView<BmDetailProgressNewButton>(R.id.bpb_item_down)
        // An H5-only version, with no Android package, opens the play page and its button status
        // is never updated.
        if (item.androidPackage == null && item.appPackageH5 != null) {
            button.setOnClickListener(SearchPlayClickListener(item, this, downloadLayout, button, holder))
        } else {
            // Built the same way as in AppCommonAdapter.getAppInfo, with startMode 0 when app is
            // missing.
            val info = BuildAppInfoBiz.initAppInfo(item.androidPackage, item.app?.name, item.app?.icon, item.app?.startMode ?: 0)
            button.updateStatus(info)
            button.setOnClickListener(SearchDownloadClickListener(info, item, this, downloadLayout, button, holder))
        }
    }

    fun startDown(item: AppInfoEntity, info: AppInfo, button: BmDetailProgressNewButton) {
        BuildAppInfoBiz.startDownload(context, info, button as? IUpdateDownloadButton, item.jumpUrl)
    }
}
