/*
 * Makes a Service usable as a LifecycleOwner by forwarding its callbacks to a LifecycleRegistry:
 * create gives ON_CREATE, onStart gives ON_START, bind gives ON_RESUME, unbind gives ON_STOP and
 * destroy gives ON_DESTROY. On destroy, the subclass's view model, if any, has observerClean
 * called with this owner before the service is torn down.
 */
package com.drasalia.basecommonlib.base

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

 abstract class LifecycleService: Service() ,LifecycleOwner{

    /**
     * Created in onCreate, so getLifecycle or any callback reaching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var  mLifecycleRegistry : LifecycleRegistry
    override fun onCreate() {
        super.onCreate()
        mLifecycleRegistry =  LifecycleRegistry(this)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }


    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onBind(intent: Intent?): IBinder? {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        return null
    }

    override fun onUnbind(intent: Intent?): Boolean {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        getViewModel()?.observerClean(this)
        super.onDestroy()
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    abstract fun getViewModel():BaseServiceVM?
}
