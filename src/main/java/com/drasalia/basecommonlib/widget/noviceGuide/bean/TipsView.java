package com.drasalia.basecommonlib.widget.noviceGuide.bean;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A view shown on the guide at an offset (see NoviceGuideHelper.addView for the offset rules).
 */
public class TipsView {
    public View view;
    public int offsetX;
    public int offsetY;
    /**
     * Optional layout params for the view. They stay null when the three-argument constructor is
     * used.
     */
    public RelativeLayout.LayoutParams params;

    public TipsView(View view, int offsetX, int offsetY) {
        this(view, offsetX, offsetY, null);
    }

    public TipsView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams params) {
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.params = params;
    }
}
