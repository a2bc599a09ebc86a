/*
 * Performs a blocking HTTP GET with HttpURLConnection, sending a seconds timestamp and the stored
 * access token as headers. It returns the body lines joined without separators, or a short error
 * description from HttpErrorUtils when an exception is thrown.
 */
package com.drasalia.basecommonlib.http.plugin;

import android.util.Log;

import com.drasalia.basecommonlib.BmConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionUtil {
    public HttpConnectionUtil(){

    }

    /**
     * A non-200 status yields an empty string, which looks the same as an empty body; connecting
     * and reading each time out after 2000 ms.
     */
    public  String getRequset(String path, String param){
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader br = null;
        StringBuilder result = new StringBuilder();
        try {
            //创建连接
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            //传递header参数
            connection.addRequestProperty("Access-Timestamp",String.valueOf(System.currentTimeMillis()/1000));
            // A null token is sent as an empty Authorization header rather than omitted.
            connection.addRequestProperty("Authorization", BmConstant.ACCESSTOKEN == null ? "":BmConstant.ACCESSTOKEN);

            //设置请求方式
            connection.setRequestMethod("GET");
            //设置连接超时时间
            connection.setConnectTimeout(2000);
            //设置读取超时时间
            connection.setReadTimeout(2000);
            //开始连接
            Log.i("运行",connection.getResponseCode()+"code");
            //判断请求是否成功
            if (connection.getResponseCode() == 200) {
                //获取返回的数据
                is = connection.getInputStream();
                // readLine drops line breaks, so a multi-line body comes back on one line; the
                // reader uses the platform default charset.
                br = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = br.readLine() )!= null) {
                    result.append(line);

                }
                System.out.println(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // URL, connect and read failures all become a message string, so the return value can
            // be either body text or error text.
            return HttpErrorUtils.handleResponseError(e);
        } finally {
            // Closing the reader also closes the stream under it; disconnect then releases the
            // connection.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();// 关闭连接
            }
        }
        return result.toString();
    }
}
