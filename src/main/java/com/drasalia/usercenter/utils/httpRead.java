/*
 * Fetches the body of a URL as a string through one shared OkHttp client. readHttp checks
 * connectivity and calls getRequest on the calling thread, returning an empty string when there is
 * no network or an I/O error occurs. readHttpTime and readHttpTime2 run getRequest on a new thread
 * and poll an AtomicReference every 10 ms until a body arrives or the time budget runs out. Both
 * also store the outcome in the static readFH.
 */
package com.drasalia.usercenter.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class httpRead {
	static String readFH;
	/**
	 * One client is reused for every request made through getRequest.
	 */
	private static final OkHttpClient client = new OkHttpClient();
	public static String readHttp(Activity mActivity,String url){
		if(!isNetworkAvailable(mActivity)){
			return "";
		}
		try {
			return getRequest(url);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String readHttpTime(final Activity mActivity, final String url,final int iTime){
		// Each call keeps its own result, so a result from an earlier call is not returned.
		readFH=null;
		final AtomicReference<String> result = new AtomicReference<String>();
		
		new Thread(new Runnable() {
			public void run() 
			{
				if(!isNetworkAvailable(mActivity)){
					return;
				}
				try {
					result.set(getRequest(url));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
		// iTime is in milliseconds and is split into 10 ms polls, so iTime=3000 gives at most 300
		// checks, about 3 s; any value below 10 gives no check at all.
		for(int i=0;i<iTime/10;i++){
			if(result.get()!=null){
				break;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
				
			}
		}
		// On timeout, no network or IOException this is null rather than empty; the worker thread
		// keeps running and whatever it sets later is never read.
		readFH=result.get();
		return readFH;
	}
	
	
	/**
	 * Works like readHttpTime but skips the connectivity check, so it needs no Activity.
	 */
	public static String readHttpTime2(final String url,final int iTime){
		readFH=null;
		final AtomicReference<String> result = new AtomicReference<String>();
		
		new Thread(new Runnable() {
			public void run() 
			{
				try {
					result.set(getRequest(url));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
		for(int i=0;i<iTime/10;i++){
			if(result.get()!=null){
				break;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
				
			}
		}
		readFH=result.get();
		return readFH;
	}
	
	//判断网络是否链接
	public static boolean isNetworkAvailable(Activity activity) { 
        Context context = activity.getApplicationContext(); 
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理） 
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
        if (connectivityManager == null) { 
            return false; 
        } else { 
            // 获取NetworkInfo对象 
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo(); 
            if (networkInfo != null && networkInfo.length > 0) { 
                // Returns true as soon as any listed network is CONNECTED; each network checked
                // before that one is logged with its state and type.
                for (int i = 0; i < networkInfo.length; i++) { 
                    System.out.println(i + "===状态===" + networkInfo[i].getState()); 
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName()); 
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) { 
                        return true; 
                    } 
                } 
            } 
        } 
        return false; 
    } 
	
	public static String getRequest(String url) throws IOException {
	    Request request = new Request.Builder()
	        .url(url)
	        .build();
	    // execute blocks the current thread until the response arrives; a non-success status still
	    // returns its body.
	    Response response = client.newCall(request).execute();
	    return response.body().string();
	  }
}
