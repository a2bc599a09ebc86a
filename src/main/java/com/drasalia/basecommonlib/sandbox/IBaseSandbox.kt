/*
 * Contract a sandbox implementation supplies to check, install, clear and list apps; clearing and
 * listing report back through callbacks rather than return values.
 */
package com.drasalia.basecommonlib.sandbox

import android.content.Context

import com.drasalia.downframework.data.entity.AppInfo
import com.drasalia.downframework.data.entity.AppInstallInfo

interface IBaseSandbox {
    fun sandboxIsAppInstalled(packageName: String?): Boolean
    fun installToSandbox(context: Context, appInfo: AppInfo)
    fun clearModAppByPackageName(packageName: String, unInstall: () -> Unit)
    fun getInstallApkList(appInfoList: (List<AppInstallInfo>) -> Unit)
}
