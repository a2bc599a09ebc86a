package com.gf.p;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files shared between the app and the plugins it loads into a game: the plugin APKs copied from
 * assets, the plugin switches ("bm_speed" = "on") and the game speed read by the time hook.
 */
public class Utils {
    private static final String TAG = "janus_plugin";
    private static final String SPEED_FILE = "speed";
    public static void init(Context context) {
        // The mkdirs result is ignored here. copyFiles and writeExternal create the directory
        // again if it is missing.
        new File(getRootDir()).mkdirs();
    }

    public static String getRootDir() {
        // The directory is hidden and sits on shared external storage, so the plugin side can
        // reach the same files.
        return new File(Environment.getExternalStorageDirectory(), ".gfp").getAbsolutePath();
    }

    /**
     * Copies an asset into the plugin root. An existing file is kept unless overwrite is set.
     */
    public static boolean copyFiles(Context context, String assetName, boolean overwrite) {
        File dir = new File(getRootDir());
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File target = new File(dir, assetName);
        // A kept file also returns true, so callers can't tell a copy from a skip.
        if (target.exists() && !overwrite) {
            return true;
        }
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            Log.i(TAG, "copyFiles " + assetName + ": " + e.getMessage());
            return false;
        }
    }

    public static String readExternal(String name) {
        File file = new File(getRootDir(), name);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The data comes from a single read call, and an empty file gives "".
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            return read <= 0 ? "" : new String(data, 0, read, "UTF-8").trim();
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeExternal(String name, String value) {
        File dir = new File(getRootDir());
        dir.mkdirs();
        // Each write replaces the whole file. Failures are only logged.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.i(TAG, "writeExternal " + name + ": " + e.getMessage());
        }
    }

    /**
     * The time hook of the game reads the speed from the plugin root.
     */
    public static void setGameSpeed(float speed) {
        // String.valueOf writes 2f as "2.0".
        writeExternal(SPEED_FILE, String.valueOf(speed));
    }
}
