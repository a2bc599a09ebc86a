/*
 * Keeps one process-wide binding to a service whose package the caller chooses, holding the remote
 * interface in a static field and a queue of callbacks that wait for it. hasBindAidl uses the
 * queue and the field to tell whether a bind is idle, pending or done. Only the idle case calls
 * bindAidlOnly, which binds through one shared connection object. On connect, every queued
 * callback gets isOk(true) and the queue is emptied. The three wrapper calls then forward to the
 * remote side and turn any exception into a fallback value.
 */
package com.torvenix.shahe;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.syvimex.jni.NativeKiller;
import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.interfaces.ShaheAidlServiceCallBack;

import java.util.Vector;

public class AidlHelperShahe2Lewan {

    /**
     * A non-empty queue while aidlService is null means a bind is in flight. The queue is cleared
     * on connect, so it is empty again once bound.
     */
    public static Vector<ShaheAidlServiceCallBack> initCallback = new Vector<>();
    public static IShahe2LewanAidlInterface aidlService;


    public IShahe2LewanAidlInterface getService() {
        return aidlService;
    }

    /**
     * One static connection object serves every bind, so unBindAidl can pass the same instance to
     * unbindService.
     */
    private static ServiceConnection mSelection = new MySelection();

    /**
     * 进行绑定服务: 返回 -1：绑定中或正在绑定 ，1：已绑定
     */
    public static int hasBindAidl(Context context, ShaheAidlServiceCallBack callBack, String packgeName) {
        ALog.i("hasBindAidl 执行前：" + initCallback + "=====" +
                NativeKiller.getCurrentProcessName(context) + "====" + android.os.Process.myPid());
        // The class lock makes the queue check, the field check and the add one step for callers
        // of this method; onServiceConnected does not take this lock.
        synchronized (AidlHelperShahe2Lewan.class) {
            if (!initCallback.isEmpty() && (aidlService == null)) {
                //已在绑定中，登记回调等待连接
                ALog.i("hasBindAidl" + " ==== 綁定中" + initCallback + "=====" +
                        NativeKiller.getCurrentProcessName(context) + "====" + android.os.Process.myPid());
                initCallback.add(callBack);
                return -1;
            } else if (aidlService != null) {
                ALog.i("hasBindAidl" + " ==== 已绑定：" + packgeName + " === " + initCallback + " ==== " + aidlService + "=====" +
                        NativeKiller.getCurrentProcessName(context) + "====" + android.os.Process.myPid());
                // When already bound, the callback is neither stored nor called, so the caller
                // learns the state only from the return value 1.
                return 1;
            } else {
                initCallback.add(callBack);
                ALog.i("hasBindAidl" + " ==== 正在绑定：" + packgeName + " === " + initCallback + " ==== " + aidlService + "=====" +
                        NativeKiller.getCurrentProcessName(context) + "====" + android.os.Process.myPid());
                // The callback was just added, so the contains check in bindAidlOnly keeps it from
                // being queued twice.
                bindAidlOnly(context, callBack, packgeName);
                return -1;
            }
        }
    }

    /**
     * 绑定指定包名下的服务
     */
    public static void bindAidlOnly(Context context, ShaheAidlServiceCallBack callBack, String packgeName) {
        ALog.i("沙盒AAAAA", "bindAidlOnly = initCallback = " + initCallback + "===" + packgeName);
        if (!initCallback.contains(callBack)) {
            initCallback.add(callBack);
        }
        // The action is the package name plus a fixed suffix; for example, package a.b gives
        // a.b.sevice.Shahe2LewanAidlService.
        Intent intent = new Intent(packgeName + ".sevice.Shahe2LewanAidlService");
        intent.setPackage(packgeName);
        context.bindService(intent, mSelection, Context.BIND_AUTO_CREATE);
    }


    public static void unBindAidl(Context context) {
        if (mSelection != null) {
            context.unbindService(mSelection);
            aidlService = null;
        }
    }


    static class MySelection implements ServiceConnection, Parcelable {
        protected MySelection(Parcel in) {
        }

        protected MySelection() {
        }

        public static final Creator<MySelection> CREATOR = new Creator<MySelection>() {
            @Override
            public MySelection createFromParcel(Parcel in) {
                return new MySelection(in);
            }

            @Override
            public MySelection[] newArray(int size) {
                return new MySelection[size];
            }
        };

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            //将远程服务传递回来的IBinder对象转化为Service接口
            aidlService = IShahe2LewanAidlInterface.Stub.asInterface(iBinder);
            ALog.i("沙盒A", "bindAidlOnly = aidlService = " + aidlService);
            for (ShaheAidlServiceCallBack callBack : initCallback) {
                callBack.isOk(true);
            }
            // Clearing after notifying is what moves hasBindAidl from its pending branch to its
            // bound branch.
            initCallback.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ALog.i("aidlService", "onServiceDisconnected name = " + name);
            // With the field null and the queue empty, the next hasBindAidl takes the idle branch
            // and binds again.
            aidlService = null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }


    public static int getFenBianLvType(Context context) {
        int fenBianLvType = 0;
        try {

            ALog.i("tagLewan", "getFenBianLvType(): AIDL ");
            // A null aidlService throws NullPointerException here; the catch turns it, like a
            // RemoteException, into the default 0.
            fenBianLvType = aidlService.getFenBianLvType();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fenBianLvType;
    }

    public static int showScriptFloatWindow(Context context) {
        try {
            ALog.i("aidlTag", "showScriptFloatWindow()=================================");
            // Always passes shape 0. The method returns 1 when the call went through and 0 on any
            // exception, including when there is no connection yet.
            aidlService.showScriptFloatWindow(0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 1;
    }

    public static int removeFloatWindow(Context context) {
        try {
            ALog.i("aidlTag", "removeFloatWindow()最zhong: AIDL ");
            aidlService.removeFloatWindow(0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 1;
    }


}
