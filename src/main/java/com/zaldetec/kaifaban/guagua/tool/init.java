package com.zaldetec.kaifaban.guagua.tool;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.zaldetec.kaifaban.guagua.Ones;

public class init {
	/**
	 * One Intent is shared by start and stop, so createLocationService must set its class first.
	 * Stopping before any start passes an Intent with no component, and the error is swallowed.
	 */
	private static Intent m_ls = new Intent();

	public static void stopLocationService() {
		try {
			Ones.activity.stopService(m_ls);
		} catch (Throwable e) {
		}
	}

	public static void createLocationService() {
		try {
			m_ls.setClass(Ones.context, LocationService.class);
			Ones.context.startService(m_ls);
		} catch (Throwable e) {
		}
	}

	//判断模拟经纬度是否开启
	public static boolean canMockPosition() {
		LocationManager locManager = (LocationManager) Ones.activity.getSystemService(Context.LOCATION_SERVICE);
		// On API 22 and below the secure mock-location setting decides. Above that, the check
		// tries to register a test "gps" provider.
		if (Build.VERSION.SDK_INT <= 22) {
			String mock_location = Settings.Secure.getString(new ContextWrapper(Ones.activity).getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
			//mock_location 存在且非0 ，则已开启
			//mock_location不存在或等于0 ，则未开启
			return mock_location != null && !mock_location.equals("0");
		} else {
			// Registration succeeds only when this app may mock locations, and any exception means
			// it may not. A successful check leaves "gps" registered and enabled as a test
			// provider.
			try {
				locManager.addTestProvider("gps", false, true, false, false, false, false, false, 0, 5);
				locManager.setTestProviderEnabled("gps", true);
				locManager.setTestProviderStatus("gps", 2, null, System.currentTimeMillis());
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	public static boolean isGPSEnable() {
		String str = Settings.Secure.getString(new ContextWrapper(Ones.activity).getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		// A null setting value makes this throw NullPointerException.
		return str.contains("gps");
	}
}
