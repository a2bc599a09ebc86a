package com.zaldetec.kaifaban.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import com.zaldetec.kaifaban.guagua.activity.home.loadingScript;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.floating.FloatingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 71: the floating toolbar over a game, as the home tab and the sandbox open it. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {
    @Before
    public void setUp() throws Exception {
        GuaguaEnv.setUp(true);
    }

    @Test
    public void gameLoadingPutsToolbarOverGameAndTapUnfoldsIt() {
        assertTrue(loadingScript.gameLoading(true, "Game A", "GameA", "com.game.a"));
        GuaguaEnv.run(300);

        FloatingView small = FloatingShow.smallWindow;
        assertNotNull(small);
        assertNotNull(FloatingShow.bigWindow.interface1);
        assertEquals("GameA", FloatingShow.bigWindow.interface1.mGameName);
        List<View> shown = GuaguaEnv.windows();
        assertTrue(shown.contains(small));
        // the big window exists but was taken off the screen until the user opens it
        assertFalse(shown.contains(FloatingShow.bigWindow));

        small.performClick();
        assertTrue(small.mParams.width > FloatingView.mViewSize);
        small.performClick();
        assertEquals(FloatingView.mViewSize, small.mParams.width);
    }

    @Test
    public void withoutLoginNothingIsShown() throws Exception {
        GuaguaEnv.setUp(false);
        assertFalse(loadingScript.gameLoading(true, "Game A", "GameA", "com.game.a"));
        assertEquals(null, FloatingShow.smallWindow);
    }
}
