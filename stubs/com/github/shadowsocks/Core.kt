// Stand-in for the shadowsocks VPN core library (a host program with native parts that no registry
// serves). It keeps the application and the configure activity, creates the service notification
// channels, and tracks whether the VPN service was asked to run; no tunnel is opened.
package com.github.shadowsocks

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build

object Core {
    const val ACTION_CLOSE = "com.github.shadowsocks.CLOSE"

    lateinit var app: Application
    var configureClass: Class<out Any?>? = null
        private set
    var isServiceRunning = false
        private set

    fun init(app: Application, configureClass: Class<out Any?>) {
        this.app = app
        this.configureClass = configureClass
        updateNotificationChannels()
    }

    fun updateNotificationChannels() {
        if (Build.VERSION.SDK_INT >= 26 && this::app.isInitialized) {
            val nm = app.getSystemService(NotificationManager::class.java)
            nm.createNotificationChannels(listOf(
                    NotificationChannel("service-vpn", "VPN", NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-proxy", "Proxy", NotificationManager.IMPORTANCE_LOW),
                    NotificationChannel("service-transproxy", "Transproxy", NotificationManager.IMPORTANCE_LOW)))
        }
    }

    /**
     * Only records the request here. The shadowsocks Core starts the VPN service instead.
     */
    fun startService() {
        if (this::app.isInitialized) isServiceRunning = true
    }

    fun stopService() {
        if (!this::app.isInitialized) return
        isServiceRunning = false
        app.sendBroadcast(Intent(ACTION_CLOSE).setPackage(app.packageName))
    }
}
