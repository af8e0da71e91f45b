/*
 * Tests the ISearchService stub and proxy across a simulated process boundary. The remote helper
 * wraps a Binder whose onTransact only forwards the raw parcels to the target's transact. Because
 * that wrapper has no attached interface, asInterface returns a Proxy, and each client call is
 * marshalled into a parcel, run on Service, and read back from the reply. The callback is wrapped
 * the same way, so Service's onResult call also travels as a transaction back to the test's list.
 * Service answers only cancelSearch and searchAsync, and every other method returns a default or
 * does nothing.
 */
package com.hihonor.searchservice;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SharedMemory;

import com.hihonor.searchservice.kit.callback.IndexChangeCallback;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A search service built on ISearchService.Stub answers a client in another process: the client's
 * Proxy and the callback reach it only through binder transactions.
 */
@RunWith(RobolectricTestRunner.class)
public class ISearchServiceTest {
    @Test
    public void remoteCallsRunOnTheServiceAndAnswerThroughTheCallback() throws RemoteException {
        // The wrapper is a plain Binder with no local interface, so asInterface builds the Proxy
        // instead of returning Service itself, and cancelSearch's arguments and result pass
        // through parcels.
        ISearchService client = ISearchService.Stub.asInterface(remote(new Service()));
        // "token" and "request" joined by a colon show that the call reached Service.cancelSearch
        // and that its string came back through the reply parcel.
        assertEquals("token:request", client.cancelSearch("token", "request"));

        List<Object> results = new ArrayList<>();
        // This anonymous stub records each result or error in results. Its asBinder override
        // returns a forwarding wrapper, so the Proxy writes that wrapper into the parcel and
        // Service receives a Proxy for the callback rather than this stub.
        ISearchResultCallback.Stub callback = new ISearchResultCallback.Stub() {
            @Override
            public IBinder asBinder() {
                // A new forwarding wrapper is made on each call. The test relies only on
                // transactions that reach this stub, not on the wrapper's identity.
                return remote(this);
            }

            @Override
            public void onResult(Object result) {
                // The result is stored as the value the callback's parcel delivers, which here is
                // the String that Service sent.
                results.add(result);
            }

            @Override
            public void onError(int code, String message) {
                // An error is recorded as its code followed by its message, for example 5 and "x"
                // give "5x", so any error would break the list comparison below.
                results.add(code + message);
            }
        };
        // Service calls onResult before searchAsync returns, because each forwarded transact runs
        // straight through, so results is already filled when the assertion runs.
        client.searchAsync("token", "query", callback);
        // A single entry "token:query" shows that Service received both strings and answered once
        // through onResult, with no onError.
        assertEquals(List.of("token:query"), results);
    }

