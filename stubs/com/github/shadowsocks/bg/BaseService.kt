// Stand-in for the shadowsocks VPN library's service base (host program, not served by any
// registry). The binder answers bind requests with the service action; no tunnel is run.
package com.github.shadowsocks.bg

import android.content.Intent
import android.os.Binder
import android.os.IBinder

object BaseService {
    const val ACTION_SERVICE = "com.github.shadowsocks.SERVICE"

    enum class State { Idle, Connecting, Connected, Stopping, Stopped }

    class Data(private val service: Interface) {
        var state = State.Stopped
        /**
         * A plain Binder, with none of the library's service calls.
         */
        val binder: IBinder = Binder()
    }

    interface Interface {
        val data: Data
        val tag: String
        fun createNotification(profileName: String): ServiceNotification
        fun onBind(intent: Intent): IBinder? = if (intent.action == ACTION_SERVICE) data.binder else null
    }
}
