/*
 * ViewPager for the preview screen that first asks a zoomable image whether it can scroll by dx
 * itself, so a drag pans the image instead of turning the page.
 */
package com.drasalia.usercenter.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 由于实现了ImageViewTouch的canScroll方法，
     * 当触摸ImageViewTouch的时候，此时可能因为横向拖动而扰乱正常的预览界面显示，
     * 所以要重载ViewPager的canScroll的方法
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ImageViewTouch) {
            // The default check still runs when the image cannot scroll, and the pager pages only
            // when both checks return false.
            return ((ImageViewTouch) v).canScroll(dx) || super.canScroll(v, checkV, dx, x, y);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
