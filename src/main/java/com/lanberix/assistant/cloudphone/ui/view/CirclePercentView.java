/*
 * Draws a square circular progress indicator. While the status is Loading it paints a background
 * ring, then a clockwise progress arc from the top in either a solid colour or a vertical
 * gradient, then the percentage as text. In every other status it paints one status icon instead.
 * onMeasure makes the height equal the width, and onSizeChanged builds the gradient from the
 * current start and end colours. onDraw reads the status, percentage, colours and ring divisor set
 * through the public setters.
 */
package com.lanberix.assistant.cloudphone.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanberix.assistant.R;

public class CirclePercentView extends View {
    private Paint mPaint, mTextPaint;
    private int progressPercent = 0;
    public static final int WIDTH_RADIUS_RATIO = 8;
    private int bgColor;
    private int progressColor;
    private int startColor;
    private int endColor;
    private RectF rectF;
    private boolean isGradient;
    private LinearGradient gradient;
    /**
     * This is a divisor, not a length: the ring stroke width is half the view width divided by
     * this value.
     */
    private int radius;

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public enum Status {
        Waiting, Pause, Loading, Error, Finish
    }

    private Status mStatus = Status.Waiting;

    public CirclePercentView(Context context) {
        super(context);
        // The single-argument constructor leaves every colour at 0 and the gradient flag false
        // until the setters are called.
        radius = WIDTH_RADIUS_RATIO;
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);//设置画笔模式为填充
        mTextPaint.setColor(Color.GRAY);//设置画笔颜色为灰色
        mTextPaint.setTextSize(18f);//设置字体大小
        mTextPaint.setAntiAlias(true);
        init();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into the styleable array, and each one falls back to a
        // colour resource when it is unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        int color = getResources().getColor(R.color.gray_eeeeee);
        bgColor = ta.getColor(0, color);
        color = getResources().getColor(R.color.blue_18C2D0);
        progressColor = ta.getColor(3, color);
        radius = WIDTH_RADIUS_RATIO;
        isGradient = ta.getBoolean(2, false);
        color = getResources().getColor(R.color.blue_1874CD);
        startColor = ta.getColor(4, color);
        color = getResources().getColor(R.color.blue_18C2D0);
        endColor = ta.getColor(1, color);
        ta.recycle();
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);//设置画笔模式为填充
        mTextPaint.setColor(Color.GRAY);//设置画笔颜色为灰色
        mTextPaint.setTextSize(18f);//设置字体大小
        mTextPaint.setAntiAlias(true);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured width for both sides so the ring stays circular; the height spec is
        // ignored.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float width = getWidth();
        // A vertical gradient runs from the start colour at the top to the end colour at the
        // bottom. It is only rebuilt here, so start or end colours set after sizing do not reach
        // it.
        gradient = new LinearGradient(width, 0, width, getHeight(), startColor, endColor, Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (mStatus == Status.Loading) {
            int center = getWidth() / 2; // 获取圆心的x坐标
            // For example, width 200 gives center 100 and, with divisor 8, stroke 12. The circle
            // radius 100 - 6 = 94 puts the stroke's outer edge on the view edge.
            int radius = center / this.radius;// 圆环的宽度
            // Clears any gradient left from the previous frame so the background ring uses bgColor
            // alone.
            mPaint.setShader(null);
            mPaint.setStrokeWidth(radius); // 设置圆环的宽度
            mPaint.setColor(bgColor); // 设置圆环的颜色
            canvas.drawCircle(center, center, center - radius / 2, mPaint); // 画出圆环
            // Built on the first Loading draw and reused afterwards. It is inset by half the
            // stroke so the arc lines up with the background ring, e.g. (6, 6, 194, 194) for width
            // 200.
            if (rectF == null)
                rectF = new RectF(radius / 2, radius / 2, center * 2 - radius / 2, center * 2 - radius / 2);
            if (isGradient)
                mPaint.setShader(gradient);
            else
                mPaint.setColor(progressColor); // 设置圆环的颜色
            // Starts at -90 degrees (12 o'clock) and sweeps clockwise 3.6 degrees per percent, so
            // 100 draws a full ring.
            canvas.drawArc(rectF, -90, progressPercent * 3.6F, false, mPaint);
            String str = String.format("%s%%", progressPercent);
            // Shifts left 5 px per character to roughly centre the label, so "45%" starts 15 px
            // left of centre; the +5 lowers the baseline toward the middle.
            canvas.drawText(str, getWidth() / 2 - 5 * str.length(), getHeight() / 2 + 5, mTextPaint);//起始点的x,y 坐标
        } else {
            int resId;
            switch (mStatus) {
                case Pause:
                    resId = R.mipmap.ic_pause;
                    break;
                case Finish:
                    resId = R.mipmap.ic_finish;
                    break;
                case Error:
                    resId = R.mipmap.ic_retry;
                    break;
                default:
                    resId = R.mipmap.ic_waiting;
                    break;
            }
            Drawable drawable = getContext().getResources().getDrawable(resId);
            // The icon fills the middle three fifths of the view, e.g. 40 to 160 for a 200 px
            // side.
            drawable.setBounds(getWidth() / 5, getHeight() / 5, getWidth() / 5 * 4, getHeight() / 5 * 4);
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    private void init() {
        mPaint = new Paint(); // 初始化画笔
        mPaint.setStyle(Paint.Style.STROKE); // 描边模式
        mPaint.setStrokeCap(Paint.Cap.ROUND); // 绘图笔圆角
        mPaint.setAntiAlias(true); // 抗锯齿
        mPaint.setDither(true);
    }

    /**
     * The value is not clamped and goes straight into the sweep angle and the label on the next
     * draw.
     */
    public void setPercentage(int percentage) {
        this.progressPercent = percentage;
        invalidate();
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        // Skips the redraw when the status is unchanged.
        if (mStatus == status) {
            return;
        }
        mStatus = status;
        invalidate();
    }

    /**
     * The colour and gradient setters do not invalidate, so their values show on the next draw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }
}
