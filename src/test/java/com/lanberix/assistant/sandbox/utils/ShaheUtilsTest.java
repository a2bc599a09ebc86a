package com.lanberix.assistant.sandbox.utils;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.drasalia.basecommonlib.entity.AppInfoLite;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.ui.activity.ShaheDefaultOpenActivity;
import com.lanberix.assistant.ui.fragment.ShaheHomeFragmentTest;
import com.torvenix.shahe.d.core.VirtualCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A sandbox game is run with its script: the launch page opens and hands the game to the sandbox engine. */
@RunWith(RobolectricTestRunner.class)
public class ShaheUtilsTest {

    @Test
    public void runsSandboxGameThroughLaunchPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = ShaheHomeFragmentTest.installGame(app, "com.game.run", "RunGame");
        assertTrue(new AppRepository(app).addShaheApp(new AppInfoLite("com.game.run", apk.getPath(), "RunGame", true)).isSuccess);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShaheUtils.runGameShahe(from, null, "RunGame", "GameOne/script", 0, "com.game.run");
        Activity launch = Screens.next(from, 2000);
        assertTrue(launch instanceof ShaheDefaultOpenActivity);
        for (int i = 0; i < 30 && !launch.isFinishing(); i++) {
            Screens.run(100);
        }
        assertTrue(launch.isFinishing());
        assertTrue(VirtualCore.get().isAppRunning("com.game.run", 0));
        assertTrue(VirtualCore.get().getInstalledAppInfo("com.game.run", 0).isLaunched(0));
    }
}
