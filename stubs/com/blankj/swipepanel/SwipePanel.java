// Stand-in for SwipePanel (com.blankj.swipepanel): no registry here serves it.
package com.blankj.swipepanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Wraps a view; a horizontal drag that starts within an enabled edge pulls that edge's drawable
 * in, and a drag of a third of the width or more is a full swipe, reported to the listener with
 * the edge (LEFT or RIGHT). close(direction) puts the drawable back.
 */
public class SwipePanel extends FrameLayout {
    /**
     * This stub handles only the left and right edges, unlike SwipePanel, which also swipes from
     * the top and bottom edges.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 2;

    private final ImageView leftView;
    private final ImageView rightView;
    private final int touchSlop;
    private boolean rightEnabled;
    private int leftEdgeSize;
    private int rightEdgeSize;
    private OnFullSwipeListener listener;
    private int direction = -1;
    private float downX;
    private boolean dragging;

    public SwipePanel(Context context) {
        this(context, null);
    }

    public SwipePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        leftEdgeSize = rightEdgeSize = size / 2;
        leftView = new ImageView(context);
        rightView = new ImageView(context);
        addView(leftView, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(rightView, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        leftView.setVisibility(INVISIBLE);
        rightView.setVisibility(INVISIBLE);
    }

    public void setLeftEdgeSize(int size) {
        leftEdgeSize = size;
    }

    public void setLeftDrawable(int drawableId) {
        leftView.setImageResource(drawableId);
    }

    public void setRightEnabled(boolean enabled) {
        rightEnabled = enabled;
    }

    public void setRightEdgeSize(int size) {
        rightEdgeSize = size;
    }

    public void setRightDrawable(int drawableId) {
        rightView.setImageResource(drawableId);
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        this.listener = listener;
    }

    /** Puts this panel where view was (same parent, index and params) with view inside it. */
    public void wrapView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(this, index, params);
        }
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void close(int direction) {
        ImageView view = direction == LEFT ? leftView : rightView;
        view.setVisibility(INVISIBLE);
        view.setTranslationX(0);
        this.direction = -1;
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                if (downX <= leftEdgeSize) {
                    direction = LEFT;
                } else if (rightEnabled && downX >= getWidth() - rightEdgeSize) {
                    direction = RIGHT;
                } else {
                    direction = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (direction != -1 && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (direction == -1) {
            return super.onTouchEvent(ev);
        }
        float dx = direction == LEFT ? ev.getX() - downX : downX - ev.getX();
        float progress = Math.max(0f, Math.min(1f, dx / (getWidth() / 3f)));
        ImageView view = direction == LEFT ? leftView : rightView;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                view.setVisibility(VISIBLE);
                view.setAlpha(progress);
                view.setTranslationX((direction == LEFT ? 1 : -1) * progress * view.getWidth() / 2f);
                return true;
            case MotionEvent.ACTION_UP:
                int swiped = direction;
                if (progress >= 1f && listener != null) {
                    listener.onFullSwipe(swiped);
                } else {
                    close(swiped);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                close(direction);
                return true;
            default:
                return true;
        }
    }

    public interface OnFullSwipeListener {
        void onFullSwipe(int direction);
    }
}
