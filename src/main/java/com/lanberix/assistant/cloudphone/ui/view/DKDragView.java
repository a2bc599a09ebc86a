/*
 * Lets the user drag this text view around inside a FrameLayout parent and reports taps and long
 * presses to a listener. On DOWN, onTouchEvent records the press point and time. On each MOVE it
 * shifts the view through its layout margins, clamped between the boundary insets and the window
 * size. On UP it chooses a click, a long click or nothing. The move flag carries the drag decision
 * from MOVE to UP and is cleared at the end of each gesture.
 */
package com.lanberix.assistant.cloudphone.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.jessyan.autosize.utils.ScreenUtils;

@SuppressLint("AppCompatCustomView")
public class DKDragView extends TextView {
    private static final String TAG = "DragView";
    private int windowWidth;// 窗口可见宽度
    private int windowHeight;// 窗口可见高度
    private Context context;
    /**
     * 每次触摸事件的开始时间，按住超过1000毫秒视为长按，否则视为点击
     */
    private long startTime;
    /**
     * Press point in view-local coordinates. Because the view follows the finger, later local
     * positions differ from it only by the latest step.
     */
    private int startX;
    private int startY;
    /**
     * Press point in screen coordinates, used to detect a drag apart from the view's own movement.
     */
    private float startRawX;
    private float startRawY;
    /**
     * Set once the finger passes the drag threshold; it suppresses the click on UP.
     */
    private boolean move;

    /**
     * Insets from the window edges: left and top are used as positions, while right and bottom are
     * subtracted from the window width and height.
     */
    private int leftBoundary;
    private int topBoundary;
    private int rightBoundary;
    private int bottomBoundary;

    public DKDragView(Context context) {
        this(context, null);
    }

    public DKDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DKDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Defaults the clamping area to the full screen size; setWindowWidth and setWindowHeight
        // can replace it.
        int[] size = ScreenUtils.getScreenSize(context);
        windowWidth = size[0];
        windowHeight = size[1];
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    private onDragViewClickListener onDragViewClickListener;

    public void setOnDragViewClickListener(onDragViewClickListener onDragViewClickListener) {
        this.onDragViewClickListener = onDragViewClickListener;
    }

    public void setBoundary(int left, int top, int right, int bottom) {
        leftBoundary = left;
        topBoundary = top;
        rightBoundary = right;
        bottomBoundary = bottom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int eventX = (int) event.getX();
        final int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的坐标
                startX = (int) event.getX();
                startY = (int) event.getY();
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取手指按下时的坐标与移动坐标的差，并更新按钮的显示坐标
                int dx = eventX - startX;// 偏移量
                int dy = eventY - startY;
                int l = getLeft() + dx;
                int t = getTop() + dy;
                int r = getRight() + dx;
                int b = getBottom() + dy;
                // Clamping example with zero insets, window width 1080 and view width 100: left
                // 960, right 1060 and dx 40 give right 1100, so r becomes 1080 and l becomes 980.
                // The right and bottom checks run last, so they win when the view cannot fit.
                if (getLeft() + dx < leftBoundary) {
                    l = leftBoundary;
                    r = getWidth() + leftBoundary;
                }
                if (getTop() + dy < topBoundary) {
                    t = topBoundary;
                    b = getHeight() + topBoundary;
                }
                if (getRight() + dx > windowWidth - rightBoundary) {
                    r = windowWidth - rightBoundary;
                    l = windowWidth - rightBoundary - getWidth();
                }
                if (getBottom() + dy > windowHeight - bottomBoundary) {
                    b = windowHeight - bottomBoundary;
                    t = windowHeight - bottomBoundary - getHeight();
                }
                // Either axis moving more than 2px from the press point marks a drag.
                if (Math.abs(event.getRawX() - startRawX) > 2 || Math.abs(event.getRawY() - startRawY) > 2) {
                    move = true;
                }
                // The cast requires the parent to be a FrameLayout; the left and top margins place
                // the view at the clamped position.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
                layoutParams.setMargins(l, t, r, b);
                setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // 长按和点击事件单独处理
                if (Math.abs(eventX - startX) < 2 && Math.abs(eventY - startY) < 2 && !move
                        && onDragViewClickListener != null) {
                    if (System.currentTimeMillis() - startTime > 1000)
                        onDragViewClickListener.onLongClick();
                    else
                        onDragViewClickListener.onClick();
                }
                move = false;
                break;
            default:
                break;
        }
        // Consumes every event so this view keeps getting the MOVE and UP of each gesture.
        return true;
    }

    /**
     * Callbacks for a tap and a long press that were not drags.
     */
    public interface onDragViewClickListener {
        void onClick();

        void onLongClick();
    }
}
