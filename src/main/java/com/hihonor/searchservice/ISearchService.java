/*
 * Lets a client call the search service in another process, and lets a service object answer such
 * calls. Stub.asInterface returns the service object directly in the same process, otherwise a
 * Proxy around the remote binder. Each Proxy method packs its arguments into an array for one
 * private transact helper, then unboxes or casts the single value it gets back. Stub.onTransact
 * checks the interface token, reads every value left in the parcel into a list and dispatches on
 * the code, casting arguments by position. Client and server therefore need the same code for each
 * method and the same argument order and types.
 */
package com.hihonor.searchservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SharedMemory;

import com.hihonor.searchservice.kit.callback.IndexChangeCallback;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder interface of the search service. Each method travels as its own transaction code; the
 * arguments are written in order with Parcel.writeValue (callbacks as their binders) and the reply
 * holds an exception or the result. A transaction the server does not know goes to the default
 * implementation set through Stub.setDefaultImpl.
 */
public interface ISearchService extends IInterface {
    /**
     * A non-void method returns what the server wrote as the reply's single value. Proxy sends
     * every call with flags 0, so each call, void ones included, waits until the server's
     * onTransact has finished.
     */
    String cancelSearch(String token, String requestId) throws RemoteException;

    String clearIndexData(String token, String index) throws RemoteException;

    /**
     * In the methods that take a callback, the callback crosses as its binder and the server
     * rebuilds it with asCallback. A null callback arrives as null.
     */
    void clearIndexDataAsync(String token, String index, ISearchResultCallback callback) throws RemoteException;

    /**
     * The Version variants add the version string right after index, which moves data and callback
     * one position later in the args array.
     */
    void clearIndexDataAsyncVersion(String token, String index, String version, ISearchResultCallback callback) throws RemoteException;

    String clearIndexForm(String token, String index) throws RemoteException;

    void clearIndexFormAsync(String token, String index, ISearchResultCallback callback) throws RemoteException;

    /**
     * Sends both the json string and the SharedMemory. The Async forms of delete, insert, update
     * and updatePart take only the SharedMemory.
     */
    String delete(String token, String index, String json, SharedMemory data) throws RemoteException;

    void deleteAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException;

    void deleteAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException;

    /**
     * Sends the query as the third string; its Async form adds only the callback.
     */
    String deleteByQuery(String token, String index, String query) throws RemoteException;

    void deleteByQueryAsync(String token, String index, String query, ISearchResultCallback callback) throws RemoteException;

    void deleteByQueryAsyncVersion(String token, String index, String version, String query, ISearchResultCallback callback) throws RemoteException;

    /**
     * Takes no token. position travels as a boxed Integer and is unboxed by the server's cast.
     */
    void docClick(String requestId, String docId, int position, String domain) throws RemoteException;

    /**
     * No token is sent; the byte array read from the reply is returned as is.
     */
    byte[] downloadThumbnail(String uri) throws RemoteException;

    void floorExposure(String requestId, String domain) throws RemoteException;

    void floorOperation(String requestId, String domain, String operation) throws RemoteException;

    /**
     * The list comes back from readValue and is cast to List<String> without checking its element
     * types.
     */
    List<String> getAccessDomains(String token) throws RemoteException;

    List<String> getCloudCrawler(String token) throws RemoteException;

    String getIndexForm(String token, String index) throws RemoteException;

    /**
     * Returns a SharedMemory where getIndexForm returns a String.
     */
    SharedMemory getIndexFormLarge(String token, String index) throws RemoteException;

    /**
     * The long crosses as a boxed Long and is unboxed in Proxy.
     */
    long getServerVersion(String token) throws RemoteException;

    /**
     * The String[] travels as one value, so the server reads it back as a single array argument.
     */
    boolean initSearch(String token, String[] indexes) throws RemoteException;

    String insert(String token, String index, String json, SharedMemory data) throws RemoteException;

    void insertAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException;

    void insertAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException;

    void intelliSearchAsync(String token, String queryRequest, List<String> domains, int count, ISearchResultCallback callback) throws RemoteException;

    /**
     * rerank and rerankCount sit at positions 4 and 5, ahead of the callback at 6.
     */
    void intelliSearchWithRerankAsync(String token, String queryRequest, List<String> domains, int count, boolean rerank, int rerankCount, ISearchResultCallback callback) throws RemoteException;

    /**
     * first, second and third are sent as plain strings after the token.
     */
    boolean isClipSearchAvailable(String token, String first, String second, String third) throws RemoteException;

    boolean isIndexCompatible(String token) throws RemoteException;

    /**
     * ability crosses as an Integer, and the Boolean reply is unboxed.
     */
    boolean isSupportAbility(String token, int ability) throws RemoteException;

    boolean isSupportSearchService(String token) throws RemoteException;

    void itemClick(String requestId, String docId, String domain, String extra) throws RemoteException;

    /**
     * keepOld sits at position 4 and the callback at 5.
     */
    void migrateIndex(String token, String index, String fromVersion, String toVersion, boolean keepOld, ISearchResultCallback callback) throws RemoteException;

    /**
     * Takes no arguments, so its parcel holds only the interface token.
     */
    void pageExposure() throws RemoteException;

    void personalSearchAsync(String token, String queryResult, List<String> domains, int count, ISearchResultCallback callback) throws RemoteException;

    void queryPendingAnalysisTasks(String token, ISearchResultCallback callback) throws RemoteException;

    void queryUnderstand(String token, String queryRequest, ISearchResultCallback callback) throws RemoteException;

