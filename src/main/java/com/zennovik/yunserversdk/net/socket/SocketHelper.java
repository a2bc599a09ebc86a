/*
 * Builds JSON request messages for the socket layer and splits "host:port" strings. Command fields
 * go into a CommandRequestInfo, which is wrapped in a BaseSocketRequest, given a sign and
 * serialized by JsonUtil.
 */
package com.zennovik.yunserversdk.net.socket;

import com.zennovik.yunserversdk.net.socket.bean.BaseSocketRequest;
import com.zennovik.yunserversdk.net.socket.bean.CommandRequestInfo;
import com.zennovik.yunserversdk.utils.JsonUtil;

public class SocketHelper {

    /**
     * 获取转换格式
     * @param command
     * @param data
     * @return
     */
    public static String getTTYWebSocketRequestMsgJson(String command, String data, int requestType) {
        CommandRequestInfo commandRequestInfo = new CommandRequestInfo();
        // code holds the caller's request type, type is fixed at 5, and time is the current clock,
        // so two identical calls give different JSON.
        commandRequestInfo.code = requestType;
        commandRequestInfo.type = 5;
        commandRequestInfo.time = System.currentTimeMillis();
        commandRequestInfo.data = data;
        commandRequestInfo.command = command;

        return getTTYWebSocketRequestMsgJson(commandRequestInfo);

    }

    /**
     * 将数据封装成请求bean并转为json字符串
     * @param resopnseData
     * @return
     */
    public static <T> String  getTTYWebSocketRequestMsgJson(T resopnseData) {
        // Wraps any payload with type fixed at 1; sign is filled in only after data and type have
        // been assigned.
        BaseSocketRequest<T> simiStandardBean = new BaseSocketRequest<T>();
        simiStandardBean.data = resopnseData;
        simiStandardBean.type = 1;
        simiStandardBean.sign = simiStandardBean.getSign();
        return JsonUtil.objectToString(simiStandardBean);
    }
    
    public static String getSocketIP(String socketUrl) {
		return socketUrl.substring(0, socketUrl.lastIndexOf(":"));
	}
	
	public static int getSocketPort(String socketUrl) {
		int lastIndex = socketUrl.lastIndexOf(":");
		return Integer.valueOf(socketUrl.substring(lastIndex+1, socketUrl.length()));
	}
}
