// Stand-in for the sandbox engine's native-library helper (host program, not served by any
// registry). It reads the ABIs of an APK from its lib/<abi>/ entries.
package com.torvenix.shahe.a.compat;

import android.os.Build;

import java.io.File;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibraryHelperCompat {

    public static Set<String> getABIsFromApk(String apk) {
        if (apk == null || !new File(apk).exists()) {
            return null;
        }
        Set<String> abis = new HashSet<>();
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/") && !name.endsWith("/")) {
                    int end = name.indexOf('/', 4);
                    if (end > 4) {
                        abis.add(name.substring(4, end));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return abis;
    }

    public static boolean isVM64(Set<String> apkABIs) {
        String[] supported64 = Build.SUPPORTED_64_BIT_ABIS;
        if (apkABIs == null || supported64 == null || supported64.length == 0) {
            return false;
        }
        for (String abi : supported64) {
            if (apkABIs.contains(abi) && !apkABIs.contains("armeabi-v7a") && !apkABIs.contains("armeabi") && !apkABIs.contains("x86")) {
                return true;
            }
        }
        return false;
    }
}
