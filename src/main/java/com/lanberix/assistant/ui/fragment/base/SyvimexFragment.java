/*
 * Supplies a base Fragment whose onCreateView inflates the subclass's layoutId(), binds
 * ButterKnife views to it, and then calls the subclass hooks initEvent, initView and initData in
 * that order. Screen size is captured in onCreate, and the host activity and its resources in
 * onAttach, so subclasses can read them from their hooks. showLoadDialog and dismissLoadingDialog
 * share one pending timer subscription for a delayed progress dialog, and onDestroy cancels that
 * timer along with the ButterKnife binding.
 */
package com.lanberix.assistant.ui.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * fragment 的基类
 *
 */
public abstract class SyvimexFragment extends Fragment {
    /**
     * Held only when this class inflated the view, so onDestroy can release the ButterKnife
     * bindings.
     */
    private Unbinder unbind;
    protected int mWidth, mHeight;
    protected View rootView;
    protected FragmentActivity context;
    protected Resources resources;
    protected Activity activity;
    protected LayoutInflater mInflater;
    //加载框
    protected Dialog progressDialog;
    /**
     * Pending 500 ms timer from showLoadDialog; each new show, every dismiss and onDestroy dispose
     * it, so an old timer cannot show the dialog later.
     */
    private Disposable showProgressDialogSubscribe;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pixel size of the activity's default display, read before super.onCreate; getActivity()
        // must be non-null here.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
        resources = activity.getResources();
    }

    /**
     * 是否启用数据绑定
     *
     * @param inflater
     * @param container
     * @return
     */
    protected boolean isDatabinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        context = getActivity();
        // When a subclass returns true, nothing is inflated or bound here, so rootView is returned
        // as it stands and unbind stays null.
        if (!isDatabinding(inflater, container)) {
            rootView = inflater.inflate(layoutId(), null);
            unbind = ButterKnife.bind(this, rootView);
        }
        // initEvent runs before initView, so listeners set up there cannot rely on work done in
        // initView.
        initEvent();
        initView();
        initData();

        return rootView;
    }

    public abstract int layoutId();

    /**
     * 初始化view操作
     */
    protected abstract void initView();

    /**
     * 初始化数据操作
     */
    protected abstract void initData();

    /**
     * 初始化监听事件
     */
    protected abstract void initEvent();


    @Deprecated
    public final View inflate(int layoutResId) {
        return LayoutInflater.from(getActivity()).inflate(layoutResId, null);
    }

    @Override
    public void onDestroy() {
        if (unbind != null)
            unbind.unbind();
        if (showProgressDialogSubscribe != null) showProgressDialogSubscribe.dispose();
        super.onDestroy();
    }

    protected void showLoadDialog(String text) {
        showLoadDialog(text, false);
    }

    protected void showLoadDialog(@NonNull String text, boolean canDismiss) {
        if (showProgressDialogSubscribe != null) showProgressDialogSubscribe.dispose();
        // The dialog appears only after 500 ms; if dismissLoadingDialog runs first, for example
        // when loading ends at 300 ms, the timer is disposed and nothing is shown.
        showProgressDialogSubscribe = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    ALog.e("測試："+text + "==" + progressDialog);
                    // The dialog is built once and reused, so text only takes effect when no
                    // dialog is held; a later call with new text shows the dialog that is already
                    // held.
                    if (progressDialog == null) {
                        progressDialog = BMDialogUtils.createProgressDialog(activity, text).create();
                    }
                    progressDialog.setCancelable(canDismiss);
                    ALog.e("測試："+text + " == " + progressDialog + " === " + progressDialog.isShowing());
                    progressDialog.show();
                });
    }


    protected void dismissLoadingDialog() {
        // Dismisses only when checkContext returns false for the current activity; clearing the
        // field makes the next show build a new dialog.
        if (progressDialog != null && !BmGlideUtils.checkContext(getActivity())) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (showProgressDialogSubscribe != null) showProgressDialogSubscribe.dispose();
    }


    protected ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    /**
     * 物理返回健监听
     *
     * @return
     */
    public boolean onBackPressed() {
        return false;
    }
}
