package com.zaldetec.kaifaban.guagua.http.doTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import com.lanberix.assistant.Screens;
import com.zaldetec.kaifaban.guagua.GuaguaEnv;
import com.zaldetec.kaifaban.guagua.Ones;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The dual-open helper box tells a missing helper from one signed by someone else, and starts the download. */
@RunWith(RobolectricTestRunner.class)
public class DualOpenToolTest {
    @Before
    public void setUp() throws Exception {
        GuaguaEnv.setUp(true);
        Ones.lbe_version = 3;
    }

    @Test
    public void helpersAreCheckedByInstallAndSignature() {
        showWithForeignHelper();
        assertTrue(do_down.dotool.isShowing());
        assertEquals(1, do_down.dotool.lbe_sel);
        assertEquals(4, do_down.dotool.va_sel);
        TextView ok = do_down.dotool.findViewById(com.torvenix.shahe.R.id.tv_ok);
        assertEquals("下载", ok.getText().toString());
        // the download of the missing helper is handed to the file downloader
        Screens.run(100);
        Screens.tap(ok);
        GuaguaEnv.await(() -> downloadStarted(), 5000);
        assertTrue(downloadStarted());
    }

    @Test
    public void helperSignedByOthersIsNotDownloaded() {
        showWithForeignHelper();
        Screens.run(100);
        // the user picks the foreign-signed helper: the button asks for an uninstall and starts no download
        Screens.tap(do_down.dotool.findViewById(com.lanberix.assistant.R.id.ll_va));
        TextView ok = do_down.dotool.findViewById(com.torvenix.shahe.R.id.tv_ok);
        assertEquals("需卸载", ok.getText().toString());
        Screens.tap(ok);
        GuaguaEnv.run(500);
        assertFalse(downloadStarted());
    }

    /** A finished download that is not the helper signed by its own key, such as a network's login page, is not installed. */
    @Test
    public void downloadNotSignedAsHelperIsNotInstalled() throws Exception {
        showWithForeignHelper();
        Screens.run(100);
        Screens.tap(do_down.dotool.findViewById(com.torvenix.shahe.R.id.tv_ok));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Ones.activity = activity;
        File page = new File(activity.getCacheDir(), "lbe.apk");
        Files.write(page.toPath(), "<html>请先登录</html>".getBytes("UTF-8"));
        do_tool.setDownOk(page.getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Opens the helper box with a helper installed that another key signed. */
    private static void showWithForeignHelper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo foreign = new PackageInfo();
        foreign.packageName = "io.virtualapp";
        foreign.signatures = new Signature[]{new Signature("abcd")};
        shadowOf(activity.getPackageManager()).installPackage(foreign);
        do_down.messageBox(activity);
    }

    private static boolean downloadStarted() {
        return GuaguaEnv.windows().stream().anyMatch(v -> v instanceof TextView && "开始下载...".equals(((TextView) v).getText().toString()));
    }
}
