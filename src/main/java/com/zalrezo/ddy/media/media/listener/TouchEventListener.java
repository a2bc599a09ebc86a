package com.zalrezo.ddy.media.media.listener;

import com.zalrezo.ddy.media.bean.TouchPoint;

import java.util.List;

public interface TouchEventListener {
    /**
     * points holds the touch's fingers, positioned relatively as in TouchPoint.
     */
    void onTouchAction(int actionId, int actionIndex, List<TouchPoint> points);
}
