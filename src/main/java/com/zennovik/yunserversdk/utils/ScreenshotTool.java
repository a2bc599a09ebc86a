/*
 * Requests a screenshot of a given size from a local HTTP service and hands the decoded image
 * bytes to a callback. screencap packs the size, zip flag and command into a request message. It
 * puts that message in a query parameter on the port mapped to type 2, or 8181 by default, and
 * starts a ScreenCapTask. The task fetches the response off the main thread, reads its data field
 * as Base64 and passes the bytes back in onPostExecute.
 */
package com.zennovik.yunserversdk.utils;

import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;
import com.zennovik.yunserversdk.net.socket.SocketHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

public class ScreenshotTool {

    public interface CallbackBytes {
        void receiveBytes(byte[] bytes);
    }

    private static class CmdData {
        String command;
        String data;
        boolean bZip;
    }

    /**
     * 截屏
     */
    public static void screencap(final int width, final int height, final boolean bZip, final CallbackBytes callbackBytes) {
        CmdData cmdData = new CmdData();
        // For width 720 and height 1280 this gives "720x1280", formatted with the default locale.
        cmdData.data = String.format(Locale.getDefault(), "%dx%d", width, height);
        cmdData.bZip = bZip;
        cmdData.command = "screencap";

        String message = SocketHelper.getTTYWebSocketRequestMsgJson(cmdData);
        String url = "http://localhost:" + CommonUtils.getBindPort(2, 8181) + "/process?data=" + message;
        Log.i("SSSS", "ScreenshotTool screencap:" + url);
        new ScreenCapTask(callbackBytes).execute(url);
    }

    //请求抓屏接口，解码返回的base64图片内容
    static class ScreenCapTask extends AsyncTask<String, Void, byte[]> {

        private CallbackBytes callbackBytes;

        public ScreenCapTask(CallbackBytes callbackBytes) {
            this.callbackBytes = callbackBytes;
        }

        @Override
        protected byte[] doInBackground(String... strings) {
            // Stays empty on any failure, so the callback gets a zero-length array rather than
            // null.
            byte[] data = new byte[0];
            HttpURLConnection httpURLConnection = null;
            try {
                String cmdPath = strings[0];
                URL url = new URL(cmdPath);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setConnectTimeout(3000);
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setDoInput(true);

                InputStream inputStream = httpURLConnection.getInputStream();
                String result = ConvertUtils.inputStream2String(inputStream, "UTF-8");
                Log.d("SSSS", "ScreenCap:" + result);
                // The body must be a JSON object with a string field named data; otherwise the
                // exception is caught and the empty array is returned.
                JSONObject receive = new JSONObject(result);
                String dataReceived = receive.getString("data");
                data = Base64.decode(dataReceived, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }

            return data;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Runs on the main thread after doInBackground, and a null callback simply drops the
            // result.
            if (this.callbackBytes != null) {
                this.callbackBytes.receiveBytes(bytes);
            }
        }
    }
}
