/*
 * Base activity that inflates the subclass's layout, binds views with ButterKnife, then calls
 * initView(), in that order, during onCreate. It also wraps the content view in a SwipePanel so a
 * full swipe from either edge closes the page. It keeps one progress dialog that
 * showProgressDialog creates lazily and dismissProgressDialog and onDestroy release, and offers a
 * helper that adds or replaces fragments in a container.
 */
package com.lanberix.assistant.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.swipepanel.SwipePanel;
import com.lanberix.assistant.R;
import com.noober.background.BackgroundLibrary;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.widget.magicindicator.buildins.UIUtil;

public abstract class SyvimexActivity extends AppCompatActivity {
    private Unbinder bind;
    protected Resources resources;
    /*
     * 进度条dialog
     */
    protected Dialog mProgressDialog;

    /**
     * Layout resource that onCreate sets before ButterKnife binding.
     */
    public abstract int layoutId();

    /**
     * 获取ActionBar的高度
     *
     * @return ActionBar的高度，取不到时为-1
     */
    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        // Resolves actionBarSize from the theme; getDimensionPixelSize gives -1 when it is not
        // found.
        TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        // Returns the TypedArray to the system pool; it must not be read after this.
        a.recycle();
        return actionBarSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so it is in place before any layout is
        // inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > 19) {
            // Translucent status bar only on API levels above 19.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(layoutId());
        // Binding must follow setContentView so the views exist, and initView comes after it so
        // bound fields are filled.
        bind = ButterKnife.bind(this);
        resources = getResources();
        initView();
        // Called last so the content view it wraps already holds the inflated layout.
        onBackView();
    }

    public abstract void initView();

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing so its window does not outlive the activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    /**
     * 添加fragment
     */
    protected final void putFragment(int frameId, Fragment fragment, boolean isAdd) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (isAdd) {
                transaction.add(frameId, fragment);
            } else {
                transaction.replace(frameId, fragment);
            }
            // Allows a commit after state has been saved without throwing, though the change can
            // be lost on restore; any exception is swallowed.
            transaction.commitAllowingStateLoss();
        } catch (Exception exception) {
        }
    }


    protected void showProgressDialog(String msg) {
        // The dialog is built once, so msg takes effect only on the first call after creation or
        // after dismissProgressDialog.
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils.createProgressDialog(this, msg).create();
        }
        //手动控制这个dialog在按下返回键的时候不会将dialog dismiss掉
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Skipped while finishing, since a window cannot be shown for an activity on its way out.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 取消dialog
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Cleared so the next showProgressDialog builds a fresh dialog with its new message.
            mProgressDialog = null;
        }
    }

    /**
     * 左右边缘侧滑关闭页面
     */
    private void onBackView() {
        // Both edges are 15 dp wide; a full swipe from either one finishes the page, then the
        // panel closes in the same direction.
        final SwipePanel swipeLayout = new SwipePanel(this);
        swipeLayout.setLeftEdgeSize(UIUtil.dip2px(this, 15));
        swipeLayout.setLeftDrawable(BmConstant.LOGO);
        swipeLayout.setRightEnabled(true);
        swipeLayout.setRightEdgeSize(UIUtil.dip2px(this, 15));
        swipeLayout.setRightDrawable(BmConstant.LOGO);
        swipeLayout.wrapView(this.findViewById(android.R.id.content));

        final Activity activity = this;
        swipeLayout.setOnFullSwipeListener((int orientation) -> {
            activity.finish();
            swipeLayout.close(orientation);
        });
    }
}
