/*
 * Sets an ImageView's height to its measured width divided by a ratio, taken from the ratio XML
 * attribute or from setRatio; a ratio of 0 keeps normal measuring.
 */
package com.lanberix.assistant.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lanberix.assistant.R;

/**
 * 横竖方向上根据比例进行自适应大小的ImageView
 *
 */
@SuppressLint("AppCompatCustomView")
public class RatioImageView extends ImageView {

    private float mRatio = 0;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Only this constructor reads the ratio attribute; the other two start with 0.
        mRatio = a.getFloat(R.styleable.RatioImageView_ratio, 0);
        a.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRatio(float mRatio) {
        this.mRatio = mRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height is forced to an exact value; for example, width 600 with ratio 1.5 gives 400,
        // and the int cast drops any fraction.
        if (mRatio != 0)
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / mRatio), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
