/*
 * Defines a four-method remote interface and both ends of its Binder wire format. Stub is the
 * receiving side, and its asInterface returns the local object when caller and service share a
 * process; otherwise it wraps the IBinder in Proxy. Proxy writes the interface token and then each
 * argument into a Parcel and sends it under a numbered transaction. Stub.onTransact checks the
 * token, reads the arguments back in the same order and calls the real method. Default is a
 * do-nothing implementation that Proxy falls back to once it is installed through setDefaultImpl.
 */
package com.torvenix.shahe;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IShahe2LewanAidlInterface extends IInterface {
    /**
     * The service side extends this class and implements the four methods. The constructor
     * registers the object under DESCRIPTOR so that queryLocalInterface can find it within the
     * same process.
     */
    static abstract class Stub extends Binder implements IShahe2LewanAidlInterface {

        /**
         * Must be identical on both sides, because Proxy writes it as the interface token and
         * onTransact checks it with enforceInterface.
         */
        private static final String DESCRIPTOR = "com.torvenix.shahe.IShahe2LewanAidlInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.torvenix.shahe.IShahe2LewanAidlInterface interface,
         * generating a proxy if needed.
         */
        public static IShahe2LewanAidlInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder is a local Stub registered under this descriptor;
            // calls then go straight to that object with no Parcel encoding.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IShahe2LewanAidlInterface))) {
                return ((IShahe2LewanAidlInterface) iin);
            }
            // For a remote binder, every method call becomes a transact on obj.
            return new IShahe2LewanAidlInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_basicTypes: {
                    // enforceInterface throws SecurityException when the token differs, so a
                    // caller of another interface cannot reach these methods.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // Booleans travel as an int, 1 for true and 0 for false, matching the write in
                    // Proxy.basicTypes; any non-zero value reads as true.
                    _arg2 = (0 != data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    String _arg5;
                    _arg5 = data.readString();
                    this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showScriptFloatWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    this.showScriptFloatWindow(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getFenBianLvType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getFenBianLvType();
                    reply.writeNoException();
                    // The result follows the no-exception marker, and Proxy reads them in that
                    // order: readException first, then readInt.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_removeFloatWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    this.removeFloatWindow(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Binder returns false for codes it does not know, and that false is what
                    // makes Proxy try the default implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side half used for a binder in another process; it holds only the IBinder and
         * keeps no other state.
         */
        private static class Proxy implements IShahe2LewanAidlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Demonstrates some basic types that you can use as parameters
             * and return values in AIDL.
             */
            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                // Both parcels come from the shared pool and go back in the finally block, even
                // when transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_basicTypes, _data, _reply, 0);
                    // transact returns false when the receiving side did not handle the code. Only
                    // then, and only if a default implementation is set, is the call answered
                    // locally instead.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                        return;
                    }
                    // Rethrows here any exception the service side wrote into the reply; after
                    // writeNoException it just moves past the marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showScriptFloatWindow(int shape) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(shape);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_showScriptFloatWindow, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().showScriptFloatWindow(shape);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getFenBianLvType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getFenBianLvType, _data, _reply, 0);
                    // On the fallback path the reply is never read. Otherwise the int follows the
                    // exception marker, so a service that returns 2 yields 2 here.
                    if (!_status && getDefaultImpl() != null) {
                        _result = getDefaultImpl().getFenBianLvType();
                    } else {
                        _reply.readException();
                        _result = _reply.readInt();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void removeFloatWindow(int shape) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(shape);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_removeFloatWindow, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().removeFloatWindow(shape);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every Proxy in the process; it is set once through setDefaultImpl and read
             * through getDefaultImpl.
             */
            public static IShahe2LewanAidlInterface sDefaultImpl;
        }

        /**
         * Each code is an offset from FIRST_CALL_TRANSACTION, and Proxy and onTransact must use
         * the same offset for each method; for example, getFenBianLvType is FIRST_CALL_TRANSACTION
         * + 2 on both.
         */
        static final int TRANSACTION_basicTypes = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_showScriptFloatWindow = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getFenBianLvType = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_removeFloatWindow = (IBinder.FIRST_CALL_TRANSACTION + 3);

        public static boolean setDefaultImpl(IShahe2LewanAidlInterface impl) {
            // Accepts only the first non-null implementation. Later calls, and calls with null,
            // return false and leave the stored one in place.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IShahe2LewanAidlInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Demonstrates some basic types that you can use as parameters
     * and return values in AIDL.
     */
    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    /**
     * Sent as one int argument, with no reply value besides the exception marker.
     */
    public void showScriptFloatWindow(int shape) throws RemoteException;

    /**
     * 获取分辨率类型
     * @throws RemoteException
     */
    public int getFenBianLvType() throws RemoteException;

    /**
     * 移除悬浮窗
     */
    public void removeFloatWindow(int shape) throws RemoteException;

    /**
     * Do-nothing implementation usable as the fallback for setDefaultImpl; every void method does
     * nothing.
     */
    class Default implements IShahe2LewanAidlInterface {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void showScriptFloatWindow(int shape) throws RemoteException {

        }

        @Override
        public int getFenBianLvType() throws RemoteException {
            // Fallback result for getFenBianLvType, the same 0 that the helper returns when the
            // call fails.
            return 0;
        }

        @Override
        public void removeFloatWindow(int shape) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // Returns null because no binder stands behind this object.
            return null;
        }


    }
}
