/*
 * Abstract MVP base fragment. initViews binds ButterKnife views, builds the presenter from
 * initPresenter, attaches this fragment as its view and registers with EventBus when initEventBus
 * allows it; onDestroyView undoes each of these steps. It also offers a throttled toast, a
 * self-dismissing loading dialog and an AutoDispose converter tied to ON_DESTROY.
 */
package com.lanberix.assistant.cloudphone.base;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanberix.assistant.R;
import com.kongzue.baseframework.BaseFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.drasalia.basecommonlib.widget.refreshload.CommonProgressBar;

import org.greenrobot.eventbus.EventBus;

public abstract class SyvimexMvpFragment<T extends SyvimexPresenter> extends BaseFragment implements SyvimexView {
    protected T mPresenter;
    /**
     * Time of the last shown toast in milliseconds; it starts at 0, so the first toast always
     * passes the throttle.
     */
    private long time;
    private Dialog mLoadingDialog;
    /**
     * Runs the loading dialog's 2500 ms auto-dismiss; its callbacks are cleared on dismiss and in
     * onDestroyView.
     */
    private Handler handler = new Handler();
    private Unbinder unBinder;

    @Override
    public void initViews() {
        unBinder = ButterKnife.bind(this, rootView);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // onDestroyView calls initEventBus again to decide whether to unregister, so it must
        // return the same value both times.
        if (initEventBus()) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void toast(Object msg) {
        // Drops toasts that come within 2500 ms of the last one: after one shown at t=0, a call at
        // t=2000 is dropped and a call at t=3000 shows.
        if ((null == me || !me.isActive) || System.currentTimeMillis() - time <= 2500) {
            return;
        }
        time = System.currentTimeMillis();
        Toast.makeText(me, msg.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载dialog
     */
    public void showLoadingDialog(String tip) {
        // Built once, and tip is applied only at build time, so a held dialog keeps its first
        // text.
        if (mLoadingDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(me, R.style.BaseLoadingDialog);
            View view = View.inflate(me, R.layout.dialog_base_loading, null);
            CommonProgressBar progressBar = view.findViewById(R.id.id_cpb_dialog_progress);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            tipTextView.setText(tip);
            builder.setView(view);
            builder.setOnDismissListener((dialog) -> {
                handler.removeCallbacksAndMessages(null);
            });
            mLoadingDialog = builder.create();
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (null != me && me.isActive) {
            mLoadingDialog.show();
            // The dialog dismisses itself after 2500 ms even if dismissLoadingDialog is never
            // called.
            handler.postDelayed(this::dismissLoadingDialog, 2500);
        }
    }

    /**
     * 取消加载dialog
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            // Nulled so the next showLoadingDialog builds a new dialog with its own tip.
            mLoadingDialog = null;
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with this are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * 是否注册EventBus
     */
    public abstract boolean initEventBus();

    /**
     * 初始化presenter
     */
    public abstract T initPresenter();


    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Views are unbound before super.onDestroyView, and pending handler callbacks are removed
        // so no auto-dismiss fires afterwards.
        unBinder.unbind();
        handler.removeCallbacksAndMessages(null);
        if (initEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroyView();
    }
}
