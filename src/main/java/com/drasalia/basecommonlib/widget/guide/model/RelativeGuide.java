package com.drasalia.basecommonlib.widget.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A hint layout placed beside a highlight: gravity (Gravity.LEFT/TOP/RIGHT/BOTTOM) picks the
 * side, padding (px) the gap.
 */
public class RelativeGuide {

    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /**
     * Inflates with the parent only for layout params and does not attach; the caller adds the
     * returned view. The margins assume the highlight rect is in the parent's coordinates.
     */
    public View getGuideLayout(ViewGroup parent, RectF highlight) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (gravity) {
            case Gravity.LEFT:
                // LEFT anchors the hint to the parent's right edge. With width 1080, highlight
                // left 300 and padding 20, the right margin is 800, so the hint ends 20 px before
                // the highlight.
                params.gravity = Gravity.END;
                params.rightMargin = (int) (parent.getWidth() - highlight.left + padding);
                params.topMargin = (int) highlight.top;
                break;
            case Gravity.TOP:
                // TOP likewise anchors to the bottom, so the hint ends padding px above the
                // highlight.
                params.gravity = Gravity.BOTTOM;
                params.bottomMargin = (int) (parent.getHeight() - highlight.top + padding);
                params.leftMargin = (int) highlight.left;
                break;
            case Gravity.RIGHT:
                params.leftMargin = (int) (highlight.right + padding);
                params.topMargin = (int) highlight.top;
                break;
            case Gravity.BOTTOM:
            // Any other gravity, including 0, places the hint below the highlight.
            default:
                params.topMargin = (int) (highlight.bottom + padding);
                params.leftMargin = (int) highlight.left;
                break;
        }
        view.setLayoutParams(params);
        return view;
    }
}
