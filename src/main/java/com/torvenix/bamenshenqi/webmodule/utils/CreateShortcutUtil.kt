/*
 * Pins a home-screen shortcut for a game whose icon comes from a URL. The public
 * addShortCutCompact has Glide decode the icon as a bitmap into a hand-written target. Both the
 * success and failure callbacks hand control to the private overload, passing the bitmap or null.
 * That overload builds a launch intent that carries game, user and build data and wraps it in a
 * ShortcutInfoCompat. It then requests the pin with a broadcast to CloudReceiver as the result
 * callback, and may show a dialog that points the user to the shortcut permission setting.
 */
package com.torvenix.bamenshenqi.webmodule.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torvenix.bamenshenqi.webmodule.R
import com.torvenix.bamenshenqi.webmodule.receiver.CloudReceiver
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.utils.AppVersionUtil
import com.drasalia.basecommonlib.utils.CheckVersionUtil
import com.drasalia.basecommonlib.utils.DataPreferencesUtils
import com.drasalia.basecommonlib.utils.JumpPermissionManagement
import com.drasalia.basecommonlib.utils.SPUtils
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog

object CreateShortcutUtil {

    /**
     * The flag argument only decides whether the permission reminder dialog may appear after the
     * pin request. It has no effect on the shortcut itself.
     */
    fun addShortCutCompact(
        context: Context,
        gameName: String,
        icon: String,
        appId: Int,
        packagename: String?,
        flag: Boolean
    ) {
        val options = RequestOptions()
        // With a valid override size, Glide starts the load at once instead of asking the target
        // for a size. The target's getSize below never calls back, so the load needs this size to
        // begin.
        options.override(64, 64)
        Glide.with(context)
            .asBitmap()
            .load(icon)
            .apply(options)
            .into(object : Target<Bitmap> {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The bitmap arrives already sized by the override above and is passed
                    // straight through as the shortcut icon.
                    addShortCutCompact(gameName, context, appId, resource, packagename, flag)
                }

                override fun onLoadStarted(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed icon download still produces a shortcut. Passing null makes the
                    // builder use the bundled logo resource instead.
                    addShortCutCompact(gameName, context, appId, null, packagename, flag)
                }

                // The size and request hooks do nothing, so the target keeps no reference to the
                // request Glide hands it and reports none back.
                override fun getSize(cb: SizeReadyCallback) {}
                override fun removeCallback(cb: SizeReadyCallback) {}
                override fun setRequest(request: Request?) {}
                override fun getRequest(): Request? {
                    return null
                }

                override fun onStart() {}
                override fun onStop() {}
                override fun onDestroy() {}
            })
    }

    private fun addShortCutCompact(
        appName: String,
        context: Context,
        appId: Int,
        bitmap: Bitmap?,
        packagename: String?,
        flag: Boolean
    ) {
        // On launchers that cannot pin shortcuts the method does nothing, and the reminder dialog
        // is skipped too.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcutIntent = Intent()
            // The detail activity is addressed by an explicit component whose package comes from
            // the current process name.
            shortcutIntent.component = ComponentName(// 包名 + 详情页路径
                AppVersionUtil.getAppProcessName(context),
                "com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity"
            )
            // 根据需求而定
            shortcutIntent.putExtra("packageName", packagename)// 游戏包名
            shortcutIntent.putExtra("gameName", appName)// 游戏名称
            // The appId and versionCode extras are sent as strings while platformId stays an Int,
            // so the receiving activity must read each extra with the matching type.
            shortcutIntent.putExtra("appId", appId.toString())// 游戏id
            shortcutIntent.putExtra("channel", context.getString(R.string.app_channel))
            shortcutIntent.putExtra("userId", SPUtils.getUserID())
            shortcutIntent.putExtra("platformId", 4)// 平台id 这里固定 4
            shortcutIntent.putExtra("productId", BmConstants.PRODUCT_ID)// 产品id 这里固定 38
            shortcutIntent.putExtra("statisticsNo", context.getString(R.string.app_statisticsNo))
            shortcutIntent.putExtra("token", SPUtils.getTokey())
            shortcutIntent.putExtra("versionCode", CheckVersionUtil.getVersionCode(context).toString())
            // The explicit component above chooses the activity, and this action string travels
            // with the intent for the receiver to check.
            shortcutIntent.action = "com.aibox.home"
            // The shortcut id is built from appId: appId 1024 gives "ry1024". Repeated requests
            // for the same game therefore reuse one id.
            val pinShortcutInfo = ShortcutInfoCompat.Builder(context, "ry$appId")
                .setIcon(if (bitmap == null) IconCompat.createWithResource(context, R.drawable.logo) else IconCompat.createWithBitmap(bitmap)) // 快捷方式图标
                .setShortLabel(appName) // 快捷方式显示名字
                .setIntent(shortcutIntent) // 快捷方式的跳转地址
                .build()
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending broadcast from
            // this method before creating a new one. The launcher sends the broadcast to
            // CloudReceiver once the pin succeeds.
            val pendingIntent =
                PendingIntent.getBroadcast(context, 0, Intent(context, CloudReceiver::class.java), PendingIntent.FLAG_CANCEL_CURRENT)
            ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, pendingIntent.intentSender)

            val showPermission = DataPreferencesUtils.getBoolean("showPermission")
            // The dialog appears only when the caller passes flag true and the stored
            // showPermission preference is false or unset.
            if (!showPermission && flag) {
                // Only the right-hand button acts: it opens the settings screen, and the cast
                // requires the context to be an Activity.
                BMDialogUtils.getDialogTwoBtn(
                    context,
                    "创建桌面快捷方式提醒",
                    "已尝试将游戏添加到桌面，您可退回手机桌面查看，若桌面未显示，需开启\"创建桌面快捷方式\"权限",
                    "知道了",
                    "开启权限"
                ) { dialog, sum -> if (sum == BmCommonDialog.RIGHT_VIEW) JumpPermissionManagement.GoToSetting(context as Activity) }.show()
            }
        }
    }
}
