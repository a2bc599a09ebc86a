/*
 * Process-wide holder that forwards app checks, installs, clears and listings to whichever
 * IBaseSandbox was registered through initSandbox.
 */
package com.drasalia.basecommonlib.sandbox

import android.content.Context

import com.drasalia.downframework.data.entity.AppInfo
import com.drasalia.downframework.data.entity.AppInstallInfo

object SandBox32And64Util {

    /**
     * Until initSandbox runs, every call does nothing and isAppInstalled returns false; the
     * unInstall and appInfoList callbacks are then never invoked.
     */
    private var sandbox: IBaseSandbox? = null


    fun initSandbox(iBaseSandbox: IBaseSandbox) {
        sandbox = iBaseSandbox
    }


    fun isAppInstalled(packageName: String?): Boolean {
        return sandbox?.sandboxIsAppInstalled(packageName) ?: false
    }

    fun installToSandbox(context: Context, appInfo: AppInfo) {
        sandbox?.installToSandbox(context, appInfo)
    }

    fun getInstallApkList(appInfoList: (List<AppInstallInfo>) -> Unit) {
        sandbox?.getInstallApkList(appInfoList)
    }

    fun clearModAppByPackageName(packageName: String, unInstall: () -> Unit) {
        sandbox?.clearModAppByPackageName(packageName, unInstall)
    }

}
