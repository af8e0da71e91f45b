/*
 * Defines a binder interface that drives an engine through init with a listener, start, write
 * audio, stop, cancel, destroy and update, each taking a configs Bundle. Stub.asInterface turns an
 * IBinder into this interface: it returns the local object in the same process and a Proxy
 * otherwise. Each Proxy method writes the token and its arguments into a Parcel and makes a
 * blocking transact call. Stub.onTransact checks the token, reads the arguments in the same order
 * and calls the implementation. If transact returns false, the Proxy falls back to the
 * process-wide default implementation when one is set.
 */
package com.hihonor.voicekit.multilingualtranslation.remote;

public interface IMultilingualTranslation extends android.os.IInterface
{
  /** Default implementation for IMultilingualTranslation. */
  public static class Default implements IMultilingualTranslation
  {
    /**
     * Every method of Default does nothing and asBinder returns null, so it can be registered with
     * setDefaultImpl as a fallback that ignores calls.
     */
    @Override public void initEngine(android.os.Bundle configs, IMultilingualTranslationListener listener)
    {
    }
    @Override public void startEngine(android.os.Bundle configs)
    {
    }
    @Override public void writeAudio(android.os.Bundle configs, byte[] audio)
    {
    }
    @Override public void stopEngine(android.os.Bundle configs)
    {
    }
    @Override public void cancelEngine(android.os.Bundle configs)
    {
    }
    @Override public void destroyEngine(android.os.Bundle configs)
    {
    }
    @Override public void updateEngine(android.os.Bundle configs)
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IMultilingualTranslation
  {
    /**
     * Each Proxy call writes this as the interface token, and enforceInterface checks it in
     * onTransact, so both sides must use the same string. It is also the key under which the Stub
     * registers itself for queryLocalInterface.
     */
    private static final java.lang.String DESCRIPTOR = "com.hihonor.voicekit.multilingualtranslation.remote.IMultilingualTranslation";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
      // when the binder lives in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.hihonor.voicekit.multilingualtranslation.remote.IMultilingualTranslation interface,
     * generating a proxy if needed.
     */
    public static IMultilingualTranslation asInterface(android.os.IBinder obj)
    {
      // A null binder gives null rather than a Proxy.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In-process calls go straight to the implementation with no parceling. Any other binder is
      // wrapped in a new Proxy on each call.
      if (((iin!=null)&&(iin instanceof IMultilingualTranslation))) {
        return ((IMultilingualTranslation)iin);
      }
      return new IMultilingualTranslation.Stub.Proxy(obj);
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
        // Answered with the descriptor alone and needs no token check.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_initEngine:
        {
          // Checks that the incoming token matches DESCRIPTOR before any argument is read.
          data.enforceInterface(descriptor);
          android.os.Bundle _arg0;
          // The int before each Bundle is a presence flag written by the Proxy: 0 means null was
          // sent, and any other value means a Bundle follows.
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          com.hihonor.voicekit.multilingualtranslation.remote.IMultilingualTranslationListener _arg1;
          // The listener arrives as a strong binder and is turned into a listener object through
          // the listener interface's own Stub.
          _arg1 = com.hihonor.voicekit.multilingualtranslation.remote.IMultilingualTranslationListener.Stub.asInterface(data.readStrongBinder());
          this.initEngine(_arg0, _arg1);
          // Marks the reply as successful; the Proxy's readException reads this marker back.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startEngine:
        {
          data.enforceInterface(descriptor);
          android.os.Bundle _arg0;
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.startEngine(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_writeAudio:
        {
          data.enforceInterface(descriptor);
          android.os.Bundle _arg0;
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          byte[] _arg1;
          // The audio bytes are read after the Bundle, in the same order the Proxy wrote them.
          _arg1 = data.createByteArray();
          this.writeAudio(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_stopEngine:
        {
          data.enforceInterface(descriptor);
          android.os.Bundle _arg0;
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.stopEngine(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_cancelEngine:
        {
          data.enforceInterface(descriptor);
          android.os.Bundle _arg0;
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.cancelEngine(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_destroyEngine:
        {
          data.enforceInterface(descriptor);
          android.os.Bundle _arg0;
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.destroyEngine(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_updateEngine:
        {
          data.enforceInterface(descriptor);
          android.os.Bundle _arg0;
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.updateEngine(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes not listed here go to Binder.onTransact, which handles the framework's own codes
          // and reports others as not handled.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side for a binder in another process. mRemote is the only per-instance state, while
     * the fallback in sDefaultImpl is shared by every proxy.
     */
    public static class Proxy implements IMultilingualTranslation
    {
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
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
      @Override public void initEngine(android.os.Bundle configs, IMultilingualTranslationListener listener) throws android.os.RemoteException
      {
        // Both Parcels come from the pool and the finally block returns them on every path,
        // including the early return and a thrown RemoteException.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Mirrors the flag read in onTransact: 1 followed by the Bundle's contents, or 0 alone
          // for null.
          if ((configs!=null)) {
            _data.writeInt(1);
            configs.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // A null listener is sent as a null binder.
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          // Flags 0 makes the call two-way, so it blocks until the service replies. A false result
          // means the code was not handled.
          boolean _status = mRemote.transact(Stub.TRANSACTION_initEngine, _data, _reply, 0);
          // The call goes to the local default only when the transaction was not handled and a
          // default is set; in every other case readException runs.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().initEngine(configs, listener);
            return;
          }
          // Rethrows an exception the service side wrote into the reply, and returns normally
          // after writeNoException.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void startEngine(android.os.Bundle configs) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((configs!=null)) {
            _data.writeInt(1);
            configs.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_startEngine, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startEngine(configs);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void writeAudio(android.os.Bundle configs, byte[] audio) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((configs!=null)) {
            _data.writeInt(1);
            configs.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // The audio array goes after the Bundle, matching the read order in onTransact.
          _data.writeByteArray(audio);
          boolean _status = mRemote.transact(Stub.TRANSACTION_writeAudio, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().writeAudio(configs, audio);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void stopEngine(android.os.Bundle configs) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((configs!=null)) {
            _data.writeInt(1);
            configs.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_stopEngine, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().stopEngine(configs);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void cancelEngine(android.os.Bundle configs) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((configs!=null)) {
            _data.writeInt(1);
            configs.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_cancelEngine, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().cancelEngine(configs);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void destroyEngine(android.os.Bundle configs) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((configs!=null)) {
            _data.writeInt(1);
            configs.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_destroyEngine, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().destroyEngine(configs);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void updateEngine(android.os.Bundle configs) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((configs!=null)) {
            _data.writeInt(1);
            configs.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_updateEngine, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().updateEngine(configs);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Process-wide fallback shared by every Proxy of this interface, set through setDefaultImpl
       * and read through getDefaultImpl.
       */
      public static IMultilingualTranslation sDefaultImpl;
    }
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order. Proxy and Stub must
     * agree on them, so reordering or inserting methods changes the wire contract with peers built
     * from the older order.
     */
    static final int TRANSACTION_initEngine = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_startEngine = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_writeAudio = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_stopEngine = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_cancelEngine = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_destroyEngine = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_updateEngine = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    /**
     * Can succeed once per process: a call made after a non-null impl was stored throws
     * IllegalStateException. A null argument stores nothing and returns false, so a later call is
     * still possible.
     */
    public static boolean setDefaultImpl(IMultilingualTranslation impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static IMultilingualTranslation getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * initEngine is the only call that passes a listener. The others carry only configs, plus the
   * audio bytes for writeAudio.
   */
  public void initEngine(android.os.Bundle configs, IMultilingualTranslationListener listener) throws android.os.RemoteException;
  public void startEngine(android.os.Bundle configs) throws android.os.RemoteException;
  public void writeAudio(android.os.Bundle configs, byte[] audio) throws android.os.RemoteException;
  public void stopEngine(android.os.Bundle configs) throws android.os.RemoteException;
  public void cancelEngine(android.os.Bundle configs) throws android.os.RemoteException;
  public void destroyEngine(android.os.Bundle configs) throws android.os.RemoteException;
  public void updateEngine(android.os.Bundle configs) throws android.os.RemoteException;
}