    /** A binder that only passes transactions on, as one from another process does. */
    private static IBinder remote(Binder target) {
        // The code, both parcels and the flags go to target.transact unchanged, and its boolean is
        // returned, so an unhandled code is reported the same way the target reports it.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return target.transact(code, data, reply, flags);
            }
        };
    }

    /**
     * ISearchService.Stub leaves every interface method abstract, so each one is implemented here.
     * Only cancelSearch and searchAsync carry behaviour, and the rest return null, zero or false
     * or do nothing.
     */
    private static class Service extends ISearchService.Stub {
        /**
         * Joins the token and the request id with a colon, so "token" and "request" give
         * "token:request".
         */
        @Override public String cancelSearch(String token, String requestId) { return token + ":" + requestId; }
        @Override public String clearIndexData(String token, String index) { return null; }
        @Override public void clearIndexDataAsync(String token, String index, ISearchResultCallback callback) { }
        @Override public void clearIndexDataAsyncVersion(String token, String index, String version, ISearchResultCallback callback) { }
        @Override public String clearIndexForm(String token, String index) { return null; }
        @Override public void clearIndexFormAsync(String token, String index, ISearchResultCallback callback) { }
        @Override public String delete(String token, String index, String json, SharedMemory data) { return null; }
        @Override public void deleteAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) { }
        @Override public void deleteAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) { }
        @Override public String deleteByQuery(String token, String index, String query) { return null; }
        @Override public void deleteByQueryAsync(String token, String index, String query, ISearchResultCallback callback) { }
        @Override public void deleteByQueryAsyncVersion(String token, String index, String version, String query, ISearchResultCallback callback) { }
        @Override public void docClick(String requestId, String docId, int position, String domain) { }
        @Override public byte[] downloadThumbnail(String uri) { return null; }
        @Override public void floorExposure(String requestId, String domain) { }
        @Override public void floorOperation(String requestId, String domain, String operation) { }
        @Override public List<String> getAccessDomains(String token) { return null; }
        @Override public List<String> getCloudCrawler(String token) { return null; }
        @Override public String getIndexForm(String token, String index) { return null; }
        @Override public SharedMemory getIndexFormLarge(String token, String index) { return null; }
        @Override public long getServerVersion(String token) { return 0; }
        @Override public boolean initSearch(String token, String[] indexes) { return false; }
        @Override public String insert(String token, String index, String json, SharedMemory data) { return null; }
        @Override public void insertAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) { }
        @Override public void insertAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) { }
        @Override public void intelliSearchAsync(String token, String queryRequest, List<String> domains, int count, ISearchResultCallback callback) { }
        @Override public void intelliSearchWithRerankAsync(String token, String queryRequest, List<String> domains, int count, boolean rerank, int rerankCount, ISearchResultCallback callback) { }
        @Override public boolean isClipSearchAvailable(String token, String first, String second, String third) { return false; }
        @Override public boolean isIndexCompatible(String token) { return false; }
        @Override public boolean isSupportAbility(String token, int ability) { return false; }
        @Override public boolean isSupportSearchService(String token) { return false; }
        @Override public void itemClick(String requestId, String docId, String domain, String extra) { }
        @Override public void migrateIndex(String token, String index, String fromVersion, String toVersion, boolean keepOld, ISearchResultCallback callback) { }
        @Override public void pageExposure() { }
        @Override public void personalSearchAsync(String token, String queryResult, List<String> domains, int count, ISearchResultCallback callback) { }
        @Override public void queryPendingAnalysisTasks(String token, ISearchResultCallback callback) { }
        @Override public void queryUnderstand(String token, String queryRequest, ISearchResultCallback callback) { }
        @Override public void registerIndexChangeListener(String index, IndexChangeCallback callback) { }
        @Override public void rollbackTransfersFiles(String token, String fileId, List<String> uniqueNames) { }
        @Override public SharedMemory search(String token, String searchRequest) { return null; }
        /**
         * Answers through the callback it was given, which here is a Proxy over the test's
         * forwarding binder, so onResult is itself a transaction. The method declares
         * RemoteException because that callback call can throw it.
         */
        @Override public void searchAsync(String token, String searchRequest, ISearchResultCallback callback) throws RemoteException { callback.onResult(token + ":" + searchRequest); }
        @Override public void setCloudCrawler(String token, List<String> domains) { }
        @Override public String setIndexForm(String token, String index, String forms, int version) { return null; }
        @Override public void setIndexFormAsync(String token, String index, String forms, int version, ISearchResultCallback callback) { }
        @Override public boolean setSearchSwitch(String token, int switchType, boolean on) { return false; }
        @Override public void startParsing(String token) { }
        @Override public void stopParsing(String token) { }
        @Override public int transfersFileDescriptor(String token, ParcelFileDescriptor file, String uniqueName, String fileId) { return 0; }
        @Override public void unRegisterIndexChangeListener(String index, IndexChangeCallback callback) { }
        @Override public String update(String token, String index, String json, SharedMemory data) { return null; }
        @Override public void updateAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) { }
        @Override public void updateAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) { }
        @Override public String updatePart(String token, String index, String json, SharedMemory data) { return null; }
        @Override public void updatePartAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) { }
        @Override public void updatePartAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) { }
        @Override public void updatePartAsyncVersionAndSemanticOnline(String token, String index, String version, SharedMemory data, boolean semanticOnline, ISearchResultCallback callback) { }
    }
}
