/*
 * Fragment base that creates and attaches a presenter from initPresenter() each time the view is
 * built, and shows a progress dialog after a 500 ms delay. Streams bound through bindAutoDispose
 * end only at the fragment's ON_DESTROY, so results that arrive after onDestroyView are dropped by
 * the presenter's isViewAttach check. Errors are only logged here; no message is shown to the
 * user.
 */
package com.drasalia.basecommonlib.base;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.example.arouter.log.ALog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.dialog.BMDialogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment counterpart of SyvimexMvpActivity; presenter and EventBus are released in onDestroyView
 * instead of onDestroy.
 */
public abstract class SyvimexMvpFragment<T extends SyvimexPresenter> extends BaseFragment implements SyvimexView {

    protected T mPresenter;
    protected Dialog progressDialog;
    /**
     * Pending delayed-show timer shared by showLoadDialog, dismissLoadingDialog and onDestroyView.
     */
    private Disposable showProgressDialogSubscribe;
    private Dialog dialog;

    @Override
    public void initViews() {
        // Runs on every onCreateView even when rootView is reused, so a new presenter is created
        // each time; onDestroyView detaches the previous one.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (initEventBus()) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    public abstract T initPresenter();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }



    @Override
    public void onError(Throwable e) {
        if (e != null) {
            ALog.i(e.getMessage());
            e.printStackTrace();
        }


    }

    public boolean initEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (initEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Only the activity reference is cleared; context still points at the activity.
        if (me != null) {
            me = null;
        }
        if (showProgressDialogSubscribe != null) {
            showProgressDialogSubscribe.dispose();
        }
        super.onDestroyView();
    }


    protected void showLoadDialog(String msg) {
        showLoadDialog(msg, false);
    }

    protected void showLoadDialog(String msg, final boolean cancel) {
        // Any earlier pending timer is cancelled, so only the latest request can show the dialog.
        if (showProgressDialogSubscribe != null) {
            showProgressDialogSubscribe.dispose();
        }
        showProgressDialogSubscribe = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ALog.e("測試："+msg +"=="+progressDialog);
                    // Created once from getActivity() and the first message, then reused; the
                    // cancel flag is reapplied on every show.
                    if (progressDialog == null) {
                        progressDialog = BMDialogUtils.createProgressDialog(getActivity(), msg).create();
                    }
                    progressDialog.setCancelable(cancel);

                    ALog.e("測試：" + msg +" == " + progressDialog+" === " + progressDialog.isShowing());

                    progressDialog.show();
                });

    }


    protected void dismissLoadingDialog() {
        // The dialog is dismissed and released only when BmGlideUtils.checkContext(getActivity())
        // returns false; otherwise the reference is kept.
        if (progressDialog != null && !BmGlideUtils.checkContext(getActivity())) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // The timer is disposed in either case, so calling this within 500 ms of showLoadDialog
        // keeps the dialog from appearing.
        if (showProgressDialogSubscribe != null) {
            showProgressDialogSubscribe.dispose();
        }

    }


    public void showProgressNewDialog(Context context, String message) {
        if (dialog == null) {
            dialog = BMDialogUtils.createProgressDialog(context, message).create();
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Shown only while the fragment is added to an activity, although the dialog is created
        // before this check.
        if (isAdded()) {
            dialog.show();
        }
    }

    public void dismissProgressNewDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
