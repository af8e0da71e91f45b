// Stand-in for the voice engine SDK's voice control listener binder interface (outside code, no registry serves
// it): the Binder plumbing the voice control classes of the first commit use; the voice engine
// service is not part of this build.
package com.hihonor.voicekit.voiceservice.remote.voicecontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.hihonor.aipluginengine.voiceservice.common.RecognizeReportEvent;
import com.hihonor.aipluginengine.voiceservice.common.VoiceKitMessage;
import java.util.List;

public interface IVoiceControlListener extends IInterface {
    String DESCRIPTOR = "com.hihonor.voicekit.voiceservice.remote.voicecontrol.IVoiceControlListener";

    void onBusinessAbort() throws RemoteException;

    void onDmInited() throws RemoteException;

    void onError(int errorCode, String msg) throws RemoteException;

    void onInited() throws RemoteException;

    void onNluResult(String nluResult) throws RemoteException;

    void onPartialResult(VoiceKitMessage partialResult) throws RemoteException;

    void onReportUpload(List<RecognizeReportEvent> reportEvent) throws RemoteException;

    void onResult(VoiceKitMessage result) throws RemoteException;

    void onRmsChanged(int rms) throws RemoteException;

    void onServiceConnected() throws RemoteException;

    void onSpeechEnd() throws RemoteException;

    void onSpeechStart() throws RemoteException;

    void onUiResult(VoiceKitMessage voiceKitMessage) throws RemoteException;

    void startRecord() throws RemoteException;

    void stopRecord() throws RemoteException;

    abstract class Stub extends Binder implements IVoiceControlListener {
        static final int TRANSACTION_onBusinessAbort = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onDmInited = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onInited = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onNluResult = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onPartialResult = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onReportUpload = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onRmsChanged = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onServiceConnected = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onSpeechEnd = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onSpeechStart = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onUiResult = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_startRecord = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_stopRecord = IBinder.FIRST_CALL_TRANSACTION + 14;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVoiceControlListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVoiceControlListener) {
                return (IVoiceControlListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel _data, Parcel _reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onBusinessAbort: {
                    _data.enforceInterface(DESCRIPTOR);
                    onBusinessAbort();
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDmInited: {
                    _data.enforceInterface(DESCRIPTOR);
                    onDmInited();
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    _data.enforceInterface(DESCRIPTOR);
                    int errorCode = _data.readInt();
                    String msg = _data.readString();
                    onError(errorCode, msg);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onInited: {
                    _data.enforceInterface(DESCRIPTOR);
                    onInited();
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNluResult: {
                    _data.enforceInterface(DESCRIPTOR);
                    String nluResult = _data.readString();
                    onNluResult(nluResult);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPartialResult: {
                    _data.enforceInterface(DESCRIPTOR);
                    VoiceKitMessage partialResult = (_data.readInt() != 0) ? VoiceKitMessage.CREATOR.createFromParcel(_data) : null;
                    onPartialResult(partialResult);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReportUpload: {
                    _data.enforceInterface(DESCRIPTOR);
                    List<RecognizeReportEvent> reportEvent = _data.createTypedArrayList(RecognizeReportEvent.CREATOR);
                    onReportUpload(reportEvent);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResult: {
                    _data.enforceInterface(DESCRIPTOR);
                    VoiceKitMessage result = (_data.readInt() != 0) ? VoiceKitMessage.CREATOR.createFromParcel(_data) : null;
                    onResult(result);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRmsChanged: {
                    _data.enforceInterface(DESCRIPTOR);
                    int rms = _data.readInt();
                    onRmsChanged(rms);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onServiceConnected: {
                    _data.enforceInterface(DESCRIPTOR);
                    onServiceConnected();
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSpeechEnd: {
                    _data.enforceInterface(DESCRIPTOR);
                    onSpeechEnd();
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSpeechStart: {
                    _data.enforceInterface(DESCRIPTOR);
                    onSpeechStart();
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUiResult: {
                    _data.enforceInterface(DESCRIPTOR);
                    VoiceKitMessage voiceKitMessage = (_data.readInt() != 0) ? VoiceKitMessage.CREATOR.createFromParcel(_data) : null;
                    onUiResult(voiceKitMessage);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startRecord: {
                    _data.enforceInterface(DESCRIPTOR);
                    startRecord();
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopRecord: {
                    _data.enforceInterface(DESCRIPTOR);
                    stopRecord();
                    _reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, _data, _reply, flags);
            }
        }

        private static class Proxy implements IVoiceControlListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onBusinessAbort() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onBusinessAbort, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDmInited() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onDmInited, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(int errorCode, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    _data.writeString(msg);
                    remote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onInited() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onInited, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNluResult(String nluResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nluResult);
                    remote.transact(Stub.TRANSACTION_onNluResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPartialResult(VoiceKitMessage partialResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (partialResult != null) { _data.writeInt(1); partialResult.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_onPartialResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReportUpload(List<RecognizeReportEvent> reportEvent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(reportEvent);
                    remote.transact(Stub.TRANSACTION_onReportUpload, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResult(VoiceKitMessage result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) { _data.writeInt(1); result.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRmsChanged(int rms) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(rms);
                    remote.transact(Stub.TRANSACTION_onRmsChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onServiceConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onServiceConnected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSpeechEnd() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onSpeechEnd, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSpeechStart() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onSpeechStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUiResult(VoiceKitMessage voiceKitMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (voiceKitMessage != null) { _data.writeInt(1); voiceKitMessage.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_onUiResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startRecord() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_startRecord, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopRecord() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_stopRecord, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
