package com.zaldetec.kaifaban.guagua.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One hot-word label above the search results.
 */
public class BmSearchLabelItem extends AppCompatTextView {
    public BmSearchLabelItem(Context context) {
        this(context, null);
    }

    public BmSearchLabelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp horizontally and 4dp vertically. At density 2.0 that is 16px and 8px; at 1.5, 12px
        // and 6px (the cast truncates).
        int p = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(p, p / 2, p, p / 2);
        setGravity(Gravity.CENTER);
        // The unit is sp, so the text scales with the user's font setting.
        setTextSize(13);
        setTextColor(Color.rgb(0x33, 0x33, 0x33));
    }

    public void setTvLabel(String label) {
        setText(label);
    }
}
