/*
 * Builds and caches a list of AppInfo records, one per installed package with its name, version
 * name and version code, until clear drops the cache.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.drasalia.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class BMPackageUtils {

    private static List<AppInfo> list_packageInfo=null;

    public static void clear(){
        list_packageInfo=null;
    }
    public static List<AppInfo> getPackages(Context context){
        List<PackageInfo> list=new ArrayList<>();
        // Only the first call after class load or clear queries the package manager; later calls
        // keep list empty, add nothing, and return the same cached list object.
        if (list_packageInfo==null){
            list=context.getPackageManager().getInstalledPackages(0);
            list_packageInfo=new ArrayList<>();
        }
        String apppackagename;
        AppInfo tempVo;
        String version;
        int versioncode;
        for (int i = 0; i <list.size() ; i++) {
            PackageInfo packageInfo=list.get(i);
            apppackagename=packageInfo.packageName;
            version=packageInfo.versionName;
            versioncode=packageInfo.versionCode;

            tempVo=new AppInfo();
            tempVo.setApppackagename(apppackagename);
            tempVo.setVersioncode(versioncode);
            tempVo.setVersion(version);

            list_packageInfo.add(tempVo);
        }
        return list_packageInfo;
    }
}
