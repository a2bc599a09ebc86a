package com.torvenix.bamenshenqi.mvp.ui.activity.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.downframework.data.entity.AppInfo;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.manage.DownManageTest;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downloadframework.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import apiserver.ApiServer;
import apiserver.DownloadApi;

/** The download manager lists a running download; its button pauses it part-way and resumes it from there. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {
    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DownManageTest.onWifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCache.init(app);
        server = TestServer.get();
    }

    @Test
    public void pausesAndResumesFromWhereItStopped() throws Exception {
        DownloadApi api = server.module(DownloadApi.class);
        String url = server.url() + api.add("game48.apk", 400_000);
        DownloadApi.Hold hold = api.hold("game48.apk", 100_000);
        AppInfo info = BuildAppInfoBiz.initAppInfo(400_000L, url, "Game48", "", 48L, "com.example.game48",
                "1", null, "0", "1.0", null);
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        BuildAppInfoBiz.startDownload(store, info, true);
        assertTrue(hold.awaitReached(10));

        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class,
                new Intent(store, DownloadManagerActivity.class)).setup().get();
        Screens.run(300);
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        Screens.tap(rowAction(list));
        hold.release();
        boolean paused = DownManageTest.waitState(info, 4, 10_000);
        assertTrue("paused, state " + info.getState(), paused);
        Screens.run(500);
        long stoppedAt = new File(info.getApksavedpath()).length();
        assertTrue(stoppedAt >= 100_000 && stoppedAt < 400_000);
        assertEquals(4, dbState(48));

        Screens.run(2000); // the button takes one tap per two seconds
        Screens.tap(rowAction(list));
        assertTrue("resumed to the end", DownManageTest.waitState(info, 5, 15_000));
        List<String> ranges = api.ranges;
        assertEquals("bytes=" + stoppedAt + "-", ranges.get(ranges.size() - 1));
        assertArrayEquals(api.file("game48.apk", 0), Files.readAllBytes(new File(info.getApksavedpath()).toPath()));
        assertEquals(5, dbState(48));
    }

    private static View rowAction(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View action = list.getChildAt(i).findViewById(R.id.item_download_list_action);
            if (action != null) return action;
        }
        throw new AssertionError("no download row shown");
    }

    private static int dbState(long appid) {
        try (Cursor row = BMDownloadManager.db.getReadableDatabase().rawQuery(
                "SELECT state FROM app_info WHERE appid = ?", new String[]{String.valueOf(appid)})) {
            assertTrue(row.moveToFirst());
            return row.getInt(0);
        }
    }
}
