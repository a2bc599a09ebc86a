package com.drasalia.basecommonlib.widget.noviceGuide.support;

import android.view.View;

/**
 * Callbacks for the guide being shown, dismissed and a highlight being clicked.
 */
public interface OnStateChangedListener {
    void onShow();

    void onDismiss();

    void onHighlightViewClick(View view);
}
