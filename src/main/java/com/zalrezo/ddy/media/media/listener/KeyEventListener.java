package com.zalrezo.ddy.media.media.listener;

public interface KeyEventListener {
    /**
     * Receives the key code as the render view reports it.
     */
    void onKey(int keyCode);
}
