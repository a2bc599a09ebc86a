package com.zaldetec.kaifaban.guagua.tool;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.arouter.log.ALog;

/**
 * Location service of the scripts. Feeding mock positions to the game is a device facility of the
 * engine that is not part of this build; the service only runs while scripts ask for it.
 */
public class LocationService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service only runs through startService.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ALog.i("LocationService-start");
		// If the process is killed, the service is not recreated until it is started again.
		return START_NOT_STICKY;
	}
}
