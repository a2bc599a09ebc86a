package com.zalrezo.ddy.media.media.listener;

/**
 * What the player asks of the view the stream is rendered into.
 */
public interface RenderController {
    void onParentSizeChanged();

    /**
     * The rotation is passed as given, with no range check.
     */
    void setScreenRotate(int rotate);

    void setOnTouchEventListener(TouchEventListener touchEventListener);

    void setOnKeyEventListener(KeyEventListener keyEventListener);

    void switchControllerKeyEvent(boolean onControllerKeyEvent);
}
