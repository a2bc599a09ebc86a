/*
 * Shows a once-per-second debug readout of decoded frames, download and upload rates, touch delay
 * and phone ID. start posts a runnable that reposts itself every second and messages the handler.
 * The handler takes the frame count and the traffic deltas since the last tick and sets the text,
 * and stop cancels both.
 */
package com.lanberix.assistant.cloudphone.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class DebugModeView extends TextView {
    /**
     * Device-wide traffic totals at the last tick, first taken at construction, so each tick's
     * difference is the bytes moved in about one second.
     */
    private long total_tdata = TrafficStats.getTotalTxBytes();
    private long total_rdata = TrafficStats.getTotalRxBytes();
    private int decodeFrame;
    private long delayTime;
    private String phoneId;

    public DebugModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Takes and resets the frame counter so each readout shows only the frames recorded
            // since the previous tick.
            int frame = decodeFrame;
            decodeFrame = 0;
            long down = TrafficStats.getTotalRxBytes() - total_rdata;
            total_rdata = TrafficStats.getTotalRxBytes();
            String downData = getDataString(down);
            long up = TrafficStats.getTotalTxBytes() - total_tdata;
            total_tdata = TrafficStats.getTotalTxBytes();
            String upData = getDataString(up);
            setText("解码帧：" + frame + "\n下行流量：" + downData + "\n上行流量：" + upData + "\n触控延时：" + delayTime + "ms\n手机ID：" + phoneId);
        }
    };

    private String getDataString(long data) {
        String dataStr;
        // Uses integer division with strict thresholds: 1,500,000 bytes gives 1MB/s, and exactly
        // 1,048,576 gives 1024KB/s.
        if (data > 1024 * 1024)
            dataStr = data / 1024 / 1024 + "MB/s";
        else if (data > 1024)
            dataStr = data / 1024 + "KB/s";
        else dataStr = data + "B/s";
        return dataStr;
    }

    public void recordDecode() {
        decodeFrame++;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    private Runnable mRunnable = new Runnable() {
        public void run() {
            mHandler.postDelayed(this, 1000);
            mHandler.sendEmptyMessage(101);
        }
    };

    public DebugModeView(Context context) {
        this(context, null);
    }

    public DebugModeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void start() {
        // Cancels any running loop first so only one ticker posts; the first tick runs at once.
        stop();
        mHandler.postDelayed(mRunnable, 0);
    }

    public void stop() {
        delayTime = 0;
        decodeFrame = 0;
        mHandler.removeCallbacks(mRunnable);
        // A null token removes every pending callback and message, including queued ticks.
        mHandler.removeCallbacksAndMessages(null);
    }
}
