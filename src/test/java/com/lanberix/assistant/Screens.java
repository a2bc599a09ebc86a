package com.lanberix.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Runs the app's screens as the program joins them: follows started activities, prints and draws a screen. */
public final class Screens {
    private Screens() {
    }

    /** Lets the main looper and the app's background work run for about the given time. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // The looper's clock moves 100 ms each round while only about 20 ms of real time pass,
            // so delayed posts come due sooner than on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Waits until the activity starts another one, then starts that one the way the system would. */
    public static Activity next(Activity from, long timeoutMillis) throws ClassNotFoundException {
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            run(100);
            // getNextStartedActivity takes the intent off the queue, so each started screen is
            // followed once.
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Returns null on timeout instead of failing; callers decide what that means.
        if (intent == null) return null;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Presses the agreeing button of the dialog on top, as a user who agrees would; false when none is showing. */
    public static boolean accept() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return false;
        // AppCompat alerts agree through their positive button; the app's own dialogs through
        // tv_middle.
        View button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                : dialog.findViewById(R.id.tv_middle);
        if (button == null) return false;
        button.performClick();
        // Lets the click's effects run before returning.
        run(200);
        return true;
    }

    public static File save(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out is measured and laid out at 480x800, so it has a size
        // to draw.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Made absolute first, so a relative path still has a parent directory.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a view as a user can: it fails when the view is hidden, has no size or lies outside its window. */
    public static void tap(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when no part of the view lies in its window.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r)) {
            throw new AssertionError("can't be tapped: " + v + " " + v.getWidth() + "x" + v.getHeight());
        }
        // performClick calls the click listener directly, without touch events.
        v.performClick();
    }

    /** The visible text of a view tree, one line a view, indented by depth. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        text(view, 0, sb);
        return sb.toString();
    }

    private static void text(View v, int depth, StringBuilder sb) {
        // Both INVISIBLE and GONE skip the whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Each level indents by two spaces; text at depth 2 starts with four.
            sb.append("  ".repeat(depth)).append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) text(g.getChildAt(i), depth + 1, sb);
        }
    }
}
