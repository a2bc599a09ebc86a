/*
 * Static helpers for the OBS module: copying a certificate response into the ObsCert the upload
 * library uses, and reading package name, label, icon, version and system flag from an apk file
 * that is not installed. The File overload checks the file and hands its path to the String
 * overload, which parses the archive through PackageManager and passes the result to buildAppInfo.
 * Each check before parsing returns null instead of throwing.
 */
package com.zalrezo.ddysdk.ddyobs.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.zalrezo.ddy.base.util.AppUtils;
import com.zalrezo.ddy.base.util.FileUtils;
import com.zalrezo.ddy.base.util.Utils;
import com.zalrezo.ddy.base.util.StringUtils2;
import com.zalrezo.ddy.thirdlib.lib_hwobs.ObsCert;
import com.zalrezo.ddysdk.ddyobs.bean.response.CreatCertResponse;

import java.io.File;

public class ObsHelper {

    /**
     * 生成obs使用bean
     */
    public static ObsCert toObsCert(CreatCertResponse response) {
        // response.Token must be non-null; its access key, secret and security token become the
        // ObsCert credentials, alongside the endpoint and bucket name.
        ObsCert obsCert = new ObsCert();
        obsCert.ak = response.Token.Access;
        obsCert.sk = response.Token.Secret;
        obsCert.securityToken = response.Token.Securitytoken;
        obsCert.endPoint = response.EndPoint;
        obsCert.bucketName = response.BucketName;
        return obsCert;
    }

    /**
     * 从apk文件获取appinfo
     */
    public static AppUtils.AppInfo getAppInfo(File apkFile) {
        if (apkFile == null || !apkFile.isFile() || !apkFile.exists()) {
            return null;
        }
        return getAppInfo(apkFile.getAbsolutePath());
    }

    /**
     * 从apk文件获取appinfo
     */
    public static AppUtils.AppInfo getAppInfo(String filePath) {
        if (StringUtils2.isEmpty(filePath)){
            return null;
        }
        PackageManager pm = Utils.getApp().getPackageManager();
        if (pm == null) {
            return null;
        }
        // Flags 0 asks for only the basic package data; a null result means the file could not be
        // parsed as a package.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, 0);
        if (packageInfo == null) {
            return null;
        }
        ApplicationInfo ai = packageInfo.applicationInfo;
        // Pointing both source paths at the archive lets loadLabel and loadIcon read resources
        // from a file that is not installed.
        ai.sourceDir = filePath;
        ai.publicSourceDir = filePath;

        return buildAppInfo(pm, packageInfo);
    }

    /**
     * 构建AppInfo
     */
    private static AppUtils.AppInfo buildAppInfo(PackageManager pm, PackageInfo packageInfo) {
        if (packageInfo == null) {
            return null;
        }
        ApplicationInfo ai = packageInfo.applicationInfo;
        String packageName = packageInfo.packageName;
        String name = ai.loadLabel(pm).toString();
        Drawable icon = ai.loadIcon(pm);
        String packagePath = ai.sourceDir;
        String versionName = packageInfo.versionName;
        int versionCode = packageInfo.versionCode;
        // The system flag is one bit of ai.flags, tested with a mask, so other set bits do not
        // affect it.
        boolean isSystem = (ApplicationInfo.FLAG_SYSTEM & ai.flags) != 0;
        return new AppUtils.AppInfo(packageName, name, icon, packagePath, versionName, versionCode, isSystem);
    }

    /**
     * 判断是否是apk
     */
    public static boolean isApk(String path) {
        // The extension is compared exactly, so "app.APK" is not treated as an apk.
        return FileUtils.getFileExtension(path).equals("apk");
    }
}
