package com.lanberix.assistant.cloudphone.constant;

/**
 * Scroll state codes. 0 means idle, 1 means dragging by touch, and 2 means settling after a fling.
 */
public interface ScrollState {
    /**
     * The view is not scrolling. Note navigating the list using the trackball counts as
     * being in the idle state since these transitions are not animated.
     */
    int SCROLL_STATE_IDLE = 0;

    /**
     * The user is scrolling using touch, and their finger is still on the screen
     */
    int SCROLL_STATE_DRAGGING = 1;

    /* The user had previously been scrolling using touch and had performed a
     * fling. The animation is now coasting to a stop
     * */
    int SCROLL_STATE_SETTLING = 2;
}
