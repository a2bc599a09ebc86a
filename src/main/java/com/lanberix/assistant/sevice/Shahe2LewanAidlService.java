/*
 * AIDL bound service that lets another process show or remove a floating window and read a stored
 * type value. onCreate builds a single MyBinder, and onBind hands that same stub to every client.
 * Each remote call then runs the matching FloatingShow or SPUtils helper.
 */
package com.lanberix.assistant.sevice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.example.arouter.ArouterApplcation;
import com.example.arouter.log.ALog;
import com.torvenix.shahe.IShahe2LewanAidlInterface;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.drasalia.basecommonlib.utils.SPUtils;

public class Shahe2LewanAidlService extends Service {
    private MyBinder myBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        if (myBinder == null) {
            // The binder is created once per service instance, and the null check keeps it from
            // being replaced.
            myBinder = new MyBinder();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    // 实现 IShahe2LewanAidlInterface 接口，实现 AIDL 对应的方法
    public static class MyBinder extends IShahe2LewanAidlInterface.Stub {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void showScriptFloatWindow(int selectedId) throws RemoteException {
            Log.i("aidlTag", "showScriptFloatWindow(): AIDL 服务端执行 ");
            // Incoming AIDL calls from another process run on a binder thread, so the window is
            // shown by posting to the main looper rather than by a direct call.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    FloatingShow.showSmallWindow();
                }
            });
        }

        @Override
        public int getFenBianLvType() throws RemoteException {
            // The value is read from SPUtils storage and returned to the calling process
            // unchanged.
            int type = SPUtils.getShaheFenbianLvType();
            ALog.i("tagLewan", "getFenBianLvType(): AIDL 服务端执行 getFenBianLvType = " + type);
            return type;
        }

        @Override
        public void removeFloatWindow(int selectedId) throws RemoteException {
            FloatingShow.removeSmallWindow(ArouterApplcation.getInstance());
        }
    }
}
