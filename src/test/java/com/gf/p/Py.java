package com.gf.p;

import android.app.Activity;
import android.content.Context;

import com.modifier.aidl.IResultListener;

/** Plays a plugin APK's entry class (com.gf.p.Py) in PluginManagerImplTest. */
public class Py {
    /**
     * Static, so the test can reach the instance the manager created.
     */
    static Py last;
    PluginManagerImpl manager;
    IResultListener.Stub listener;
    String bmPackageName;
    boolean shown = true;
    String netData;
    String searchResult;

    public Py() {
        last = this;
    }

    /**
     * The bmPackageName check in the test depends on this overload being called for the main
     * plugin.
     */
    public void onCreate(Context context, Activity activity, PluginManagerImpl manager, boolean speed, IResultListener.Stub listener, String bmPackageName) {
        this.manager = manager;
        this.listener = listener;
        this.bmPackageName = bmPackageName;
    }

    /**
     * This overload keeps only the manager.
     */
    public void onCreate(Context context, Activity activity, PluginManagerImpl manager) {
        this.manager = manager;
    }

    public void show(boolean show) {
        shown = show;
    }

    public void netDataCallBack(String type, String data) {
        // Stored as "type:data", the form the test compares.
        netData = type + ":" + data;
    }

    public void searchResult(String data) {
        searchResult = data;
    }
}
