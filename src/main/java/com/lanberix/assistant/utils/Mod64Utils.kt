/*
 * Bridges this app to a separately installed module package: it starts that package's activities
 * by explicit component and reaches its ModScriptBinderServiceUtils object through Hermes IPC.
 * Starting the one-pixel activity stores the application context and, after a delay, connects; the
 * connection listener fills modUtils, reports through isBindSuccess and reloads the installed-app
 * list. Each service operation first checks modUtils and, while it is still null, restarts the
 * one-pixel activity and returns without doing the work, so callers must retry later. Icons arrive
 * as Base64 strings and are decoded into drawables, and version checks compare a cached online
 * version with the installed module's versionCode.
 */
package com.lanberix.assistant.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.syvimex.bean.PackageAppData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanberix.assistant.R
import com.torvenix.downframework.utils.AppUtil
import com.modifier.ipc.InstallResult
import com.modifier.ipc.ModAppInfo
import com.modifier.ipc.ModMessage
import com.modifier.ipc.OnCallbackListener
import com.modifier.ipc.service.ModScriptBinderServiceUtils
import com.drasalia.basecommonlib.bean.ModUpdateVersion
import com.drasalia.basecommonlib.download.utils.ACache
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.utils.BmGlideUtils
import com.drasalia.downframework.data.entity.AppInstallInfo

