package com.drasalia.basecommonlib.widget.noviceGuide.bean;

import android.view.View;

/**
 * The guide's confirm button; textSize -1 uses the default size.
 */
public class Confirm {
    public String text;
    public int textSize;
    public View.OnClickListener listener;

    public Confirm(String text, int textSize) {
        // Leaves listener null, so whatever reads it must check for null.
        this(text, textSize, null);
    }

    public Confirm(String text, int textSize, View.OnClickListener listener) {
        this.text = text;
        this.textSize = textSize;
        this.listener = listener;
    }
}
