/*
 * A VpnService that also implements BaseService.Interface; starting it only writes a log line, and
 * binding goes through the interface's default onBind rather than VpnService's own.
 */
package com.github.shadowsocks.bg

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import android.net.VpnService

class VpnServiceTest : VpnService(),BaseService.Interface {
    override val data: BaseService.Data
        get() = TODO("Not yet implemented")
    override val tag: String
        get() = TODO("Not yet implemented")

    override fun createNotification(profileName: String): ServiceNotification {
        TODO("Not yet implemented")
    }

    override fun onBind(intent: Intent): IBinder? = super<BaseService.Interface>.onBind(intent)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("janus_test","VpnServiceTest onStartCommand")
        // Not sticky: if the process is killed, the system does not recreate the service until
        // another start request arrives.
        return Service.START_NOT_STICKY
    }

}
