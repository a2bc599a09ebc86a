/*
 * Static helpers for the script release screen: they call socketServer for release state, release
 * info, submission, name checks, update time and script lists, and turn the raw replies into
 * codes, messages or a scriptReleaseMsg. getScriptReleaseState writes errWhy and hideScript as a
 * side effect, so callers read those fields after that call. readHttp and readHttpTime fetch a URL
 * through HttpHelp, the first only when some network reports CONNECTED, the second on a worker
 * thread with a polling timeout.
 */
package com.zaldetec.kaifaban.guagua.activity.release;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaldetec.kaifaban.guagua.Util;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class httpRead{
	/**
	 * Holds the last readHttpTime result; reset to null at the start of each call.
	 */
	static String readFH = null;
	public static String errWhy = "";//提交新脚本显示错误信息!
	/**
	 * Changed only when a state reply carries a second line that Util.isAllNum accepts; otherwise
	 * keeps its previous value across calls.
	 */
	public static int hideScript = 0;//是否隐藏脚本

	public static String getScriptReleaseState(String param){
		errWhy = "";

		System.out.println("-----getReleaseState1:url="+param);
		String allRe = new socketServer().getScriptReleaseState(param);
		System.out.println("-----getReleaseState2:"+allRe);
		// A reply longer than one character is split: its first character is the returned state
		// code, the rest is error text, and the part after the first CRLF becomes hideScript when
		// numeric; e.g. "2bad\r\n1" returns "2" with errWhy "bad" and hideScript 1.
		if (allRe.length() > 1){
			errWhy = allRe.substring(1);//返回错误时显示
			int iTag = errWhy.indexOf("\r\n");

			if (iTag != -1){
				String hideText = errWhy.substring(errWhy.indexOf("\r\n") +2);
				if (Util.isAllNum(hideText)){
					hideScript = new Integer(hideText);
					errWhy = errWhy.substring(0,errWhy.indexOf("\r\n"));
				}
			}

			allRe = allRe.substring(0,1);//只取第一位数字
		}

		return allRe;
	}

	public static scriptReleaseMsg getReleaseMsg(String uid){

		scriptReleaseMsg sre = new scriptReleaseMsg();

		System.out.println("-----getReleaseMsg1:"+uid);
		String json = new socketServer().getReleaseMsg(uid);
		System.out.println("-----getReleaseMsg2:"+json);

		try{
			// A missing key or wrong type fails the whole parse and null is returned; only
			// tui_guang is optional and stays "" when absent or JSON null. Values read with getInt
			// are stored as decimal strings.
			JSONObject jsonObject = new JSONObject(json);

			sre.id = jsonObject.getInt("id") + "";
			sre.name = jsonObject.getString("name");
			sre.gameid =  jsonObject.getInt("gameid") + "";
			sre.stage =  jsonObject.getString("stage");
			sre.fee_type =  jsonObject.getInt("fee_type") + "";
			sre.fee_price =  jsonObject.getInt("fee_price") + "";
			sre.introduce =  jsonObject.getString("introduce");
			sre.uid =  jsonObject.getInt("uid") + "";
			sre.testTime =  jsonObject.getInt("testTime") + "";
			if (!jsonObject.isNull("tui_guang"))
				sre.tuiGuang =  jsonObject.getString("tui_guang");
		}catch (JSONException e){
			e.printStackTrace();
			System.out.println("--------err:scriptReleaseMsg");
			return null;
		}
		return sre;
	}

	//新发布内容
	public static String scriptRelease(String name, String gameid, String fee_type, String fee_price, String uid,
									   String intro, String time, String key, String url, String flag, String testTime, String tuiGuang, String script){

		// The logged text leaves out fee_price and the script body, though both are sent.
		String params = "-----param?name="+name+"&gameid="+gameid+"&fee_type="+fee_type+"&uid="+uid+"&introduce="+intro+"&time="+time
				+"&sign="+key+"&url="+url+"&flag="+flag+"&testTime="+testTime+"&tuiguang="+tuiGuang;
		System.out.println("-----scriptRelease1:"+params);
		String re = new socketServer().scriptRelease(name, gameid, fee_type, fee_price, uid,
				intro, time, key, url, flag, testTime, tuiGuang, script);
		System.out.println("-----scriptRelease2:"+re);

		// OK maps to an empty string meaning success, an empty reply is reported as a network
		// failure, known ERR codes map to messages, and any other reply is passed back unchanged.
		if (re.equals("OK"))
			return "";
		else if (re.equals(""))
			return "错误:连接网络失败!";
		else if (re.equals("ERR"))
			return "错误:参数格式错误1";
		else if (re.equals("ERR-2"))
			return "错误:数据库异常1";
		else if (re.equals("ERR-3"))
			return "错误:参数格式错误2";
		else if (re.equals("ERR-4"))
			return "错误:md5验证不正确";
		else if (re.equals("ERR-5"))
			return "错误:暂无法修改，距上次提交间隔时间不到7天";
		else if (re.equals("ERR-6"))
			return "错误:数据库错误";

		return re;
	}

	public static boolean checkScriptName(String name,String uid){
		boolean re = false;
		int res = new socketServer().checkScriptName(name, uid);
		System.out.println("111111111111:checkScriptName="+res);

		// Only -3 means the name is taken; other negative codes show a toast with the number and
		// return false, and non-negative codes return false silently.
		if (res == -3){
			re = true;
			Util.toastMsg("已经包含了这个脚本名!",-3000);
		}
		else if (res < 0){
			Util.toastMsg("错误:"+res,-3000);
		}else re = false;

		return re;
	}

	//脚本更新时间
	public static String updateScriptTime(String uid,String dm) {
		if (!Util.isAllNum(uid)){
			return "uid格式错误:"+uid;
		}

		System.out.println("-----updateScriptTime1:url="+dm);
		int re = new socketServer().updateScriptTime(uid, dm);
		System.out.println("-----updateScriptTime2:"+re);

		// Only 1 counts as success; any other code is put into the error text.
		if (re == 1)
			return "";
		else
			return "更新脚本时间错误:(错误号:" + re + ")";
	}

	//取脚本列表
	public static String readGameScriptList(String gameID,int stage) {
		return new socketServer().readGameScriptList(gameID,stage);
	}

	public static String readHttp(String url,Context c) {
		String allRe = "";

		// Without a connected network the empty string is returned without a request; an
		// IOException also leaves it empty.
		if (!isNetworkAvailable(c))
			return allRe;

		try {
			new HttpHelp();
			allRe = HttpHelp.getRequest(url);
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return allRe;
	}

	//本地是否联网
	public static boolean isNetworkAvailable(Context context) {      
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        if (connectivity == null) {  
            return false;
        } else {
            // Returns true as soon as any listed network is CONNECTED; a null service or empty
            // list gives false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo(); 
            if (info != null && info.length > 0)  {
	            for(int i=0;i<info.length;i++) {
	            	System.out.println(i+"===状态===" + info[i].getState());  
	            	System.out.println(i+"===类型===" + info[i].getTypeName());
	                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
	                    return true;  
	                }
	            }
            }  
        }
        return false;  
	}

	public static String readHttpTime(final String url,final int outTime,Context c) {
		
		readFH = null;
		// AtomicReference makes the worker thread's write visible to this polling thread.
		final AtomicReference<String> result = new AtomicReference<>();
		new Thread(() -> {
		    try {
				result.set(HttpHelp.getRequest(url));
				System.out.println("readFH："+result.get());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).start();

		int sleep = 50;
		// Polls every 50 ms for up to outTime/50 rounds, so outTime is in milliseconds and values
		// under 50 skip waiting; e.g. 3000 gives 60 checks. On timeout or an IOException in the
		// worker, null is returned while the worker may still be running.
		for(int i=0;i<outTime/sleep;i++) {
			if (result.get() != null) break;
			try {
				Thread.sleep(sleep);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		readFH = result.get();
		return readFH;
	}

}