    /**
     * Takes an IndexChangeCallback and no token; Proxy sends the callback's binder.
     */
    void registerIndexChangeListener(String index, IndexChangeCallback callback) throws RemoteException;

    void rollbackTransfersFiles(String token, String fileId, List<String> uniqueNames) throws RemoteException;

    SharedMemory search(String token, String searchRequest) throws RemoteException;

    void searchAsync(String token, String searchRequest, ISearchResultCallback callback) throws RemoteException;

    void setCloudCrawler(String token, List<String> domains) throws RemoteException;

    String setIndexForm(String token, String index, String forms, int version) throws RemoteException;

    void setIndexFormAsync(String token, String index, String forms, int version, ISearchResultCallback callback) throws RemoteException;

    boolean setSearchSwitch(String token, int switchType, boolean on) throws RemoteException;

    void startParsing(String token) throws RemoteException;

    void stopParsing(String token) throws RemoteException;

    /**
     * The file crosses as a Parcelable ParcelFileDescriptor, and the int result comes back as an
     * Integer.
     */
    int transfersFileDescriptor(String token, ParcelFileDescriptor file, String uniqueName, String fileId) throws RemoteException;

    void unRegisterIndexChangeListener(String index, IndexChangeCallback callback) throws RemoteException;

    String update(String token, String index, String json, SharedMemory data) throws RemoteException;

    void updateAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException;

    void updateAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException;

    String updatePart(String token, String index, String json, SharedMemory data) throws RemoteException;

    void updatePartAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException;

    void updatePartAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException;

    /**
     * The widest update call: semanticOnline is the fifth value and the callback the sixth.
     */
    void updatePartAsyncVersionAndSemanticOnline(String token, String index, String version, SharedMemory data, boolean semanticOnline, ISearchResultCallback callback) throws RemoteException;

    /**
     * Base class for a service object: subclass it, implement the methods and hand it out as a
     * binder. onTransact turns incoming parcels into calls on those methods.
     */
    abstract class Stub extends Binder implements ISearchService {
        /**
         * Proxy writes this as the interface token and enforceInterface checks it. It is also the
         * key under which the constructor registers this object for queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.hihonor.searchservice.ISearchService";

        /**
         * Each code is FIRST_CALL_TRANSACTION (1) plus the method's place in a list that follows
         * the names' alphabetical order: cancelSearch is 1 and
         * updatePartAsyncVersionAndSemanticOnline is 56. Adding or removing a method shifts every
         * later code, so a client and a server built from different lists would run the wrong
         * method.
         */
        static final int TRANSACTION_cancelSearch = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_clearIndexData = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_clearIndexDataAsync = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_clearIndexDataAsyncVersion = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_clearIndexForm = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_clearIndexFormAsync = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_delete = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_deleteAsync = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_deleteAsyncVersion = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_deleteByQuery = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_deleteByQueryAsync = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_deleteByQueryAsyncVersion = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_docClick = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_downloadThumbnail = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_floorExposure = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_floorOperation = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getAccessDomains = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getCloudCrawler = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getIndexForm = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getIndexFormLarge = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getServerVersion = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_initSearch = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_insert = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_insertAsync = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_insertAsyncVersion = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_intelliSearchAsync = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_intelliSearchWithRerankAsync = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_isClipSearchAvailable = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_isIndexCompatible = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_isSupportAbility = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_isSupportSearchService = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_itemClick = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_migrateIndex = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_pageExposure = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_personalSearchAsync = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_queryPendingAnalysisTasks = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_queryUnderstand = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_registerIndexChangeListener = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_rollbackTransfersFiles = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_search = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_searchAsync = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_setCloudCrawler = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_setIndexForm = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_setIndexFormAsync = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_setSearchSwitch = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int TRANSACTION_startParsing = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_stopParsing = IBinder.FIRST_CALL_TRANSACTION + 46;
        static final int TRANSACTION_transfersFileDescriptor = IBinder.FIRST_CALL_TRANSACTION + 47;
        static final int TRANSACTION_unRegisterIndexChangeListener = IBinder.FIRST_CALL_TRANSACTION + 48;
        static final int TRANSACTION_update = IBinder.FIRST_CALL_TRANSACTION + 49;
        static final int TRANSACTION_updateAsync = IBinder.FIRST_CALL_TRANSACTION + 50;
        static final int TRANSACTION_updateAsyncVersion = IBinder.FIRST_CALL_TRANSACTION + 51;
        static final int TRANSACTION_updatePart = IBinder.FIRST_CALL_TRANSACTION + 52;
        static final int TRANSACTION_updatePartAsync = IBinder.FIRST_CALL_TRANSACTION + 53;
        static final int TRANSACTION_updatePartAsyncVersion = IBinder.FIRST_CALL_TRANSACTION + 54;
        /**
         * The last code, 1 + 55 = 56. onTransact uses it together with TRANSACTION_cancelSearch as
         * the bounds of its range check.
         */
        static final int TRANSACTION_updatePartAsyncVersionAndSemanticOnline = IBinder.FIRST_CALL_TRANSACTION + 55;

