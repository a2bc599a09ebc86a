/*
 * Implements IBaseSandbox by forwarding each call to the shared Mod64Utils.instance. The installed
 * check reads its appInstallApk collection. Install passes the app's id, package and name together
 * with the stored user id, token and this app's version code. The list and uninstall calls hand
 * their callbacks through.
 */
package com.lanberix.assistant.utils

import android.content.Context
import com.drasalia.basecommonlib.sandbox.IBaseSandbox
import com.drasalia.basecommonlib.utils.CheckVersionUtil
import com.drasalia.basecommonlib.utils.SPUtils
import com.drasalia.downframework.data.entity.AppInfo
import com.drasalia.downframework.data.entity.AppInstallInfo

class SandboxImpl : IBaseSandbox {

    override fun sandboxIsAppInstalled(packageName: String?): Boolean {
        // The answer reflects whatever appInstallApk holds at call time, so a package installed
        // after it was last filled reads as false.
        return Mod64Utils.instance.appInstallApk.contains(packageName)
    }

    override fun installToSandbox(context: Context, appInfo: AppInfo) {
        // The version code is sent as a String, built from this host app's own version rather than
        // the sandboxed app's.
        Mod64Utils.instance.start64ShaheDefaultActivity(
            context,
            appInfo.appid.toInt(),
            appInfo.apppackagename,
            appInfo.appname,
            SPUtils.getUserID(),
            4,
            38,
            SPUtils.getTokey(),
            CheckVersionUtil.getVersionCode(context).toString()
        )
    }

    /**
     * When the module app is not connected the callback gets an empty list.
     */
    override fun getInstallApkList(appInfoList: (List<AppInstallInfo>) -> Unit) {
        Mod64Utils.instance.getInstallApp { appInfoList(it ?: emptyList()) }
    }

    override fun clearModAppByPackageName(packageName: String, unInstall: () -> Unit) {
        // The unInstall callback is passed through unchanged, so when it runs is up to Mod64Utils.
        Mod64Utils.instance.clearModAppByPackageName(packageName, unInstall)
    }
}