import joke.library.hermes.Hermes
import joke.library.hermes.HermesListener
import joke.library.hermes.HermesService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Mod64Utils {

    companion object {
        //安装内置模块包名
        const val AIBOX_PACKAGENAME = "com.virtual.aibox"
        /**
         * Shared singleton, built once on first access under a lock, so callbacks and fields below
         * are shared by all callers that go through instance.
         */
        val instance: Mod64Utils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Mod64Utils()
        }
    }

    /**
     * Proxy to the module's service object; null means not bound yet, and every guarded method
     * below treats null as a reason to restart binding instead of calling through.
     */
    private var modUtils: ModScriptBinderServiceUtils? = null
    /**
     * Set by the start64OnePixelActivity variants and used later for rebinding and for disconnect,
     * so those methods do nothing until one of the starters has run.
     */
    private var applicationContext: Context? = null

    /**
     * 检测是否安装模块包
     */
    fun checkAppInstalled(context: Context): Boolean {
        // When checkContext reports true the package manager is never queried and the module
        // counts as not installed.
        if (BmGlideUtils.checkContext(context)) return false
        var packageInfo: PackageInfo?
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which the catch
            // turns into null and thus a false result.
            packageInfo = context.packageManager.getPackageInfo(AIBOX_PACKAGENAME, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            packageInfo = null
        }
        return packageInfo != null
    }

    /**
     * 启动模块包的首页
     */
    fun start64ShaheDefaultActivity(
        context: Context,
        appId: Int,
        packagename: String?,
        appName: String?,
        userId: Int,
        platformId: Int,
        productId: Int,
        userToken: String?,
        versionCode: String?,
    ) {
        // Explicit component in the module package; FLAG_ACTIVITY_NEW_TASK below lets a
        // non-Activity context start it, and unlike the one-pixel starters nothing is caught here,
        // so a missing target throws to the caller.
        var intent = Intent()
        var componentName = ComponentName(
            AIBOX_PACKAGENAME,
            "com.zaldetec.main.GameStartLoadingActivity"
        )
        intent.component = componentName
        intent.putExtra("packageName", packagename)
        intent.putExtra("gameName", appName)
        intent.putExtra("appId", appId)
        // Channel and statistics number come from this app's resources, so the module receives
        // this build's values rather than its own.
        intent.putExtra("channel", context.getString(R.string.app_channel))
        intent.putExtra("userId", userId)
        intent.putExtra("platformId", platformId)
        intent.putExtra("productId", productId)
        intent.putExtra("statisticsNo", context.getString(R.string.app_statisticsNo))
        intent.putExtra("token", userToken)
        intent.putExtra("versionCode", versionCode)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 启动保活页面
     */
    fun start64OnePixelActivity(context: Context?) {
        if (context == null) return
        // Keeping the application context rather than the caller's avoids holding an Activity and
        // gives later reconnects a context that outlives it.
        applicationContext = context.applicationContext

        try {
            val intent = Intent()
            intent.component = ComponentName(
                AIBOX_PACKAGENAME,
                "com.lanberix.assistant.sandbox.OnePixelActivity"
            )

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "OnePixelActivity"
            context.startActivity(intent)
            // Inside the try, so if startActivity throws, the delayed connect is never scheduled
            // and modUtils stays null.
            delayBindService(applicationContext)
        }catch (e: Exception){

        }
    }

    /**
     * 启动保活页面(不绑定服务)
     */
    fun start64OnePixelActivityN(context: Context?) {
        if (context == null) return
        applicationContext = context.applicationContext
        try {
            val intent = Intent()
            intent.component = ComponentName(
                AIBOX_PACKAGENAME,
                "com.lanberix.assistant.sandbox.OnePixelActivity"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "OnePixelActivity"
            // Same launch as start64OnePixelActivity but no connect is scheduled; intallLocal uses
            // it because it only runs once the service is already bound.
            context.startActivity(intent)
        }catch (e: Exception){

        }
    }

    /**
     * 启动保活页面(只检测权限)
     */
    fun start64OnePixelActivityPermission(context: Context?) {
        if (context == null) return
        applicationContext = context.applicationContext
        try {
            val intent = Intent()
            intent.component = ComponentName(
                AIBOX_PACKAGENAME,
                "com.lanberix.assistant.sandbox.OnePixelActivity"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The only difference from the plain launch is this extra, which the module side can
            // check to handle the permission case.
            intent.putExtra("permissions", "permissions")
            intent.action = "OnePixelActivity"
            context.startActivity(intent)
        }catch (e: Exception){

        }
    }

    /**
     * The handler posts to the main Looper, so this may run on any thread.
     * connect runs 1000 ms later.
     */
    private fun delayBindService(context: Context?) {
        Handler(Looper.getMainLooper()).postDelayed({
            connect(context)
        }, 1000)
    }


    /**
     * Returns true only when HermesService1 is connected and the proxy could be obtained; it fills
     * modUtils lazily but never starts a connection.
     */
    fun isConnect(): Boolean {
        if (Hermes.isConnected(HermesService.HermesService1::class.java)) {
            // 已连接服务时，仅在实例为空时获取
            if (modUtils == null) {
                modUtils = Hermes.getInstanceInService<ModScriptBinderServiceUtils>(
                    HermesService.HermesService1::class.java,
                    ModScriptBinderServiceUtils::class.java
                )
            }
            if (modUtils != null)
                return true
        }
        return false
    }
    /**
     * Listeners set by callers: isAddSuccess gets the new app data or null from addModApp, and
     * isBindSuccess gets true once the proxy is obtained.
     */
    var isAddSuccess: ((packageAppData: PackageAppData?) -> Unit)? = null
    var isBindSuccess: ((success: Boolean) -> Unit)? = null
    /**
     * Package names known to be installed in the module, appended by modListData and addModApp and
     * removed by clearModAppByPackageName; duplicates are possible since it is a plain list.
     */
    var appInstallApk: MutableList<String> = ArrayList()
    /**
     * 服务端连接
     */
    fun connect(context: Context?){
        if (!Hermes.isConnected()) {
            //断开连接
            disModServiceConnect()
            Log.w("hermes", "正在连接服务")
            val intent = Intent()
            // Targets HermesService1 inside the module package, matching the class checked in
            // onHermesConnected below.
            intent.setClassName(AIBOX_PACKAGENAME, HermesService.HermesService1::class.java.name)
            Hermes.connectApp(intent, context, HermesService.HermesService1::class.java)
            Hermes.setHermesListener(object : HermesListener {
                // 连接上APP端服务成功
                override fun onHermesConnected(service: Class<out HermesService>) {
                    Log.w("hermes", "服务连接成功" + service.name + "::")
                    // Only HermesService1 fills modUtils; connections reported for other service
                    // classes are logged and ignored.
                    if (service.name == HermesService.HermesService1::class.java.name) {
                        Log.w("hermes", "服务连接成功22" + service.name + "::")
                        modUtils = Hermes.getInstanceInService<ModScriptBinderServiceUtils>(
                            HermesService.HermesService1::class.java,
                            ModScriptBinderServiceUtils::class.java
                        )
                        if (modUtils != null) {
                            isBindSuccess?.let { it(true) }
                            // Clearing first means the reload that follows rebuilds appInstallApk
                            // instead of appending a second copy of every name.
                            appInstallApk.clear()
                            getInstallApps(false)
                        }
                    }
                }
            })
        } else {
            // Already connected: only the proxy is fetched if missing, with no listener call and
            // no list reload.
            if (modUtils == null) {
                modUtils = Hermes.getInstanceInService<ModScriptBinderServiceUtils>(
                    HermesService.HermesService1::class.java,
                    ModScriptBinderServiceUtils::class.java
                )
            }
        }
    }

    /**
     * Records each app's package name in appInstallApk and builds PackageAppData entries with
     * is64apk false; icons are fetched per package and decoded only when noCallbackSandboxHome is
     * false and the icon string is not empty.
     */
    fun modListData(modApps: List<ModAppInfo>, noCallbackSandboxHome: Boolean) {
        val list = mutableListOf<PackageAppData>()
        modApps.forEach {
            val appData = PackageAppData(it.packageName)
            val modIcon = modUtils?.getModIcon(it.packageName)
            if (!TextUtils.isEmpty(modIcon) && !noCallbackSandboxHome)
                appData.icon = StringToDrawable(modIcon)
            appData.is64apk = false
            appData.name = it.name
            list.add(appData)
            appInstallApk.add(it.packageName)
        }
        if (list.size == 0) {
            return
        }
    }

    /**
     * 获取已安装应用
     * noCallbackSandboxHome 不加载图标
     */
    fun getInstallApps(noCallbackSandboxHome: Boolean) {
        // Runs on the IO dispatcher; when not bound it only restarts the one-pixel activity, so
        // the list arrives later through the reconnect path in connect.
        GlobalScope.launch(Dispatchers.IO) {
            if (modUtils == null) {
                if (applicationContext == null) return@launch
                start64OnePixelActivity(applicationContext)
                return@launch
            } else {
                modUtils?.getInstallAppList(object : OnCallbackListener<String> {
                    override fun onResult(t: String?) {
                        // An empty reply, a null parse result or an empty list all end here with
                        // appInstallApk left unchanged.
                        if (TextUtils.isEmpty(t)) return
                        // The anonymous TypeToken subclass keeps the generic List<ModAppInfo> type
                        // so Gson builds ModAppInfo elements rather than maps.
                        val type = object : TypeToken<List<ModAppInfo>>() {}.type
                        val list: List<ModAppInfo>? =
                            Gson().fromJson(t, type)
                        if (list == null || list.isEmpty()) return

                        modListData(list, noCallbackSandboxHome)
                    }
                })
            }
        }
    }

    /**
     * 获取已安装应用
     * 通过回调返回应用列表
     */
    fun getInstallApp(appInfoList: (list: MutableList<AppInstallInfo>?) -> Unit) {
        // Reports null at once when not bound, then restarts binding; the caller gets no second
        // callback from this call.
        if (modUtils == null) {
            appInfoList(null)
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        } else {
            val appInstallInfo = mutableListOf<AppInstallInfo>()
            modUtils?.getInstallAppList(object : OnCallbackListener<String> {
                override fun onResult(t: String?) {
                    Log.w("hermes", "getInstallApp")
                    if (TextUtils.isEmpty(t)) {
                        appInfoList(null)
                        return
                    }
                    val type = object : TypeToken<List<ModAppInfo>>() {}.type
                    val list: List<ModAppInfo>? =
                        Gson().fromJson(t, type)
                    if (list == null || list.isEmpty()) {
                        appInfoList(null)
                        return
                    }
                    // Each icon is fetched with its own IPC call and decoded here, so a list of n
                    // apps makes n getModIcon calls before the callback.
                    list.forEach {
                        val installInfo = AppInstallInfo(
                            it.name, it.packageName,
                            StringToDrawable(modUtils?.getModIcon(it.packageName))
                        )
                        appInstallInfo.add(installInfo)
                    }
                    appInfoList(appInstallInfo)
                }
            }) ?: appInfoList(null)
        }
    }

    /**
     * 添加
     */
    fun addModApp(packageName: String?, path: String?, notCopyApk: Boolean) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        } else {
            // The IPC call is made from an IO coroutine; isAddSuccess is invoked from whatever
            // thread delivers the result.
            GlobalScope.launch(Dispatchers.IO) {
                modUtils?.addModData(packageName, path, notCopyApk, object : OnCallbackListener<ModAppInfo> {
                    override fun onResult(installResult: ModAppInfo) {
                        if (installResult.isSuccess) {
                            appInstallApk.add(installResult.packageName)
                            val packageAppData = PackageAppData(installResult.packageName)
                            packageAppData.is64apk = true
                            packageAppData.name = installResult.name
                            // An icon sent with the install result is used directly; only when it
                            // is empty is the icon fetched again by package name.
                            if (TextUtils.isEmpty(installResult.drawable)
                                && modUtils != null) {
                                val modIcon = modUtils?.getModIcon(installResult.packageName)
                                if (!TextUtils.isEmpty(modIcon)) packageAppData.icon =
                                    StringToDrawable(modIcon)
                            } else {
                                packageAppData.icon = StringToDrawable(installResult.drawable)
                            }
                            isAddSuccess?.let { it(packageAppData) }
                        } else {
                            isAddSuccess?.let { it(null) }
                        }
                    }
                })
            }
        }
    }

    /**
     * Fire-and-forget removal: the result is only logged and appInstallApk is left unchanged,
     * unlike clearModAppByPackageName.
     */
    fun modDel(appData: PackageAppData) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }
        modUtils?.clearModApp(appData.packageName, object : OnCallbackListener<InstallResult> {
            override fun onResult(installResult: InstallResult?) {
                Log.w("hermes", "删除成功-----")
            }
        })
    }

    /**
     * 根据包名卸载
     */
    fun clearModAppByPackageName(packageName: String, unInstall: () -> Unit) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }
        modUtils?.clearModApp(packageName, object : OnCallbackListener<InstallResult> {
            override fun onResult(installResult: InstallResult?) {
                Log.w("hermes", "删除成功-----")
                // MutableList.remove drops only the first matching name, so an entry added twice
                // leaves one copy behind.
                appInstallApk.remove(packageName)
                unInstall()
            }
        })
    }

    /**
     * False both when the module reports no permission and when the service is not bound yet.
     */
    fun hasWRPermissions(): Boolean {
        if (modUtils == null) {
            if (applicationContext == null) return false
            start64OnePixelActivity(applicationContext)
            return false
        }
        return modUtils?.hasWRPermissions() ?: false
    }

    fun intallLocal(packageName: String?) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }
        // The activity is launched without scheduling connect, and it is launched even when
        // packageName is null, in which case no install is requested.
        start64OnePixelActivityN(applicationContext)
        packageName?.let {
            modUtils?.modBaseApkInstallLocal(packageName)
        }
    }

    /**
     * Returns an empty string when not bound or when the service returns null, so callers need not
     * handle null.
     */
    fun getModIcon(packageName: String?): String {
        if (modUtils == null) {
            if (applicationContext == null) return ""
            start64OnePixelActivity(applicationContext)
            return ""
        }
        return modUtils?.getModIcon(packageName) ?: ""
    }

    /**
     * 主动断开服务端连接
     */
    fun disModServiceConnect() {
        // No-op until applicationContext has been set by a one-pixel starter.
        applicationContext?.let {
            Hermes.disconnect(it, HermesService.HermesService1::class.java)
        }
    }

    /**
     * 启动模应用
     * Boolean 是否去广告
     */
    fun launchAloneMod(noAds: Boolean, packageName: String?, modMessage: ModMessage?) {
        if (modUtils == null) {
            if (applicationContext == null) return
            start64OnePixelActivity(applicationContext)
            return
        }
        // noAds and modMessage are passed through unchanged to the module's startModApp.
        modUtils?.startModApp(noAds, packageName, modMessage)
    }

    //将Base64字符串转换成drawable
    @Synchronized
    fun StringToDrawable(icon: String?): Drawable? {
        val byteArray = icon?.toByteArray() ?: return null
        // Malformed Base64 raises IllegalArgumentException, which is turned into a null result
        // instead of a crash.
        val bitmapArray = try { Base64.decode(byteArray, Base64.DEFAULT) } catch (e: IllegalArgumentException) { null }
        if (bitmapArray != null) {
            val bitm = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
            return BitmapDrawable(bitm)
        }
        return null
    }

    /**
     * 获取配置的虚拟版本版本号
     */
    fun getOnlineVersionCode(context: Context?): Int {
        // Falls back to 0 both when the cached info is missing, since the !! then throws and the
        // catch handles it, and when the version string is not numeric, for example "1.2".
        var versionCode: Int
        val mod64Info = getMod64Info(context)
        try {
            versionCode = mod64Info?.packageVersionCode!!.toInt()
        } catch (ex: Exception) {
            ex.printStackTrace()
            versionCode = 0
        }
        return versionCode
    }

    /**
     * 获取配置的虚拟版本信息
     */
    fun getMod64Info(context: Context?): ModUpdateVersion? {
        // Reads the cached object under its key; the !! throws when context is null, and an entry
        // without a packageUrl counts the same as no entry.
        var mod64Info =
            ACache.get(context!!).getAsObject("mod_32_download_info") as ModUpdateVersion?
        if (mod64Info == null || TextUtils.isEmpty(mod64Info.packageUrl)) return null
        return mod64Info
    }

    /**
     * 判断内置模块版本是否是最新版
     * 返回true表示需要更新
     */
    fun checkBMVirtualVersion(context: Context?): Boolean {
        try {
            val mod64Info = getMod64Info(context)
            // A missing cache entry gives a null version string, which is read with a default of
            // 0, so with nothing cached the check can only report that no update is needed.
            val onlineVersionCode = CommonUtils.getStringToInt(mod64Info?.packageVersionCode, 0)
            var packageInfo = AppUtil.queryAppInfoByName(context, Mod64Utils.AIBOX_PACKAGENAME)
            val srcPath = packageInfo.applicationInfo.sourceDir
            val apkIntVersionCode = packageInfo?.versionCode ?: 0
            // With an online code of 12 and an installed versionCode of 10 this returns true;
            // equal or lower online codes return false.
            return onlineVersionCode > apkIntVersionCode
        } catch (e: NumberFormatException) {
            return false
        }
    }
}
