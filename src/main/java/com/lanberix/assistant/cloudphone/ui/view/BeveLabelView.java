package com.lanberix.assistant.cloudphone.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bevelled corner label: a triangle in the top-left corner with a short text along its slope.
 */
public class BeveLabelView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String mText = "";

    public BeveLabelView(Context context) {
        this(context, null);
    }

    public BeveLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#FF7F2C"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp becomes pixels through scaledDensity, so the text follows the user's font scale.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setmText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        // A right triangle in the top-left corner whose slope runs from the top-right to the
        // bottom-left.
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, backgroundPaint);
        canvas.save();
        // Rotating by -45 degrees about the text anchor lays the text along the slope. For a 60x60
        // view the anchor is (20, 20). save/restore keeps the rotation from leaking.
        canvas.rotate(-45, w / 3f, h / 3f);
        canvas.drawText(mText, w / 3f, h / 3f, textPaint);
        canvas.restore();
    }
}
