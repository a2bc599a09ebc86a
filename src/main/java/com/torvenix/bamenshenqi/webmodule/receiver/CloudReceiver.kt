package com.torvenix.bamenshenqi.webmodule.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.DataPreferencesUtils

/**
 * Called by the launcher once a game shortcut is pinned: the permission is there, so the reminder
 * dialog is not shown again.
 */
class CloudReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Any broadcast delivered to this receiver sets the flag; the intent is never checked.
        DataPreferencesUtils.putBoolean("showPermission", true)
        BMToast.show(context, "已添加到桌面")
    }
}
