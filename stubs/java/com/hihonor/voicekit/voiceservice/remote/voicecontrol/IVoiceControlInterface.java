// Stand-in for the voice engine SDK's voice control binder interface (outside code, no registry serves
// it): the Binder plumbing the voice control classes of the first commit use; the voice engine
// service is not part of this build.
package com.hihonor.voicekit.voiceservice.remote.voicecontrol;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.hihonor.aipluginengine.voiceservice.common.Session;
import java.util.Map;

public interface IVoiceControlInterface extends IInterface {
    String DESCRIPTOR = "com.hihonor.voicekit.voiceservice.remote.voicecontrol.IVoiceControlInterface";

    void cancelRecognize() throws RemoteException;

    void cancelRecognizeAndBusiness() throws RemoteException;

    void cancelStreamResult() throws RemoteException;

    void cancelUploadPoiInfo() throws RemoteException;

    void clearContext() throws RemoteException;

    void deleteAppInfo() throws RemoteException;

    void deleteContactInfo() throws RemoteException;

    long getDialogId() throws RemoteException;

    int getInteractionId() throws RemoteException;

    void handleBusinessFinished(Session session) throws RemoteException;

    void init(Intent intent, IVoiceControlListener listener) throws RemoteException;

    boolean isRecognizing() throws RemoteException;

    void postOperationMessage(Intent intent, IVoicekitCallback callback) throws RemoteException;

    void recognizeText(Intent intent) throws RemoteException;

    void recognizeVoice(Intent intent) throws RemoteException;

    void refreshData(Intent intent) throws RemoteException;

    void release() throws RemoteException;

    void renewSession(Intent intent) throws RemoteException;

    void stopBusiness(Intent intent) throws RemoteException;

    void stopRecognize() throws RemoteException;

    void switchRecognizeEngine(Intent intent) throws RemoteException;

    void updateLexicon(Map lexicon) throws RemoteException;

    void updateNluSceneHotwords(String nluSceneHotwords) throws RemoteException;

    void updateSwitch(Intent intent) throws RemoteException;

    void updateVoiceContext(String context) throws RemoteException;

    void updateVoiceEvent(String voiceEvent) throws RemoteException;

    void uploadAppInfo(String appInfoType) throws RemoteException;

    void uploadClientInfo(Session session, String disambiguateChoices) throws RemoteException;

    void uploadContactInfo(Bundle bundle) throws RemoteException;

    void uploadDataToObs(String data, Map map, String requestType, IVoicekitCallback callback) throws RemoteException;

    void uploadHotWords(Bundle bundle) throws RemoteException;

    void uploadPoiInfo(Bundle bundle, IUploadCallback callback) throws RemoteException;

    void writeAudio(byte[] audio, int offset, int length) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this stub has no onTransact, so a service extending it is
     * reached only in-process through asInterface's local-object branch; from another process,
     * Binder's default handling answers every one of these transaction codes with false and none
     * of the methods is dispatched.
     */
    abstract class Stub extends Binder implements IVoiceControlInterface {
        static final int TRANSACTION_cancelRecognize = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_cancelRecognizeAndBusiness = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_cancelStreamResult = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_cancelUploadPoiInfo = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_clearContext = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_deleteAppInfo = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_deleteContactInfo = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getDialogId = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getInteractionId = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_handleBusinessFinished = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_isRecognizing = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_postOperationMessage = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_recognizeText = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_recognizeVoice = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_refreshData = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_renewSession = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_stopBusiness = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_stopRecognize = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_switchRecognizeEngine = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_updateLexicon = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_updateNluSceneHotwords = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_updateSwitch = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_updateVoiceContext = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_updateVoiceEvent = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_uploadAppInfo = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_uploadClientInfo = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_uploadContactInfo = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_uploadDataToObs = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_uploadHotWords = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_uploadPoiInfo = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_writeAudio = IBinder.FIRST_CALL_TRANSACTION + 32;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVoiceControlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVoiceControlInterface) {
                return (IVoiceControlInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IVoiceControlInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void cancelRecognize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_cancelRecognize, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelRecognizeAndBusiness() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_cancelRecognizeAndBusiness, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelStreamResult() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_cancelStreamResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelUploadPoiInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_cancelUploadPoiInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearContext() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_clearContext, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteAppInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_deleteAppInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteContactInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_deleteContactInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getDialogId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getDialogId, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getInteractionId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getInteractionId, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void handleBusinessFinished(Session session) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (session != null) { _data.writeInt(1); session.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_handleBusinessFinished, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void init(Intent intent, IVoiceControlListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isRecognizing() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isRecognizing, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void postOperationMessage(Intent intent, IVoicekitCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(Stub.TRANSACTION_postOperationMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void recognizeText(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_recognizeText, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void recognizeVoice(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_recognizeVoice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void refreshData(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_refreshData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void renewSession(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_renewSession, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopBusiness(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_stopBusiness, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopRecognize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_stopRecognize, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void switchRecognizeEngine(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_switchRecognizeEngine, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateLexicon(Map lexicon) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeMap(lexicon);
                    remote.transact(Stub.TRANSACTION_updateLexicon, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateNluSceneHotwords(String nluSceneHotwords) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nluSceneHotwords);
                    remote.transact(Stub.TRANSACTION_updateNluSceneHotwords, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateSwitch(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_updateSwitch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateVoiceContext(String context) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(context);
                    remote.transact(Stub.TRANSACTION_updateVoiceContext, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateVoiceEvent(String voiceEvent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(voiceEvent);
                    remote.transact(Stub.TRANSACTION_updateVoiceEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadAppInfo(String appInfoType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appInfoType);
                    remote.transact(Stub.TRANSACTION_uploadAppInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadClientInfo(Session session, String disambiguateChoices) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (session != null) { _data.writeInt(1); session.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeString(disambiguateChoices);
                    remote.transact(Stub.TRANSACTION_uploadClientInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadContactInfo(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) { _data.writeInt(1); bundle.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_uploadContactInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadDataToObs(String data, Map map, String requestType, IVoicekitCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    _data.writeMap(map);
                    _data.writeString(requestType);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(Stub.TRANSACTION_uploadDataToObs, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadHotWords(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) { _data.writeInt(1); bundle.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_uploadHotWords, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadPoiInfo(Bundle bundle, IUploadCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) { _data.writeInt(1); bundle.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(Stub.TRANSACTION_uploadPoiInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void writeAudio(byte[] audio, int offset, int length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(audio);
                    _data.writeInt(offset);
                    _data.writeInt(length);
                    remote.transact(Stub.TRANSACTION_writeAudio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
