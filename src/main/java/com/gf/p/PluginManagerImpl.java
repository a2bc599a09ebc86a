package com.gf.p;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Keep;

import com.syvimex.FinishInfo;
import com.syvimex.NativePictureTool;
import com.syvimex.jni.NativeCtrl;
import com.syvimex.xuanfu.view.PluginManager;
import com.modifier.aidl.IResultListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class PluginManagerImpl {
	private Application application;
	private Context context;
	private Object plugin;
	private Context contextBy,contextGC;
	private ClassLoader appclassLoader;
	private Object pluginBy,pluginGC;
	private String TAG ="janus_plugin";
	private Activity activity;
	private boolean isRemove = false,isLoadJiaLib;
	private int status,loadApkplugin;
	private static PluginManagerImpl mPluginManagerImpl;
	private MyHandler handler;
	private float speed = 1f;

	private PluginManagerImpl() {
	}

	public static PluginManagerImpl getInstance() {
		if (mPluginManagerImpl == null)
			mPluginManagerImpl = new PluginManagerImpl();
		return mPluginManagerImpl;
	}
	IResultListener.Stub resultListener = new IResultListener.Stub() {
		@Override
		public void netDataCallBack(String type, String data) throws RemoteException {
			Log.i(TAG, "netDataCallBack: type " +type);
			netDataCallBackMethod(type, data);
		}
	};

	/**
	 * Forwarded only to the main plugin, and only while status is 0. Reflection errors are logged
	 * and swallowed.
	 */
	public void netDataCallBackMethod(String type, String data) {
		Log.i(TAG, "childMethod status " +status);
		Log.i(TAG, "childMethod plugin " +plugin);
		try {
			if (plugin != null && status == 0) {
				Method m = plugin.getClass().getMethod("netDataCallBack",String.class, String.class);
				m.setAccessible(true);
				m.invoke(plugin,type,data);
				Log.i(TAG, "childMethod "+type);
			}
		} catch (Exception e) {
			Log.i(TAG, "childMethod "+e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Results reach only the plugin for the current status (1 or 2). With status 0, or once the
	 * manager has been collected, they are dropped.
	 */
	private static void sendNative(String data, String callNativeRepCode, WeakReference<PluginManagerImpl> pmi) throws Exception {
		if(pmi.get() != null) {
			if(pmi.get().status == 1){
				Method mth = pmi.get().pluginBy.getClass().getMethod(callNativeRepCode, String.class);
				mth.setAccessible(true);
				mth.invoke(pmi.get().pluginBy,data);
			}else if(pmi.get().status == 2){
				Method mth = pmi.get().pluginGC.getClass().getMethod(callNativeRepCode, String.class);
				mth.setAccessible(true);
				mth.invoke(pmi.get().pluginGC,data);
			}
		}
	}

	@Keep
	public String nativeInit(){
		Log.i(TAG, "nativeInit");
		return NativeCtrl.getInstance().init(application, "/sdcard/log.txt", "/data/test/testConfig.txt");
	}

	@Keep
	public void nativeSearch(String cmd){
		Log.i(TAG, "nativeSearch cmd = "+cmd);
		// The handler must already exist (see initPlugin with a class loader), or native results
		// have nowhere to go.
		NativeCtrl.getInstance().strDebug(cmd, handler);
	}
	@Keep
	public void nativeReset(String cmd){
		Log.i(TAG, "nativeReset cmd = "+cmd);
		NativeCtrl.getInstance().strDebug(cmd, handler);
	}
	@Keep
	public void nativeUpdate(String cmd){
		Log.i(TAG, "nativeUpdate cmd = "+cmd);
		NativeCtrl.getInstance().strDebug(cmd, handler);
	}
	@Keep
	public void nativeLock(String cmd){
		Log.i(TAG, "nativeLock cmd = "+cmd);
		NativeCtrl.getInstance().strDebug(cmd, handler);
	}
	@Keep
	public void nativeUnlock(String cmd){
		Log.i(TAG, "nativeUnlock cmd = "+cmd);
		NativeCtrl.getInstance().strDebug(cmd, handler);
	}
	@Keep
	public void nativeBatchUpdate(String cmd,String type,Object list){
		Log.i(TAG, "nativeBatchUpdate cmd = "+cmd);
		NativeCtrl.getInstance().batchAll((List<String>) list, cmd, type, handler);
	}
	@Keep
	public void loadNewapk(String type){
		Log.i(TAG, "loadNewapk type = "+type);
		// status picks the active plugin: 0 main, 1 pluginBy, 2 pluginGC. loadApkplugin records
		// which of the two secondaries is loaded, so switching removes the other one first.
		switch (type){
			case "remove":
				status = 0;
				// isRemove makes a later BY or GG run onCreate again instead of only showing a
				// plugin that already exists.
				isRemove = true;
				removePlugin();
				break;
			case "BY":
				status = 1;
				if(loadApkplugin == 2) {
					removePlugin();
					loadApkplugin = 1;
					if(pluginBy != null){
						callActivityCreate(activity);
					}else{initPlugin(application);}
					break;
				}
				if(pluginBy != null && plugin != null) {
					if(isRemove)
						callActivityCreate(activity);
					else
						showOrHide(true,false,false);
				}else{loadApkplugin = 1;initPlugin(application);}
				break;
			case "GG":
				status = 2;
				if(loadApkplugin == 1) {
					removePlugin();
					loadApkplugin = 2;
					if(pluginGC != null){
						callActivityCreate(activity);
					}else{initPlugin(application);}
					break;
				}
				if(pluginGC != null && plugin != null) {
					if(isRemove)
						callActivityCreate(activity);
					else
						showOrHide(false,false,true);
				}else{
					loadApkplugin = 2;
					initPlugin(application);
				}
				break;
			case "close":
				status = 0;
				// (false, true, false) hides both secondaries and shows the main plugin.
				showOrHide(false,true,false);
				break;
			case "game_finish":
				Log.i("lxy", "PluginManagerFinish");
				System.gc();
				// 杀死该应用进程
				((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).
						killBackgroundProcesses(context.getPackageName());
				// The process ends here, so the break below is never reached.
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			case "jiasuinit":
				speed = 1f;
				Utils.init(activity);
				try {
					Utils.setGameSpeed(speed);
					System.loadLibrary("time_hooker");
					TimeScale.OpenTimeScale();
					// This is set only if every step above finishes without throwing, so destroy
					// closes the time scale only when it was opened.
					isLoadJiaLib = true;
				} catch (Exception e) {}
				break;
			case "jia_add":
				// Steps are 0.5 below 1, 0.2 from 1 up to 2, and 1 from 2 up. For example, 0.5
				// goes to 1.0, then 1.2, and 2 goes to 3. Nothing happens at 10 or above.
				if(speed < 0.5f || speed >= 10)
					return;
				if(speed >= 1 && speed < 2)
					speed += 0.2f;
				else if(speed < 1){
					speed += 0.5f;
				}else{
					speed += 1f;
				}
				Utils.setGameSpeed(speed);
				break;
			case "jia_sub":
				// At the 0.5 floor the speed is pinned to 0.5 and not sent again. For example, 1.0
				// goes to 0.5 and 3 goes to 2.
				if(speed <= 0.5f) {
					speed = 0.5f;
					return;
				}
				if(speed > 1 && speed <= 2)
					speed -= 0.2f;
				else if(speed <= 1){
					speed -= 0.5f;
				}else{
					speed -= 1f;
				}
				Utils.setGameSpeed(speed);
				break;
			case "jia_stop":
				Utils.setGameSpeed(speed);
				break;
			case "jia_start":
				Utils.setGameSpeed(1f);
				break;
		}
	}
	private void removePlugin(){
		if(loadApkplugin == 1){
			if (pluginBy != null) {
				try {
					Method m = pluginBy.getClass().getMethod("remove");
					m.setAccessible(true);
					m.invoke(pluginBy);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(loadApkplugin == 2){
			if (pluginGC != null) {
				try {
					Method m = pluginGC.getClass().getMethod("remove");
					m.setAccessible(true);
					m.invoke(pluginGC);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * The first flag goes to pluginBy, the third to pluginGC and the second to the main plugin.
	 */
	private void showOrHide(boolean showBy,boolean showMain,boolean showGC){
		if (pluginBy != null) {
			try {
				Method m = pluginBy.getClass().getMethod("show", boolean.class);
				m.setAccessible(true);
				m.invoke(pluginBy,showBy);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (pluginGC != null) {
			try {
				Method m = pluginGC.getClass().getMethod("show", boolean.class);
				m.setAccessible(true);
				m.invoke(pluginGC,showGC);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			Method m = plugin.getClass().getMethod("show", boolean.class);
			m.setAccessible(true);
			m.invoke(plugin,showMain);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The handler is created here, before any native call can pass it on.
	 */
	public void initPlugin(Application application,ClassLoader appclassLoader) {
		handler = new MyHandler(this);
		this.application = application;
		this.appclassLoader = appclassLoader;
		initPlugin(application);
		Log.i(TAG, "initPlugin: ");
	}

	public void callActivityCreate(Activity activity) {
		Log.i(TAG, "callActivityCreate: activity 0 plugin status "+status);
		this.activity = activity;
		// The main plugin also gets the bm_speed switch ("on" gives true), the result listener and
		// the bmPackageName extra.
		if(status == 0 && plugin !=null){
			try {
				boolean speedOn = "on".equals(Utils.readExternal("bm_speed"));
				Log.i(TAG, "callActivityCreate: context.getPackageName() " +activity.getIntent().getStringExtra("bmPackageName"));
				Method m = plugin.getClass().getMethod("onCreate", Context.class,Activity.class,PluginManagerImpl.class, boolean.class, IResultListener.Stub.class, String.class);
				m.setAccessible(true);
				m.invoke(plugin,context,activity,this, speedOn, resultListener, activity.getIntent().getStringExtra("bmPackageName"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(status == 1 && pluginBy != null){
			Log.i(TAG, "callActivityCreate:contextBy "+contextBy +"status"+ status);
			try {
				Log.i(TAG, "callActivityCreate: activity 2 " +activity);
				Method m = pluginBy.getClass().getMethod("onCreate", Context.class,Activity.class,PluginManagerImpl.class);
				m.setAccessible(true);
				m.invoke(pluginBy,contextBy,activity,this);

				// While a secondary plugin is active, the main plugin is hidden.
				Method mu = plugin.getClass().getMethod("show", boolean.class);
				mu.setAccessible(true);
				mu.invoke(plugin,false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(status == 2 && pluginGC != null){
			Log.i(TAG, "callActivityCreate:contextGC "+contextGC +"status"+ status);
			try {
				Method m = pluginGC.getClass().getMethod("onCreate", Context.class,Activity.class,PluginManagerImpl.class);
				m.setAccessible(true);
				m.invoke(pluginGC,contextGC,activity,this);

				Method mu = plugin.getClass().getMethod("show", boolean.class);
				mu.setAccessible(true);
				mu.invoke(plugin,false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.i(TAG, "callActivityCreate: ");
	}

	/**
	 * status selects one target per call. Secondaries are called with no arguments and the main
	 * plugin with the Activity. A missing method is ignored, so plugins may leave out lifecycle
	 * callbacks.
	 */
	private void runMethod(String method,Activity activity){
		Log.i(TAG, "method: "+method+",status:"+status);
		if (pluginBy != null && status == 1) {

			try {
				Method m = pluginBy.getClass().getMethod(method);
				m.setAccessible(true);
				m.invoke(pluginBy);
			} catch (NoSuchMethodException |IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				System.out.println("PluginManagerImpl 内部未被捕获的异常");
				e.getTargetException().printStackTrace();
			}
		}

		if (pluginGC != null && status == 2) {
			try {
				Method m = pluginGC.getClass().getMethod(method);
				m.setAccessible(true);
				m.invoke(pluginGC);
			} catch (NoSuchMethodException |IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				System.out.println("PluginManagerImpl 内部未被捕获的异常");
				e.getTargetException().printStackTrace();
			}
		}
		if (plugin != null && status == 0) {
			try {
				Method m = plugin.getClass().getMethod(method,Activity.class);
				m.setAccessible(true);
				m.invoke(plugin,activity);
			} catch (NoSuchMethodException |IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				System.out.println("PluginManagerImpl 内部未被捕获的异常");
				e.getTargetException().printStackTrace();
			}
		}
	}
	
	public void callActivityStop(Activity activity) {
		runMethod("onStop",activity);
		Log.i(TAG, "callActivityStop: ");
	}
	
	public void callActivityDestroy(Activity activity) {
		// The time scale is closed before the plugin sees onDestroy. Clearing the flag keeps a
		// second destroy from closing it again.
		if(isLoadJiaLib) {
			TimeScale.CloseTimeScale();
			isLoadJiaLib = false;
		}
		runMethod("onDestroy",activity);
		Log.i(TAG, "callActivityDestroy: ");
	}
	
	public void callActivityResume(Activity activity) {
		runMethod("onResume",activity);
		Log.i(TAG, "callActivityResume: ");
	}
	
	public void callActivityPause(Activity activity) {
		runMethod("onPause",activity);
		Log.i(TAG, "callActivityPause: ");
	}
	
	/**
	 * Loads the plugin for the current status from the path built below. Secondaries get onCreate
	 * at once. The main plugin waits for an explicit callActivityCreate. Any failure is printed
	 * and leaves the fields as they were.
	 */
	private void initPlugin(Application application) {
		try {
			Log.i(TAG, "initPlugin: start");
			PluginManager.getInstance().setContext(application);
			String pluginPath = "";
			switch (status){
				case 0:
					pluginPath = FinishInfo.getAppname(status)+NativePictureTool.getStrname(status)+FinishInfo.getAppnames(status)+NativePictureTool.getStrnames(status);
					break;
				case 1:
				pluginPath = FinishInfo.getAppname(status)+NativePictureTool.getStrname(status)+FinishInfo.getAppnames(status)+NativePictureTool.getStrnames(status);
				break;
				case 2:
					pluginPath = FinishInfo.getAppname(status)+NativePictureTool.getStrname(status)+FinishInfo.getAppnames(status)+NativePictureTool.getStrnames(status);
					break;
			}

			Log.i(TAG, "initPlugin: "+pluginPath);
			if(status == 0) {
				context = PluginManager.getInstance().loadPath(pluginPath);
				plugin = context.getClassLoader().loadClass("com.gf.p.Py").getConstructor().newInstance();
				Log.i(TAG, "initPlugin: "+plugin);
			}else if(status == 1){
				contextBy = PluginManager.getInstance().loadPath(pluginPath);
				Log.i(TAG, "initPlugin:contextBy "+contextBy);
				pluginBy = contextBy.getClassLoader().loadClass("com.gf.p.Py").getConstructor().newInstance();
				Log.i(TAG, "initPlugin: "+pluginBy);
				callActivityCreate(activity);
			}else if(status == 2){
				contextGC = PluginManager.getInstance().loadPath(pluginPath);
				Log.i(TAG, "initPlugin:contextGC "+contextGC);
				pluginGC = contextGC.getClassLoader().loadClass("com.gf.p.Py").getConstructor().newInstance();
				Log.i(TAG, "initPlugin: "+pluginGC);
				callActivityCreate(activity);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private static class MyHandler extends Handler{
		/**
		 * A weak reference, so a queued message does not keep the manager alive.
		 */
		WeakReference<PluginManagerImpl> pmi;
		public MyHandler(PluginManagerImpl pmi) {
			this.pmi = new WeakReference<PluginManagerImpl>(pmi);
		}
		@Override
		public void handleMessage(Message msg) {
			// A missing result becomes "", which makes JSONObject throw. The message is then only
			// printed.
			String result = msg.getData().getString("result","");
			try {
				JSONObject jsonObject = new JSONObject(result);
				String cmd = jsonObject.getString("cmd");
				String data = jsonObject.getString("data");
				Log.i(pmi.get().TAG, "handleMessage: data = "+data+" cmd "+cmd);
				switch (cmd){
					// search and vaguesearch forward only the data field. The modify and lock
					// commands below forward the whole result JSON.
					case "search":
						sendNative(data,"searchResult", pmi);
						break;
					case "vaguesearch":
						sendNative(data,"searchResult", pmi);
						break;
					case "reset":
						sendNative(data,"resetResult", pmi);
						break;
					case "modify":
						sendNative(result,"updateResult", pmi);
						break;
					case "lock":
						sendNative(result,"lockResult", pmi);
						break;
					case "unlock":
						sendNative(result,"unlockResult", pmi);
						break;
					case "modifyall":
						sendNative(result,"updateAllResult", pmi);
						break;
					case "lockall":
						sendNative(result,"lockAllResult", pmi);
						break;
					case "unlockall":
						sendNative(result,"unlockAllResult", pmi);
						break;
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
