/*
 * Fragment base that caches the host activity and its resources on attach, records the screen size
 * in pixels on create, and inflates the layout a subclass names through layoutId. When a subclass
 * supplies layout params, a view with id status_bar_fix in that layout is tinted with main_color
 * and given those params as a status bar placeholder.
 */
package com.torvenix.downframework.ui.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvenix.downloadframework.R;

public abstract class SyvimexFragment extends Fragment {

    protected View view;
    protected int mWidth;
    protected int mHeight;

    protected LayoutInflater mInflater;
    protected Activity activity;
    protected Resources resources;
    protected Dialog progressDialog;

    /**
     * 状态栏占位
     */
    protected View stateBarFixer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        DisplayMetrics metric = new DisplayMetrics();
        // getActivity is already set here because onAttach precedes onCreate in the fragment
        // lifecycle.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        mWidth = metric.widthPixels; // 屏幕宽度（像素）
        mHeight = metric.heightPixels; // 屏幕高度（像素）

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.resources = activity.getResources();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.mInflater = inflater;
        // Inflating with a null parent means the root element's own layout_ attributes are not
        // turned into layout params.
        this.view = inflater.inflate(layoutId(), null);

        if (getLayoutParams() != null) {
            stateBarFixer = view.findViewById(R.id.status_bar_fix);
            if (stateBarFixer != null) {
                stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color));
                stateBarFixer.setLayoutParams(getLayoutParams());
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Deprecated
    public final View inflate(int resId) {
        return LayoutInflater.from(getActivity()).inflate(resId, null);
    }

    /**
     * Returns null by default, which skips the status bar placeholder in onCreateView; subclasses
     * return params to size it.
     */
    protected ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public abstract int layoutId();

    /**
     * 返回是否需要处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

}
