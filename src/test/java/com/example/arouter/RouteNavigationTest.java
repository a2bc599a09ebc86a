package com.example.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The router's index reaches the @Route classes of the build: a path opens its activity, an unknown path is lost. */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigationTest {
    /**
     * Kept as a string and loaded by reflection when the activity is built.
     */
    private static final String LOGIN = "com.drasalia.usercenter.ui.LoginActivity";
    private Application app;

    @Before
    public void startRouter() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void pathOpensActivity() throws Exception {
        // Without a context, the router starts the activity from the application.
        ARouter.getInstance().build("/user/LoginActivity").withString("jumpPage", "mine").navigation();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LOGIN, next.getComponent().getClassName());
        // Extras given to the postcard must reach the started intent.
        assertEquals("mine", next.getStringExtra("jumpPage"));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(LOGIN);
        Activity opened = Robolectric.buildActivity(cls, next).setup().get();
        assertFalse(opened.isFinishing());
    }

    @Test
    public void unknownPathIsLost() {
        // An array, so the anonymous callback can store the postcard.
        final Postcard[] lost = new Postcard[1];
        // With a callback given, an unknown path is reported through onLost and navigation returns
        // null.
        Object result = ARouter.getInstance().build("/user/NoSuchActivity").navigation(app, new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                lost[0] = postcard;
            }

            @Override
            public void onArrival(Postcard postcard) {
            }
        });
        assertNull(result);
        // The group is the first path segment.
        assertEquals("user", lost[0].getGroup());
        // A lost path must start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
