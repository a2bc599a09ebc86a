/*
 * Lists installed apps that are neither this app nor system apps (two Google package names count
 * as non-system), as a comma-joined label string, as name/icon entities, or as signature and
 * version records in the shared packageMd5 map. It also turns an APK's first signature into an MD5
 * hex fingerprint and parses mod APKs under the cache directory's parent on an RxJava IO thread.
 * The installUpdate methods set the appstatus and state fields of an AppInfo from whether its
 * package is installed, whether it is a mod, and stored version names. Only setNewUpdataStatus
 * always writes the record through AppCache.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.torvenix.bamenshenqi.download.bean.ObjectUtils;
import com.torvenix.downframework.data.AppCache;
import com.drasalia.basecommonlib.bean.PhoneApkInfoEntity;
import com.drasalia.basecommonlib.download.bean.AppListInfo;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.downframework.data.entity.AppInfo;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * packageMd5 is keyed by package name and filled from two places: convertPackageInfoToAppDataDown
 * adds an entry only when the key is absent, while modGetMD5 always overwrites. A mod record
 * therefore replaces an installed-app record for the same package, but never the other way round.
 */
public class GetAppListUtils {
    /**
     * MD5 is the digest name passed to MessageDigest, so signature strings here are MD5 hex,
     * 32 characters long.
     */
    public static final String MD5 = "MD5";
    /**
     * 手机更新信息
     */
    public static ConcurrentHashMap<String, AppInfo> packageMd5 = new ConcurrentHashMap<>();


