package com.drasalia.basecommonlib.widget.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * A view cut out of the guide's dark layer, with its shape, corner radius and padding (px).
 */
public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final RelativeGuide relativeGuide;

    public HighLight(View view, Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    /**
     * The view's bounds relative to the given parent, grown by the padding.
     */
    public RectF getRectF(View target) {
        // Both locations are window coordinates, so subtracting the parent's gives the rect in the
        // parent's own space, where it draws.
        int[] parentLocation = new int[2];
        target.getLocationInWindow(parentLocation);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float left = location[0] - parentLocation[0] - padding;
        float top = location[1] - parentLocation[1] - padding;
        // Padding grows every side, so the size gains 2 * padding. A 100 px wide view with padding
        // 8 gives a 116 px rect that starts 8 px further left.
        return new RectF(left, top, left + view.getWidth() + 2 * padding, top + view.getHeight() + 2 * padding);
    }
}
