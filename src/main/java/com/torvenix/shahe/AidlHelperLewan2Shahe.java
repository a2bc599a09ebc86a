/*
 * Binds to a service in the com.torvenix.shahe package and keeps the resulting remote interface in
 * a static field. It reports success through one stored callback. bindAidl returns 0 at once when
 * that field is already set. Otherwise it saves the callback, starts an asynchronous bind and
 * returns -1; the connection object later fills the field and calls the callback.
 */
package com.torvenix.shahe;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.example.arouter.log.ALog;
import com.drasalia.basecommonlib.interfaces.ShaheAidlServiceCallBack;

/**
 * Holds one shared service interface in static fields, so every instance and caller uses the same
 * connection to the com.torvenix.shahe service.
 */
public class AidlHelperLewan2Shahe {


    public static ShaheAidlServiceCallBack initCallback;
    public static IShahe2LewanAidlInterface aidlService;

    public IShahe2LewanAidlInterface getService() {
        return aidlService;
    }

    /**
     * Only the latest callback is kept. A second call made before the connection arrives replaces
     * the first, and each such call starts another bind with a fresh connection object.
     */
    public static int bindAidl(Context context, ShaheAidlServiceCallBack callBack) {
        if (aidlService != null) {
            ALog.i("tagLewan", "aidlService111 != null");
            return 0;
        } else {
            ALog.i("tagLewan", "aidlService111 ==null");
            initCallback = callBack;
            Intent intent = new Intent("com.torvenix.shahe.Shahe2LewanAidlService");
            intent.setPackage("com.torvenix.shahe");
            context.bindService(intent, new MySelection(), Context.BIND_AUTO_CREATE);
            ALog.i("tagLewan", "bindService");
            return -1;
        }
    }

    static class MySelection implements ServiceConnection, Parcelable {
        /**
         * The Parcel constructor reads nothing and writeToParcel writes nothing, so a parceled
         * connection object carries no state.
         */
        protected MySelection(Parcel in) {
        }

        protected MySelection() {
        }

        public static final Creator<AidlHelperShahe2Lewan.MySelection> CREATOR = new Creator<AidlHelperShahe2Lewan.MySelection>() {
            @Override
            public AidlHelperShahe2Lewan.MySelection createFromParcel(Parcel in) {
                return new AidlHelperShahe2Lewan.MySelection(in);
            }

            @Override
            public AidlHelperShahe2Lewan.MySelection[] newArray(int size) {
                return new AidlHelperShahe2Lewan.MySelection[size];
            }
        };

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            ALog.i("tagLewan", "onServiceConnected ok");
            //将远程服务传递回来的IBinder对象转化为Service接口
            aidlService = IShahe2LewanAidlInterface.Stub.asInterface(iBinder);
            // Uses whichever callback bindAidl stored last, and always reports true; this class
            // has no path that reports a failed bind to the callback.
            initCallback.isOk(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ALog.i("tagLewan", "onServiceDisconnected name = " + name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
