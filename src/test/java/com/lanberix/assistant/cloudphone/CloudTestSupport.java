package com.lanberix.assistant.cloudphone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.lanberix.assistant.TestServer;
import com.lanberix.assistant.cloudphone.db.SyvimexDBManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** The app's cloud phone part as the application sets it up, pointed at the stand-in server. */
public final class CloudTestSupport {
    private CloudTestSupport() {
    }

    /**
     * Returns the shared server. It sets the host only if none was chosen yet, and it initialises
     * the utilities and the database before any test code touches them.
     */
    public static ApiServer start() {
        ApiServer server = TestServer.get();
        // the API host the splash screen would have picked
        if (BmConstant.CURRENT_URL.isEmpty()) {
            BmConstant.CURRENT_URL = server.url();
        }
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SyvimexDBManager.getInstance().init(app);
        return server;
    }

    /** Runs the main looper until the condition holds (background work answers meanwhile). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // 15 s deadline, measured in wall-clock time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // advances the clock a frame, so layout passes and delayed posts run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives background threads wall-clock time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs whatever the final step posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next service the app started of this class; earlier starts of others are passed over. */
    public static Intent startedService(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // getNextStartedService consumes each intent, so skipped intents are gone for later calls
        // too.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    /** A device of the user: the first one listed, or a new free-trial one. */
    public static CloudPhoneInfo.ContentBean device() {
        CloudPhoneInfo list = BmCloudPhoneClient.getInstance().getBmCloudPhoneService().getCloudPhoneInfo(1, 100).blockingFirst();
        // A free trial is requested only when the list is null or empty. If the list is still
        // empty afterwards, get(0) throws.
        if (list.getContent() == null || list.getContent().isEmpty()) {
            BmCloudPhoneClient.getInstance().getBmCloudPhoneService().freeTrial(0).blockingFirst();
            list = BmCloudPhoneClient.getInstance().getBmCloudPhoneService().getCloudPhoneInfo(1, 100).blockingFirst();
        }
        return list.getContent().get(0);
    }
}
