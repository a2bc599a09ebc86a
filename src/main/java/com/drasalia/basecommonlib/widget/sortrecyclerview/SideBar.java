package com.drasalia.basecommonlib.widget.sortrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index beside a sorted list; touching a letter reports it and shows it in the hint view.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each of the 27 entries gets an equal band. Integer division leaves any leftover pixels
        // unused at the bottom.
        int singleHeight = height / LETTERS.length;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#0089FF") : Color.parseColor("#505050"));
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2;
            // The band's bottom edge is used as the baseline, so each letter sits at the bottom of
            // its band.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps y to a band: at height 540, y 100 gives 100 / 540 * 27 = 5, the letter F. Touches
        // above or below give out-of-range indices, which are ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting or cancelling clears the highlighted letter and hides the hint.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Reports only when the letter changes, so dragging within one band fires once.
        if (index != choose && index >= 0 && index < LETTERS.length) {
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(VISIBLE);
            }
            choose = index;
            invalidate();
        }
        // Consumes every event so the whole drag keeps arriving here.
        return true;
    }
}
