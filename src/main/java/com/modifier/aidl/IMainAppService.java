/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.modifier.aidl;
/**
 * Transaction codes follow the declared method order, so both processes must be built from the
 * same method order.
 */
public interface IMainAppService extends android.os.IInterface
{
  /** Default implementation for IMainAppService. */
  public static class Default implements com.modifier.aidl.IMainAppService
  {
    /**
     * Used only when a proxy's transact fails and this was passed to setDefaultImpl. Every call
     * does nothing or returns null.
     */
    @Override public void sendStartSuccess(java.lang.String s) throws android.os.RemoteException
    {
    }
    @Override public java.lang.String onClickCallback(java.lang.String parame) throws android.os.RemoteException
    {
      return null;
    }
    @Override public void getNetData(java.lang.String parame, com.modifier.aidl.IResultListener listener) throws android.os.RemoteException
    {
    }
    @Override public java.lang.String queryWork(int workId, java.lang.String s) throws android.os.RemoteException
    {
      return null;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.modifier.aidl.IMainAppService
  {
    private static final java.lang.String DESCRIPTOR = "com.modifier.aidl.IMainAppService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface find this object, so same-process
      // callers skip parceling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.modifier.aidl.IMainAppService interface,
     * generating a proxy if needed.
     */
    public static com.modifier.aidl.IMainAppService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // In the same process the service object itself is returned and calls are direct. Otherwise
      // a Proxy parcels every call.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.modifier.aidl.IMainAppService))) {
        return ((com.modifier.aidl.IMainAppService)iin);
      }
      return new com.modifier.aidl.IMainAppService.Stub.Proxy(obj);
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
          // Answers with the descriptor so a caller can check which interface it reached.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_sendStartSuccess:
        {
          // Rejects a parcel whose leading token is not this descriptor. The token is read first
          // because the proxy writes it first.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.sendStartSuccess(_arg0);
          // The no-exception marker goes before any result, because the proxy calls readException
          // before reading the result.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onClickCallback:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.onClickCallback(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getNetData:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          com.modifier.aidl.IResultListener _arg1;
          // A null binder from the caller becomes a null listener here.
          _arg1 = com.modifier.aidl.IResultListener.Stub.asInterface(data.readStrongBinder());
          this.getNetData(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_queryWork:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // Reads the int and then the string, the same order the queryWork proxy writes them.
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _result = this.queryWork(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          // Unknown codes go to Binder, which does not handle them and returns false.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.modifier.aidl.IMainAppService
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
      @Override public void sendStartSuccess(java.lang.String s) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(s);
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendStartSuccess, _data, _reply, 0);
          // transact returns false when the call was not handled. The default implementation, if
          // one is set, then answers instead.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendStartSuccess(s);
            return;
          }
          // Rethrows here any exception the service wrote into the reply.
          _reply.readException();
        }
        finally {
          // Both parcels come from a pool and are recycled on every path, including the early
          // return through the default.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String onClickCallback(java.lang.String parame) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(parame);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onClickCallback, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().onClickCallback(parame);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void getNetData(java.lang.String parame, com.modifier.aidl.IResultListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(parame);
          // A null listener is sent as a null binder.
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_getNetData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().getNetData(parame, listener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String queryWork(int workId, java.lang.String s) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The int must be written before the string to match the stub's reads.
          _data.writeInt(workId);
          _data.writeString(s);
          boolean _status = mRemote.transact(Stub.TRANSACTION_queryWork, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().queryWork(workId, s);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static com.modifier.aidl.IMainAppService sDefaultImpl;
    }
    /**
     * Codes are positional from FIRST_CALL_TRANSACTION, and both sides must share this numbering.
     */
    static final int TRANSACTION_sendStartSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onClickCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getNetData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_queryWork = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    /**
     * Only the first non-null implementation is kept. A second call throws, and null returns false
     * without changing anything.
     */
    public static boolean setDefaultImpl(com.modifier.aidl.IMainAppService impl) {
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
    public static com.modifier.aidl.IMainAppService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void sendStartSuccess(java.lang.String s) throws android.os.RemoteException;
  public java.lang.String onClickCallback(java.lang.String parame) throws android.os.RemoteException;
  public void getNetData(java.lang.String parame, com.modifier.aidl.IResultListener listener) throws android.os.RemoteException;
  public java.lang.String queryWork(int workId, java.lang.String s) throws android.os.RemoteException;
}
