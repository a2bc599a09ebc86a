package com.lanberix.assistant;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Each test starts the app as a new process would: Robolectric keeps classes loaded between tests, so the state that
 * a process sets once is cleared first (Glide's view tag, which LanberixApplication.onCreate sets; the router, which
 * keeps the first application it was started with; the default event bus with the subscribers of earlier tests; the
 * cloud phone's and the bound views' tap filters, which would drop a test's first tap as a repeat of the last test's).
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {
    /**
     * Runs before each test's application is set up, so each test starts from a fresh state.
     */
    @Override
    public void onSetupApplicationState() {
        try {
            set("com.bumptech.glide.request.target.ViewTarget", "isTagUsedAtLeastOnce", false);
            set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            // Drops the route tables of the earlier start; the method is static, hence the null
            // receiver.
            Method clear = load("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            set("com.lanberix.assistant.cloudphone.util.ClickFilter", "lastClickTime", 0L);
            set("com.drasalia.basecommonlib.utils.ViewUtilsKt", "lastTime", 0L);
        } catch (ReflectiveOperationException e) {
            // A renamed class or field fails the setup instead of leaving old state.
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> load(String name) throws ClassNotFoundException {
        // Uses the context loader, Robolectric's sandbox loader, so the fields changed are the
        // ones the app's classes use.
        return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
    }

    private static void set(String className, String field, Object value) throws ReflectiveOperationException {
        Field f = load(className).getDeclaredField(field);
        f.setAccessible(true);
        // A null receiver, so only static fields can be set here.
        f.set(null, value);
    }
}
