package com.drasalia.usercenter.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.View;

/**
 * Shows a view built by the caller as a centred pop-up, 85% of the screen wide.
 */
public class ShowPopupLayout extends Dialog {

    /**
     * content must not already have a parent, or setContentView fails.
     */
    public ShowPopupLayout(Context context, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // Only the content's own background shows. The width is 85% of the screen, so 720 px
            // gives 612 px.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
