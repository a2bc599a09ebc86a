/*
 * Reads facts about the running app from Android's package and activity managers: the version name
 * and code, a channel string from manifest metadata, the current process name, and colon-separated
 * hex fingerprints of the first signing certificate. Each method is static and looks the package
 * up again on every call, so nothing is cached or shared between calls. getPackageNameWithSign
 * combines two of them: it takes the process name and the MD5 fingerprint, and appends a suffix
 * only when both equal the constants below.
 */
package com.drasalia.basecommonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

public class AppVersionUtils {

    /**
     * Compared against the process name, not the package name, so a match needs a process whose
     * name is exactly this value.
     */
    public static final String JOKE_PACKAGENAME_VALUE = "com.drasalia.joke.bamenshenqi";
    /**
     * Must match the uppercase, colon-separated output of getKeyStoreMD5 exactly, since
     * TextUtils.equals is case sensitive.
     */
    public static final String JOKE_KEYSTORE_MD5_VALUE = "A6:29:E8:83:E1:82:26:F3:21:D4:02:F7:DD:14:13:29";


    /**
     * 获取当前应用的版本名称
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // A null version name and an empty one both give the empty string.
            if (!(versionName != null && versionName.length() > 0)) {
                return "";
            }
        } catch (Exception e) {
            // An exception can only come before versionName is reassigned, so this returns the
            // initial empty string.
            return versionName;
        }
        return versionName;
    }

    /**
     * 获取当前应用的版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Zero is also the answer when the package lookup fails.
        return 0;
    }

    /**
     * 获取渠道名
     *
     * @param context 上下文
     * @return 渠道名称
     */
    public static String getChannel(Context context) {
        // A null context gets the fixed "joke" channel rather than null.
        if (context == null) {
            return "joke";
        }
        String result = null;
        try {
            result = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        // This is null when the package lookup fails or the metadata has no channel entry.
        return result;
    }

    /**
     * 获取对应进程的进程名
     *
     * @param context 上下文
     * @return 进程名称
     */
    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        //遍历所有应用
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // Finds this process by its pid; if no running entry has that pid, the result is an empty
        // string.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
            {
                return info.processName;
            }
        }
        return "";
    }

    /**
     * 获取进程名，签名与包名均匹配时追加"_joke"后缀
     * @param context 上下文
     * @return 进程名或带后缀的进程名
     */
    public static String getPackageNameWithSign(Context context) {
        String packageName = AppVersionUtils.getAppProcessName(context);
        String keyStoreMD5 = AppVersionUtils.getKeyStoreMD5(context);
        // TextUtils.equals treats null as unequal to a non-null constant, so a failed fingerprint
        // lookup, which returns null, never adds the suffix.
        if (TextUtils.equals(JOKE_KEYSTORE_MD5_VALUE, keyStoreMD5)
                && TextUtils.equals(JOKE_PACKAGENAME_VALUE, packageName)) {
            packageName = packageName + "_joke";
        }
        return packageName;
    }

    public static String getKeyStoreSHA1(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context
                    .getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packInfo.signatures;
            // Only the first certificate is hashed, so with several signers the result depends on
            // the array order.
            Signature sign = signs[0];
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] publicKey = messageDigest.digest(sign.toByteArray());
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF maps the signed byte into 0..255 before formatting; for
                // example, byte -5 becomes 251, giving "FB", and byte 10 gives "A", which is
                // padded to "0A" below.
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString).append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon, so 20 SHA-1 bytes give 59 characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getKeyStoreMD5(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context
                    .getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packInfo.signatures;
            Signature sign = signs[0];
            // Uses the same formatting as getKeyStoreSHA1 but with MD5, so 16 bytes give 47
            // characters, the same shape as the constant above.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] publicKey = messageDigest.digest(sign.toByteArray());
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString).append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null signals either a failed package lookup or a missing digest algorithm.
        return null;
    }
}
