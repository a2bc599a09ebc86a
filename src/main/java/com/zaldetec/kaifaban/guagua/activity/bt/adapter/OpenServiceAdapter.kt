/*
 * Renders AppInfoEntity entries as item_open_service rows and opens an app page when a row is
 * tapped. convert fills the icon, name, tag-or-download line, package size, server area and open
 * time, then picks the reminder button's label and background from openServiceStatus. Before that
 * choice, a calendar lookup runs once per entity and can set openServiceStatus to 3. The
 * hasGetReminder flag lives on the entity itself, so later rebinds skip the lookup.
 * gotoDetailActivity logs an analytics event prefixed with tdTitle, then starts
 * BmAppDetailActivity or passes the jump URL to PageJumpUtil.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.bamenshenqi.download.bean.ObjectUtils
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.interfaces.NoDoubleClickListener
import com.drasalia.basecommonlib.utils.CalendarReminderUtils
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.view.BmRoundCardImageView

import java.text.DecimalFormat

/**
 * tdTitle becomes the prefix of the analytics event name sent on each row tap; data may be null.
 */
class OpenServiceAdapter(context: Context?, data: MutableList<AppInfoEntity>?, tdTitle: String): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>
    (R.layout.item_open_service, data),LoadMoreModule {
    /**
     * The default is always replaced by the constructor argument in init.
     */
    private var tdTitle: String = "开服"

    init {
        this.tdTitle = tdTitle
    }
    override fun convert(holder: BaseViewHolder, itemData: AppInfoEntity) {
        itemData ?: return

        // getViewOrNull tolerates a layout without this view; every later icon call is null-safe
        // for that reason.
        var iv_item_app_icon = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        iv_item_app_icon?.setTagImage(itemData?.appCornerMarks)
        if (itemData.app != null) {
            holder.setText(R.id.iv_item_app_name, itemData.app?.name)
            iv_item_app_icon?.setIconImage(itemData?.app?.icon)
            var eventName = itemData?.app?.name
            // The same name and description built here are what checkCalendarReminder matches
            // against an existing calendar event.
            var kaifuTime = CalendarReminderUtils.generateAppDesc(itemData)
            // 每个条目只检查一次日历提醒
            if (itemData.openServiceStatus != 1 && !itemData.hasGetReminder) {
                itemData.hasGetReminder = true
                if (CalendarReminderUtils.checkCalendarReminder(context, eventName, kaifuTime)) {
                    itemData.openServiceStatus = 3
                }
            }
        } else {
            // Clearing the name and icon stops a recycled holder from still showing the previous
            // app.
            holder.setText(R.id.iv_item_app_name, "")
            iv_item_app_icon?.setIconImage("")
        }
        // With keywords present, the line shows tags joined by " · " (tags A, B, C give "A · B ·
        // C"). Without keywords, it shows the download count.
        if (ObjectUtils.isNotEmpty(itemData.appKeywords)) {
            if (ObjectUtils.isNotEmpty(itemData.tags)) {
                val buffer = StringBuilder()
                itemData.tags?.let {
                    for (i in it.indices) {
                        if (i == 0) {
                            buffer.append(itemData.tags?.get(i)?.name)
                        } else {
                            buffer.append(" · ").append(itemData.tags?.get(i)?.name)
                        }
                    }
                }
                holder.setGone(R.id.tv_item_app_tags_or_downloads, false)
                holder.setText(R.id.tv_item_app_tags_or_downloads, buffer.toString())
            } else {
                holder.setGone(R.id.tv_item_app_tags_or_downloads, true)
            }
        } else {
            // The line is hidden when appCount is missing or downloadNum is exactly 0.
            if (itemData.appCount != null && itemData.appCount?.downloadNum != 0) {
                holder.setGone(R.id.tv_item_app_tags_or_downloads, false)
                val downloadNum =
                    if (itemData.appCount != null) itemData.appCount!!.downloadNum else 0
                // 12345 downloads gives 1.2345, formatted "0.0" as "1.2万下载". 9999 stays below the
                // cutoff and shows "9999次下载".
                if (downloadNum >= 10000) {
                    val decimalFormat = DecimalFormat("0.0")
                    holder.setText(
                        R.id.tv_item_app_tags_or_downloads,
                        decimalFormat.format(downloadNum * 1.0 / 10000) + "万下载"
                    )
                } else {
                    holder.setText(
                        R.id.tv_item_app_tags_or_downloads,
                        "" + downloadNum + "次下载"
                    )
                }
            } else {
                holder.setGone(R.id.tv_item_app_tags_or_downloads, true)
            }
        }
        if (itemData.androidPackage != null) {
            holder.setGone(R.id.tv_item_app_size, false)
            holder.setText(R.id.tv_item_app_size, itemData.androidPackage?.sizeStr)
        } else {
            holder.setGone(R.id.tv_item_app_size, true)
        }
        if (itemData.kaifu != null) {
            holder.setGone(R.id.tv_service_num, false)
            holder.setGone(R.id.tv_service_date, false)
            holder.setText(R.id.tv_service_num, itemData.kaifu?.area)
            holder.setText(R.id.tv_service_date, itemData.kaifu?.openTime)
        } else {
            holder.setGone(R.id.tv_service_num, true)
            holder.setGone(R.id.tv_service_date, true)
        }
        // Status 1 and status 3 both use the grey background. Any other value, including unset,
        // offers "添加提醒" on the theme background.
        when (itemData.openServiceStatus) {
            1 -> {
                holder.setText(R.id.tv_reminder, "已开服")
                holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_c4c4c4_r14)
            }
            3 -> {
                holder.setText(R.id.tv_reminder, "取消提醒")
                holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_c4c4c4_r14)
            }
            else -> {
                holder.setText(R.id.tv_reminder, "添加提醒")
                holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_color_theme_r14)
            }
        }
        // The listener is replaced on every bind, so it always captures the entity currently shown
        // in this holder.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                gotoDetailActivity(itemData)
            }
        })


    }

    private fun gotoDetailActivity(item: AppInfoEntity) {
        // The event is sent only when both the app and its name are non-null; the app name is the
        // event label.
        item?.app?.let {
            it.name?.let {
                TDBuilder.onEvent(context, "${tdTitle}进应用详情", it)
            }
        }
        // A null or empty jumpUrl opens the built-in detail screen. Otherwise the URL decides the
        // destination, and the app id travels in a Bundle under the same "appId" key.
        if (TextUtils.isEmpty(item.app?.jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", "" + item.app?.id)
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", "" + item.app?.id)
            PageJumpUtil.jumpToPage(context, item.app?.jumpUrl, bundle)
        }
    }


    /**
     * OPEN_SERVICE_TYPE is a key, and the numbers 1, 2 and 3 are history, soon and today, matching
     * the three hint labels.
     */
    companion object {
        const val OPEN_SERVICE_TYPE_TODAY_HINT = "今日开服"
        const val OPEN_SERVICE_TYPE_SOON_HINT = "即将开服"
        const val OPEN_SERVICE_TYPE_HISTORY_HINT = "历史开服"
        const val OPEN_SERVICE_TYPE = "open_service_type"
        const val OPEN_SERVICE_TYPE_HISTORY = 1
        const val OPEN_SERVICE_TYPE_SOON = 2
        const val OPEN_SERVICE_TYPE_TODAY = 3
    }
}
