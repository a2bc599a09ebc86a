/*
 * Frees memory by ending other apps: closeAll gathers AppEntity records, asks ActivityManager to
 * kill each package's background processes, then shows a toast with the summed memory sizes. When
 * Util.getAndroidVersion() is below 50, the list comes from the running processes and carries
 * per-process memory. Otherwise it comes from all installed packages and no memory size is set.
 * Both lists leave out this app's own package and every app flagged as system. mContext and mAm
 * are static and are overwritten on each call.
 */
package com.zaldetec.kaifaban.guagua.tool;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class closeBackgroundApp {
	static Context mContext;
	static ActivityManager mAm;
	
	public static void closeAll(Context c){
		mContext=c;
		List<AppEntity> processList=null;
		if(Util.getAndroidVersion()<50)
    		processList= getAndroidProcess4(mContext);
    	else
    		processList= getAndroidProcess7(mContext);
		// getAndroidProcess4 returns null when no running processes are reported, and closeAll
		// then ends without a toast. getAndroidProcess7 returns an empty list instead, which skips
		// the loop and shows the plain success toast.
		if(processList==null)
			return;
		int mem=0;
		for(int i=0;i<processList.size();i++){
			AppEntity info=processList.get(i);
			ALog.i("-----------:"+info.getPackageName());
			closeApp(mContext,info.getPackageName());
			mem+=info.getMemorySize();
		}
		// mem stays 0 when every entry reports a size of 0. In that case the plain success message
		// is shown instead of the amount freed.
		if(mem>0)
			Util.toastMsg("共释放内存:"+mem+"MB\n忽略白名单:0个",-3000);
		else
			Util.toastMsg("清理内存成功!",-3000);
	}
	
	public static void closeApp(Context mContext,String pkgName){
		ALog.i("关闭包:"+pkgName);
		mAm = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// killBackgroundProcesses only ends those processes of the package that the system treats
		// as background. It requires the KILL_BACKGROUND_PROCESSES permission.
		mAm.killBackgroundProcesses(pkgName);
	}
	
	public static  List<AppEntity> getAndroidProcess4(Context mContext) {
  		 List<AppEntity> listAppcations = new ArrayList<AppEntity>();
  		//通过调用ActivityManager的getRunningAppProcesses()方法获得系统里所有正在运行的进程
  		 ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
  		 PackageManager pm = mContext.getPackageManager();//获得系统应用包管理器
  		 AppUtils appProcessInfo = new AppUtils(mContext);
  		 ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
  		 List<RunningAppProcessInfo> list = am.getRunningAppProcesses();//获得运行在手机里面的所有的应用程序
  		 ApplicationInfo appInfo = null;
  		 // An empty or missing process list yields null rather than an empty list, and closeAll
  		 // treats that as nothing to do.
  		 if (list == null || list.isEmpty() || list.size()==0) {
  			 return null;
  		 }
  		 for (Iterator<RunningAppProcessInfo> iterator = list.iterator(); iterator.hasNext();) {
  			 // 根据进程的信息获得当前进程的镜像信息；
  			 RunningAppProcessInfo info=iterator.next();
  			 // Processes whose name matches no installed application are skipped.
  			 appInfo = appProcessInfo.getApplicationInfo(info.processName);
  			 if (appInfo != null) {
  				 if(mContext.getPackageName().equals(appInfo.packageName))   //包名为自己的则表示是自己的app应用程序不包括在内
  				 continue;
  			 //判断是否是系统应用
  			 if((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0){
  				continue;
  			 }
  			 AppEntity appInfomation = new AppEntity();
  			 appInfomation.setAppIcon(appInfo
  					.loadIcon(pm));
  			 appInfomation.setAppName(appInfo.loadLabel(pm).toString());
  			 appInfomation.setPackageName(appInfo.packageName);
  			 // 获得该应用程序的内存信息
  			 int memSize = mActivityManager
  					.getProcessMemoryInfo(new int[] { info.pid })[0].dalvikPrivateDirty;
  			 // dalvikPrivateDirty is in kilobytes, so dividing by 1024 gives megabytes. The int
  			 // cast then truncates to two decimals. Example: 5000 kB gives 4.8828125, then
  			 // (int)488.28 = 488, so 4.88.
  			 double use = memSize / 1024.00;
  			 double memoryUse = (int) (use * 100) / 100.00;
  			 appInfomation.setMemorySize(memoryUse);
  			 listAppcations.add(appInfomation);
  			}
  		 }
  			return listAppcations;
  	}
  	
	public static List<AppEntity> getAndroidProcess7(Context mContext) {
		ALog.i("-------------:getAndroidProcess7");
		List<AppEntity> listAppcations = new ArrayList<AppEntity>();
		// A null context or package manager yields an empty list, not null.
		if(mContext==null){
			ALog.i("-------------:getAndroidProcess7--mContext=null");
			return listAppcations;
		}
		if(mContext.getPackageManager()==null){
			ALog.i("-------------:getAndroidProcess7--mContext.getPackageManager=null");
			return listAppcations;
		}
		List<PackageInfo> infos = mContext.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < infos.size(); i++) {
			AppEntity appInfomation = new AppEntity();
			PackageInfo info = infos.get(i);
			// Packages without applicationInfo are skipped, and no memory size is set on the
			// entries built here.
			if (info.applicationInfo != null) {
				if(mContext.getPackageName().equals(info.packageName))   //包名为自己的则表示是自己的app应用程序不包括在内
					continue;
				if((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0){		//判断是否是系统应用
					continue;
				}
				appInfomation.setPackageName(info.packageName);
				appInfomation.setAppName(info.applicationInfo.loadLabel(mContext.getPackageManager()).toString());
				appInfomation.setAppIcon(info.applicationInfo.loadIcon(mContext.getPackageManager()));
				listAppcations.add(appInfomation);
			}
		}
		return listAppcations;
	}
	
}
