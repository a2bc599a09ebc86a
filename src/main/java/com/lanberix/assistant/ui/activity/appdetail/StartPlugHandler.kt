/*
 * Acts as the callback that runs once an app's package data arrives. It closes the progress dialog
 * in all cases. When data is present and the app is not yet in status 2, it marks it as 2, stores
 * and updates it in AppCache, and posts a sticky progress event. On SDK versions above 26 it then
 * offers to create a home-screen shortcut.
 */
package com.lanberix.assistant.ui.activity.appdetail

import android.os.Build

import com.syvimex.bean.PackageAppData
import com.torvenix.bamenshenqi.download.bean.ObjectUtils
import com.torvenix.downframework.data.AppCache
import com.torvenix.bamenshenqi.webmodule.utils.CreateShortcutUtil
import com.lanberix.assistant.R
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog
import com.drasalia.downframework.data.entity.AppInfo

import org.greenrobot.eventbus.EventBus

internal class StartPlugHandler(private val activity: BmAppDetailActivity, private val info: AppInfo) :
    (PackageAppData?) -> Unit {
    override fun invoke(data: PackageAppData?) {
        activity.dismissProgressDialog()
        // Empty or null data only dismisses the dialog, and no status change follows.
        if (ObjectUtils.isNotEmpty(data)){
            // This guard means the cache writes, the event and the prompt happen once per status
            // change, not on every callback.
            if (info.appstatus != 2) {
                info.appstatus = 2
                AppCache.pushAppInfo(info)
                AppCache.updateAppStatus(info)
                // A sticky post lets subscribers that register later still receive the updated
                // info.
                EventBus.getDefault().postSticky(NotifyProgressEvent(info))
                if (Build.VERSION.SDK_INT > 26) {
                    val dialogInterface = object : BmCommonDialog.OnDialogClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                            when (sum) {
                                BmCommonDialog.RIGHT_VIEW -> {
                                    // Only the right button acts. It sets mFlag and builds the
                                    // shortcut from the app's name, icon and id, using empty
                                    // strings and 0 when the app is null.
                                    activity.mFlag = true
                                    val name = activity.app?.name?:""
                                    val icon = activity.app?.icon?:""
                                    val appId = activity.app?.id?:0
                                    CreateShortcutUtil.addShortCutCompact(activity, name , icon, appId,activity.appPackage?.packageName, true)
                                }
                            }
                        }
                    }
                    BMDialogUtils.getDialogTwoBtn(activity, activity.getString(R.string.warm_prompt),"是否创建桌面快捷方式" , dialogInterface).show()
                }
            }

        }

    }
}
