/*
 * Opens QQ from the app. To join a group or chat with a contact, it fires a scheme-URI intent
 * after scanning the installed packages for the QQ package; QQ links can also be loaded in the
 * app's web view. Failures end in a toast or a caught exception and are never reported to the
 * caller.
 */
package com.drasalia.basecommonlib.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.example.arouter.ArouterApplcation

object TecentUtils {
    /**
     * 发起添加群流程
     */
    fun joinQQGroup(context: Context, key: String) {
        if (!isQQClientAvailable(context)) {
            BMToast.show(context, "您还未安装QQ，无法跳转")
            return
        }
        val intent = Intent()
        // The key is appended unencoded after k= at the end of the already percent-encoded inner
        // URL.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key"))
        // A launch failure is swallowed, so the user sees nothing in that case.
        try {
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            // 未安装手Q或安卓手Q版本不支持
        }
    }

    /**
     * 添加QQ好友,弹出QQ的界面
     *
     * @param qqNum   好友QQ号
     */
    @JvmStatic
    fun addQQFriend(qqNum: String) {
        // This is the application context, which has no activity task, so the intent below needs
        // FLAG_ACTIVITY_NEW_TASK to start.
        val context = ArouterApplcation.getInstance()
        if (!isQQClientAvailable(context)) {
            BMToast.show(ArouterApplcation.getInstance(), "您还未安装QQ，无法跳转")
            return
        }
        // The install check runs first, so when QQ is missing the install toast shows even for an
        // empty number.
        if (TextUtils.isEmpty(qqNum)) {
            BMToast.show(ArouterApplcation.getInstance(), "当前无客服")
            return
        }
        try {
            val str = "mqqwpa://im/chat?chat_type=wpa&uin=$qqNum"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(str))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ArouterApplcation.getInstance().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在网页中打开QQ企业号链接
     */
    fun QQEnterpriseNumber(context: Context?, qqUrl: String?) {
        val bundle = Bundle()
        bundle.putString("url", qqUrl)
        PageJumpUtil.goNewWebView(context, bundle)
    }

    //判断qq是否可用
    fun isQQClientAvailable(context: Context): Boolean {
        val pm = context.packageManager
        // Returns true on the first exact package-name match, and false when the list is null or
        // has no match.
        val installedPackages: List<PackageInfo>? = pm.getInstalledPackages(0)
        if (installedPackages != null) {
            var i = 0
            val size = installedPackages.size
            while (i < size) {
                if (installedPackages[i].packageName == "com.tencent.mobileqq") {
                    return true
                }
                i++
            }
        }
        return false
    }
}
