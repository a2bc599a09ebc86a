/*
 * WebView whose constructors all pass the given context through getFixedContext before it reaches
 * the WebView superclass.
 */
package com.drasalia.basecommonlib.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(getFixedContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * This method is static so it can run inside the super(...) argument, before the instance
     * exists. Below API 23 it returns a new context from createConfigurationContext with an empty
     * Configuration. From API 23 on, it returns the context unchanged.
     */
    public static Context getFixedContext(Context context){
        if (Build.VERSION.SDK_INT < 23){
            return context.createConfigurationContext(new Configuration());
        }
        return  context;
    }
}
