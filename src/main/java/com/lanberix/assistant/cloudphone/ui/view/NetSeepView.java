package com.lanberix.assistant.cloudphone.ui.view;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows this app's download speed, refreshed every second between start and stop.
 */
public class NetSeepView extends AppCompatTextView {
    private static final long INTERVAL = 1000;
    /**
     * Posting to the main looper keeps setText on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastBytes;
    /**
     * This flag stops a second start from posting a second tick, which would double the rate.
     */
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long bytes = rxBytes();
            // Bytes received since the last tick, scaled to one second and clamped at 0 if the
            // counter drops. For example, 2048 bytes in 1000 ms shows "2.0KB/s".
            long speed = Math.max(0, bytes - lastBytes) * 1000 / INTERVAL;
            lastBytes = bytes;
            setText(format(speed));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public NetSeepView(Context context) {
        this(context, null);
    }

    public NetSeepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (running) return;
        running = true;
        lastBytes = rxBytes();
        handler.postDelayed(tick, INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private long rxBytes() {
        long bytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        // On a device without per-uid stats every reading is 0, so the view shows "0B/s".
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    private static String format(long bytesPerSecond) {
        if (bytesPerSecond < 1024) return bytesPerSecond + "B/s";
        // Locale.ROOT keeps the decimal point a dot.
        if (bytesPerSecond < 1024 * 1024) return String.format(Locale.ROOT, "%.1fKB/s", bytesPerSecond / 1024f);
        return String.format(Locale.ROOT, "%.1fMB/s", bytesPerSecond / 1024f / 1024f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach ends the repeating tick, which would otherwise keep reposting itself.
        stop();
        super.onDetachedFromWindow();
    }
}
