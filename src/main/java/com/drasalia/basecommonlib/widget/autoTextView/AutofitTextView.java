package com.drasalia.basecommonlib.widget.autoTextView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text to fit on one line.
 */
public class AutofitTextView extends AppCompatTextView {

    private AutofitHelper helper;

    public AutofitTextView(Context context) {
        super(context);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Single line is what the helper measures for: the whole text against one line's width.
     */
    private void init() {
        setSingleLine();
        // super() can call onTextChanged before this line runs, which is why the overrides below
        // check helper for null.
        helper = new AutofitHelper(this);
    }

    public void setOnTextSizeChangeListener(AutofitHelper.OnTextSizeChangeListener listener) {
        helper.setOnTextSizeChangeListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (helper != null) {
            // Posted so refit runs after the new size is applied and getWidth() returns it.
            post(helper::refit);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (helper != null) {
            // New text may be wider or narrower, so the size is fitted again from the original.
            post(helper::refit);
        }
    }
}
