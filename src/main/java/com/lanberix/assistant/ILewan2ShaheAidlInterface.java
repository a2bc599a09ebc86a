package com.lanberix.assistant;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a single call. Both sides must write and read the arguments in the same
 * order.
 */
public interface ILewan2ShaheAidlInterface extends IInterface {
    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    abstract class Stub extends Binder implements ILewan2ShaheAidlInterface {
        private static final String DESCRIPTOR = "com.lanberix.assistant.ILewan2ShaheAidlInterface";
        static final int TRANSACTION_basicTypes = 1;

        /**
         * Registers this object under the descriptor so queryLocalInterface finds it in-process.
         */
        public Stub() {
            this.attachInterface(this, "com.lanberix.assistant.ILewan2ShaheAidlInterface");
        }

        public static ILewan2ShaheAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.lanberix.assistant.ILewan2ShaheAidlInterface");
                // In the same process the local object is returned directly. Across processes a
                // Proxy wraps the binder.
                return (ILewan2ShaheAidlInterface)(iin != null && iin instanceof ILewan2ShaheAidlInterface ? (ILewan2ShaheAidlInterface)iin : new Proxy(obj));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("com.lanberix.assistant.ILewan2ShaheAidlInterface");
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    // Booleans travel as int. Any nonzero value reads as true.
                    boolean _arg2 = 0 != data.readInt();
                    float _arg3 = data.readFloat();
                    double _arg4 = data.readDouble();
                    String _arg5 = data.readString();
                    this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // Tells the caller no exception occurred. The proxy's readException reads
                    // this.
                    reply.writeNoException();
                    return true;
                // Replies with the descriptor, so a caller can check which interface this binder
                // implements.
                case 1598968902:
                    reply.writeString("com.lanberix.assistant.ILewan2ShaheAidlInterface");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILewan2ShaheAidlInterface {
            public static ILewan2ShaheAidlInterface sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.lanberix.assistant.ILewan2ShaheAidlInterface";
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.lanberix.assistant.ILewan2ShaheAidlInterface");
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(aBoolean ? 1 : 0);
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    // When transact returns false and a default implementation is set, the call
                    // runs locally instead.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (!_status && ILewan2ShaheAidlInterface.Stub.getDefaultImpl() != null) {
                        ILewan2ShaheAidlInterface.Stub.getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                        return;
                    }

                    // Rethrows an exception written by the remote side.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled even when the call throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
        /**
         * Only the first non-null implementation is kept. Later calls return false.
         */
        public static boolean setDefaultImpl(ILewan2ShaheAidlInterface impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ILewan2ShaheAidlInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation. It has no binder, so asBinder returns null.
     */
    class Default implements ILewan2ShaheAidlInterface {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
