/*
 * Loads the list of installed applications once, when the object is built, and later looks up an
 * entry by its process name.
 */
package com.zaldetec.kaifaban.guagua.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppUtils {
	private List<ApplicationInfo> appList; // 所有应用程序

	public AppUtils(Context context) {
		// 获得所有应用程序
		PackageManager pManager = context.getPackageManager();
		appList = pManager
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
	}

	/**
	 * 通过进程名获得进程 processName 进程名
	 */
	public ApplicationInfo getApplicationInfo(String processName) {
		// A null name returns null. Otherwise the first entry whose processName equals the name is
		// returned, or null when no entry matches.
		if (null == processName) {
			return null;
		}

		for (ApplicationInfo appInfo : appList) {
			if (processName.equals(appInfo.processName)) {
				return appInfo; // 返回进程名匹配的应用信息
			}
		}
		return null;
	}
}
