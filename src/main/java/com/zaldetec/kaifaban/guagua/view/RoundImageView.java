package com.zaldetec.kaifaban.guagua.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to a circle (avatars in the script list).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows size changes, and it is reused so onDraw
        // allocates nothing.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // Half the shorter side gives a circle in a square view; a 100×60 view gets r = 30 and a
        // pill shape.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        mPath.addRoundRect(mRect, r, r, Path.Direction.CW);
        // save/restore keeps the clip from spreading to anything drawn after the image.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
