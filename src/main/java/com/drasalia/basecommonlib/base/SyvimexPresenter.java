/*
 * Holds one attached view and runs Flowable requests for it, delivering results or errors only
 * while that view is still attached. Every execution overload forwards to the four-argument form.
 * That form subscribes through the view's AutoDispose converter, so attachView must be called
 * before any request.
 */
package com.drasalia.basecommonlib.base;

import android.util.Log;

import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.rx.RxScheduler;

import io.reactivex.Flowable;

public class SyvimexPresenter<V extends SyvimexView> {

    protected V mView;

    public void attachView(V view){
        mView = view;
    }

    public void detachView(){
        mView = null;
    }

    public boolean isViewAttach(){
        return mView != null;
    }

    // T 为 DataObject<>中的数据类型
    public <T> void execution(Flowable<DataObject<T>> flowable, OnResult<T> onResult) {
        execution(flowable, onResult, null, false);
    }

    public <T> void execution(Flowable<DataObject<T>> flowable, OnResult<T> onResult, boolean showLoading) {
        execution(flowable, onResult, null, showLoading);
    }

    public <T> void execution(Flowable<DataObject<T>> flowable, OnResult<T> onResult, OnError onError) {
        execution(flowable, onResult, onError, false);
    }

    /**
     * mView is dereferenced before subscribing, so calling this after detachView throws a
     * NullPointerException.
     */
    public <T> void execution(Flowable<DataObject<T>> flowable, OnResult<T> onResult, OnError onError, boolean showLoading) {
        if (showLoading)
            mView.showLoading();

        flowable.compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (isViewAttach())
                        onResult.onResult(data);
                }, throwable -> {

                    // Errors go to the supplied OnError when one is given, otherwise to the view's
                    // onError; nothing is delivered after detach.
                    if (isViewAttach()) {
                        if (BmConstant.DEBUG) {
                            throwable.printStackTrace();
                        }
                        Log.w("setBannerList","getMessage: "+throwable.getMessage());
                        Log.w("setBannerList","getLocalizedMessage: "+throwable.getLocalizedMessage());
                        Log.w("setBannerList","getStackTrace: "+throwable.getStackTrace());
                        Log.w("setBannerList","getCause: "+throwable.getCause());
                        if (onError == null)
                            mView.onError(throwable);
                        else
                            onError.onError(throwable);
                    }
                }, () -> {
                    // hideLoading is reached only through the completion callback, and only for
                    // requests started with showLoading true.
                    if (showLoading && isViewAttach())
                        mView.hideLoading();
                });


    }

    public interface OnResult<T> {
        void onResult(DataObject<T> data);
    }


    public interface OnError {
        void onError(Throwable throwable);
    }


}
