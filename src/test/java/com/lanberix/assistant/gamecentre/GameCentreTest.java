package com.lanberix.assistant.gamecentre;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.basecommonlib.utils.LoadSirUtils;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.torvenix.downframework.data.AppCache;
import com.example.arouter.ArouterApplcation;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;
import com.lanberix.assistant.ui.activity.appdetail.BmAppDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.GameApi;
import devicecalendar.CalendarProvider;

/** The game centre against the replacement server: a signed-in user (the token the app sends) and its games. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCentreTest {
    /**
     * Static, so two tests started in the same nanosecond still get different tokens.
     */
    private static int serial;
    protected ApiServer server;
    protected GameApi games;
    protected Application app;
    protected String token;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // A plain Application means the app's own class is not in this build, so the branch does
        // the startup these pages rely on.
        if (app.getClass() == Application.class) {
            // without LanberixApplication in the build: what its start does for these pages
            stopRouter();
            new ArouterApplcation(app);
            DataPreferencesUtil.setContext(app);
            AppCache.init(app);
            LoadSirUtils.initLoad();
        }
        // The pages and events() both read this provider, so it must be registered before any page
        // opens.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarProvider.AUTHORITY);
        server = TestServer.get();
        games = server.module(GameApi.class);
        BmConstant.CURRENT_URL = server.url();
        // A new user per test, so server state kept per user does not carry over between tests.
        token = "game-user-" + System.nanoTime() + "-" + serial++;
        SPUtils.put("token", token);
    }

    @After
    public void stopRouter() {
        try {
            // Destroying routing that was never set up throws InitException, which is ignored.
            ARouter.getInstance().destroy();
        } catch (InitException notStarted) {
            // nothing to stop
        }
    }

    /** The device calendar's events, each as its title and start time. */
    protected List<String> events() {
        List<String> events = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(Uri.parse("content://com.android.calendar/events"), null, null, null, null)) {
            while (c.moveToNext()) events.add(c.getString(c.getColumnIndex("title")) + " " + c.getLong(c.getColumnIndex("dtstart")));
        }
        return events;
    }

    /** The game's detail page, opened by its route. */
    protected BmAppDetailActivity detailPage(int appId) {
        ARouter.getInstance().build("/app/BmAppDetailActivity").withString("appId", String.valueOf(appId)).navigation(app);
        return (BmAppDetailActivity) started();
    }

    /** The page that a route or link started, started the way the system would. */
    @SuppressWarnings("unchecked")
    protected Activity started() {
        // peek leaves the intent queued; get below removes it, so the next call sees the following
        // start.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            // The intent is handed on, so the activity gets the extras the route or link put in
            // it.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected static void await(BooleanSupplier condition) {
        // The timeout is measured on the wall clock, while the main looper is run 50 ms at a time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.run(50);
        }
        // Checked once more after the loop, so a timeout fails with this message.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The next value the live data takes (or its current one), waiting for it. */
    protected static <T> T next(LiveData<T> data, Runnable request) {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Boolean> seen = new AtomicReference<>(false);
        androidx.lifecycle.Observer<T> observer = v -> {
            value.set(v);
            seen.set(true);
        };
        data.observeForever(observer);
        // Reset after registering: observeForever delivers an existing value at once, and that
        // must not count as the answer to the request.
        seen.set(false);
        request.run();
        await(seen::get);
        // Removed, so the observer does not stay on the live data after this call.
        data.removeObserver(observer);
        return value.get();
    }

    /** The value of live data its request has already been started for, once it is there. */
    protected static <T> T value(LiveData<T> data) {
        // Any non-null value counts, so data that already holds a stale value returns at once.
        await(() -> data.getValue() != null);
        return data.getValue();
    }
}
