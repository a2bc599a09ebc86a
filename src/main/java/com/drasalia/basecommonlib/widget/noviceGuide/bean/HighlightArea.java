package com.drasalia.basecommonlib.widget.noviceGuide.bean;

import android.graphics.RectF;
import android.view.View;

import com.drasalia.basecommonlib.widget.noviceGuide.support.HShape;

/**
 * A view left uncovered by the guide, in the given shape, grown by padding (px).
 */
public class HighlightArea {
    public View mHighLightView;
    @HShape
    public int mShape;
    public int mPadding;

    public HighlightArea(View highLightView, @HShape int shape, int padding) {
        this.mHighLightView = highLightView;
        this.mShape = shape;
        this.mPadding = padding;
    }

    /**
     * Bounds on screen, grown by the padding.
     */
    public RectF getRectF() {
        int[] location = new int[2];
        // These are screen coordinates, not window ones. A view drawing the rect must first
        // subtract its own screen location. Before layout the size is 0, which gives a 2 * padding
        // square.
        mHighLightView.getLocationOnScreen(location);
        return new RectF(location[0] - mPadding, location[1] - mPadding,
                location[0] + mHighLightView.getWidth() + mPadding,
                location[1] + mHighLightView.getHeight() + mPadding);
    }
}
