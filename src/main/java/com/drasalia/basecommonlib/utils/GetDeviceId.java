/*
 * Returns a device identifier by trying, in order, the telephony device id when READ_PHONE_STATE
 * is granted, an id saved earlier in a hidden file, and a new random 15-character id that it then
 * saves. getDevicesDir places that file under external storage when it is mounted and under the
 * app's files directory otherwise, and readDeviceID and saveDeviceID both go through it. MD5 hex
 * helpers and a MAC address reader sit alongside.
 */
package com.drasalia.basecommonlib.utils;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

public class GetDeviceId {

    /**
     * 生成设备唯一标识的目录
     */
    private static final String CACHE_IMAGE_DIR = "tencent/tbs/syvimex/devices";
    /**
     * 生成设备唯一标识的文件名
     */
    private static final String DEVICES_FILE_NAME = ".DEVICES";

    /**
     * 调用此方法生成唯一标识
     */
    public static String getDeviceId(Context context) {
        StringBuffer sb = new StringBuffer();
        // Any exception from the telephony lookup is logged and swallowed, leaving sb empty so the
        // file fallback runs.
        try {
            String imie = getIMIEStatus(context);
            if (imie != null) {
                sb.append(imie);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty string that getIMIEStatus returns without the permission counts as no id.
        if (!TextUtils.isEmpty(sb.toString()) && sb.length() > 0) {
            return sb.toString();
        }
        // Reading before generating keeps one saved id across calls; readDeviceID gives null when
        // the file is missing or unreadable, and an empty file also falls through to a new id.
        String oldIsmi = readDeviceID(context);
        if (oldIsmi != null && !"".equals(oldIsmi)) {
            return oldIsmi;
        } else {

            // The 36-character UUID loses its four dashes, leaving 32 hex digits, and only the
            // first 15 are kept.
            UUID uuid = UUID.randomUUID();
            String random = uuid.toString();
            random = random.replace("-", "");
            if (random != null && random.length() > 15) {
                random = random.substring(0, 15);
            }
            // If saving fails the error is only logged and this id is still returned, so a later
            // call may generate a different one.
            saveDeviceID(random, context);
            return random;

        }
    }

    /**
     * 获取设备唯一标识
     *
     * @return 返回设备唯一标识
     */
    public static String readDeviceID(Context context) {
        File file = getDevicesDir(context);
        int i;
        StringBuffer sb = new StringBuffer();
        try {
            // Reads the whole file one character at a time as UTF-8 with no trimming, so any
            // whitespace in the file stays in the id.
            FileInputStream fin = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fin, "UTF-8"));
            while ((i = reader.read()) > -1) {
                sb.append((char) i);
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, which is an IOException, so the method
            // returns null.
            e.printStackTrace();
        }
        return null;
    }

    public static String getIMIEStatus(Context context) {
        // Without the permission this returns "" rather than null; with it, the value comes
        // straight from TelephonyManager and may be null.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        }
        return "";
    }



    /**
     * 获取wifi MAC地址
     */
    private static String getLocalMac(Context mContext) {
        String str = "";
        StringBuffer sb = new StringBuffer();
        try {
            // Tries "eth1" first and only then "wlan0"; if neither interface exists the result is
            // the empty string.
            NetworkInterface mNI = NetworkInterface.getByName("eth1");
            if (mNI == null) {
                mNI = NetworkInterface.getByName("wlan0");
            }
            if (mNI == null) {
                return "";
            }
            byte[] addr = mNI.getHardwareAddress();
            for (byte b : addr) {
                // Each byte becomes two uppercase hex digits and a colon, then the trailing colon
                // is removed, so bytes 0x0A and 0x1B give "0A:1B".
                sb.append(String.format("%02X:", b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            str = sb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 存储设备标识
     *
     * @param deviceID 设备唯一标识
     */
    public static void saveDeviceID(String deviceID, Context context) {
        File file = getDevicesDir(context);
        try {
            // Overwrites any existing file; an IOException is logged and not passed to the caller.
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(fos, "UTF-8");
            writer.write(deviceID);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getMD5(String str, boolean upperCase) {
        String cacheKey = "";
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // Encodes with the platform default charset and returns "" if hashing fails.
            digest.update(str.getBytes());
            byte[] bytes = digest.digest();
            cacheKey = bytesToHex(bytes, upperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheKey;
    }

    public static String bytesToHex(byte[] bytes, boolean upperCase) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int val = bytes[i];
            // Adding 256 moves a negative byte into 0–255: -1 becomes 255, written "ff" before the
            // case change below.
            if (val < 0) {
                val += 256;
            }
            if (val < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(val));
        }
        if (upperCase) {
            return sb.toString().toUpperCase();
        } else {
            return sb.toString().toLowerCase();
        }
    }

    private static File getDevicesDir(Context context) {
        File file;
        // Checked on every call, so an id saved while storage was mounted is looked for in a
        // different file if storage later becomes unavailable.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File cacheDir = new File(Environment.getExternalStorageDirectory(), CACHE_IMAGE_DIR);
            if (!cacheDir.exists()) {
                // The result of mkdirs is not checked; a failure to create the directory shows up
                // later as an IOException when the file is opened.
                cacheDir.mkdirs();
            }
            file = new File(cacheDir, DEVICES_FILE_NAME);
        } else {
            File filesDir = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            file = new File(filesDir, DEVICES_FILE_NAME);
        }
        return file;
    }

}
