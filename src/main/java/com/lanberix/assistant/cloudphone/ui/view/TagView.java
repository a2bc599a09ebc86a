package com.lanberix.assistant.cloudphone.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small label with a rounded background in a color given by the server.
 */
public class TagView extends AppCompatTextView {
    /**
     * One drawable is kept and set as the background, so setBgColor recolors it in place.
     */
    private final GradientDrawable background = new GradientDrawable();

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4dp radius converted to pixels for this display.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        setBackground(background);
    }

    /**
     * A color like "#FF5A5A"; an empty or unknown one leaves the background as it was.
     */
    public void setBgColor(String color) {
        if (color == null || color.isEmpty()) return;
        try {
            background.setColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
            // keep the previous color
        }
    }
}
