package com.drasalia.basecommonlib.widget.refreshload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.animation.ValueAnimator;

/**
 * Spinning arc shown while something loads.
 */
public class CommonProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float startAngle;

    public CommonProgressBar(Context context) {
        this(context, null);
    }

    public CommonProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#0089FF"));
        // 4 dp stroke, scaled by screen density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void startProgress() {
        setVisibility(VISIBLE);
        // The animator is built once and reused. It is started only when not already running, so
        // repeated calls don't restart the spin.
        if (animator == null) {
            // One linear turn per second, repeated forever; startAngle runs 0 to 360 and wraps.
            animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                startAngle = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * cancel leaves startAngle where it was and the view still visible.
     */
    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep invalidating a detached view.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the full stroke width keeps the stroke, which is centred on the oval's
        // edge, inside the view.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // 270 degrees are drawn, leaving a quarter gap that turns with startAngle.
        canvas.drawArc(oval, startAngle, 270, false, paint);
    }
}
