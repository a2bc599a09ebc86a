package com.zaldetec.kaifaban.guagua.wza.input;

import com.example.arouter.log.ALog;

/**
 * Key-input socket of the accessibility mode. Its accessibility service is not part of this build,
 * so no socket is ever opened here; stopping only records the request.
 */
public class WzaAnJianSocket {
	public static void stopSocket() {
		// May be called any number of times; each call only logs.
		ALog.i("WzaAnJianSocket-stopSocket");
	}
}
