/*
 * A WebRTC video surface that lays itself out in landscape size inside its parent, turns itself 90
 * degrees when the parent is taller than wide, and passes touch and some key input to listeners. A
 * task posted at construction reads the parent size, sets layout params, position and rotation,
 * then marks the view ready. setScreenRotate has no effect until then. Touches are scaled by the
 * stored landscape width and height and sent as TouchPoint lists, with moves limited to one per 10
 * ms. In portrait mode incoming frames are given rotation 90.
 */
package com.zalrezo.ddy.media.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zalrezo.ddy.base.utils.CLog;
import com.zalrezo.ddy.media.bean.TouchPoint;
import com.zalrezo.ddy.media.media.listener.KeyEventListener;
import com.zalrezo.ddy.media.media.listener.RenderController;
import com.zalrezo.ddy.media.media.listener.TouchEventListener;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class CustomSurfaceView extends SurfaceViewRenderer implements RenderController {
    public static final String TAG = "CustomSurfaceView";

    ViewGroup.LayoutParams layoutParams;

    /**
     * After onParentSizeChanged, sWidth holds the longer parent side and sHeight the shorter. For
     * example, a 1080x1920 parent gives sWidth 1920, sHeight 1080 and rotateType 1.
     */
    private int sWidth;
    private int sHeight;

    /**
     * Time in milliseconds of the last move that was passed on. It starts at 0, so the first move
     * always gets through.
     */
    private long moveTime;
    private int sendCount = 1;
    private int rotateType;//当前方向: 2 = landscape, 1 = portrait

    private TouchEventListener mOnTouchEventListener;
    private KeyEventListener mOnKeyEventListener;

    /**
     * Set only after the posted initSurfaceDimensions has run; setScreenRotate checks it.
     */
    private boolean bInit;
    private boolean isSwitchControllerKey = false;


    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * post runs the sizing later on the UI thread, not inside the constructor, which is when the
     * parent can first be read.
     */
    public void init() {
        post(new Runnable() {
            @Override
            public void run() {
                initSurfaceDimensions();
            }
        });

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    public void initSurfaceDimensions() {
        setFocusable(true);
        setKeepScreenOn(true);
        onParentSizeChanged();
        bInit = true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouchEvent(event);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys reach the listener only when the switch is on, a listener is set, and the key is a
        // D-pad, back, menu or volume key. Either way the event still goes to super.
        if (isSwitchControllerKey && mOnKeyEventListener != null && (isDpadKey(keyCode) || isBackKeyDown(keyCode) || isMenuKey(keyCode) || isVolumeKey(keyCode))) {
            mOnKeyEventListener.onKey(keyCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setScreenXY() {
        if (rotateType == 2) {
            setX(0);
            setY(0);
            setRotation(0);
        } else {
            // In portrait the landscape-sized view is turned 90 degrees about its centre, and
            // these offsets move that centre onto the parent's centre. With 1920x1080 the offsets
            // are X = -420 and Y = 420, so the centre lands at (540, 960), the centre of a
            // 1080x1920 parent.
            setX((sHeight - sWidth) / 2f);
            setY((sWidth - sHeight) / 2f);
            setRotation(90);
        }
    }

    @Override
    public void setScreenRotate(int rotate) {
        CLog.i("morgan", String.format("setScreenXY bInit : %b, rotateType: %d, rotate:%d", bInit, rotateType, rotate));
        // Before init, requests are only logged. A value equal to the current rotateType changes
        // nothing.
        if (bInit) {
            if (rotate == rotateType) {
            } else {
                rotateType = rotate;
                setScreenXY();
            }
        }

        CLog.i("LiveTextureView", "SCREEN_SIZE_S:" + "	" + sWidth + "," + sHeight);

    }

    @Override
    public void onParentSizeChanged() {
        // A view with no parent keeps its old size and position.
        if (getParent() == null) {
            return;
        }
        int screenWidth = ((ViewGroup) getParent()).getWidth();
        int screenHeight = ((ViewGroup) getParent()).getHeight();

        CLog.i("LiveTextureView", String.format("screenWidth : %d, screenHeight:%d", screenWidth, screenHeight));
        if (screenWidth < screenHeight) {
            sWidth = screenHeight;
            sHeight = screenWidth;
            rotateType = 1;
        } else {
            sWidth = screenWidth;
            sHeight = screenHeight;
            rotateType = 2;
        }
        CLog.i("LiveTextureView", String.format("sWidth : %d, sHeight:%d, rotate:%d", sWidth, sHeight, rotateType));

        layoutParams = this.getLayoutParams();
        layoutParams.width = sWidth;
        layoutParams.height = sHeight;
        this.setLayoutParams(layoutParams);
        setScreenXY();
    }


    private void handleTouchEvent(MotionEvent event) {
        int actionID = event.getActionMasked();
        switch (actionID) {
            case MotionEvent.ACTION_MOVE://移动
                sendCount++;
                // A move is sent only if at least 10 ms have passed since the last move that was
                // sent; other moves are dropped.
                if ((System.currentTimeMillis() - moveTime) >= 10) {
                    moveTime = System.currentTimeMillis();
                    sendCount = 0;
                    handleActionDown(event);
                }
                break;
            case MotionEvent.ACTION_UP://抬起
                // Up, down and pointer up/down events are always sent, with no throttle.
                sendCount = 1;
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_DOWN://按下
                sendCount = 1;
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                sendCount = 1;
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                sendCount = 1;
                handleActionDown(event);
                break;
            default:
                break;
        }
    }


    /**
     * Builds one TouchPoint per pointer, with x and y divided by the landscape size to give a
     * fraction of the view. For example, x 960 with sWidth 1920 gives 0.5.
     */
    private void handleActionDown(MotionEvent event) {
        int actionID = event.getActionMasked();
        List<TouchPoint> pointArray = new ArrayList<>();
        for (int i = 0; i < event.getPointerCount(); i++) {
            int pointID = event.getPointerId(i);
            // For a pointer up or down, only the pointer that changed is included. Every other
            // action includes all pointers.
            if ((actionID == MotionEvent.ACTION_POINTER_UP
                    || actionID == MotionEvent.ACTION_POINTER_DOWN)
                    && i != event.getActionIndex()) {
                continue;
            }

            float pointX = event.getX(i) / sWidth;
            float pointY = event.getY(i) / sHeight;
            TouchPoint point = new TouchPoint(pointID, pointX, pointY);
            pointArray.add(point);
        }

        if (mOnTouchEventListener != null) {
            mOnTouchEventListener.onTouchAction(actionID, event.getActionIndex(), pointArray);
        }
    }


    @Override
    public void setOnTouchEventListener(TouchEventListener mOnTouchEventListener) {
        this.mOnTouchEventListener = mOnTouchEventListener;
    }

    @Override
    public void switchControllerKeyEvent(boolean onControllerKeyEvent) {
        this.isSwitchControllerKey = onControllerKeyEvent;
    }

    @Override
    public void setOnKeyEventListener(KeyEventListener mOnKeyEventListener) {
        this.mOnKeyEventListener = mOnKeyEventListener;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // Landscape frames pass through unchanged. Otherwise a new frame wraps the same buffer
        // with rotation set to 90 in place of the frame's own rotation, and keeps the timestamp.
        if (rotateType == 2) {
            super.onFrame(frame);
        } else {
            VideoFrame videoFrame = new VideoFrame(frame.getBuffer(), 90, frame.getTimestampNs());
            super.onFrame(videoFrame);
        }

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, right, top, right, bottom);
    }

    /**
     * These key groups are what onKeyDown tests; any other key never reaches the key listener.
     */
    private boolean isBackKeyDown(int keyCode) {
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }

    private boolean isDpadKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
    }

    private boolean isMenuKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MENU;
    }

    private boolean isVolumeKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
    }
}
