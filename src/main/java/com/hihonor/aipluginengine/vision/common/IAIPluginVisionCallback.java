/*
 * Defines a Binder IPC callback with onResult and onError in the usual AIDL layout. Stub runs on
 * the receiving side and turns incoming transactions into calls on the implementation. Proxy runs
 * on the calling side and writes each call into a Parcel. Both sides write and check the same
 * descriptor token, and a Bundle is sent as the int 1 followed by its contents, or as 0 for null.
 * If transact returns false and a default implementation is registered, Proxy calls it locally
 * instead.
 */
package com.hihonor.aipluginengine.vision.common;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IPC调用回调接口
 */
public interface IAIPluginVisionCallback extends IInterface {

    abstract class Stub extends Binder implements IAIPluginVisionCallback {

        /**
         * Must match exactly on both ends; enforceInterface rejects a transaction whose token
         * differs.
         */
        private static final String DESCRIPTOR = "com.hihonor.aipluginengine.vision.common.IAIPluginVisionCallback";

        /**
         * Transaction codes are position-based; renumbering breaks calls from peers built with the
         * old codes.
         */
        static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);


        /**
         * 构造方法
         */
        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface finds it for
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 获取接口
         *
         * @param binder Binder实例
         * @return 返回当前接口
         */
        public static IAIPluginVisionCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A same-process binder returns the Stub itself, so calls skip parcelling; a remote
            // binder gets a Proxy.
            IInterface interfaceIn = binder.queryLocalInterface(DESCRIPTOR);
            if (interfaceIn != null && interfaceIn instanceof IAIPluginVisionCallback) {
                return (IAIPluginVisionCallback) interfaceIn;
            } else {
                return new Proxy(binder);
            }
        }

        /**
         * 获取默认IAIPluginVisionCallback实现类
         *
         * @return 返回默认IAIPluginVisionCallback实现类
         */
        public static IAIPluginVisionCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * 设置默认IAIPluginVisionCallback实现类
         *
         * @param impl IAIPluginVisionCallback实现类
         * @return 是否成功
         */
        public static boolean setDefaultImpl(IAIPluginVisionCallback impl) {
            // Only one default can ever be set: a second call throws even when impl is null, while
            // null with none set returns false.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query so the caller can identify the interface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle result;
                    // Reads the null flag written by Proxy.onResult before the Bundle contents.
                    if (0 != data.readInt()) {
                        result = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    this.onResult(result);
                    reply.writeNoException();
                    // Sends the Bundle back after onResult so the Proxy can copy changes made by
                    // the implementation into the caller's Bundle.
                    if (result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the write as
                        // a return value.
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onError(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IAIPluginVisionCallback {

            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Static, so one registered default serves every Proxy in the process.
             */
            public static IAIPluginVisionCallback sDefaultImpl;

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // transact returns false when the remote did not handle the code; without a
                    // registered default, the code goes on to readException.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onResult, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResult(bundle);
                        return;
                    }
                    // Rethrows an exception the remote side wrote into the reply; on success it
                    // consumes the no-exception marker.
                    reply.readException();
                    if (0 != reply.readInt()) {
                        // The remote writes a non-zero flag only when it received a non-null
                        // Bundle, so bundle is non-null here.
                        bundle.readFromParcel(reply);
                    }
                } finally {
                    // In finally so both parcels are returned to the pool on every path, including
                    // the early return and exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    // onError sends only the int code and reads back no data, just the exception
                    // marker.
                    if (!this.mRemote.transact(Stub.TRANSACTION_onError, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onError(code);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * 返回算法执行结果
     *
     * @param bundle 算法执行结果
     * @throws RemoteException 抛出远程异常
     */
    void onResult(Bundle bundle) throws RemoteException;

    /**
     * 算法异常回调
     *
     * @param i errorCode是int型的错误码，用于标注错误类型
     * @throws RemoteException 抛出远程异常
     */
    void onError(int i) throws RemoteException;

    /**
     * No-op implementation whose callbacks do nothing and whose asBinder returns null.
     */
    class Default implements IAIPluginVisionCallback {
        @Override
        public void onResult(Bundle bundle) {

        }

        @Override
        public void onError(int i) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }

    }
}
