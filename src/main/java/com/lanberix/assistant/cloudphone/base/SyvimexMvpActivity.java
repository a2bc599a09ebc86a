package com.lanberix.assistant.cloudphone.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kongzue.baseframework.BaseActivity;
import com.lanberix.assistant.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity counterpart of SyvimexMvpFragment: binds the views, attaches the presenter and
 * optionally registers with EventBus in initViews, and undoes each in onDestroy.
 */
public abstract class SyvimexMvpActivity<T extends SyvimexPresenter> extends BaseActivity implements SyvimexView {
    protected T mPresenter;
    protected Context mContext;
    private Dialog mLoadingDialog;
    private Unbinder unBinder;

    @Override
    public void initViews() {
        mContext = this;
        // Views are bound before the presenter is attached.
        unBinder = ButterKnife.bind(this);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // initEventBus must give the same answer here and in onDestroy.
        if (initEventBus()) {
            // EventBus throws on register when the class has no @Subscribe method, so return true
            // only when there is one.
            EventBus.getDefault().register(this);
        }
    }

    public abstract T initPresenter();

    public abstract boolean initEventBus();

    /**
     * Shows the loading dialog; the tip is used when the dialog is built, so a second call while
     * one exists keeps the earlier tip.
     */
    public void showLoadingDialog(String tip) {
        if (mLoadingDialog == null) {
            View view = View.inflate(this, R.layout.dialog_base_loading, null);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            tipTextView.setText(tip);
            mLoadingDialog = new AlertDialog.Builder(this, R.style.BaseLoadingDialog).setView(view).create();
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Showing a dialog after the activity is finishing can throw BadTokenException.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Clearing the dialog makes the next showLoadingDialog build a new one with its own tip.
        mLoadingDialog = null;
    }

    @Override
    public <E> AutoDisposeConverter<E> bindAutoDispose() {
        // Streams bound with this are disposed at ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and EventBus unregistered before the views are unbound, so
        // late results and events don't reach unbound views.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (initEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        dismissLoadingDialog();
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroy();
    }
}
