package com.drasalia.basecommonlib.widget.autoTextView;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shrinks a single-line TextView's text until it fits its width, down to a minimum size.
 */
public class AutofitHelper {

    public interface OnTextSizeChangeListener {
        void onTextSizeChange(float textSize, float oldTextSize);
    }

    private final TextView textView;
    private final float maxTextSize;
    private final float minTextSize;
    private OnTextSizeChangeListener listener;

    public AutofitHelper(TextView textView) {
        this.textView = textView;
        // The size at construction, in px, is the ceiling; the text never grows past it.
        this.maxTextSize = textView.getTextSize();
        // The floor is 8sp converted to px.
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                textView.getResources().getDisplayMetrics());
    }

    public void setOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Largest size up to the original one at which the text fits.
     */
    public void refit() {
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        CharSequence text = textView.getText();
        // Before the first layout the width is 0, so nothing is done until there is room.
        if (available <= 0 || text == null) {
            return;
        }
        // A copy, so the trial sizes do not touch the view's own paint.
        TextPaint paint = new TextPaint(textView.getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Steps down 1px at a time from the original size until the whole text fits on one line or
        // the floor is reached.
        while (size > minTextSize && paint.measureText(text.toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        float old = textView.getTextSize();
        // Sets the size and notifies only when it actually changes.
        if (size != old) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            if (listener != null) {
                listener.onTextSizeChange(size, old);
            }
        }
    }
}
