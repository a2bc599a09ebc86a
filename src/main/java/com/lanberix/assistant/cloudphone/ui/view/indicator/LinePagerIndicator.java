package com.lanberix.assistant.cloudphone.ui.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A rounded line at the bottom, under the selected title. Mode 2 draws it with the fixed line
 * width, centred on the title; other modes span the whole title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Any mode other than MODE_EXACTLY spans the title, so values besides 0 and 2 behave like
     * MODE_MATCH_EDGE.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Only the first color is used. With none given, the paint keeps its color.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // The offset goes back to 0 so the line rests wholly under the selected title.
        this.offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // as tall as the line unless the parent fixes the height; it draws at the bottom of it
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(lineHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Title positions come from the navigator two levels up. Placed anywhere else, nothing is
        // drawn.
        if (!(getParent() != null && getParent().getParent() instanceof CommonNavigator)) return;
        CommonNavigator navigator = (CommonNavigator) getParent().getParent();
        int[] current = navigator.titleBounds(position);
        int[] next = navigator.titleBounds(position + 1);
        // The line moves linearly toward the next title: current 0..100, next 100..240 and offset
        // 0.5 give 50..170.
        float left = current[0] + (next[0] - current[0]) * offset;
        float right = current[1] + (next[1] - current[1]) * offset;
        // The fixed width is centred on the interpolated span: 50..170 with lineWidth 40 gives
        // 90..130.
        if (mode == MODE_EXACTLY) {
            float center = (left + right) / 2;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
