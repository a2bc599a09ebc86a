/*
 * Handles a download click in the history-version list: an app marked installed but no longer on
 * the device is reset to status 0 and posted as a sticky event; otherwise the download starts if
 * write-storage permission is granted, and a settings dialog is shown if not. Each click ends in
 * exactly one of these outcomes.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.torvenix.downframework.utils.AppUtil
import com.zaldetec.kaifaban.guagua.view.BmDetailProgressNewButton
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent
import com.drasalia.basecommonlib.interfaces.NoDoubleClickListener
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.downframework.data.entity.AppInfo

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * 查询下载点击监听
 */
class SearchDownloadClickListener(
    private val info: AppInfo,
    private val item: AppInfoEntity,
    private val adapter: AppHistoryVersionAdapter,
    private val downloadLayout: LinearLayout,
    private val button: BmDetailProgressNewButton,
    private val holder: BaseViewHolder
) : NoDoubleClickListener() {
    /**
     * 点击事件（防重复点击）
     */
    override fun onNoDoubleClick(v: View?) {
        // 点击按钮时，显示应用状态已安装，但未发现安装包
        if (info.appstatus == 2 && !AppUtil.isInstalled(
                adapter.context,
                info.apppackagename
            )
        ) {
            BMToast.show(adapter.context, "发现您已经卸载该应用，请重新安装")
            // The reset happens before posting so subscribers of NotifyExceptionEvent receive the
            // corrected status; the sticky post also reaches subscribers that register later.
            info.appstatus = 0
            EventBus.getDefault().postSticky(NotifyExceptionEvent(info))
            return
        }

        if (EasyPermissions.hasPermissions(
                adapter.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Unlike the main download listener, there is no script or MOD check here; the
            // download starts as soon as permission is present.
            adapter.startDown(item, info, button)
        } else {
            // adapter.context must be an Activity or the cast throws; request code 125 identifies
            // the result when the user returns from settings.
            AppSettingsDialog.Builder(
                adapter.context as Activity
            ).setRationale(
                adapter.context.getString(R.string.permission_requirements)
            )
                .setTitle(adapter.context.getString(R.string.permission_requirements))
                .setPositiveButton(adapter.context.getString(com.torvenix.shahe.R.string.setting))
                .setNegativeButton(
                    adapter.context.getString(com.torvenix.shahe.R.string.no)
                )
                .setRequestCode(125)
                .build()
                .show()
        }
    }
}
