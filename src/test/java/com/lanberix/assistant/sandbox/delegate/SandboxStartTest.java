package com.lanberix.assistant.sandbox.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;

import com.drasalia.basecommonlib.BmConstant;
import com.lanberix.assistant.LanberixApplication;
import com.lanberix.assistant.ui.fragment.ShaheHomeFragmentTest;
import com.torvenix.shahe.d.core.VirtualCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The app's start hands the sandbox engine its delegates and the packages it may see. */
@RunWith(RobolectricTestRunner.class)
public class SandboxStartTest {

    @Test
    public void startInstallsDelegatesIntoEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LanberixApplication);
        VirtualCore core = VirtualCore.get();
        assertTrue(core.getComponentDelegate() instanceof MyComponentDelegate);
        assertTrue(core.getPhoneInfoDelegate() instanceof MyPhoneInfoDelegate);
        assertTrue(core.isOutsidePackageVisible("com.tencent.mm"));
        assertFalse(core.isOutsidePackageVisible("com.other.app"));

        String label = "[" + BmConstant.APP_NAME + "] Game";
        ActivityManager.TaskDescription once = core.getTaskDescriptionDelegate().getTaskDescription(new ActivityManager.TaskDescription("Game"));
        assertEquals(label, once.getLabel());
        assertEquals(label, core.getTaskDescriptionDelegate().getTaskDescription(once).getLabel());
        assertEquals("imei-1", core.getPhoneInfoDelegate().getDeviceId("imei-1", 0));

        File apk = ShaheHomeFragmentTest.installGame(app, "com.game.inner", "Inner");
        core.getAppRequestListener().onRequestInstall(apk.getPath());
        assertTrue(core.isAppInstalled("com.game.inner"));
    }

    /** A sandboxed app that sets only a color keeps its description. */
    @Test
    public void descriptionWithoutLabelKeepsItsColor() {
        ActivityManager.TaskDescription colorOnly = new ActivityManager.TaskDescription(null, null, 0xff336699);
        assertEquals(0xff336699, new MyTaskDescriptionDelegate().getTaskDescription(colorOnly).getPrimaryColor());
    }
}
