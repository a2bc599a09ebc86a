package com.lanberix.assistant.cloudphone.ui.service;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.drasalia.basecommonlib.constant.BmConstant;
import com.igexin.sdk.PushManager;
import com.lanberix.assistant.cloudphone.CloudPushSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** Job 13: the push client id is kept, a pushed message's detail is fetched and shown as a notification and popup. */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    @Test
    public void clientIdAndPushedMessageReachTheApp() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        BmConstant.geTuiClientId = null;
        PushManager.getInstance().initialize(app);
        runPushService(app);
        assertNotNull(BmConstant.geTuiClientId);

        String payload = CloudPushSender.send(1, "系统维护", "今晚 2 点维护", 1);
        PushManager.getInstance().deliver(app, payload.getBytes(StandardCharsets.UTF_8));
        runPushService(app);
        waitFor("popup message", () -> BmConstant.sContentBean != null && "系统维护".equals(BmConstant.sContentBean.getTitle()));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(shadowOf(manager).getAllNotifications().size() - 1);
        assertEquals("系统维护", shadowOf(notification).getContentTitle().toString());
    }

    /** Runs the intent service for each start the push stand-in made, as the system would. */
    private static void runPushService(Application app) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (PushIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(PushIntentService.class, intent).create().startCommand(0, 1);
            }
        }
    }
}
