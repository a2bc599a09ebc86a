package com.zaldetec.kaifaban.guagua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.lanberix.assistant.TestServer;
import com.lanberix.assistant.ui.fragment.ShaheHomeFragmentTest;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.floating.runScript;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import ftpserver.MiniFtpServer;

/** The floating tool's run-time for a test: the app's servers on this machine, storage in a fresh folder, no windows left over. */
public final class GuaguaEnv {
    /**
     * Started at most once per JVM and shared by every test that uses it. It is never stopped.
     */
    private static MiniFtpServer ftp;

    private GuaguaEnv() {
    }

    /** The script file server: port 21 of this machine, as the tool's FTP calls use. */
    public static synchronized MiniFtpServer ftp() {
        if (ftp == null) {
            try {
                // A failure to start the server is rethrown unchecked, so callers need no throws
                // clause.
                ftp = MiniFtpServer.start(21);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return ftp;
    }

    /** Fresh storage, the user logged in with overlay permission, and no overlay windows. */
    public static File setUp(boolean login) throws IOException {
        // the setting the code reads until the hosts setting reaches BmRequestClient
        BmConstant.CURRENT_URL = TestServer.get().url();
        Application app = RuntimeEnvironment.getApplication();
        Ones.context = app;
        // The tool's FTP calls go to this machine, where ftp() listens.
        Ones.ftp_addr = "127.0.0.1";
        // Each call makes a new temporary folder, so files from an earlier test are not seen. The
        // folder is not deleted afterward.
        File sd = Files.createTempDirectory("sdcard").toFile();
        Ones.sdFilePath = sd.getAbsolutePath();
        Ones.scriptRootPath = sd.getAbsolutePath() + "/lewan";
        // The script state is kept in statics that outlive a test in the same JVM, so it is reset
        // here.
        Ones.gcName = "";
        Ones.createScript = false;
        Ones.debugGCName = "";
        ShadowSettings.setCanDrawOverlays(true);
        // The login parameter decides whether the user counts as logged in.
        SPUtils.setIsLogin(login);
        // The windows and show flags are static, so they are reset here. Otherwise a test could
        // find the windows of the previous one.
        FloatingShow.smallWindow = null;
        FloatingShow.bigWindow = null;
        FloatingShow.bigWindowParams = null;
        FloatingShow.smallWindowParams = null;
        FloatingShow.mBigWindowShow = true;
        FloatingShow.mSmallWindowShow = true;
        runScript.mRunOnline = false;
        return sd;
    }

    /** A game the user has on the device, with its launcher entry. */
    public static void installGame(String pkg, String label) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShaheHomeFragmentTest.installGame(app, pkg, label);
        // Adds a launcher activity named pkg + ".Main", so that a launch intent for the package
        // resolves to it.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** The views the app has put on the screen as overlay windows. */
    public static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** Lets the main looper and background threads run for about the given time. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Runs whatever is due on the main looper, then sleeps 20 ms of real time so background
        // threads can progress. On interrupt it restores the flag and returns early.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs the main looper until the condition holds, at most about the given time. */
    public static void await(BooleanSupplier condition, long millis) {
        // Checks the condition before each 20 ms step, so it returns at once if the condition
        // already holds. A timeout just returns, and the caller's assertions report it.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) run(20);
    }
}
