/*
 * Loads a list of apps for the view and reports it through loadFinish, after first calling
 * startLoading. With no file given, it asks the repository for installed apps and arms a
 * five-second main-thread timer that issues one more request if the first has not reported yet.
 * With a file, it asks for the apps found at that location instead. The activity is passed to the
 * repository both at construction and on every request.
 */
package com.lanberix.assistant.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.lanberix.assistant.mvp.contract.ListAppContract;
import com.lanberix.assistant.sandbox.data.AppInfo;
import com.lanberix.assistant.sandbox.utils.AppDataSource;
import com.lanberix.assistant.sandbox.utils.AppRepository;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jdeferred.DoneCallback;

public class ListAppPresenterImpl implements ListAppContract.ListAppPresenter {
    /**
     * Set only by the first installed-apps callback and read by the timer. The retry request never
     * sets it and nothing resets it, so a later start on the same presenter skips the retry once
     * any earlier first request has finished.
     */
    boolean loadFinish;
    private Activity mActivity;
    private ListAppContract.ListAppView mView;
    private AppDataSource mRepository;
    private File from;

    public ListAppPresenterImpl(Activity activity, ListAppContract.ListAppView view, File from) {
        mActivity = activity;
        mView = view;
        mRepository = new AppRepository(mActivity);
        view.setPresenter(this);
        this.from = from;
    }

    @SuppressLint("CheckResult")
    @Override
    public void start() {
        // The view is bound again here, although the constructor already did so.
        mView.setPresenter(this);
        mView.startLoading();
        if (from == null) {
            mRepository.getInstalledApps(mActivity).done(new DoneCallback<List<AppInfo>>() {
                @Override
                public void onDone(List<AppInfo> result) {
                    loadFinish = true;
                    mView.loadFinish(result);
                }
            });
            // Retry loading the installed apps if the first attempt has not finished after 5 seconds
            Flowable.timer(5000, TimeUnit.MILLISECONDS).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // If the first request answers after this check, the view receives loadFinish
                    // from both requests.
                    if (!loadFinish) {
                        mRepository.getInstalledApps(mActivity).done(new DoneCallback<List<AppInfo>>() {
                            @Override
                            public void onDone(List<AppInfo> result) {
                                mView.loadFinish(result);
                            }
                        });
                    }
                }
            });
        } else {
            mRepository.getStorageApps(mActivity, from).done(new DoneCallback<List<AppInfo>>() {
                @Override
                public void onDone(List<AppInfo> result) {
                    mView.loadFinish(result);
                }
            });
        }
    }
}
