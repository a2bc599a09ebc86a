/*
 * Click listener that forwards a click to onNoDoubleClick only when more than 2000 ms have passed
 * since the last forwarded click.
 */
package com.drasalia.basecommonlib.interfaces;

import android.view.View;

import java.util.Calendar;

/**
 * 防止连续点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 2000;   //设置两次不可连续点击的时间间隔
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Ignored clicks do not reset the timer; the first click passes because lastClickTime
        // starts at 0.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);

}
