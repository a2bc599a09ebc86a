/*
 * Base dialog fragment that inflates setLayout() without a parent and lets the subclass wire it up
 * in initView. It then makes the window background transparent and positions the window according
 * to setPositionType(). TYPE_CENTER gives a centered window getWidth() dp wide with wrapped
 * height; TYPE_BUTTON docks it at the bottom at full width. show() adds the fragment through a
 * transaction that is committed with state loss allowed.
 */
package com.drasalia.basecommonlib.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drasalia.basecommonlib.utils.AppUtils;

import java.lang.reflect.Field;

public abstract class BaseFragmentDialog extends DialogFragment implements View.OnClickListener {
   // 弹窗出现的位置选项  中间、底部按钮 （按 TYPR_** 选取）
    public static final int TYPE_CENTER = 0;
    public static final int TYPE_BUTTON = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent the layout root's own layout params are dropped, so the size comes
        // from the window attributes set below.
        View inflate = inflater.inflate(setLayout(), null);

        initView(inflate);
        // 设置dialogfragment透明和去除边框
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(0);
        WindowManager.LayoutParams params = window.getAttributes();
            // Any other return value leaves the window attributes unchanged apart from the
            // transparent background.
            if (setPositionType() == TYPE_CENTER){
                setWindowsParamsCenter(params);
            }else if (setPositionType() == TYPE_BUTTON){
                setWindowsParamsButton(params);
            }
        window.setAttributes(params);
        return inflate;
    }


    /**
     * 用于确定dailog的位置在屏幕底部
     */
    public void setWindowsParamsButton(WindowManager.LayoutParams params) {
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 用于确定dailog的位置在屏幕中心
     */
    public void setWindowsParamsCenter(WindowManager.LayoutParams params) {
        // With the default getWidth() of 290, the window is 290 dp converted to pixels by
        // AppUtils.dp2px.
        params.width = AppUtils.dp2px(getWidth());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
    }

    public int getWidth() {
        return 290;
    }

    /**
     *
     * @return 0 为弹窗在中心，1为底部按钮的弹窗 TYPR_** ，默认在中心
     */
    public int setPositionType(){
        return TYPE_CENTER;
    }


    public abstract int setLayout();

    public abstract void initView(View inflate);

    @Override
    public void onClick(View v) {

    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Exceptions from this reflective block are caught and printed, so the transaction below
        // still runs.
        try {
            Class clazz = Class.forName("android.support.v4.app.DialogFragment");
            Object o = clazz.getConstructor().newInstance();
            Field mDismissed = clazz.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(o, false);
            Field mShownByMe = clazz.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(o, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Lets show() be called after the host has saved its state without an
        // IllegalStateException.
        ft.commitAllowingStateLoss();
    }
}
