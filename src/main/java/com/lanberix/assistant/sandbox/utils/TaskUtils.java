/*
 * Queries the system ActivityManager to see whether a service class or a process name is currently
 * running, and counts a package's ":p" subprocesses.
 */
package com.lanberix.assistant.sandbox.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class TaskUtils {

    //判断某个服务是否正在运行
    public static boolean isServicesExisted(Context context,String className){
                // Asks for every running service (Integer.MAX_VALUE sets no limit) and compares
                // each service's class name exactly with className.
                ActivityManager am = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> runningServices = am
                        .getRunningServices(Integer.MAX_VALUE);
                for (int i = 0; i < runningServices.size(); i++) {
                    String myType = runningServices.get(i).service.getClassName();
                    if (myType.equals(className)) {
                        return true;
                    }
                }
        return false;
    }

    /**
     * 判断给定的进程名是否正在运行
     */
    public static boolean isRunningTaskExist(Context mContext,String processName){
        boolean isExist = false;
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        // getRunningAppProcesses can return null, which is treated the same as an empty list;
        // names must match exactly.
        List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
        if(list != null && list.size() > 0){
            for(ActivityManager.RunningAppProcessInfo info : list){
                if(info.processName.equals(processName)){
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * Counts running processes whose name starts with packageName + ":p" and is at most four
     * characters longer than packageName, leaving out ":pushservice".
     */
    public static int getCurrentGameIndex(Context context,String packageName){
        int num=0;
        ActivityManager am= (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list_pro=null;
        if(am!=null){
             list_pro                   = am.getRunningAppProcesses();
        }
        String str="";

        if(list_pro!=null&&list_pro.size()>0) {
            for (ActivityManager.RunningAppProcessInfo i : list_pro) {
                str = i.processName;
                if(TextUtils.isEmpty(str)){
                    continue;
                }
                // The name is cut to packageName plus two characters for the prefix test; shorter
                // names stay whole and can never match.
                if(str.length()>=packageName.length()+2){
                    str = str.substring(0, packageName.length() + 2);
                }

                if (str.equals(packageName + ":p")) {

                    // For package "com.a", "com.a:p0" (8 chars) and "com.a:p12" (9) are counted,
                    // while "com.a:p123" (10) is too long.
                    if(i.processName.length()<=packageName.length()+4&&!i.processName.equals(packageName+":pushservice")){
                        num++;
                    }

                }

            }
        }

        return num;
    }
}
