package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.utils.BuildAppInfoBiz
import com.zaldetec.kaifaban.guagua.view.BmDetailProgressNewButton
import com.zaldetec.kaifaban.guagua.view.modappinfo.BmAppInfoItemView
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.AppScriptEntity
import com.drasalia.basecommonlib.download.interfaces.IUpdateDownloadButton
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.downframework.data.entity.AppInfo

/**
 * 通用应用列表：应用信息加下载按钮，点击行进入详情
 */
open class AppCommonAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_history_version, data), LoadMoreModule {

    /** MOD 专区的列表，下载前提示不支持安装至 MOD 的应用 */
    var isModPage = false

    init {
        setOnItemClickListener { _, _, position ->
            val app = getItem(position).app ?: return@setOnItemClickListener
            // A jumpUrl takes precedence over the detail page; both routes get the id as a string
            // under "appId".
            if (!app.jumpUrl.isNullOrEmpty()) {
                PageJumpUtil.jumpToPage(context, app.jumpUrl, Bundle().apply { putString("appId", app.id.toString()) })
            } else {
                context.startActivity(Intent(context, BmAppDetailActivity::class.java).putExtra("appId", app.id.toString()))
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.getView<BmAppInfoItemView>(R.id.itemview).bindToViewItem(item)
        val button = holder.getView<BmDetailProgressNewButton>(R.id.bpb_item_down)
        val info = getAppInfo(item)
        // The tag ties the recycled button to the appid of the row it shows now.
        button.tag = info.appid
        button.updateStatus(info)
        // A new listener on every bind, because holders are reused for other rows.
        button.setOnClickListener(DownloadButtonClickListener(this, item.lewanAppScript, item, info, button))
    }

    fun getAppInfo(item: AppInfoEntity): AppInfo =
        BuildAppInfoBiz.initAppInfo(item.androidPackage, item.app?.name, item.app?.icon, item.app?.startMode ?: 0)

    /** The script edition of the game, as the download task built from its script package. */
    fun getJBAppInfo(item: AppInfoEntity, appScript: AppScriptEntity): AppInfo {
        val appPackage = item.androidPackage
        // Missing package data gives size 0 and id 0; the script's own packageName is preferred
        // over the game's.
        return BuildAppInfoBiz.initJBAppInfo(
            appPackage?.size ?: 0, appScript.url, item.app?.name, item.app?.icon, item.app?.id?.toLong() ?: 0L,
            appScript.packageName ?: appPackage?.packageName, appPackage?.versionCode, appPackage?.signature,
            "3", appPackage?.version, appPackage?.downloadUrlMd5
        )
    }

    fun startDown(item: AppInfoEntity, info: AppInfo, button: BmDetailProgressNewButton) {
        BuildAppInfoBiz.startDownload(context, info, button as? IUpdateDownloadButton, item.jumpUrl)
    }

    /** Redraws the rows of the game whose download task reported. */
    fun updateProgress(info: AppInfo?) {
        info ?: return
        data.forEachIndexed { index, entity ->
            if ((entity.app?.id?.toLong() ?: -1L) == info.appid) notifyItemChanged(index + headerLayoutCount)
        }
    }

    fun showException(info: AppInfo?) {
        // An error is shown by redrawing the row, just as for progress.
        updateProgress(info)
    }
}
