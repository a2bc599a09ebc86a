/*
 * Builds app lists from every installed package that PackageManager reports, each entry holding
 * the package name, the loaded label and the loaded icon. getGameApp fills scriptApp.appName and
 * keeps every package. getUserApp fills scriptApp.gameName instead and keeps only packages without
 * the system flag. getAllApp fills AppInfo objects and keeps every package. Labels and icons are
 * loaded once per package, so the cost grows with the number of installed apps.
 */
package com.zaldetec.kaifaban.guagua.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.arouter.log.ALog;

import java.util.ArrayList;
import java.util.List;

public class getInstallApp {
	public static List<scriptApp> getGameApp(Context context){
		 List<scriptApp> listFilePath =new ArrayList<scriptApp>();      
             //用于获取手机内所有应用程序      
             PackageManager pm = context.getPackageManager();      
             //getInstalledPackages方法获取的是一个包含应用程序信息的list，      
             //PackageInfo代表了系统中的一个应用程序的信息      
             List<PackageInfo> packages = pm.getInstalledPackages(0);      
            
             // Flag 0 requests only basic package data. Labels and icons are loaded afterwards
             // through applicationInfo.
             ALog.i("----------应用个数:"+packages.size());
             for(int i = 0; i< packages.size(); i++){      
               scriptApp curApp =new scriptApp();      
                
                 
                //apk包的内部使用包路径code+apk包名package来索引并且标识每个apk文件      
               PackageInfo packageInfo = packages.get(i);      
               curApp.packageName= packageInfo.packageName;      
               // loadLabel returns the package name when the app has no label set.
               curApp.appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();    //获取应用名称 
	           // loadIcon returns the system default app icon when the package has no icon of its
	           // own.
	           curApp.appIcon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());    //获取应用图标
               listFilePath.add(curApp);      
             }      
             return listFilePath;      
        } 		 
	
		public static List<scriptApp> getUserApp(Context context){
			 List<scriptApp> listFilePath =new ArrayList<scriptApp>();      
	            //用于获取手机内所有应用程序      
	            PackageManager pm = context.getPackageManager();      
	            //getInstalledPackages方法获取的是一个包含应用程序信息的list，      
	            //PackageInfo代表了系统中的一个应用程序的信息      
	            List<PackageInfo> packages = pm.getInstalledPackages(0);      
	           
	            // The same scan as getGameApp, with a filter on the system flag added at the end.
	            ALog.i("----------应用个数:"+packages.size());
	            for(int i = 0; i< packages.size(); i++){      
	              scriptApp curApp =new scriptApp();      
  
	                
	                //apk包的内部使用包路径code+apk包名package来索引并且标识每个apk文件      
	              PackageInfo packageInfo = packages.get(i);      
	              curApp.packageName= packageInfo.packageName;      
	              //application是apk包中的一个类，有点像jsp中的application，      
	               //存放这个apk的信息，比如icnon，label等值      
	              curApp.gameName =packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();  
	              // Here the label goes into gameName, not appName as in getGameApp, so callers of
	              // getUserApp must read gameName.
	              curApp.appIcon=packageInfo.applicationInfo.loadIcon(context.getPackageManager());
	              // The entry is built before this test, so labels and icons are also loaded for
	              // system apps and then dropped. Updated system apps still carry FLAG_SYSTEM, so
	              // they are left out as well.
	              if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) { 
	            	  listFilePath.add(curApp);
	              }
	            }      
	            return listFilePath;      
	       }
			
		public static List<AppInfo> getAllApp(Context context){
				 List<AppInfo> listFilePath =new ArrayList<AppInfo>();      
	             //用于获取手机内所有应用程序      
	             PackageManager pm = context.getPackageManager();      
	             //getInstalledPackages方法获取的是一个包含应用程序信息的list，      
	             //PackageInfo代表了系统中的一个应用程序的信息      
	             List<PackageInfo> packages = pm.getInstalledPackages(0);      
	            
	             ALog.i("----------应用个数:"+packages.size());
	             for(int i = 0; i< packages.size(); i++){      
	               // gid keeps its default empty string. Only the package name, label and icon are
	               // filled.
	               AppInfo curApp =new AppInfo();      
	 
	                
	                //apk包的内部使用包路径code+apk包名package来索引并且标识每个apk文件      
	               PackageInfo packageInfo = packages.get(i);      
	               curApp.packageName= packageInfo.packageName;      
	               curApp.appName =packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();  
		           curApp.appIcon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
	                 listFilePath.add(curApp);      
	             }      
	             return listFilePath;      
	        } 
}
