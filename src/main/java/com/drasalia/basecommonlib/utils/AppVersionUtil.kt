/*
 * Reads facts about the running app from PackageManager: its label, version name and code, package
 * name, process name, and the fingerprints of its signing certificate. It also checks the OS brand
 * through reflection. Each reader catches failures and returns null, an empty string or 0 instead
 * of throwing. The SHA1 and MD5 methods use the same routine: digest the first signature's bytes,
 * then join the bytes as two-digit uppercase hex separated by colons.
 */
package com.drasalia.basecommonlib.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.util.Log
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object AppVersionUtil {

    const val JOKE_PACKAGENAME_VALUE: String =
        "com.drasalia.joke.bamenshenqi"
    /**
     * Written as colon-separated uppercase hex, the same shape getKeyStoreMD5 returns, so the two
     * can be compared as plain strings.
     */
    const val JOKE_KEYSTORE_MD5_VALUE =  "A6:29:E8:83:E1:82:26:F3:21:D4:02:F7:DD:14:13:29"

    /**
     * 获取App的名称
     *
     * @param context
     * @return
     */
    @Synchronized
    fun getAppName(context: Context): String? {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context
                    .packageName, 0
            )
            // labelRes is 0 when the manifest label is a literal string. getString(0) then throws,
            // and the catch turns that into null.
            val labelRes = packageInfo.applicationInfo.labelRes
            return context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取版本名 versionName（1.0.0）
     *
     * @return 返回版本名，如 1.0.0
     */
    fun getVersionName(context: Context): String? {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionName: String = packageInfo.versionName
            // An empty name gives "", and so does any failure caught below.
            if (versionName != null && versionName.length > 0) {
                versionName
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 获取版本号VersionCode
     *
     * @return 返回版本code，如 2
     */
    fun getVersionCode(context: Context): Int {
        val packageManager = context.packageManager
        //getPackageName()是当前应用的包名，0代表是获取版本信息
        var versionCode = 0//获取版本code（2）

        try {
            // If the lookup throws, the initial 0 is returned.
            versionCode = packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * 获取App的包名
     *
     * @param context
     * @return
     */
    fun getPackageName(context: Context): String {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context
                    .packageName, 0
            )
            // The package is looked up by its own name, so the result equals context.packageName.
            // It is "" only when the lookup throws.
            return packageInfo.packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取当前进程名
     *
     * @param context
     * @return
     */
    fun getAppProcessName(context: Context): String {
        // When BmGlideUtils.checkContext returns true, the method returns "" without querying
        // processes.
        if (BmGlideUtils.checkContext(context)) {
            return ""
        }
        //1)通过进程管理器，获得进程信息
        val pid = Process.myPid()//获得自身进程id
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager

        //2)通过循环，匹配进程id是否一致
        for (appProcessInfo in activityManager
            .runningAppProcesses) {
            // Returns the name of the running process whose pid equals this process's pid. If none
            // matches, the result is "".
            if (appProcessInfo.pid == pid) {
                return appProcessInfo.processName
            }
        }
        return ""
    }


    /**
     * 获取App安装包签名的SHA1
     *
     * @param context
     * @return
     */
    fun getKeyStoreSHA1(context: Context): String? {
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            // Only the first signature is digested, so an app signed with several certificates is
            // fingerprinted by its first one.
            val cert = info.signatures[0].toByteArray()
            val md = MessageDigest.getInstance("SHA1")
            val publicKey = md.digest(cert)
            val hexString = StringBuffer()
            for (i in publicKey.indices) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, so toHexString gives
                // "FF" rather than "FFFFFFFF". A byte of 10 gives "A", which the next line pads to
                // "0A".
                var appendString =
                    Integer.toHexString(0xFF and publicKey[i].toInt()).uppercase(Locale.US)
                if (appendString.length == 1) hexString.append("0")
                hexString.append(appendString)
                hexString.append(":")
            }
            var result: String? = hexString.toString()
            // Drops the trailing colon, so "AB:0C:" becomes "AB:0C". A SHA1 digest of 20 bytes
            // ends up as 59 characters.
            return result!!.substring(0, result.length - 1)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached when the package or the digest algorithm is not found.
        return null
    }

    /**
     * 获取App安装包签名的MD5
     *
     * @param context
     * @return
     */
    fun getKeyStoreMD5(context: Context): String? {
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            val cert = info.signatures[0].toByteArray()
            val md = MessageDigest.getInstance("MD5")
            val publicKey = md.digest(cert)
            val hexString = StringBuffer()
            for (i in publicKey.indices) {
                var appendString =
                    Integer.toHexString(0xFF and publicKey[i].toInt()).uppercase(Locale.US)
                if (appendString.length == 1) hexString.append("0")
                hexString.append(appendString)
                hexString.append(":")
            }
            var result: String? = hexString.toString()
            // The 16-byte MD5 digest gives 16 hex pairs and 15 colons, 47 characters in all.
            return result!!.substring(0, result.length - 1)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }

    private const val HARMONY_OS = "harmony"

    /**
     * 鸿蒙系统 true
     */
    fun isHarmonyOS(): Boolean {
        return try {
            // Looks up a vendor system class by reflection. On devices without it,
            // ClassNotFoundException leads to false.
            val clz = Class.forName("com.huawei.system.BuildEx")
            val method = clz.getMethod("getOsBrand")
            val classLoader = clz.classLoader
            println("classLoader: $classLoader")
            // The brand is read only when the class came from a loader with no parent; otherwise
            // the result is false.
            if (classLoader != null && classLoader.parent == null) {
                // Invoking a static method ignores the receiver. The brand must equal HARMONY_OS
                // exactly, including case.
                return HARMONY_OS == method.invoke(clz)
            }
            false
        } catch (e: ClassNotFoundException) {
            Log.e("Jordan.Reed", "occured ClassNotFoundException")
            false
        } catch (e: NoSuchMethodException) {
            Log.e("Jordan.Reed", "occured NoSuchMethodException")
            false
        } catch (e: Exception) {
            Log.e("Jordan.Reed", "occur other problem")
            false
        }
    }
}
