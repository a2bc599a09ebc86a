package com.zaldetec.kaifaban.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.List;

import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.usercenter.ui.LoginActivity;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.torvenix.shahe.d.core.VirtualCore;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.floating.FloatingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The floating toolbar over a game, as the home tab and the sandbox open it. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    @Test
    public void toolbarOpensOverGameFromHomeAndSandbox() throws Exception {
        GuaguaEnv.setUp(false);
        Application app = RuntimeEnvironment.getApplication();
        GuaguaEnv.installGame("com.game.a", "Game A");
        SPUtils.setRunType("root");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // the run the home tab, its game page and my scripts make; without login it goes to the login page
        ShaheUtils.runGameHandle(home, "Game A", "GameA", "com.game.a", null);
        assertNull(FloatingShow.smallWindow);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SPUtils.setIsLogin(true);
        ShaheUtils.runGameHandle(home, "Game A", "GameA", "com.game.a", null);
        GuaguaEnv.run(600);
        FloatingView small = FloatingShow.smallWindow;
        assertEquals("GameA", FloatingShow.bigWindow.interface1.mGameName);
        List<View> shown = GuaguaEnv.windows();
        assertTrue(shown.contains(small));
        // the big window exists but stays off the screen until the user opens it
        assertFalse(shown.contains(FloatingShow.bigWindow));
        // and the game is opened 400 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("com.game.a", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        small.performClick();
        assertTrue(small.mParams.width > FloatingView.mViewSize);
        small.performClick();
        assertEquals(FloatingView.mViewSize, small.mParams.width);

        // the sandbox loads it hidden and shows it when the game started from here comes to the front
        ShaheUtils.runGameShahe(home, null, "Game A", "GameA", 0, "com.game.a");
        assertFalse(FloatingShow.mSmallWindowShow);
        assertEquals(1, FloatingShow.smallWindowParams.width);
        Activity game = Robolectric.buildActivity(Activity.class, new Intent().putExtra("packageName1", app.getPackageName())).setup().get();
        VirtualCore.get().getComponentDelegate().afterActivityResume(game);
        assertTrue(FloatingShow.mSmallWindowShow);
        assertTrue(GuaguaEnv.windows().contains(FloatingShow.smallWindow));
        assertEquals(FloatingView.mViewSize, FloatingShow.smallWindowParams.width);
    }
}
