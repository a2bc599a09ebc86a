package com.torvenix.downframework.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drasalia.basecommonlib.download.view.BmProgressButton
import com.drasalia.basecommonlib.download.view.DownloadBar
import com.drasalia.basecommonlib.utils.BmImageLoader
import com.drasalia.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.BmDownloadSection
import com.torvenix.downframework.utils.DownUtil
import com.torvenix.downframework.utils.FileUtil
import com.torvenix.downloadframework.R

/**
 * The download manager list: section headers with their clear button, and one row per task with
 * its progress, sizes and action button. A payload update redraws only the progress of a row.
 */
class BmDownloadManagerAdapter(sectionHeadResId: Int, layoutResId: Int, data: MutableList<BmDownloadSection>?) :
    BaseSectionQuickAdapter<BmDownloadSection, BaseViewHolder>(sectionHeadResId, layoutResId, data) {

    override fun convertHeader(helper: BaseViewHolder, item: BmDownloadSection) {
        helper.setText(R.id.down_app_item_header_text, item.header)
        // A header with isClearDirectly shows "清除记录"; every other header shows "全部删除".
        helper.setText(R.id.down_app_item_header_button, if (item.isClearDirectly) "清除记录" else "全部删除")
    }

    override fun convert(holder: BaseViewHolder, item: BmDownloadSection) {
        // A row without appInfo is left unbound.
        val info = item.appInfo ?: return
        BmImageLoader.displayRoundImage(context, info.icon, holder.getView<ImageView>(R.id.item_download_list_icon))
        val title = when {
            // Sign "1" and "3" prefix the title; any other sign shows the plain name.
            TextUtils.equals("1", info.sign) -> "(变速版)${info.appname}"
            TextUtils.equals("3", info.sign) -> "(脚本版)${info.appname}"
            else -> info.appname
        }
        holder.setText(R.id.item_download_list_title, title)
        holder.setGone(R.id.item_download_bottom_container, true)
        holder.setGone(R.id.item_arrow_up, true)
        holder.setGone(R.id.item_arrow_down, false)
        holder.setGone(R.id.item_download_uninstall, true)
        showProgress(holder, info)
    }

    /**
     * A payload update redraws only bar, status, size and button; the icon and title keep their
     * last binding.
     */
    override fun convert(holder: BaseViewHolder, item: BmDownloadSection, payloads: List<Any>) {
        item.appInfo?.let { showProgress(holder, it) }
    }

    private fun showProgress(holder: BaseViewHolder, info: AppInfo) {
        val bar = holder.getView<DownloadBar>(R.id.item_download_list_progressbar)
        val startable = DownUtil.isStartable(info.state, info.appstatus)
        // The bar is hidden when the download is done (progress 100), saved (state 5) or the app
        // is startable; otherwise it shows progress.
        if (info.progress == 100 || info.state == 5 || startable) {
            bar.setmProgressBarVisibility(false)
        } else {
            bar.setmProgressBarVisibility(true)
            bar.setProgressBar(info.progress)
        }
        val size = FileUtil.byteToM(info.gameSize)
        when {
            startable || info.state == 5 -> {
                bar.setStatus(if (startable) "" else "已下载完成,期待您的安装!")
                // A null version becomes empty and trim drops the leading space: "1.2 1.5M" or
                // "1.5M".
                bar.setSize("${info.version ?: ""} $size".trim())
            }
            info.state == 8 -> {
                bar.setStatus("安装包已删除，请重新下载!")
                bar.setSize("")
            }
            else -> {
                bar.setStatus(
                    when (info.state) {
                        // Any state not listed, 4 and 6 among them, shows as paused.
                        0 -> "等待中"
                        1, 2 -> "下载中"
                        3 -> "下载失败"
                        else -> "已暂停"
                    }
                )
                // Downloaded over total, e.g. 1572864 and 3145728 bytes give "1.5M/3M".
                bar.setSize(FileUtil.byteToM(info.fakeDownload) + "/" + size)
            }
        }
        holder.getView<BmProgressButton>(R.id.item_download_list_action).setText(info)
    }
}
