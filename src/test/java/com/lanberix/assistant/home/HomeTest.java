package com.lanberix.assistant.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.basecommonlib.utils.AccountUtils;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.Screens;
import com.lanberix.assistant.TestServer;
import com.lanberix.assistant.adapter.HomeTabAdapter;
import com.lanberix.assistant.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.HomeApi;

/** The home tab and the app's own screens against the replacement server, started the way the app starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTest {
    protected ApiServer server;
    protected HomeApi home;
    protected Application app;
    /**
     * Static, so it keeps counting across tests in the same JVM and keeps account names apart.
     */
    private static int serial;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The contexts are attached before AccountUtils.init, which runs after them.
        DataPreferencesUtil.setContext(app);
        AccountUtils.attachContext(app);
        AccountUtils.init();
        server = TestServer.get();
        home = server.module(HomeApi.class);
        // Both the constant and the request client point at the test server, so every request the
        // screens make reaches it.
        BmConstant.CURRENT_URL = server.url();
        BmRequestClient.getInstance().initRequest(server.url());
    }

    /** Registers an account and logs it in the way LoginActivity does. */
    protected LoginBean loggedIn() {
        // For example, nanoTime ending in 12345 with serial 3 gives "home123453". The serial keeps
        // two names apart even when the time part repeats.
        String name = "home" + System.nanoTime() % 100000 + (serial++);
        Map<String, Object> reg = MD5Util.getPublicParams();
        reg.put("username", name);
        reg.put("password", "pass1234");
        // blockingFirst waits until registration is done, so the login below finds the account.
        BmRequestClient.getInstance().getUserApi().registerName(reg).blockingFirst();
        Map<String, Object> login = MD5Util.getPublicParams();
        login.put("accountNumber", name);
        login.put("password", "pass1234");
        DataObject<LoginBean> answer = BmRequestClient.getInstance().getUserApi().login(login).blockingFirst();
        // Saving the login answer with the password is what makes the app see a logged-in user.
        SPUtils.saveUserInfo(answer.getContent(), "pass1234");
        return answer.getContent();
    }

    /** Installs an app on the device with the given label, as a game the user has; returns its package file. */
    protected File install(String packageName, String label) {
        // The file only has to exist, so that sourceDir and publicSourceDir point at a real path.
        File apk = new File(app.getFilesDir(), packageName + ".apk");
        try {
            apk.createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A MAIN/LAUNCHER activity is added, so queries for launchable apps return this package.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        return apk;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected void await(BooleanSupplier condition) {
        // The deadline is wall-clock time; each pass runs the looper for 50 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.run(50);
        }
        // The condition is checked once more after the loop. The failure message lists the
        // server's requests and the latest toast.
        assertTrue("condition not met in time; requests: " + server.requests() + "; toast: " + ShadowToast.getTextOfLatestToast(),
                condition.getAsBoolean());
    }

    protected void awaitToast(String text) {
        // Only the latest toast counts: an earlier toast with this text, followed by another,
        // fails.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the home menu's entry of that name on MainActivity's home tab, scrolled to as a user would. */
    protected void tapMenu(MainActivity main, String name) {
        RecyclerView menu = main.findViewById(R.id.rv_tab);
        // Waits until the adapter holds every menu from the server, so the search below covers
        // them all.
        await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == home.slideMenus.size());
        int i = 0;
        while (!name.equals(((HomeTabAdapter) menu.getAdapter()).getDatas().get(i).getName())) i++;
        // Scrolling and then running the looper lays out row i; a row that is off screen has no
        // view holder.
        menu.scrollToPosition(i);
        Screens.run(300);
        Screens.tap(menu.findViewHolderForAdapterPosition(i).itemView);
    }

    /** The activity the given one started last, started the way the system would. */
    protected static Activity next(Activity from) throws Exception {
        return Screens.next(from, 10_000);
    }
}
