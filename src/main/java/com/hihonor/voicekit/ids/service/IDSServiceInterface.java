/*
 * Defines a Binder interface of ten calls, plus both ends of its transport. Nine calls send one
 * string and get one string back; destroy sends and returns nothing. Stub runs on the serving
 * side: onTransact checks the descriptor token, reads the argument, calls the matching method on
 * itself and writes the result. Proxy runs on the calling side: each method writes the token and
 * argument into a Parcel, sends it with the matching transaction code, then reads back any
 * exception and the result. asInterface chooses between the local object and a Proxy, a
 * process-wide default implementation answers calls the remote side leaves unhandled, and Default
 * returns null from every method.
 */
package com.hihonor.voicekit.ids.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDSServiceInterface extends IInterface {
    /**
     * Each string call takes and returns a single string whose content the code here neither reads
     * nor checks.
     */
    String update(String params);

    String updateHotWords(String params);

    String query(String params);

    String delete(String params);

    String queryHotWords(String params);

    String deleteHotWords(String params);

    /**
     * Only this method declares RemoteException, so its Proxy method lets transport failures
     * through as checked exceptions instead of rethrowing them unchecked.
     */
    String syncGeneralDataFromCloud(String params) throws RemoteException;

    String updateDialogHistory(String params);

    String queryDialogHistory(String params);

    void destroy();

    abstract class Stub extends Binder implements IDSServiceInterface {
        /**
         * Transaction codes sent by Proxy; onTransact matches the same values written as literals,
         * so any change here must be made in both places.
         */
        static final int TRANSACTION_update = 1;

        static final int TRANSACTION_updateHotWords = 2;

        static final int TRANSACTION_query = 3;

        static final int TRANSACTION_delete = 4;

        static final int TRANSACTION_queryHotWords = 5;

        static final int TRANSACTION_deleteHotWords = 6;

        static final int TRANSACTION_syncGeneralDataFromCloud = 7;

        static final int TRANSACTION_updateDialogHistory = 8;

        static final int TRANSACTION_queryDialogHistory = 9;

        static final int TRANSACTION_destroy = 10;

        /**
         * Token written at the start of every request and checked by enforceInterface, so both
         * processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.hihonor.voicekit.ids.service.IDSServiceInterface";

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface in the same process
         * can find it.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder is this process's own Stub, it returns
         * that object, which is then called directly without Parcels; any other binder gets a new
         * Proxy that sends each call across processes.
         */
        public static IDSServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof IDSServiceInterface) {
                return (IDSServiceInterface) iface;
            } else {
                return new IDSServiceInterface.Stub.Proxy(binder);
            }
        }

        public static IDSServiceInterface getDefaultImpl() {
            return IDSServiceInterface.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Once a default is held, any further call throws, even with null; passing null while none
         * is held returns false and stores nothing.
         */
        public static boolean setDefaultImpl(IDSServiceInterface impl) {
            if (IDSServiceInterface.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else {
                if (impl != null) {
                    IDSServiceInterface.Stub.Proxy.sDefaultImpl = impl;
                    return true;
                } else {
                    return false;
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled case checks the token, reads at most one string, calls the method on this
         * object, and writes an empty exception header before the result, which is the order Proxy
         * reads them back; codes not listed go to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String value;
            String syncResult;
            String updateHistoryResult;
            String queryHistoryResult;
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // destroy has no argument and no result, so only the exception header goes back.
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    this.destroy();
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    // One variable is reused: it first holds the argument read from the request,
                    // then the method's result.
                    queryHistoryResult = data.readString();
                    queryHistoryResult = this.queryDialogHistory(queryHistoryResult);
                    reply.writeNoException();
                    reply.writeString(queryHistoryResult);
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    updateHistoryResult = data.readString();
                    updateHistoryResult = this.updateDialogHistory(updateHistoryResult);
                    reply.writeNoException();
                    reply.writeString(updateHistoryResult);
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    syncResult = data.readString();
                    // This is the only case whose method is declared to throw RemoteException; if
                    // it throws, onTransact throws too and writes no reply here.
                    syncResult = this.syncGeneralDataFromCloud(syncResult);
                    reply.writeNoException();
                    reply.writeString(syncResult);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    value = data.readString();
                    value = this.deleteHotWords(value);
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    value = data.readString();
                    value = this.queryHotWords(value);
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    value = data.readString();
                    value = this.delete(value);
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    value = data.readString();
                    value = this.query(value);
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    value = data.readString();
                    value = this.updateHotWords(value);
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                // Replies with the descriptor alone, with no interface check, so a caller can
                // learn which interface this binder serves.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    value = data.readString();
                    value = this.update(value);
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
            }
        }

        /**
         * Client side of the interface; its only instance state is the remote binder.
         */
        public static class Proxy implements IDSServiceInterface {
            /**
             * Process-wide fallback set through Stub.setDefaultImpl and read through
             * Stub.getDefaultImpl; it is null until set.
             */
            public static IDSServiceInterface sDefaultImpl;

            private IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                // Returns the remote binder rather than this object, so calling asInterface on it
                // builds a new Proxy for the same binder.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public String update(String params) {
                try {
                    String result;
                    // Both Parcels come from the platform pool and are recycled in the finally
                    // block on every path, including the default path and exceptions.
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(params);
                        // status is false only when transact returns false and a default is set;
                        // for example, a false transact with a default set returns
                        // defaultImpl.update(params). In every other case, including a false
                        // transact with no default, the reply is read as it stands.
                        boolean status = this.mRemote.transact(TRANSACTION_update, data, reply, 0)
                                || Stub.getDefaultImpl() == null;
                        if (!status) {
                            result = Stub.getDefaultImpl().update(params);
                            return result;
                        } else {
                            // readException rethrows any exception the serving side recorded, and
                            // it runs before the result string is read.
                            reply.readException();
                            result = reply.readString();
                            return result;
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // Any Throwable, including a checked RemoteException from transact, is thrown
                    // on unchanged through rethrow, because this method declares no checked
                    // exception.
                    throw rethrow(thrown);
                }
            }

            public String updateHotWords(String params) {
                try {
                    String result;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(params);
                        boolean status = this.mRemote.transact(TRANSACTION_updateHotWords, data, reply, 0)
                                || Stub.getDefaultImpl() == null;
                        if (!status) {
                            result = Stub.getDefaultImpl().updateHotWords(params);
                            return result;
                        } else {
                            reply.readException();
                            result = reply.readString();
                            return result;
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Same flow as update with TRANSACTION_query; an early return on the default path
             * takes the place of the else branch.
             */
            public String query(String params) {
                try {
                    String result;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(IDSServiceInterface.Stub.DESCRIPTOR);
                        data.writeString(params);
                        boolean status = this.mRemote.transact(TRANSACTION_query, data, reply, 0)
                                || IDSServiceInterface.Stub.getDefaultImpl() == null;
                        if (!status) {
                            result = IDSServiceInterface.Stub.getDefaultImpl().query(params);
                            return result;
                        }
                        reply.readException();
                        result = reply.readString();
                        return result;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Same request shape as update with TRANSACTION_delete; the result is the string
             * written by the serving side's delete, or the default's result.
             */
            public String delete(String params) {
                try {
                    String result;

                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(params);
                        boolean callStatus = this.mRemote.transact(TRANSACTION_delete, data, reply, 0) || Stub.getDefaultImpl() == null;
                        if (!callStatus) {
                            result = Stub.getDefaultImpl().delete(params);
                            return result;
                        }
                        reply.readException();
                        result = reply.readString();
                        return result;

                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Same flow with TRANSACTION_queryHotWords; a false transact with a default set calls
             * the default's queryHotWords instead.
             */
            public String queryHotWords(String params) {
                try {
                    String result;

                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(params);
                        boolean callStatus = this.mRemote.transact(TRANSACTION_queryHotWords, data, reply, 0) || Stub.getDefaultImpl() == null;
                        if (!callStatus) {
                            result = Stub.getDefaultImpl().queryHotWords(params);
                            return result;
                        }
                        reply.readException();
                        result = reply.readString();
                        return result;

                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Same flow with TRANSACTION_deleteHotWords, and the same fallback to the default
             * implementation.
             */
            public String deleteHotWords(String params) {
                try {
                    String result;

                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(params);
                        boolean callStatus = this.mRemote.transact(TRANSACTION_deleteHotWords, data, reply, 0) || Stub.getDefaultImpl() == null;
                        if (!callStatus) {
                            result = Stub.getDefaultImpl().deleteHotWords(params);
                            return result;
                        }
                        reply.readException();
                        result = reply.readString();
                        return result;

                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * There is no catch here: a RemoteException from transact or readException reaches the
             * caller as the declared checked exception, and the Parcels are still recycled.
             */
            public String syncGeneralDataFromCloud(String params) throws RemoteException {
                String result;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(params);
                    boolean callStatus = this.mRemote.transact(TRANSACTION_syncGeneralDataFromCloud, data, reply, 0) || Stub.getDefaultImpl() == null;
                    if (!callStatus) {
                        result = Stub.getDefaultImpl().syncGeneralDataFromCloud(params);
                        return result;
                    }
                    reply.readException();
                    result = reply.readString();
                    return result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same flow with TRANSACTION_updateDialogHistory; any Throwable is passed on unchecked
             * through rethrow.
             */
            public String updateDialogHistory(String params) {
                try {
                    String result;

                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(params);
                        boolean callStatus = this.mRemote.transact(TRANSACTION_updateDialogHistory, data, reply, 0) || Stub.getDefaultImpl() == null;
                        if (!callStatus) {
                            result = Stub.getDefaultImpl().updateDialogHistory(params);
                            return result;
                        }
                        reply.readException();
                        result = reply.readString();
                        return result;

                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Same flow with TRANSACTION_queryDialogHistory, and the same fallback and rethrow
             * handling as update.
             */
            public String queryDialogHistory(String params) {
                try {
                    String result;

                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(params);
                        boolean callStatus = this.mRemote.transact(TRANSACTION_queryDialogHistory, data, reply, 0) || Stub.getDefaultImpl() == null;
                        if (!callStatus) {
                            result = Stub.getDefaultImpl().queryDialogHistory(params);
                            return result;
                        }
                        reply.readException();
                        result = reply.readString();
                        return result;

                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends only the token; the reply carries just the exception header, which
             * readException checks before returning.
             */
            public void destroy() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        boolean callStatus = this.mRemote.transact(TRANSACTION_destroy, data, reply, 0) || Stub.getDefaultImpl() == null;
                        if (!callStatus) {
                            Stub.getDefaultImpl().destroy();
                            return;
                        }
                        reply.readException();

                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased at runtime, so the original Throwable is
                // thrown as it is; the RuntimeException return type only lets callers write throw
                // rethrow(...).
                throw (T) thrown;
            }
        }
    }

    /**
     * Implementation that does nothing: every method returns null and asBinder gives no binder; it
     * fits as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IDSServiceInterface {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String update(String params) {
            return null;
        }

        @Override
        public String updateHotWords(String params) {
            return null;
        }

        @Override
        public String query(String params) {
            return null;
        }

        @Override
        public String delete(String params) {
            return null;
        }

        @Override
        public String queryHotWords(String params) {
            return null;
        }

        @Override
        public String deleteHotWords(String params) {
            return null;
        }

        @Override
        public String syncGeneralDataFromCloud(String params) {
            return null;
        }

        @Override
        public String updateDialogHistory(String params) {
            return null;
        }

        @Override
        public String queryDialogHistory(String params) {
            return null;
        }

        @Override
        public void destroy() {

        }
    }

}
