/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.modifier.aidl;
/**
 * Callback passed through getNetData. The receiving side calls back with a type and a data string.
 */
public interface IResultListener extends android.os.IInterface
{
  /** Default implementation for IResultListener. */
  public static class Default implements com.modifier.aidl.IResultListener
  {
    @Override public void netDataCallBack(java.lang.String type, java.lang.String data) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.modifier.aidl.IResultListener
  {
    private static final java.lang.String DESCRIPTOR = "com.modifier.aidl.IResultListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor lets a same-process caller get this object back and skip
      // parceling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.modifier.aidl.IResultListener interface,
     * generating a proxy if needed.
     */
    public static com.modifier.aidl.IResultListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // Returns the local object in the same process, otherwise a Proxy that parcels every call.
      if (((iin!=null)&&(iin instanceof com.modifier.aidl.IResultListener))) {
        return ((com.modifier.aidl.IResultListener)iin);
      }
      return new com.modifier.aidl.IResultListener.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_netDataCallBack:
        {
          // Rejects a parcel whose token is not this interface's descriptor.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // Reads type first and then data, the order the proxy writes them.
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.netDataCallBack(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.modifier.aidl.IResultListener
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void netDataCallBack(java.lang.String type, java.lang.String data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(type);
          _data.writeString(data);
          boolean _status = mRemote.transact(Stub.TRANSACTION_netDataCallBack, _data, _reply, 0);
          // An unhandled transact falls back to the default implementation, if one is set.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().netDataCallBack(type, data);
            return;
          }
          _reply.readException();
        }
        finally {
          // Pooled parcels are recycled on every path.
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.modifier.aidl.IResultListener sDefaultImpl;
    }
    /**
     * The only method, so its code is FIRST_CALL_TRANSACTION itself.
     */
    static final int TRANSACTION_netDataCallBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * The first non-null implementation wins. A second call throws.
     */
    public static boolean setDefaultImpl(com.modifier.aidl.IResultListener impl) {
      // Only one user of this interface can use this function
      // at a time. This is a heuristic to detect if two different
      // users in the same process use this function.
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.modifier.aidl.IResultListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void netDataCallBack(java.lang.String type, java.lang.String data) throws android.os.RemoteException;
}
