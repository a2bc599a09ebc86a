/*
 * Decides what a download-button click does: launch an installed script version, reset an app
 * marked installed but missing, warn before a non-MOD download on a MOD page, start the download,
 * or ask for storage permission. The checks run in that order and each one returns, so a click
 * ends in exactly one outcome. Downloads go through adapter.startDown with the same entity, info
 * and button. The stale-install case changes the shared AppInfo in place and posts it as a sticky
 * event.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.Manifest
import android.app.Activity
import android.view.View

import com.torvenix.downframework.utils.AppUtil
import com.torvenix.downframework.utils.BuildAppInfoBiz
import com.torvenix.shahe.R
import com.zaldetec.kaifaban.guagua.view.BmDetailProgressNewButton
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.AppScriptEntity
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent
import com.drasalia.basecommonlib.interfaces.NoDoubleClickListener
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog
import com.drasalia.downframework.data.entity.AppInfo

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * 下载按钮点击监听
 */
class DownloadButtonClickListener(
    private val adapter: AppCommonAdapter,
    private val appScript: AppScriptEntity?,
    private val item: AppInfoEntity,
    private val info: AppInfo,
    private val button: BmDetailProgressNewButton
) : NoDoubleClickListener() {
    /**
     * 点击事件（防重复点击）
     */
    override fun onNoDoubleClick(v: View?) {
        // 脚本版已安装时直接启动
        if (appScript != null) {
            // A null or empty script URL skips the launch check and falls through to the regular
            // flow.
            if (!appScript.url.isNullOrEmpty()) {
                val jbInfo = adapter.getJBAppInfo(item, appScript)
                // Status 2 is taken as installed here, matching the stale-install check below.
                if (jbInfo.appstatus == 2) {
                    AppUtil.launchApp(adapter.context, jbInfo.apppackagename)
                    return
                }
            }
        }
        // 点击按钮时，显示应用状态已安装，但未发现安装包
        if (info.appstatus == 2 && !AppUtil.isInstalled(
                adapter.context,
                info.apppackagename
            )
        ) {
            BMToast.show(adapter.context, "发现您已经卸载该应用，请重新安装")
            // Status is reset before posting so subscribers see the corrected value; a sticky post
            // is still delivered to subscribers that register later.
            info.appstatus = 0
            EventBus.getDefault().postSticky(NotifyExceptionEvent(info))
            return
        }
        if (EasyPermissions.hasPermissions(
                adapter.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // mod下载提示
            if (adapter.isModPage) {
                item.run {
                    // A fresh AppInfo is built from package, name, icon and startMode (0 when app
                    // is null) so its state can be checked against -1 below.
                    val appInfo = BuildAppInfoBiz.initAppInfo(
                        androidPackage,
                        app?.name,
                        app?.icon,
                        app?.startMode ?: 0
                    )
                    val installed =
                        AppUtil.isInstalled(adapter.context, appInfo.apppackagename)
                    // mod下载提示
                    if (app?.startMode != BmConstants.FLAG_APP_MOD
                        && appInfo.state == -1
                        && !installed
                    ) {
                        // Shown only when the app is not in MOD start mode, the built state is -1
                        // and the package is not installed; the download starts only on the right
                        // button, and any other choice ends the click.
                        BMDialogUtils.getDialogTwoBtn(
                            adapter.context, "MOD下载提醒",
                            "该应用暂不支持安装至MOD，是否继续下载？",
                            adapter.context.getString(R.string.cancel_download),
                            adapter.context.getString(R.string.continue_download)
                        ) { dialog, sum ->
                            if (sum == BmCommonDialog.RIGHT_VIEW) {
                                adapter.startDown(item, info, button)
                            }
                        }.show()
                        // Returning here keeps the startDown call below from running before the
                        // user answers the dialog.
                        return
                    }
                }
            }
            // Reached when the page is not a MOD page or when the MOD warning conditions are not
            // all met.
            adapter.startDown(item, info, button)
        } else {
            // The cast needs adapter.context to be an Activity, or it throws ClassCastException;
            // request code 125 lets the host match the result when the user comes back from
            // settings.
            AppSettingsDialog.Builder(
                adapter.context as Activity
            ).setRationale(
                adapter.context.getString(com.lanberix.assistant.R.string.permission_requirements_hint)
            )
                .setTitle(adapter.context.getString(com.lanberix.assistant.R.string.permission_requirements))
                .setPositiveButton(adapter.context.getString(R.string.setting))
                .setNegativeButton(adapter.context.getString(R.string.no))
                .setRequestCode(125)
                .build()
                .show()
        }
    }

}
