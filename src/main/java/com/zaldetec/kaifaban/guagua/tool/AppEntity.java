package com.zaldetec.kaifaban.guagua.tool;

import android.graphics.drawable.Drawable;

/**
 * A running app as listed for closing: its icon, name, package and memory in MB.
 */
public class AppEntity {
	/**
	 * Every field stays null, or 0 for memorySize, until its setter is called.
	 */
	private Drawable appIcon;
	private String appName;
	private String packageName;
	/**
	 * Megabytes as a double, so fractions such as 12.5 are kept.
	 */
	private double memorySize;

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public double getMemorySize() {
		return memorySize;
	}

	public void setMemorySize(double memorySize) {
		this.memorySize = memorySize;
	}
}
