package com.zaldetec.kaifaban.guagua.input;

import com.example.arouter.log.ALog;

/**
 * The engine's key-input socket. Key injection is done by the native engine with root, which is
 * not part of this build, so no socket is ever opened here; stopping only records the request.
 */
public class AnJianSocket {
	public static void stopSocket() {
		ALog.i("AnJianSocket-stopSocket");
	}
}
