package com.zaldetec.kaifaban.guagua.tool;

import android.graphics.drawable.Drawable;

public class scriptApp {
	public String gameName;
	public String gameAliasName;
	public String packageName;
	public Drawable appIcon;
	public String gid;
	public String appName;
	
	/**
	 * Every string field starts empty and never null. Only appIcon starts as null.
	 */
	public scriptApp(){
		gameName = "";
		gameAliasName = "";
		packageName = "";
		appIcon = null;
		gid = "";
		appName = "";

	}
}
