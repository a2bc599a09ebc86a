package com.drasalia.usercenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.UserApi;

/** The user centre's screens against the replacement server, started the way the app starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class UserCenterTest {
    protected ApiServer server;
    protected UserApi users;
    protected Application app;
    /**
     * Shared by every test; only the synchronized static methods below change it.
     */
    private static int serial;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // as the start does: the application attaches it, the splash screen opens the account store
        AccountUtils.attachContext(app);
        AccountUtils.init();
        DataPreferencesUtil.setContext(app);
        server = TestServer.get();
        users = server.module(UserApi.class);
        // Both the stored base URL and the request client must point at the test server.
        BmConstant.CURRENT_URL = server.url();
        BmRequestClient.getInstance().initRequest(server.url());
    }

    @After
    public void leaveCloudPhone() {
        // Cleared after each test so the next one doesn't start in a cloud phone.
        BmConstant.CLOUD_ID = 0L;
    }

    /** A name no other test has used. */
    protected static synchronized String unique(String prefix) {
        // The time part is at most 5 digits; for example "gina", 12345 and serial 7 give
        // "gina123457". The counter keeps names apart within one run.
        return prefix + System.nanoTime() % 100000 + (serial++);
    }

    /** A mobile number no other test has used. */
    protected static synchronized String phone() {
        // Taken modulo 10^8 to keep 8 digits, so the number is always 11 digits. For example,
        // 1234567890123 plus serial 5 gives 67890128, so the number is "13967890128".
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + serial++) % 100_000_000);
    }

    /** Registers an account through the user API and logs it in the way LoginActivity does; returns its token. */
    protected LoginBean loggedIn(String name, String password) {
        Map<String, Object> reg = MD5Util.getPublicParams();
        reg.put("username", name);
        reg.put("password", password);
        // The registration answer is not checked; the login below fails if it didn't work.
        BmRequestClient.getInstance().getUserApi().registerName(reg).blockingFirst();
        Map<String, Object> login = MD5Util.getPublicParams();
        login.put("accountNumber", name);
        login.put("password", password);
        DataObject<LoginBean> answer = BmRequestClient.getInstance().getUserApi().login(login).blockingFirst();
        // Stores the token and user, which onServer and the screens read back.
        SPUtils.saveUserInfo(answer.getContent(), password);
        return answer.getContent();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected static void await(BooleanSupplier condition) {
        // The limit is wall-clock time; each round runs the looper for about 50 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.run(50);
        }
        // Checked once more after the loop, so a condition met at the deadline still passes; the
        // message carries the latest toast.
        assertTrue("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    protected static void awaitToast(String text) {
        await(() -> ShadowToast.showedToast(text));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the view as a user can: it fails when the view is hidden, has no size or lies outside the window. */
    protected static void tap(Activity a, int id) {
        Screens.tap(a.findViewById(id));
    }

    /** The activity the given one started last, started the way the system would. */
    protected static Activity next(Activity from) throws Exception {
        return Screens.next(from, 10_000);
    }

    protected static Intent nextIntent(Activity from) {
        // Peek waits without taking; getNextStartedActivity then takes the intent off the queue.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }
}
