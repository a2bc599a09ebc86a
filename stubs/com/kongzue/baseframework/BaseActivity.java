// Stand-in for Kongzue BaseFramework (com.kongzue.baseframework): no registry here serves it.
package com.kongzue.baseframework;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;

/**
 * onCreate sets the content view from the class's @Layout, applies @DarkStatusBarTheme, then runs
 * initViews, initDatas and setEvents in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity me = this;
    /** Between onResume and onPause. */
    public boolean isActive;
    /** Between onCreate and onDestroy. */
    public boolean isAlive;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAlive = true;
        Layout layout = getClass().getAnnotation(Layout.class);
        if (layout == null || layout.value() == -1) {
            throw new IllegalStateException("Annotate " + getClass().getName() + " with @Layout(layout resource id)");
        }
        setContentView(layout.value());
        DarkStatusBarTheme darkStatusBarTheme = getClass().getAnnotation(DarkStatusBarTheme.class);
        if (darkStatusBarTheme != null) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkStatusBarTheme.value()
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
        initViews();
        // Always an empty parameter here. In BaseFramework it carries the parameter given when
        // this activity was opened.
        initDatas(new JumpParameter());
        setEvents();
    }

    public abstract void initViews();

    public abstract void initDatas(JumpParameter parameter);

    public abstract void setEvents();

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isAlive = false;
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void toast(final Object obj) {
        runOnMain(() -> Toast.makeText(me, String.valueOf(obj), Toast.LENGTH_SHORT).show());
    }

    public void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void runOnMainDelayed(Runnable runnable, long time) {
        mainHandler.postDelayed(runnable, time);
    }

    /** Opens (show true) or hides the soft keyboard for editText. */
    public void showIME(boolean show, EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
