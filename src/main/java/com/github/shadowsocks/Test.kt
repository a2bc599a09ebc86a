/*
 * Thin wrapper that forwards service start, app initialization and notification channel updates
 * straight to Core.
 */
package com.github.shadowsocks

import android.app.Application

class Test {

    fun startService() {
        Core.startService()
    }

    fun init(app: Application, configureClass: Class<out Any?>) {
        Core.init(app, configureClass)
    }

    fun updateNotificationChannels() {
        Core.updateNotificationChannels()
    }

}
