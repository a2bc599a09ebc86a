/*
 * Maps a request exception to a short Chinese message, testing network, I/O and parsing categories
 * in order and falling back to an unknown-error text.
 */
package com.drasalia.basecommonlib.http.plugin;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 简要描述:
 * 异常分为: 网络异常, 数据解析异常, 未知异常
 */
public class HttpErrorUtils {

    /**
     * 处理请求异常
     *
     * @param t 异常信息
     * @return 异常描述
     */
    public static String handleResponseError(Throwable t) {

        // The fallback appends the exception message, so a null message produces the text followed
        // by "null".
        String ex = "未知错误" + t.getMessage();

        if (t instanceof UnknownHostException) {
            ex = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            ex = "请求网络超时";
        } else if (t instanceof IOException) {
            // Reached only after the two more specific IOException subclasses above were ruled
            // out.
            ex = "数据读取错误";
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            ex = "数据解析错误";
        }
        return ex;
    }
}
