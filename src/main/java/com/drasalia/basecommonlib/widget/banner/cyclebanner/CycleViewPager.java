package com.drasalia.basecommonlib.widget.banner.cyclebanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that can turn its pages by itself; a touch holds it until released.
 */
public class CycleViewPager extends ViewPager {

    private static final long INTERVAL = 4000;
    /**
     * The main looper, so pages are turned on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll = true;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // After the last page it goes back to the first. With 0 or 1 page nothing moves,
                // but the timer keeps running.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // Reschedules itself each interval until removed.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public CycleViewPager(Context context) {
        super(context);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        // Removing first means at most one runnable is pending; two would turn the pages twice as
        // fast.
        handler.removeCallbacks(next);
        if (autoScroll && isAttachedToWindow()) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void setPageTransformer(PageTransformer transformer) {
        setPageTransformer(false, transformer);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // While a finger is down the pages do not turn by themselves.
                handler.removeCallbacks(next);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // Up or cancel restarts a full 4 second wait, with any pending run removed first.
                handler.removeCallbacks(next);
                handler.postDelayed(next, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            // The timer runs only while the view is attached.
            handler.postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching, so the handler no longer posts to a view that has left the
        // window.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
