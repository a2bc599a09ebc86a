/*
 * Activity base for the presenter pattern: initViews creates and attaches the presenter from
 * initPresenter() and can register with EventBus, and onDestroy undoes both before the base
 * teardown. It implements the view contract with empty loading hooks, a toast on errors and an
 * AutoDispose converter tied to ON_DESTROY. It offers two dialogs, each cached on its own. Every
 * ACTION_DOWN outside a focused EditText hides the soft keyboard.
 */
package com.drasalia.basecommonlib.base;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;

import com.example.arouter.log.ALog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;
import com.drasalia.basecommonlib.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class SyvimexMvpActivity<T extends SyvimexPresenter> extends BaseActivity implements SyvimexView {

    protected T mPresenter;
    private LoadingDialog mLoadingDialog;
    private Dialog dialog;

    /**
     * Subclasses that override initViews must call super, or no presenter is attached and EventBus
     * registration is skipped.
     */
    @Override
    public void initViews() {
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (initEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public abstract T initPresenter();


    /**
     * Empty, so a presenter's showLoading request has no visible effect unless a subclass
     * overrides it.
     */
    @Override
    public void showLoading() {

    }


    /**
     * 显示等待进度条
     */
    public void showLoadingDialog(String message) {
        // Built on first use and reused while the field is non-null.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(this, R.style.LoadingDialog)
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .setMessage(message)
                    .create();
        }
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // A dialog that exists but is not showing keeps its reference, so the next show reuses it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public void showProgressNewDialog(Context context, String message) {
        // The passed context is used only when the dialog is first created.
        if (dialog == null) {
            dialog = BMDialogUtils.createProgressDialog(context, message).create();
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void dismissProgressNewDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        // Both registration and unregistration consult initEventBus(), so it must return the same
        // value for the whole lifetime.
        if (initEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }


        super.onDestroy();
    }

    public boolean initEventBus() {
        return false;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound through this converter are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            ALog.i(e.getMessage());
            e.printStackTrace();
        }
        // The toast is shown for every call, including one with a null throwable.
        toast(getString(R.string.network_err));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN gets the keyboard check plus the normal dispatch; other actions go
        // straight to the window and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: an EditText at left 20, top 100, 200 wide and 50 tall spans 20..220 by
            // 100..150. A touch at (30,120) returns false and one at (30,300) returns true. A
            // touch exactly on an edge counts as outside because the comparisons are strict.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }



}
