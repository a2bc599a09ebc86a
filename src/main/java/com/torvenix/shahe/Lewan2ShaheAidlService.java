/*
 * Exposes a bound service whose binder implements ILewan2ShaheAidlInterface with an empty
 * basicTypes. onCreate builds the binder once, and onBind hands that same instance to every
 * client.
 */
package com.torvenix.shahe;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.lanberix.assistant.ILewan2ShaheAidlInterface;

public class Lewan2ShaheAidlService extends Service {

    private Context context;
    private Lewan2ShaheAidlService.MyBinder myBinder;


    @Override
    public void onCreate() {
        super.onCreate();
        context = this.getApplicationContext();
        if (myBinder == null) {
            myBinder = new MyBinder();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }


    //  服务端的Binder实现
    public static class MyBinder extends ILewan2ShaheAidlInterface.Stub {

        /**
         * Accepts the six values and does nothing with them.
         */
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
        }

    }


}
