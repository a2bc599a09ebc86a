/*
 * Bound service that answers a plugin process over the IMainAppService AIDL interface. It hands
 * out the cached user token, downloads files on request and keeps a session timer for the jia_
 * commands. getNetData runs on binder threads, stores the caller's listener and posts numbered
 * messages to a Handler. The Handler starts each download on a new thread and sends its progress
 * through resultBack to the stored listener. startTime, usageTime, id and resultListener are
 * shared between binder calls and the Handler, and each getNetData call replaces the listener that
 * later results go to.
 */
package com.lanberix.assistant.sandbox.aidl;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.modifier.aidl.IMainAppService;
import com.modifier.aidl.IResultListener;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.interceptor.ReqLogInterceptor;
import com.drasalia.basecommonlib.utils.BmLogUtils;
import com.drasalia.basecommonlib.utils.CheckVersionUtil;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.basecommonlib.utils.SystemUserCache;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PluginModifierService extends Service {
    /**
     * Only bind intents with exactly this action receive the binder; all others get null.
     */
    private String serviceInterFilter = "com.torvenix.motifier.plugin";
    private IResultListener resultListener;
    /**
     * Start of the timed session in seconds since the epoch; 0 means not started.
     */
    private long startTime;
    /**
     * Elapsed seconds, computed on jia_start.
     */
    private long usageTime;
    /**
     * Reset to 0 by jiasuinit. ReportOpen returns at once unless it is 0, and jia_add and jia_sub
     * post message 104 only while it is 0.
     */
    private int id;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        if (intent.getAction().equals(serviceInterFilter)) {
            return mMainAppServiceBinder;
        }
        return null;
    }
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private final IBinder mMainAppServiceBinder = new IMainAppService.Stub() {
        @Override
        public void sendStartSuccess(String s) throws RemoteException {
        }

        // "startService" returns the token from SystemUserCache; "download" only logs, and every
        // other string returns null.
        @Override
        public String onClickCallback(String parame) {
            switch (parame) {
                case "startService":
                    BmLogUtils.e("TAG", "……startService ……");
                    SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
                    return systemUserCache.token;
                case "download":
                    BmLogUtils.e("TAG", "……download ……");
                    break;
            }
            return null;
        }

        @Override
        public void getNetData(String parame, IResultListener listener) {
            // The latest caller's listener replaces any earlier one, so downloads still running
            // report to it.
            resultListener = listener;
            // A download request has the form name##url##path. It is checked before the fixed
            // commands, so any string containing ## is treated as a download.
            if (parame.contains("##")) {
                Message message = new Message();
                message.obj = parame;
                message.what = 103;
                handler.sendMessage(message);
            } else if ("modList".equals(parame)) {
                handler.sendEmptyMessage(101);
            } else if ("modblacklist".equals(parame)) {
                handler.sendEmptyMessage(102);
            } else if ("jiasuinit".equals(parame)) {
                // Resets the session and posts 104, so ReportOpen runs on the Handler's thread.
                startTime = 0;
                id = 0; //初始化
                handler.sendEmptyMessage(104);
            } else if ("jia_add".equals(parame) ||
                    "jia_sub".equals(parame)) {
                if (id == 0) {
                    handler.sendEmptyMessage(104);
                }
                // jia_add, jia_sub and jia_stop start the timer only if it is not already running.
                if (startTime == 0) {
                    startTime = System.currentTimeMillis() / 1000;
                }
            } else if ("jia_stop".equals(parame)) {
                if (startTime == 0) {
                    startTime = System.currentTimeMillis() / 1000;
                }
            } else if ("jia_start".equals(parame)) {
                // Computes elapsed seconds and posts 105; startTime is left unchanged. For
                // example, a start at second 1000 and jia_start at second 1090 give usageTime 90,
                // and a later jia_start still measures from 1000.
                if (startTime != 0) {
                    //开始时长
                    usageTime = (System.currentTimeMillis() / 1000 - startTime);
                    handler.sendEmptyMessage(105);
                }
            }
        }

        @Override
        public String queryWork(int workId, String s) throws RemoteException {
            return null;
        }

    };

    /**
     * Sends a result to the last registered listener; with no listener the result is dropped.
     */
    final void resultBack(String type, String parame) throws RemoteException {
        if (resultListener != null) {
            resultListener.netDataCallBack(type, parame);
        }
    }

    final void ReportOpen() {

        if (id != 0) return;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor()).build();

        // Falls back to "0" when no shaheAppId is stored.
        String appId = TextUtils.isEmpty(DataPreferencesUtil.getString("shaheAppId"))?"0":DataPreferencesUtil.getString("shaheAppId");
        //创建请求Body
        RequestBody body = new FormBody.Builder()
                .add("platformId", String.valueOf(6))
                .add("productId", String.valueOf(BmConstant.PRODUCT_ID))
                .add("statisticsNo", CheckVersionUtil.getStatistical(this))
                .add("terminal", "android")
                .add("appId", appId)
                .build();

    }
    final void ReportTime() {

    }


    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * service. Only codes 103, 104 and 105 act; other codes fall through to default.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 103:
                    //下载文件
                    String parame = (String) msg.obj;
                    new Thread(() -> {
                        // Splits the request into name, URL and target path, so "n##u##p" gives
                        // name n, URL u and path p. Fewer than three parts ends the thread without
                        // any callback.
                        String[] listSplit = parame.split("##");
                        if (listSplit.length < 3) return;
                        HttpURLConnection urlConnection = null;
                        InputStream inputStream = null;
                        FileOutputStream fos = null;
                        try {
                            URL mApkUrl = new URL(listSplit[1]);
                            urlConnection = (HttpURLConnection) mApkUrl.openConnection();
                            //获取文件大小
                            int fileLength = urlConnection.getContentLength();
                            // Status 1 is sent before the response code is read. Then 200 follows
                            // once the body is fully written, or 400 for a non-200 code or any
                            // exception.
                            resultBack("modListAppDownload", listSplit[0] + "##1##" + listSplit[2]);
                            if (urlConnection.getResponseCode() == 200) {
                                //通过输出流以字节的形式保存在文件中
                                fos = new FileOutputStream(listSplit[2]);
                                byte[] buf = new byte[1024];
                                inputStream = urlConnection.getInputStream();
                                while (true) {
                                    int len = inputStream.read(buf);
                                    if (len == -1) {
                                        break;
                                    }
                                    fos.write(buf, 0, len);
                                }
                                fos.flush();
                                resultBack("modListAppDownload", listSplit[0] + "##200##" + listSplit[2]);

                            } else {
                                resultBack("modListAppDownload", listSplit[0] + "##400##" + listSplit[2]);
                            }
                        } catch (Exception e) {
                            try {
                                resultBack("modListAppDownload", listSplit[0] + "##400##" + listSplit[2]);
                            } catch (RemoteException e1) {
                                e1.printStackTrace();
                            }
                        } finally {
                            // Both streams are closed on every exit path, each in its own try so
                            // one failed close does not skip the other.
                            if (fos != null)
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                    break;

                case 104:
                    ReportOpen();
                    break;
                case 105:
                    ReportTime();
                    break;
                default:
                    break;
            }
        }
    };
}