    /**
     * 获取已安装的用户应用名称，以逗号分隔
     *
     * @param context
     * @return
     */
    public static String convertPackageInfoToAppData(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        // GET_SIGNATURES is requested here although only labels are read.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        PackageManager pm = context.getPackageManager();
        for (PackageInfo packageInfo : pinfo) {
            // The calling app's own package is left out of every list built here.
            if (context.getApplicationInfo().packageName.equals(packageInfo.packageName)) {
                continue;
            }
            if (isSystemApplication(packageInfo)) {
                continue;
            }
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // publicSourceDir is preferred; packages with neither path set are skipped.
            String sourceDir = applicationInfo.publicSourceDir != null ? applicationInfo.publicSourceDir : applicationInfo.sourceDir;
            if (sourceDir == null) {
                continue;
            }
            stringBuilder.append(applicationInfo.loadLabel(pm).toString());
            stringBuilder.append(",");
        }
        // Drops the trailing comma, so labels A and B give "A,B,", then "A,B". With no apps the
        // builder stays empty and "" is returned.
        if (stringBuilder.length() > 0) {
            stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        return stringBuilder.toString();
    }

    /**
     * 获取手机应用信息。
     *
     * @param context
     * @return
     */
    public static List<PhoneApkInfoEntity> getPhoneAppInfo(Context context) {
        // Uses the same filters as convertPackageInfoToAppData. Icons are loaded for every app in
        // this loop, so the call does all of its PackageManager work before it returns.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        PackageManager pm = context.getPackageManager();
        List<PhoneApkInfoEntity> phoneApps = new ArrayList<>();
        for (PackageInfo packageInfo : pinfo) {
            if (context.getApplicationInfo().packageName.equals(packageInfo.packageName)) {
                continue;
            }
            if (isSystemApplication(packageInfo)) {
                continue;
            }
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String sourceDir = applicationInfo.publicSourceDir != null ? applicationInfo.publicSourceDir : applicationInfo.sourceDir;
            if (sourceDir == null) {
                continue;
            }
            String appName = applicationInfo.loadLabel(pm).toString();
            String packageName = packageInfo.packageName;
            Drawable appIcon = applicationInfo.loadIcon(pm);
            PhoneApkInfoEntity info = new PhoneApkInfoEntity(appName, packageName, appIcon);
            phoneApps.add(info);
        }
        return phoneApps;
    }
    /**
     * True only when FLAG_SYSTEM is set and the package is not one of the two names in
     * isGmsFamilyPackage. For example, com.google.android.gms with FLAG_SYSTEM gives false, so it
     * stays in the lists.
     */
    private static boolean isSystemApplication(PackageInfo packageInfo) {
        //谷歌相关,判定为只要有google相关报名下，就不过滤
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                && !isGmsFamilyPackage(packageInfo.packageName));
    }
    /**
     * Exact string match only, and pkg must not be null.
     */
    public static boolean isGmsFamilyPackage(String pkg) {
        return pkg.equals("com.android.vending") || pkg.equals("com.google.android.gms");
    }
    public static void installUpdate(Context context, AppInfo appInfo, AppListInfo appListInfo, boolean isModPackageInfo) {
        // The package name comes from appListInfo here, not from appInfo. With isModPackageInfo
        // true, the installed check is not needed for status 2.
        if (AppUtil.isInstalled(context, appListInfo.getPackageName()) || isModPackageInfo) {
            if (isModPackageInfo) {
                appInfo.setModName("mod");
                appInfo.setAutoResume(true);
            }
            appInfo.setAppstatus(2);
        } else {
            // Only a record currently at appstatus 2 is reset; other values are left alone.
            if (appInfo.getAppstatus() == 2) {
                appInfo.setAppstatus(0);
                // isDownloaded is passed the appstatus that was just set to 0, not the earlier
                // value.
                if (DownUtil.isDownloaded(appInfo.getState(), appInfo.getAppstatus())) {
                    // When the saved APK file still exists, nothing further changes.
                    if (FileUtil.exists(appInfo.getApksavedpath())) {
                    } else {
                        appInfo.setAppstatus(0);
                        // The record is marked 0/8 in memory every time, but it is written through
                        // AppCache only when AppCache already holds its id.
                        appInfo.setState(8);
                        //只有本地表里有，才去更新本地表
                        if (AppCache.isContainId(appInfo.getAppid())) {
                            AppCache.updateAppStatus(appInfo);
                        }
                    }
                }
            }
        }
    }
    /**
     * Same as the four-argument installUpdate, except the package name comes from appInfo and the
     * mod flag does not set modName or autoResume.
     */
    public static void installUpdate(Context context, AppInfo appInfo, boolean isModPackageInfo) {
        if (AppUtil.isInstalled(context, appInfo.getApppackagename()) || isModPackageInfo) {
            appInfo.setAppstatus(2);
        } else {
            if (appInfo.getAppstatus() == 2) {
                appInfo.setAppstatus(0);
                if (DownUtil.isDownloaded(appInfo.getState(), appInfo.getAppstatus())) {
                    if (FileUtil.exists(appInfo.getApksavedpath())) {
                    } else {
                        appInfo.setAppstatus(0);
                        appInfo.setState(8);
                        //只有本地表里有，才去更新本地表
                        if (AppCache.isContainId(appInfo.getAppid())) {
                            AppCache.updateAppStatus(appInfo);
                        }
                    }
                }
            }
        }
    }
    /**
     * 安验证更新状态，整体更新
     */
    public static void installUpdateVersion(Context context, AppInfo appInfo, boolean isModPackageInfo) {
        // The installed branch sets status 2 only when a version name matches. A mismatch leaves
        // appstatus as it was, except in the mod case shown below.
        if (AppUtil.isInstalled(context, appInfo.getApppackagename()) || isModPackageInfo) {
            if (isModPackageInfo) {
                appInfo.setModName("mod");
                appInfo.setAutoResume(true);
                // The mod APK path is built from the parent of the cache directory plus a fixed
                // subpath and the package name, with base.apk at the end.
                String apkPath = context.getCacheDir().getParent() + "/shahe/data/app/" + appInfo.getApppackagename() + "/base.apk";
                PackageInfo packageInfo = GetAppListUtils.queryAppInfoByName(context, apkPath);
                // The preference key is the app id followed by "versionName"; for example, id 42
                // reads "42versionName".
                String currentModVersionName = DataPreferencesUtil.getString(appInfo.getAppid() + "versionName");
                // If the mod APK cannot be parsed, appInfo keeps its current status.
                if (packageInfo != null) {
                    if (!TextUtils.isEmpty(currentModVersionName)) {
                        if (ObjectUtils.Companion.isNotEmpty(packageInfo) && TextUtils.equals(packageInfo.versionName, currentModVersionName)) {
                            appInfo.setAppstatus(2);
                        } else {
                            //版本不一致，重置为未下载状态
                            if (appInfo.getAppstatus() == 2) {
                                appInfo.setAppstatus(0);
                                appInfo.setState(8);
                            }
                        }
                    } else {
                        // With no stored mod version, the parsed APK is compared against the
                        // version carried by appInfo.
                        if (ObjectUtils.Companion.isNotEmpty(packageInfo) && TextUtils.equals(packageInfo.versionName, appInfo.getVersion())) {
                            appInfo.setAppstatus(2);
                        }
                    }
                }
            } else {
                // The key is the history id followed by "history". A missing value is treated as
                // 0, which fails the check below.
                long historyId = DataPreferencesUtil.getLong(appInfo.getHistoryId() + "history");

                PackageInfo packageInfo = AppUtil.queryAppInfoByName(context, appInfo.getApppackagename());
                // The stored version name is used only when the recorded history id is positive
                // and equals this app's id. Otherwise the installed version is compared with
                // appInfo's own version.
                if (historyId > 0 && historyId == appInfo.getAppid()) {
                    String versionName = DataPreferencesUtil.getString(appInfo.getAppid() + "versionName");
                    if (ObjectUtils.Companion.isNotEmpty(packageInfo) && TextUtils.equals(packageInfo.versionName, versionName)) {
                        appInfo.setAppstatus(2);
                    }
                } else {
                    if (ObjectUtils.Companion.isNotEmpty(packageInfo) && TextUtils.equals(packageInfo.versionName, appInfo.getVersion())) {
                        appInfo.setAppstatus(2);
                    }
                }
            }

        } else {


            // Not installed and not a mod: same reset and AppCache write as in installUpdate.
            if (appInfo.getAppstatus() == 2) {
                appInfo.setAppstatus(0);
                if (DownUtil.isDownloaded(appInfo.getState(), appInfo.getAppstatus())) {
                    if (FileUtil.exists(appInfo.getApksavedpath())) {
                    } else {
                        appInfo.setAppstatus(0);
                        appInfo.setState(8);
                        //只有本地表里有，才去更新本地表
                        if (AppCache.isContainId(appInfo.getAppid())) {
                            AppCache.updateAppStatus(appInfo);
                        }
                    }
                }
            }
        }
    }
    /**
     * Fills packageMd5 with the package name, MD5 signature fingerprint, versionName and
     * versionCode of each non-system installed app. It returns nothing, so callers read the map
     * afterwards.
     */
    public static void convertPackageInfoToAppDataDown(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : pinfo) {
            if (context.getApplicationInfo().packageName.equals(packageInfo.packageName)) {
                continue;
            }
            if (isSystemApplication(packageInfo)) {
                continue;
            }
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String sourceDir = applicationInfo.publicSourceDir != null ? applicationInfo.publicSourceDir : applicationInfo.sourceDir;
            if (sourceDir == null) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setApppackagename(packageInfo.packageName);
            appInfo.setAppMd5(getSingInfo(packageInfo));
            appInfo.setVersion(packageInfo.versionName);
            appInfo.setVersioncode(packageInfo.versionCode);
            // Existing keys are kept, so entries already put there by modGetMD5 survive this scan.
            if (!packageMd5.containsKey(packageInfo.packageName)) {
                packageMd5.put(packageInfo.packageName, appInfo);
            }
        }
    }


    /**
     * 解析APK文件获取包信息
     *
     * @param context 上下文
     * @param absPath APK绝对路径
     * @return PackageInfo 返回解析后的包信息
     */
    public static PackageInfo queryAppInfoByName(Context context, String absPath) {
        // getPackageArchiveInfo returns null when the file at absPath cannot be parsed as an APK.
        // The path is used as given.
        PackageManager pm = context.getPackageManager();
        return pm.getPackageArchiveInfo(absPath, PackageManager.GET_SIGNATURES);
    }

    /**
     * Marks the record with the list's new version, state 7, appstatus 3 and progress 0, then
     * always writes it through AppCache, without the isContainId check used by installUpdate.
     */
    public static void setNewUpdataStatus(AppInfo appInfo, int localModListId, AppListInfo appListInfo) {
        appInfo.setModListId(localModListId);
        appInfo.setVersion(appListInfo.getVersion());
        appInfo.setState(7);
        appInfo.setAppstatus(3);
        appInfo.setProgress(0);
        AppCache.updateAppStatus(appInfo);
    }

    /**
     * packageName goes through queryAppInfoByName to getPackageArchiveInfo, so it must be an APK
     * file path. Returns null when there are no signatures or algorithm differs from MD5. Only
     * the first signature is used.
     */
    public static String getSingInfo(Context context, String packageName, String algorithm) {
        Signature[] signatures = getSignatures(context, packageName);

        if (signatures == null || signatures.length == 0) {
            return null;
        } else {
            String resultStr = null;
            // The break stops after the first signature when algorithm is MD5. For any other
            // algorithm the loop visits every signature and resultStr stays null.
            for (Signature signature : signatures) {
                if (MD5.equals(algorithm)) {
                    resultStr = getSignatureString(signature, MD5);
                    break;
                }
            }
            return resultStr;
        }
    }


    /**
     * Returns "" rather than null when there is nothing to hash. The signatures array is filled
     * only when the PackageInfo was fetched with GET_SIGNATURES, as it is by every caller in this
     * class.
     */
    public static String getSingInfo(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return "";
        }
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        } else {
            String resultStr = "";
            if (signatures.length > 0) {
                return getSignatureString(signatures[0], MD5);
            }
            return resultStr;
        }
    }


    /**
     * packageName is handed to getPackageArchiveInfo, so it must be an APK file path.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo = queryAppInfoByName(context, packageName);
        if (packageInfo == null) {
            return null;
        }
        return packageInfo.signatures;
    }

    public static String getSignatureString(Signature sig, String algorithm) {
        byte[] sigBytes = sig.toByteArray();
        // Returned as is when MessageDigest has no implementation for the algorithm.
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            if (digest != null) {
                byte[] digestBytes = digest.digest(sigBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing 0x100 forces three hex digits, and substring(1, 3) keeps the last
                    // two, giving zero-padded pairs. Byte 0x0A becomes 0x10A, "10a", then "0a";
                    // byte -1 becomes 0x1FF, "1ff", then "ff".
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                }
                fingerprint = sb.toString();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }


    /***
     * 逐个读取mod包的签名与版本信息，存入packageMd5。
     * @param localList
     * @param context
     */
    public static void modGetMD5(final List<String> localList, final Context context) {
        // A null context returns before any work is scheduled.
        if (context == null) {
            return;
        }
        // The map runs on an RxJava IO thread, so this method returns before packageMd5 is filled.
        // Callers that read the map straight away may not see the mod entries yet.
        Flowable.just(localList).map(new Function<List<String>, Object>() {
            @Override
            public Object apply(List<String> strings) throws Exception {
                int size = strings.size();
                for (int i = 0; i < size; i++) {
                    String packageName = strings.get(i);
                    // Each list entry is treated as a package name and mapped to that package's
                    // base.apk under the same directory used by installUpdateVersion.
                    String apkPath = context.getCacheDir().getParent() + "/shahe/data/app/" + packageName + "/base.apk";
                    PackageInfo packageInfo = queryAppInfoByName(context, apkPath);
                    // Names with no parsable APK are skipped.
                    if (packageInfo == null) {
                        continue;
                    }
                    String signInfo = GetAppListUtils.getSingInfo(packageInfo);
                    AppInfo appInfo = new AppInfo();
                    appInfo.setApppackagename(packageInfo.packageName);
                    appInfo.setAppMd5(signInfo);
                    appInfo.setVersion(packageInfo.versionName);
                    appInfo.setVersioncode(packageInfo.versionCode);
                    appInfo.setModName("mod");
                    appInfo.setAutoResume(true);
                    // Keyed by the package name parsed from the APK, not the list entry, and
                    // always overwrites.
                    GetAppListUtils.packageMd5.put(packageInfo.packageName, appInfo);
                }
                // The map function returns a non-null placeholder because RxJava 2 rejects null
                // values.
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new MySubscriber());

    }
}
