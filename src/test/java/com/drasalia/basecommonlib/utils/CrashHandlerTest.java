package com.drasalia.basecommonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** An uncaught exception is written to a crash file, the app cleans up, the default handler still runs. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsSavedToCrashFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));
        try {
            CrashHandler handler = CrashHandler.getInstance();
            handler.init(app);
            AtomicInteger cleanups = new AtomicInteger();
            handler.setErrorListener(cleanups::incrementAndGet);
            File dir = handler.getCrashDir();
            int before = dir.list().length;

            IllegalStateException crash = new IllegalStateException("script engine stopped", new RuntimeException("root cause"));
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(1, cleanups.get());
            assertSame(crash, passedOn.get());
            File[] files = dir.listFiles();
            assertNotNull(files);
            assertEquals(before + 1, files.length);
            File newest = files[0];
            for (File f : files) {
                if (f.lastModified() >= newest.lastModified()) newest = f;
            }
            String report = new String(Files.readAllBytes(newest.toPath()));
            assertTrue(report.contains("script engine stopped"));
            assertTrue(report.contains("root cause"));
            assertTrue(report.contains("CrashHandlerTest"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
