package com.lanberix.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import devicecalendar.CalendarProvider;

/**
 * The program's start (not part of the test run): mvn test -Dtest=RunApp
 * starts the replacement API server on this machine, points the hosts setting at it, registers the device's calendar
 * (stand-in) and starts the manifest's launcher,
 * follows the screens it opens, prints the text of the last one and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void start() throws Exception {
        System.out.println("=== API server " + TestServer.get().url());
        // Limited to this app's package, so only its own launcher matches.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in AndroidManifest.xml");
        // The first match is taken when the manifest has several.
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // Registered before the launcher starts, so its first queries find the provider.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarProvider.AUTHORITY);
        // Granted up front, so no runtime permission request stops the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // An explicit class name, so the intent names the launcher itself.
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        System.out.println("=== started " + name + " (application " + activity.getApplication().getClass().getName() + ")");
        // Each round waits up to 8 s on the current screen and stops when it starts no other
        // screen.
        for (Activity next = firstScreen(activity); next != null; next = Screens.next(activity, 8000)) {
            activity = next;
            System.out.println("=== then " + activity.getClass().getName());
        }
        // Lets the last screen load, then accepts any dialog left over it before drawing.
        Screens.run(1000);
        Screens.accept();
        // The app.screenshot system property overrides the output path.
        File png = Screens.save(activity, new File(System.getProperty("app.screenshot", "target/screenshots/start.png")));
        System.out.print(Screens.text(activity.getWindow().getDecorView()));
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }

    /** The launcher's next screen; the consent dialogs of a first start are accepted on the way. */
    private static Activity firstScreen(Activity launcher) throws ClassNotFoundException {
        // Up to 10 rounds of 2 s; between rounds a showing consent dialog is accepted, which may
        // let the launcher move on.
        for (int i = 0; i < 10; i++) {
            Activity next = Screens.next(launcher, 2000);
            if (next != null) return next;
            Screens.accept();
        }
        return null;
    }
}
