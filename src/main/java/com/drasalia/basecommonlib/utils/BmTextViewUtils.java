package com.drasalia.basecommonlib.utils;

import android.text.StaticLayout;
import android.widget.TextView;

public class BmTextViewUtils {

    /**
     * Lines the text view's text takes at the given width in pixels.
     */
    public static int getTextViewLines(TextView textView, int width) {
        CharSequence text = textView.getText();
        // A view that has not been measured has width 0; 0 lines is reported instead of building a
        // layout.
        if (width <= 0 || text == null) {
            return 0;
        }
        // The view's own paint, spacing and font padding are used so the count matches what the
        // view lays out. StaticLayout.Builder needs API 23.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
        return layout.getLineCount();
    }
}
