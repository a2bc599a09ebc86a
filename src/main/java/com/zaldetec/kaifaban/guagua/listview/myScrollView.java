/*
 * Scroll view that reports scroll position changes to one optional listener and decides touch
 * interception itself. The public static scroll flag is shared by every instance, and any event
 * other than a move resets it to 0.
 */
package com.zaldetec.kaifaban.guagua.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class myScrollView extends ScrollView{
	
	private float downY = 0;
	
	public static int scroll = 0;
	
	public myScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public myScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public myScrollView(Context context) {
		super(context);
	}
	
	private OnScrollChangedListener onScrollChangedListener;
	
    public void setOnScrollListener(OnScrollChangedListener list) {
        onScrollChangedListener = list;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent me) {
		// Down, up and cancel always reach this view's own touch handling, so it can scroll while
		// its children still receive the events.
		switch (me.getAction()){
		case MotionEvent.ACTION_DOWN:
			super.onTouchEvent(me);
			downY = me.getRawY();
			break;
			
		case MotionEvent.ACTION_MOVE:
			if (scroll == 0){
				super.onTouchEvent(me);
			}
			// a move keeps the scroll flag for the rest of the gesture
			return false;
			
		case MotionEvent.ACTION_UP:
			super.onTouchEvent(me);
			// Returning true on an up that travelled more than 10 raw pixels vertically takes the
			// gesture from the child, which gets a cancel instead of a click.
			if (scroll == 0 && Math.abs(me.getRawY() - downY)>10){
				return true;
			}
			break;
			
		case MotionEvent.ACTION_CANCEL:
			super.onTouchEvent(me);
			break;
			
		}
		scroll = 0;
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Always returns true, so this view keeps consuming any gesture it receives.
		super.onTouchEvent(me);
		return true;
	}
	
}
