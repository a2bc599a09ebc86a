package com.zaldetec.kaifaban.guagua.wza.node;

import com.example.arouter.log.ALog;

/**
 * Node server of the accessibility mode (screen node dumps for scripts). The accessibility service
 * is not part of this build, so there is no server to close; the call only records the request.
 */
public class nodeSave {
	public static void closeServer() {
		// May be called any number of times; each call writes only a log line.
		ALog.i("nodeSave-closeServer");
	}
}
