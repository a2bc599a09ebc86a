package com.zalrezo.ddy.media.bean;

/**
 * One finger of a touch, at a position relative to the view (0..1 on each axis).
 */
public class TouchPoint {
    /**
     * The id keeps a finger's identity from one event to the next.
     */
    public int id;
    public float x;
    /**
     * 0.5, 0.5 is the centre of the view.
     */
    public float y;

    public TouchPoint(int id, float x, float y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
