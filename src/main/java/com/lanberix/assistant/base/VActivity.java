/*
 * Base activity that reports a page start to TCAgent in onResume and a page end in onPause, under
 * the name each subclass returns from getClassName. It also hands out the shared VUiKit deferred
 * manager for background work. getActivity and getContext return the activity itself, so a
 * subclass that also implements BaseView already has those two methods.
 */
package com.lanberix.assistant.base;

import android.app.Activity;
import android.content.Context;

import com.syvimex.interfaces.VUiKit;
import com.tendcloud.tenddata.TCAgent;

import org.jdeferred.android.AndroidDeferredManager;

public abstract class VActivity extends SyvimexActivity {

    protected AndroidDeferredManager defer() {
        return VUiKit.defer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClassName());
    }

    public abstract String getClassName();

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