        /**
         * attachInterface makes queryLocalInterface on this binder return this object, which
         * asInterface relies on for same-process calls.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process returns its local object directly. Any other binder is
         * wrapped in a Proxy. A null binder gives null.
         */
        public static ISearchService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Non-null only when the binder belongs to a Stub in this process.
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof ISearchService) {
                return (ISearchService) localInterface;
            }
            // Each call wraps the binder in a new Proxy; nothing is cached.
            return new Proxy(iBinder);
        }

        /**
         * One value for every Proxy, since the field is static.
         */
        public static ISearchService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null default is kept. Later calls return false and leave it
         * unchanged.
         */
        public static boolean setDefaultImpl(ISearchService impl) {
            // A null impl is refused, and a default that is unset stays unset.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns this object; its Binder side is what other processes receive.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the server for each incoming call. It reads the arguments, calls the matching
         * method of this object and writes the outcome to the reply.
         */
        @Override
        @SuppressWarnings("unchecked")
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Other codes, INTERFACE_TRANSACTION among them, go to Binder's own handling, which
            // answers false for an unknown one, so that the caller's default implementation runs.
            if (code < TRANSACTION_cancelSearch || code > TRANSACTION_updatePartAsyncVersionAndSemanticOnline) {
                return super.onTransact(code, data, reply, flags);
            }
            // The arguments are read back as Proxy.transact writes them: the interface token, then
            // each value in order, callbacks as their binders.
            data.enforceInterface(DESCRIPTOR);
            // The argument count is not sent; it is however many values remain. Each case
            // therefore assumes the caller wrote exactly what the matching Proxy method writes.
            List<Object> values = new ArrayList<>();
            // dataAvail counts the unread bytes, so the loop ends once the last written value has
            // been read.
            while (data.dataAvail() > 0) {
                // readValue needs a class loader to rebuild Parcelable values such as SharedMemory
                // and ParcelFileDescriptor.
                values.add(data.readValue(getClass().getClassLoader()));
            }
            // Turned into an array so the cases below can index the arguments by position.
            Object[] args = values.toArray();
            Object result = null;
            // Arguments come in the order the interface declares them. Where a method has a token,
            // it is args[0].
            switch (code) {
                // Non-void cases store the method's return value in result for the reply.
                case TRANSACTION_cancelSearch -> result = cancelSearch((String) args[0], (String) args[1]);
                case TRANSACTION_clearIndexData -> result = clearIndexData((String) args[0], (String) args[1]);
                // Callback arguments arrive as binders and go through asCallback before the call.
                case TRANSACTION_clearIndexDataAsync -> clearIndexDataAsync((String) args[0], (String) args[1], asCallback(args[2]));
                case TRANSACTION_clearIndexDataAsyncVersion -> clearIndexDataAsyncVersion((String) args[0], (String) args[1], (String) args[2], asCallback(args[3]));
                case TRANSACTION_clearIndexForm -> result = clearIndexForm((String) args[0], (String) args[1]);
                case TRANSACTION_clearIndexFormAsync -> clearIndexFormAsync((String) args[0], (String) args[1], asCallback(args[2]));
                // delete's four values end with the SharedMemory, which the cast needs rebuilt as
                // that type.
                case TRANSACTION_delete -> result = delete((String) args[0], (String) args[1], (String) args[2], (SharedMemory) args[3]);
                case TRANSACTION_deleteAsync -> deleteAsync((String) args[0], (String) args[1], (SharedMemory) args[2], asCallback(args[3]));
                // Five values: the callback binder sits at index 4 because version comes before
                // data.
                case TRANSACTION_deleteAsyncVersion -> deleteAsyncVersion((String) args[0], (String) args[1], (String) args[2], (SharedMemory) args[3], asCallback(args[4]));
                case TRANSACTION_deleteByQuery -> result = deleteByQuery((String) args[0], (String) args[1], (String) args[2]);
                case TRANSACTION_deleteByQueryAsync -> deleteByQueryAsync((String) args[0], (String) args[1], (String) args[2], asCallback(args[3]));
                case TRANSACTION_deleteByQueryAsyncVersion -> deleteByQueryAsyncVersion((String) args[0], (String) args[1], (String) args[2], (String) args[3], asCallback(args[4]));
                // Primitive parameters arrive boxed. The Integer cast is unboxed into the int
                // parameter, so a null value here throws.
                case TRANSACTION_docClick -> docClick((String) args[0], (String) args[1], (Integer) args[2], (String) args[3]);
                case TRANSACTION_downloadThumbnail -> result = downloadThumbnail((String) args[0]);
                case TRANSACTION_floorExposure -> floorExposure((String) args[0], (String) args[1]);
                case TRANSACTION_floorOperation -> floorOperation((String) args[0], (String) args[1], (String) args[2]);
                case TRANSACTION_getAccessDomains -> result = getAccessDomains((String) args[0]);
                case TRANSACTION_getCloudCrawler -> result = getCloudCrawler((String) args[0]);
                case TRANSACTION_getIndexForm -> result = getIndexForm((String) args[0], (String) args[1]);
                case TRANSACTION_getIndexFormLarge -> result = getIndexFormLarge((String) args[0], (String) args[1]);
                // The long return is boxed into result and written as a Long.
                case TRANSACTION_getServerVersion -> result = getServerVersion((String) args[0]);
                // The String[] arrives as one value and is cast back to an array.
                case TRANSACTION_initSearch -> result = initSearch((String) args[0], (String[]) args[1]);
                case TRANSACTION_insert -> result = insert((String) args[0], (String) args[1], (String) args[2], (SharedMemory) args[3]);
                case TRANSACTION_insertAsync -> insertAsync((String) args[0], (String) args[1], (SharedMemory) args[2], asCallback(args[3]));
                case TRANSACTION_insertAsyncVersion -> insertAsyncVersion((String) args[0], (String) args[1], (String) args[2], (SharedMemory) args[3], asCallback(args[4]));
                // Lists come back as whatever list readValue builds and are cast to List<String>
                // without checking the elements.
                case TRANSACTION_intelliSearchAsync -> intelliSearchAsync((String) args[0], (String) args[1], (List<String>) args[2], (Integer) args[3], asCallback(args[4]));
                // Seven values; the Boolean and Integer casts unbox rerank and rerankCount.
                case TRANSACTION_intelliSearchWithRerankAsync -> intelliSearchWithRerankAsync((String) args[0], (String) args[1], (List<String>) args[2], (Integer) args[3], (Boolean) args[4], (Integer) args[5], asCallback(args[6]));
                case TRANSACTION_isClipSearchAvailable -> result = isClipSearchAvailable((String) args[0], (String) args[1], (String) args[2], (String) args[3]);
                case TRANSACTION_isIndexCompatible -> result = isIndexCompatible((String) args[0]);
                case TRANSACTION_isSupportAbility -> result = isSupportAbility((String) args[0], (Integer) args[1]);
                case TRANSACTION_isSupportSearchService -> result = isSupportSearchService((String) args[0]);
                case TRANSACTION_itemClick -> itemClick((String) args[0], (String) args[1], (String) args[2], (String) args[3]);
                // keepOld at index 4 is unboxed from Boolean.
                case TRANSACTION_migrateIndex -> migrateIndex((String) args[0], (String) args[1], (String) args[2], (String) args[3], (Boolean) args[4], asCallback(args[5]));
                // With no arguments, args is empty and no index is read.
                case TRANSACTION_pageExposure -> pageExposure();
                case TRANSACTION_personalSearchAsync -> personalSearchAsync((String) args[0], (String) args[1], (List<String>) args[2], (Integer) args[3], asCallback(args[4]));
                case TRANSACTION_queryPendingAnalysisTasks -> queryPendingAnalysisTasks((String) args[0], asCallback(args[1]));
                case TRANSACTION_queryUnderstand -> queryUnderstand((String) args[0], (String) args[1], asCallback(args[2]));
                case TRANSACTION_registerIndexChangeListener -> registerIndexChangeListener((String) args[0], (IndexChangeCallback) args[1]);
                case TRANSACTION_rollbackTransfersFiles -> rollbackTransfersFiles((String) args[0], (String) args[1], (List<String>) args[2]);
                // The returned SharedMemory goes into result and is written as a Parcelable.
                case TRANSACTION_search -> result = search((String) args[0], (String) args[1]);
                case TRANSACTION_searchAsync -> searchAsync((String) args[0], (String) args[1], asCallback(args[2]));
                case TRANSACTION_setCloudCrawler -> setCloudCrawler((String) args[0], (List<String>) args[1]);
                case TRANSACTION_setIndexForm -> result = setIndexForm((String) args[0], (String) args[1], (String) args[2], (Integer) args[3]);
                case TRANSACTION_setIndexFormAsync -> setIndexFormAsync((String) args[0], (String) args[1], (String) args[2], (Integer) args[3], asCallback(args[4]));
                // The boolean return is boxed into result.
                case TRANSACTION_setSearchSwitch -> result = setSearchSwitch((String) args[0], (Integer) args[1], (Boolean) args[2]);
                case TRANSACTION_startParsing -> startParsing((String) args[0]);
                case TRANSACTION_stopParsing -> stopParsing((String) args[0]);
                // The ParcelFileDescriptor arrives as a Parcelable, rebuilt with the class loader
                // used above.
                case TRANSACTION_transfersFileDescriptor -> result = transfersFileDescriptor((String) args[0], (ParcelFileDescriptor) args[1], (String) args[2], (String) args[3]);
                case TRANSACTION_unRegisterIndexChangeListener -> unRegisterIndexChangeListener((String) args[0], (IndexChangeCallback) args[1]);
                case TRANSACTION_update -> result = update((String) args[0], (String) args[1], (String) args[2], (SharedMemory) args[3]);
                case TRANSACTION_updateAsync -> updateAsync((String) args[0], (String) args[1], (SharedMemory) args[2], asCallback(args[3]));
                case TRANSACTION_updateAsyncVersion -> updateAsyncVersion((String) args[0], (String) args[1], (String) args[2], (SharedMemory) args[3], asCallback(args[4]));
                case TRANSACTION_updatePart -> result = updatePart((String) args[0], (String) args[1], (String) args[2], (SharedMemory) args[3]);
                case TRANSACTION_updatePartAsync -> updatePartAsync((String) args[0], (String) args[1], (SharedMemory) args[2], asCallback(args[3]));
                case TRANSACTION_updatePartAsyncVersion -> updatePartAsyncVersion((String) args[0], (String) args[1], (String) args[2], (SharedMemory) args[3], asCallback(args[4]));
                // Six values; the Boolean at index 4 is unboxed to semanticOnline.
                case TRANSACTION_updatePartAsyncVersionAndSemanticOnline -> updatePartAsyncVersionAndSemanticOnline((String) args[0], (String) args[1], (String) args[2], (SharedMemory) args[3], (Boolean) args[4], asCallback(args[5]));
            }
            // Proxy.transact reads the exception, then the result (null for a void method).
            reply.writeNoException();
            // writeValue takes every type these methods return: String, boolean, int, long, byte
            // arrays, lists and Parcelables such as SharedMemory.
            reply.writeValue(result);
            // Returning true tells Binder the code was handled, so the Proxy never takes its
            // default-implementation branch for these codes.
            return true;
        }

        /**
         * A value that is not an IBinder fails the cast. The binder is turned back into a callback
         * by ISearchResultCallback.Stub.asInterface.
         */
        private static ISearchResultCallback asCallback(Object binder) {
            return ISearchResultCallback.Stub.asInterface((IBinder) binder);
        }

        /**
         * Client side of a remote Stub. Each method sends its arguments under its own code and
         * turns the single reply value back into the declared return type.
         */
        private static class Proxy implements ISearchService {
            /**
             * Static and public, so one default serves every Proxy; each fallback reads it through
             * getDefaultImpl.
             */
            public static ISearchService sDefaultImpl;

            /**
             * Every call is sent through this binder. asBinder also returns it, so the Proxy can
             * be passed on as that binder.
             */
            private final IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the reply's values, or null when the server does not know the transaction
             * and a default implementation is set.
             */
            private Object[] transact(int code, Object[] args) throws RemoteException {
                // Both parcels come from Parcel.obtain and are recycled in the finally block
                // whatever happens.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (Object arg : args) {
                        // Values are written in array order, which must match the positions
                        // onTransact reads them from.
                        data.writeValue(arg);
                    }
                    // Flags 0 make this a two-way call that waits for the reply. False from
                    // transact means the server did not handle the code. With no default set, the
                    // code goes on to read the reply anyway.
                    if (!this.mRemote.transact(code, data, reply, 0) && getDefaultImpl() != null) {
                        // Null, rather than an array, tells the calling method to repeat the call
                        // on the default implementation.
                        return null;
                    }
                    // Throws again any exception the server wrote into the reply, before anything
                    // else is read from it.
                    reply.readException();
                    // A one-element array, so a null value from the server, as void methods send,
                    // stays distinct from the null fallback signal. An empty reply also yields an
                    // array holding null.
                    return new Object[]{reply.dataAvail() > 0 ? reply.readValue(getClass().getClassLoader()) : null};
                } finally {
                    // Runs after the value has been read out, so the returned array holds no
                    // reference into a recycled parcel.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends token and requestId as values 0 and 1, and casts the reply value to String. A
             * default implementation answers instead when the server declines the code.
             */
            @Override
            public String cancelSearch(String token, String requestId) throws RemoteException {
            // The argument array follows the declared order; null arguments go out as null values.
            Object[] reply = transact(TRANSACTION_cancelSearch, new Object[]{token, requestId});
            // reply is null only when transact found a default set, and setDefaultImpl never
            // replaces a set default, so getDefaultImpl returns non-null here.
            return reply == null ? getDefaultImpl().cancelSearch(token, requestId) : (String) reply[0];
            }

            /**
             * The same two-string request as cancelSearch under its own code. The String reply is
             * returned as read, null included.
             */
            @Override
            public String clearIndexData(String token, String index) throws RemoteException {
            Object[] reply = transact(TRANSACTION_clearIndexData, new Object[]{token, index});
            return reply == null ? getDefaultImpl().clearIndexData(token, index) : (String) reply[0];
            }

            /**
             * The callback's binder goes third. When the fallback runs, the default gets the
             * callback object itself, not its binder.
             */
            @Override
            public void clearIndexDataAsync(String token, String index, ISearchResultCallback callback) throws RemoteException {
            // The ternary avoids calling asBinder on a null callback.
            Object[] reply = transact(TRANSACTION_clearIndexDataAsync, new Object[]{token, index, callback == null ? null : callback.asBinder()});
            // A non-null reply is ignored; for a void method only the fallback matters.
            if (reply == null) {
                getDefaultImpl().clearIndexDataAsync(token, index, callback);
            }
            }

            /**
             * Four values: token, index, version, then the callback's binder. Nothing is returned
             * on either path.
             */
            @Override
            public void clearIndexDataAsyncVersion(String token, String index, String version, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_clearIndexDataAsyncVersion, new Object[]{token, index, version, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().clearIndexDataAsyncVersion(token, index, version, callback);
            }
            }

            /**
             * Two strings go out and one String comes back; the call waits until the server's
             * method has returned.
             */
            @Override
            public String clearIndexForm(String token, String index) throws RemoteException {
            Object[] reply = transact(TRANSACTION_clearIndexForm, new Object[]{token, index});
            return reply == null ? getDefaultImpl().clearIndexForm(token, index) : (String) reply[0];
            }

            /**
             * Works like clearIndexDataAsync under TRANSACTION_clearIndexFormAsync. A null
             * callback is sent as a null value rather than left out, so the positions stay fixed.
             */
            @Override
            public void clearIndexFormAsync(String token, String index, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_clearIndexFormAsync, new Object[]{token, index, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().clearIndexFormAsync(token, index, callback);
            }
            }

            /**
             * The SharedMemory goes fourth, after the json string, and the server casts it back
             * from a Parcelable.
             */
            @Override
            public String delete(String token, String index, String json, SharedMemory data) throws RemoteException {
            Object[] reply = transact(TRANSACTION_delete, new Object[]{token, index, json, data});
            return reply == null ? getDefaultImpl().delete(token, index, json, data) : (String) reply[0];
            }

            /**
             * Here data is the third value and the callback binder the fourth, since no json
             * string is sent.
             */
            @Override
            public void deleteAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_deleteAsync, new Object[]{token, index, data, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().deleteAsync(token, index, data, callback);
            }
            }

            /**
             * version pushes data to index 3 and the callback to 4, matching the server's case for
             * this code.
             */
            @Override
            public void deleteAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_deleteAsyncVersion, new Object[]{token, index, version, data, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().deleteAsyncVersion(token, index, version, data, callback);
            }
            }

            /**
             * Three strings go out, the query third, and the String reply comes back in reply[0].
             */
            @Override
            public String deleteByQuery(String token, String index, String query) throws RemoteException {
            Object[] reply = transact(TRANSACTION_deleteByQuery, new Object[]{token, index, query});
            return reply == null ? getDefaultImpl().deleteByQuery(token, index, query) : (String) reply[0];
            }

            /**
             * The callback binder follows the query as the fourth value.
             */
            @Override
            public void deleteByQueryAsync(String token, String index, String query, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_deleteByQueryAsync, new Object[]{token, index, query, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().deleteByQueryAsync(token, index, query, callback);
            }
            }

            /**
             * version comes before query here, so query is the fourth value and the callback
             * binder the fifth.
             */
            @Override
            public void deleteByQueryAsyncVersion(String token, String index, String version, String query, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_deleteByQueryAsyncVersion, new Object[]{token, index, version, query, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().deleteByQueryAsyncVersion(token, index, version, query, callback);
            }
            }

            /**
             * position is autoboxed into the args array and written as an Integer; the server
             * unboxes it with a cast.
             */
            @Override
            public void docClick(String requestId, String docId, int position, String domain) throws RemoteException {
            Object[] reply = transact(TRANSACTION_docClick, new Object[]{requestId, docId, position, domain});
            if (reply == null) {
                getDefaultImpl().docClick(requestId, docId, position, domain);
            }
            }

            /**
             * The single uri string is the only argument. The byte array is returned as readValue
             * built it.
             */
            @Override
            public byte[] downloadThumbnail(String uri) throws RemoteException {
            Object[] reply = transact(TRANSACTION_downloadThumbnail, new Object[]{uri});
            return reply == null ? getDefaultImpl().downloadThumbnail(uri) : (byte[]) reply[0];
            }

            /**
             * Two strings and no return value; the call still waits for the server, since the
             * flags are 0.
             */
            @Override
            public void floorExposure(String requestId, String domain) throws RemoteException {
            Object[] reply = transact(TRANSACTION_floorExposure, new Object[]{requestId, domain});
            if (reply == null) {
                getDefaultImpl().floorExposure(requestId, domain);
            }
            }

            /**
             * requestId, domain and operation go out in that order, with no token.
             */
            @Override
            public void floorOperation(String requestId, String domain, String operation) throws RemoteException {
            Object[] reply = transact(TRANSACTION_floorOperation, new Object[]{requestId, domain, operation});
            if (reply == null) {
                getDefaultImpl().floorOperation(requestId, domain, operation);
            }
            }

            /**
             * The reply list is cast unchecked to List<String>; a null reply value gives a null
             * list.
             */
            @Override
            public List<String> getAccessDomains(String token) throws RemoteException {
            Object[] reply = transact(TRANSACTION_getAccessDomains, new Object[]{token});
            return reply == null ? getDefaultImpl().getAccessDomains(token) : (List<String>) reply[0];
            }

            /**
             * Same shape as getAccessDomains, under its own code.
             */
            @Override
            public List<String> getCloudCrawler(String token) throws RemoteException {
            Object[] reply = transact(TRANSACTION_getCloudCrawler, new Object[]{token});
            return reply == null ? getDefaultImpl().getCloudCrawler(token) : (List<String>) reply[0];
            }

            /**
             * Returns the form as a String. getIndexFormLarge sends the same inputs under another
             * code and gets a SharedMemory back.
             */
            @Override
            public String getIndexForm(String token, String index) throws RemoteException {
            Object[] reply = transact(TRANSACTION_getIndexForm, new Object[]{token, index});
            return reply == null ? getDefaultImpl().getIndexForm(token, index) : (String) reply[0];
            }

            /**
             * The SharedMemory comes back as a Parcelable, rebuilt with this Proxy's class loader.
             */
            @Override
            public SharedMemory getIndexFormLarge(String token, String index) throws RemoteException {
            Object[] reply = transact(TRANSACTION_getIndexFormLarge, new Object[]{token, index});
            return reply == null ? getDefaultImpl().getIndexFormLarge(token, index) : (SharedMemory) reply[0];
            }

            /**
             * The reply value is cast to Long and unboxed to long.
             */
            @Override
            public long getServerVersion(String token) throws RemoteException {
            Object[] reply = transact(TRANSACTION_getServerVersion, new Object[]{token});
            return reply == null ? getDefaultImpl().getServerVersion(token) : (Long) reply[0];
            }

            /**
             * indexes is written as one String[] value, and the Boolean reply is unboxed to the
             * result.
             */
            @Override
            public boolean initSearch(String token, String[] indexes) throws RemoteException {
            Object[] reply = transact(TRANSACTION_initSearch, new Object[]{token, indexes});
            return reply == null ? getDefaultImpl().initSearch(token, indexes) : (Boolean) reply[0];
            }

            /**
             * The same four values as delete (token, index, json, data) under the insert code.
             */
            @Override
            public String insert(String token, String index, String json, SharedMemory data) throws RemoteException {
            Object[] reply = transact(TRANSACTION_insert, new Object[]{token, index, json, data});
            return reply == null ? getDefaultImpl().insert(token, index, json, data) : (String) reply[0];
            }

            /**
             * Without json, data is the third value and the callback binder the fourth.
             */
            @Override
            public void insertAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_insertAsync, new Object[]{token, index, data, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().insertAsync(token, index, data, callback);
            }
            }

            /**
             * version at index 2 pushes data to 3 and the callback binder to 4.
             */
            @Override
            public void insertAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_insertAsyncVersion, new Object[]{token, index, version, data, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().insertAsyncVersion(token, index, version, data, callback);
            }
            }

            /**
             * domains goes as a list value and count as a boxed Integer, before the callback's
             * binder at index 4.
             */
            @Override
            public void intelliSearchAsync(String token, String queryRequest, List<String> domains, int count, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_intelliSearchAsync, new Object[]{token, queryRequest, domains, count, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().intelliSearchAsync(token, queryRequest, domains, count, callback);
            }
            }

            /**
             * Seven values; rerank crosses as a Boolean and rerankCount as an Integer, and the
             * server's casts unbox both.
             */
            @Override
            public void intelliSearchWithRerankAsync(String token, String queryRequest, List<String> domains, int count, boolean rerank, int rerankCount, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_intelliSearchWithRerankAsync, new Object[]{token, queryRequest, domains, count, rerank, rerankCount, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().intelliSearchWithRerankAsync(token, queryRequest, domains, count, rerank, rerankCount, callback);
            }
            }

            /**
             * Four strings go out and a Boolean comes back, unboxed on return.
             */
            @Override
            public boolean isClipSearchAvailable(String token, String first, String second, String third) throws RemoteException {
            Object[] reply = transact(TRANSACTION_isClipSearchAvailable, new Object[]{token, first, second, third});
            return reply == null ? getDefaultImpl().isClipSearchAvailable(token, first, second, third) : (Boolean) reply[0];
            }

            /**
             * Sends only the token.
             */
            @Override
            public boolean isIndexCompatible(String token) throws RemoteException {
            Object[] reply = transact(TRANSACTION_isIndexCompatible, new Object[]{token});
            return reply == null ? getDefaultImpl().isIndexCompatible(token) : (Boolean) reply[0];
            }

            /**
             * ability is boxed to Integer on the way out.
             */
            @Override
            public boolean isSupportAbility(String token, int ability) throws RemoteException {
            Object[] reply = transact(TRANSACTION_isSupportAbility, new Object[]{token, ability});
            return reply == null ? getDefaultImpl().isSupportAbility(token, ability) : (Boolean) reply[0];
            }

            /**
             * Only the token is sent; the Boolean reply is unboxed to the result.
             */
            @Override
            public boolean isSupportSearchService(String token) throws RemoteException {
            Object[] reply = transact(TRANSACTION_isSupportSearchService, new Object[]{token});
            return reply == null ? getDefaultImpl().isSupportSearchService(token) : (Boolean) reply[0];
            }

            /**
             * No token; extra is the last of four strings.
             */
            @Override
            public void itemClick(String requestId, String docId, String domain, String extra) throws RemoteException {
            Object[] reply = transact(TRANSACTION_itemClick, new Object[]{requestId, docId, domain, extra});
            if (reply == null) {
                getDefaultImpl().itemClick(requestId, docId, domain, extra);
            }
            }

            /**
             * keepOld crosses as a Boolean at index 4, and the callback binder sits at 5.
             */
            @Override
            public void migrateIndex(String token, String index, String fromVersion, String toVersion, boolean keepOld, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_migrateIndex, new Object[]{token, index, fromVersion, toVersion, keepOld, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().migrateIndex(token, index, fromVersion, toVersion, keepOld, callback);
            }
            }

            /**
             * An empty args array, so the parcel carries only the interface token and the server
             * reads no values.
             */
            @Override
            public void pageExposure() throws RemoteException {
            Object[] reply = transact(TRANSACTION_pageExposure, new Object[]{});
            if (reply == null) {
                getDefaultImpl().pageExposure();
            }
            }

            /**
             * The same positions as intelliSearchAsync, under the personalSearchAsync code.
             */
            @Override
            public void personalSearchAsync(String token, String queryResult, List<String> domains, int count, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_personalSearchAsync, new Object[]{token, queryResult, domains, count, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().personalSearchAsync(token, queryResult, domains, count, callback);
            }
            }

            /**
             * Two values: the token and the callback binder.
             */
            @Override
            public void queryPendingAnalysisTasks(String token, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_queryPendingAnalysisTasks, new Object[]{token, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().queryPendingAnalysisTasks(token, callback);
            }
            }

            /**
             * queryRequest is the second value and the callback binder the third.
             */
            @Override
            public void queryUnderstand(String token, String queryRequest, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_queryUnderstand, new Object[]{token, queryRequest, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().queryUnderstand(token, queryRequest, callback);
            }
            }

            /**
             * Sends the IndexChangeCallback's binder after index, with no token in front.
             */
            @Override
            public void registerIndexChangeListener(String index, IndexChangeCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_registerIndexChangeListener, new Object[]{index, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().registerIndexChangeListener(index, callback);
            }
            }

            /**
             * uniqueNames is written as a list value after fileId.
             */
            @Override
            public void rollbackTransfersFiles(String token, String fileId, List<String> uniqueNames) throws RemoteException {
            Object[] reply = transact(TRANSACTION_rollbackTransfersFiles, new Object[]{token, fileId, uniqueNames});
            if (reply == null) {
                getDefaultImpl().rollbackTransfersFiles(token, fileId, uniqueNames);
            }
            }

            /**
             * The result is a SharedMemory rather than a String, read back as a Parcelable.
             */
            @Override
            public SharedMemory search(String token, String searchRequest) throws RemoteException {
            Object[] reply = transact(TRANSACTION_search, new Object[]{token, searchRequest});
            return reply == null ? getDefaultImpl().search(token, searchRequest) : (SharedMemory) reply[0];
            }

            /**
             * Takes the same two strings as search, plus the callback binder, and returns nothing.
             */
            @Override
            public void searchAsync(String token, String searchRequest, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_searchAsync, new Object[]{token, searchRequest, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().searchAsync(token, searchRequest, callback);
            }
            }

            /**
             * domains is written as one list value; nothing comes back.
             */
            @Override
            public void setCloudCrawler(String token, List<String> domains) throws RemoteException {
            Object[] reply = transact(TRANSACTION_setCloudCrawler, new Object[]{token, domains});
            if (reply == null) {
                getDefaultImpl().setCloudCrawler(token, domains);
            }
            }

            /**
             * version is an int here, unlike the string versions elsewhere, and crosses as an
             * Integer.
             */
            @Override
            public String setIndexForm(String token, String index, String forms, int version) throws RemoteException {
            Object[] reply = transact(TRANSACTION_setIndexForm, new Object[]{token, index, forms, version});
            return reply == null ? getDefaultImpl().setIndexForm(token, index, forms, version) : (String) reply[0];
            }

            /**
             * Adds the callback binder as a fifth value, after the int version.
             */
            @Override
            public void setIndexFormAsync(String token, String index, String forms, int version, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_setIndexFormAsync, new Object[]{token, index, forms, version, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().setIndexFormAsync(token, index, forms, version, callback);
            }
            }

            /**
             * switchType and on cross as an Integer and a Boolean.
             */
            @Override
            public boolean setSearchSwitch(String token, int switchType, boolean on) throws RemoteException {
            Object[] reply = transact(TRANSACTION_setSearchSwitch, new Object[]{token, switchType, on});
            return reply == null ? getDefaultImpl().setSearchSwitch(token, switchType, on) : (Boolean) reply[0];
            }

            /**
             * Token only, no return value.
             */
            @Override
            public void startParsing(String token) throws RemoteException {
            Object[] reply = transact(TRANSACTION_startParsing, new Object[]{token});
            if (reply == null) {
                getDefaultImpl().startParsing(token);
            }
            }

            @Override
            public void stopParsing(String token) throws RemoteException {
            Object[] reply = transact(TRANSACTION_stopParsing, new Object[]{token});
            if (reply == null) {
                getDefaultImpl().stopParsing(token);
            }
            }

            /**
             * file is written as a Parcelable, and the Integer reply is unboxed to the int result.
             */
            @Override
            public int transfersFileDescriptor(String token, ParcelFileDescriptor file, String uniqueName, String fileId) throws RemoteException {
            Object[] reply = transact(TRANSACTION_transfersFileDescriptor, new Object[]{token, file, uniqueName, fileId});
            return reply == null ? getDefaultImpl().transfersFileDescriptor(token, file, uniqueName, fileId) : (Integer) reply[0];
            }

            /**
             * Mirror of registerIndexChangeListener under its own code.
             */
            @Override
            public void unRegisterIndexChangeListener(String index, IndexChangeCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_unRegisterIndexChangeListener, new Object[]{index, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().unRegisterIndexChangeListener(index, callback);
            }
            }

            /**
             * The same four values as insert, under the update code.
             */
            @Override
            public String update(String token, String index, String json, SharedMemory data) throws RemoteException {
            Object[] reply = transact(TRANSACTION_update, new Object[]{token, index, json, data});
            return reply == null ? getDefaultImpl().update(token, index, json, data) : (String) reply[0];
            }

            /**
             * data goes third and the callback binder fourth.
             */
            @Override
            public void updateAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_updateAsync, new Object[]{token, index, data, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().updateAsync(token, index, data, callback);
            }
            }

            /**
             * version at index 2, data at 3, callback binder at 4.
             */
            @Override
            public void updateAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_updateAsyncVersion, new Object[]{token, index, version, data, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().updateAsyncVersion(token, index, version, data, callback);
            }
            }

            /**
             * Four values like update, under the updatePart code.
             */
            @Override
            public String updatePart(String token, String index, String json, SharedMemory data) throws RemoteException {
            Object[] reply = transact(TRANSACTION_updatePart, new Object[]{token, index, json, data});
            return reply == null ? getDefaultImpl().updatePart(token, index, json, data) : (String) reply[0];
            }

            /**
             * The same positions as updateAsync.
             */
            @Override
            public void updatePartAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_updatePartAsync, new Object[]{token, index, data, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().updatePartAsync(token, index, data, callback);
            }
            }

            /**
             * The same positions as updateAsyncVersion.
             */
            @Override
            public void updatePartAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_updatePartAsyncVersion, new Object[]{token, index, version, data, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().updatePartAsyncVersion(token, index, version, data, callback);
            }
            }

            /**
             * semanticOnline crosses as a Boolean at index 4, just before the callback binder at
             * 5.
             */
            @Override
            public void updatePartAsyncVersionAndSemanticOnline(String token, String index, String version, SharedMemory data, boolean semanticOnline, ISearchResultCallback callback) throws RemoteException {
            Object[] reply = transact(TRANSACTION_updatePartAsyncVersionAndSemanticOnline, new Object[]{token, index, version, data, semanticOnline, callback == null ? null : callback.asBinder()});
            if (reply == null) {
                getDefaultImpl().updatePartAsyncVersionAndSemanticOnline(token, index, version, data, semanticOnline, callback);
            }
            }
        }
    }
}
