package com.zaldetec.kaifaban.guagua.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Download button of the game lists: a horizontal progress bar with the state text over it.
 */
public class BmDetailProgressNewButton extends FrameLayout {
    private final ProgressBar mProgress;
    private final TextView mText;

    public BmDetailProgressNewButton(Context context) {
        this(context, null);
    }

    public BmDetailProgressNewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(100);
        addView(mProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(Color.WHITE);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
