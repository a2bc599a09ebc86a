/*
 * Android bound service that keeps one OkHttpDownUtil per download URL and lets clients control it
 * through a local binder. A client binds, gets the DownloadBind, and calls its methods with a URL.
 * Every method first fetches or creates the cached helper for that URL, so the listener, the
 * length setup and the start, stop and resume calls all act on the same object. The map lives as
 * long as the service instance.
 */
package com.lanberix.assistant.sevice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.utils.OkHttpDownUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @description:下载管理服务
 */
public class DownloadService extends Service {

    /**
     * A single binder instance is returned to every client, so all bound callers share the same
     * URL map.
     */
    DownloadBind bind=new DownloadBind();

    //将每个地址的下载对象缓存，在下载时，停止下载，重新设置监听都可以利用到
    private final Map<String,OkHttpDownUtil> downUtilMap=new HashMap<>();


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return bind;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class DownloadBind extends Binder{

        //获取下载对象，以下载地址为键进行缓存
        public OkHttpDownUtil getDownloadUtil(String url){
            OkHttpDownUtil downUtil;
            // The helper is created lazily on the first request for a URL. Later calls with the
            // same URL, including calls from the other binder methods, get that same cached
            // helper.
            if(downUtilMap.containsKey(url)){
                downUtil=downUtilMap.get(url);
            }else {
                downUtil=new OkHttpDownUtil();
                downUtilMap.put(url,downUtil);
            }
            return downUtil;
        }

        //设置监听事件
        public void setDownloadListener(String url, OkHttpDownUtil.HttpDownListener downloadListener,int type){
            OkHttpDownUtil downloadUtil=getDownloadUtil(url);
            downloadUtil.setDownloadListener(downloadListener);
            // This runs after the listener is attached and passes the URL and the caller-supplied
            // type on to the helper.
            downloadUtil.setLength(url,type);
            ALog.i("==========================设置下载监听");
        }

        //开始执行下载
        public void startDownload(String url) {
            OkHttpDownUtil downloadUtil=getDownloadUtil(url);
            ALog.e("==========================执行下载逻辑 "+ downloadUtil.downloadState);
            // The method works as a toggle: while the state is 1 a call stops the download, and a
            // call in state 2 resumes it. States 0 and 3 both start a fresh request, and any other
            // state value does nothing.
            if(downloadUtil.downloadState== 0){
                //未下载或取消
                downloadUtil.getRenewalDownRequest(url);
            }else if(downloadUtil.downloadState== 1){
                //正在下载
                downloadUtil.stop();
            }else if(downloadUtil.downloadState== 2){
                //暂停下载
                downloadUtil.resume();
            }else if (downloadUtil.downloadState==3){
                //下载失败
                downloadUtil.getRenewalDownRequest(url);
            }
        }

        //移除监听
        public void removeDownloadListener(String url){
            ALog.i("==========================移除下载监听 ");
            // If this URL was never used, an empty cached helper is created here before its
            // listener is cleared.
            OkHttpDownUtil downloadUtil=getDownloadUtil(url);
            downloadUtil.removeDownloadListener();
        }
    }
}
