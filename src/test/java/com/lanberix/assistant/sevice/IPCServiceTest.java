package com.lanberix.assistant.sevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.drasalia.basecommonlib.utils.OkHttpDownUtil;
import com.lanberix.assistant.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Reply;
import okhttp3.Call;
import okhttp3.Response;

/** The Messenger service answers only clients that give a reply address; the download service
 * keeps one downloader per address and runs it. */
@RunWith(RobolectricTestRunner.class)
public class IPCServiceTest {

    @Test
    public void messengerAnswersWithReplyToAndDownloaderRunsPerUrl() throws Exception {
        IBinder binder = Robolectric.buildService(IPCService.class).create().get().onBind(new Intent());
        Messenger service = new Messenger(binder);
        List<Integer> replies = new ArrayList<>();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.getData().getInt("message"));
            }
        });
        service.send(message(1, 5, client));
        service.send(message(2, 5, client));
        service.send(message(1, 10, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[7]", replies.toString());

        ApiServer server = ApiServer.start(0);
        server.route("files/tool.apk", req -> Reply.raw("application/octet-stream", "TOOL".getBytes("UTF-8")));
        try {
            DownloadService.DownloadBind bind = (DownloadService.DownloadBind)
                    Robolectric.buildService(DownloadService.class).create().get().onBind(new Intent());
            String url = server.url() + "files/tool.apk";
            assertSame(bind.getDownloadUtil(url), bind.getDownloadUtil(url));
            File[] done = new File[1];
            bind.setDownloadListener(url, new OkHttpDownUtil.HttpDownListener() {
                public void onStop() {
                }

                public void onResponse(Call call, Response response, long total, long current) {
                }

                public void onFailure(Call call, Exception e) {
                }

                public void onSuccess(File file) {
                    done[0] = file;
                }
            }, 0);
            bind.startDownload(url);
            for (int i = 0; i < 100 && done[0] == null; i++) {
                Thread.sleep(50);
            }
            assertEquals("TOOL", new String(Files.readAllBytes(done[0].toPath()), "UTF-8"));
            assertEquals(OkHttpDownUtil.STATE_NONE, bind.getDownloadUtil(url).downloadState);
        } finally {
            server.stop();
        }
    }

    /** Downloading again an address whose file is already fully saved ends in success. */
    @Test
    public void downloadOfFullySavedFileSucceedsAgain() throws Exception {
        DownloadService.DownloadBind bind = (DownloadService.DownloadBind)
                Robolectric.buildService(DownloadService.class).create().get().onBind(new Intent());
        String url = TestServer.get().url() + "download/saved" + System.nanoTime() + ".apk?size=1024";
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        bind.setDownloadListener(url, new OkHttpDownUtil.HttpDownListener() {
            public void onStop() {
            }

            public void onResponse(Call call, Response response, long total, long current) {
            }

            public void onFailure(Call call, Exception e) {
                results.add("failure");
            }

            public void onSuccess(File file) {
                results.add("success " + file.length());
            }
        }, 0);
        for (int run = 1; run <= 2; run++) {
            bind.startDownload(url);
            for (int i = 0; i < 100 && results.size() < run; i++) {
                Thread.sleep(50);
            }
        }
        assertEquals("[success 1024, success 1024]", results.toString());
    }

    private static Message message(int what, int value, Messenger replyTo) {
        Message msg = Message.obtain(null, what);
        Bundle bundle = new Bundle();
        bundle.putInt("message", value);
        msg.setData(bundle);
        msg.replyTo = replyTo;
        return msg;
    }
}
