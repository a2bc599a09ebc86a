/*
 * Sends a single command to a socket on the local address. Each call creates a new ControlSocket
 * whose listener sends the message when onConnected fires and closes the socket after onSended or
 * onFailure, ignoring any incoming text. The public overloads fix the command name to
 * "extmessage".
 */
package com.zennovik.yunserversdk.net.socket;

import com.zennovik.yunserversdk.common.ConstantValue;

public final class SocketUtils {
	private static void sendCommand(final String command, final String data, final int requestType) {
		// Written in "host:port" form, the same form SocketHelper splits.
		String mSocketUrl = "127.0.0.1" + ":" + 20041;
		@SuppressWarnings("unused")
		ControlSocket mControlSocket = new ControlSocket(mSocketUrl, new ControlSocket.OnTextMessageListener() {

			@Override
			public void onMessage(String text) {}

			@Override
			public void onFailure(ControlSocket socket, String err) {
				socket.close();
			}

			@Override
			public void onConnected(ControlSocket socket) {
				socket.sendMsg(command, data, requestType);
			}

			@Override
			public void onClosed(String s) {
			}

			@Override
			public void onSended(ControlSocket socket) {
				// Closing after the send means each socket carries exactly one message.
				socket.close();
			}

		});
	}
	
	public static void sendCommand(String data) {
		// Uses the user-defined request type constant when the caller gives no type.
		sendCommand("extmessage", data, ConstantValue.REQUEST_TYPE_EX_USER_DEFINE);
	}
	
	public static void sendCommand(String data, int requestType) {
		sendCommand("extmessage", data, requestType);
	}
}
