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
import android.widget.TextView;

import com.drasalia.basecommonlib.constant.BmConstant;
import com.igexin.sdk.PushManager;
import com.example.arouter.ARouterConstant;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.CloudPushSender;
import com.lanberix.assistant.cloudphone.ui.dialog.HomeServerNotifyDialog;
import com.lanberix.assistant.cloudphone.ui.fragment.HomeFragment;
import com.lanberix.assistant.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** The push client id is kept, a pushed message's detail is fetched and shown as a notification and, on the cloud phone tab, as a popup. */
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

        // the main screen on its cloud phone tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(ARouterConstant.Parameter.INDEX_TAB, 1)).setup().get();
        waitFor("cloud phone tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content) instanceof HomeFragment);
        String payload = CloudPushSender.send(1, "系统维护", "今晚 2 点维护", 1);
        PushManager.getInstance().deliver(app, payload.getBytes(StandardCharsets.UTF_8));
        runPushService(app);
        waitFor("popup message", () -> BmConstant.sContentBean != null && "系统维护".equals(BmConstant.sContentBean.getTitle()));
        waitFor("popup dialog", () -> ShadowDialog.getLatestDialog() instanceof HomeServerNotifyDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("今晚 2 点维护", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());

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
