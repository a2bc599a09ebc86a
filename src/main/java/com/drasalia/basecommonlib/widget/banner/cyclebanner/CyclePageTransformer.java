package com.drasalia.basecommonlib.widget.banner.cyclebanner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * The page in the middle full size, its neighbours a little smaller and dimmer.
 */
public class CyclePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;
    private final ViewPager viewPager;

    public CyclePageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // pages are narrower than the pager when it shows its neighbours, so correct for the padding
        int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        if (clientWidth > 0) {
            // Recomputed from the page's left edge. A page at the left padding gives 0, and one
            // client width to the right gives 1.
            position = (float) (page.getLeft() - viewPager.getScrollX() - viewPager.getPaddingLeft()) / clientWidth;
        }
        // 1 at the centre and 0 at one page or more away. Position 0.5 gives factor 0.5, scale
        // 0.925 and alpha 0.8.
        float factor = Math.max(0f, 1 - Math.min(1f, Math.abs(position)));
        float scale = MIN_SCALE + (1 - MIN_SCALE) * factor;
        // Only Y is scaled, so neighbours keep their width and spacing.
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * factor);
    }
}
