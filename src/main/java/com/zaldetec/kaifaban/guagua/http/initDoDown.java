package com.zaldetec.kaifaban.guagua.http;

import android.content.Context;

import com.example.arouter.log.ALog;

/**
 * Registration of the dual-open helper download with the file downloader. The downloader serves
 * one download at a time; do_tool reports its progress and completion.
 */
public class initDoDown {
	private static Context mContext;

	public static void init(Context context) {
		mContext = context.getApplicationContext();
		ALog.i("initDoDown-init");
	}

	public static void unRegister() {
		mContext = null;
	}
}
