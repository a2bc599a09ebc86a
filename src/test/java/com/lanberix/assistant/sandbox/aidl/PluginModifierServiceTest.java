package com.lanberix.assistant.sandbox.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.basecommonlib.utils.SystemUserCache;
import com.modifier.aidl.IMainAppService;
import com.modifier.aidl.IResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apiserver.ApiServer;
import apiserver.Reply;

/** The modifier plugin binds the service, reads the user token and has a mod APK downloaded. */
@RunWith(RobolectricTestRunner.class)
public class PluginModifierServiceTest {

    @Test
    public void pluginGetsTokenAndDownloadsModApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataPreferencesUtil.setContext(app);
        SystemUserCache.putToken("token-42");
        ApiServer server = ApiServer.start(0);
        server.route("mods/game.apk", req -> Reply.raw("application/vnd.android.package-archive", "APK".getBytes("UTF-8")));
        try {
            PluginModifierService service = Robolectric.buildService(PluginModifierService.class).create().get();
            assertNull(service.onBind(new Intent("other.action")));
            IBinder binder = service.onBind(new Intent("com.torvenix.motifier.plugin"));
            IMainAppService remote = IMainAppService.Stub.asInterface(binder);
            assertEquals("token-42", remote.onClickCallback("startService"));

            File target = new File(app.getFilesDir(), "game.apk");
            List<String> results = new CopyOnWriteArrayList<>();
            remote.getNetData("com.game##" + server.url() + "mods/game.apk##" + target, new IResultListener.Stub() {
                @Override
                public void netDataCallBack(String type, String data) {
                    results.add(type + "|" + data);
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 100 && results.size() < 2; i++) {
                Thread.sleep(50);
            }
            assertEquals("modListAppDownload|com.game##1##" + target, results.get(0));
            assertEquals("modListAppDownload|com.game##200##" + target, results.get(1));
            assertEquals("APK", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
        } finally {
            server.stop();
        }
    }
}
