/*
 * Implements each ISearchService method as a stub that throws RemoteMethodNotImplementedException,
 * giving the method's own name as the message. None of the stubs reads its arguments, returns a
 * value or invokes a callback. The class keeps no fields, so an instance has no state and the
 * calls can come in any order. A subclass can override the methods the connected service supports
 * and inherit the throwing stub for the rest.
 */
package com.hihonor.searchservice.kit;

import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SharedMemory;

import com.hihonor.searchservice.ISearchService;
import com.hihonor.searchservice.kit.callback.IndexChangeCallback;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.util.List;

/**
 * Default implementation behind every search service proxy: a call the installed service does not
 * know ends here and fails with RemoteMethodNotImplementedException, which the client reports as
 * REMOTE_METHOD_NOT_IMPLEMENTED.
 */
public class DefaultSearchServiceProxy implements ISearchService {
    /**
     * There is no binder behind these stubs, so asBinder gives null; code that dereferences the
     * result fails with NullPointerException, not the not-implemented exception.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * Each message is exactly the method's name, which tells the caller which remote call was
     * refused; a new stub should pass its own name the same way.
     */
    @Override
    public String cancelSearch(String token, String requestId) throws RemoteException {
        throw new RemoteMethodNotImplementedException("cancelSearch");
    }

    @Override
    public String clearIndexData(String token, String index) throws RemoteException {
        throw new RemoteMethodNotImplementedException("clearIndexData");
    }

    /**
     * The async stubs fail on the calling thread before anything else happens, and the callback is
     * never invoked, so a caller that only waits on the callback hears nothing back unless it
     * catches the throw.
     */
    @Override
    public void clearIndexDataAsync(String token, String index, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("clearIndexDataAsync");
    }

    /**
     * The version-taking variants fail just like their plain forms; the version string is never
     * looked at.
     */
    @Override
    public void clearIndexDataAsyncVersion(String token, String index, String version, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("clearIndexDataAsyncVersion");
    }

    @Override
    public String clearIndexForm(String token, String index) throws RemoteException {
        throw new RemoteMethodNotImplementedException("clearIndexForm");
    }

    @Override
    public void clearIndexFormAsync(String token, String index, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("clearIndexFormAsync");
    }

    /**
     * Neither the JSON string nor the SharedMemory buffer is read or closed here, so the buffer is
     * still the caller's to release after the throw.
     */
    @Override
    public String delete(String token, String index, String json, SharedMemory data) throws RemoteException {
        throw new RemoteMethodNotImplementedException("delete");
    }

    @Override
    public void deleteAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("deleteAsync");
    }

    @Override
    public void deleteAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("deleteAsyncVersion");
    }

    /**
     * Query-based deletes fail the same way as deletes by data; the query string is not parsed or
     * checked.
     */
    @Override
    public String deleteByQuery(String token, String index, String query) throws RemoteException {
        throw new RemoteMethodNotImplementedException("deleteByQuery");
    }

    @Override
    public void deleteByQueryAsync(String token, String index, String query, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("deleteByQueryAsync");
    }

    @Override
    public void deleteByQueryAsyncVersion(String token, String index, String version, String query, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("deleteByQueryAsyncVersion");
    }

    /**
     * Reporting calls such as docClick return void yet still throw, so even a one-way click report
     * needs a guard at its call site.
     */
    @Override
    public void docClick(String requestId, String docId, int position, String domain) throws RemoteException {
        throw new RemoteMethodNotImplementedException("docClick");
    }

    /**
     * There is no empty-array or null result; the exception is the only outcome.
     */
    @Override
    public byte[] downloadThumbnail(String uri) throws RemoteException {
        throw new RemoteMethodNotImplementedException("downloadThumbnail");
    }

    @Override
    public void floorExposure(String requestId, String domain) throws RemoteException {
        throw new RemoteMethodNotImplementedException("floorExposure");
    }

    @Override
    public void floorOperation(String requestId, String domain, String operation) throws RemoteException {
        throw new RemoteMethodNotImplementedException("floorOperation");
    }

    /**
     * These stubs throw instead of returning an empty list, so the caller can tell an unsupported
     * call apart from an empty answer.
     */
    @Override
    public List<String> getAccessDomains(String token) throws RemoteException {
        throw new RemoteMethodNotImplementedException("getAccessDomains");
    }

    @Override
    public List<String> getCloudCrawler(String token) throws RemoteException {
        throw new RemoteMethodNotImplementedException("getCloudCrawler");
    }

    @Override
    public String getIndexForm(String token, String index) throws RemoteException {
        throw new RemoteMethodNotImplementedException("getIndexForm");
    }

    /**
     * The SharedMemory form of getIndexForm fails in the same way, and no buffer is created.
     */
    @Override
    public SharedMemory getIndexFormLarge(String token, String index) throws RemoteException {
        throw new RemoteMethodNotImplementedException("getIndexFormLarge");
    }

    /**
     * No version number is returned, not even 0; a caller that compares versions has to catch the
     * exception first.
     */
    @Override
    public long getServerVersion(String token) throws RemoteException {
        throw new RemoteMethodNotImplementedException("getServerVersion");
    }

    /**
     * initSearch never answers false here; a failure comes only as the exception.
     */
    @Override
    public boolean initSearch(String token, String[] indexes) throws RemoteException {
        throw new RemoteMethodNotImplementedException("initSearch");
    }

    @Override
    public String insert(String token, String index, String json, SharedMemory data) throws RemoteException {
        throw new RemoteMethodNotImplementedException("insert");
    }

    @Override
    public void insertAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("insertAsync");
    }

    @Override
    public void insertAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("insertAsyncVersion");
    }

    /**
     * The count, domain list and rerank settings pass through unchecked, since both search stubs
     * throw before using them.
     */
    @Override
    public void intelliSearchAsync(String token, String queryRequest, List<String> domains, int count, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("intelliSearchAsync");
    }

    @Override
    public void intelliSearchWithRerankAsync(String token, String queryRequest, List<String> domains, int count, boolean rerank, int rerankCount, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("intelliSearchWithRerankAsync");
    }

    @Override
    public boolean isClipSearchAvailable(String token, String first, String second, String third) throws RemoteException {
        throw new RemoteMethodNotImplementedException("isClipSearchAvailable");
    }

    @Override
    public boolean isIndexCompatible(String token) throws RemoteException {
        throw new RemoteMethodNotImplementedException("isIndexCompatible");
    }

    /**
     * The is-support queries throw rather than answering false, so a caller probing for a feature
     * gets its answer only by catching the exception.
     */
    @Override
    public boolean isSupportAbility(String token, int ability) throws RemoteException {
        throw new RemoteMethodNotImplementedException("isSupportAbility");
    }

    @Override
    public boolean isSupportSearchService(String token) throws RemoteException {
        throw new RemoteMethodNotImplementedException("isSupportSearchService");
    }

    @Override
    public void itemClick(String requestId, String docId, String domain, String extra) throws RemoteException {
        throw new RemoteMethodNotImplementedException("itemClick");
    }

    @Override
    public void migrateIndex(String token, String index, String fromVersion, String toVersion, boolean keepOld, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("migrateIndex");
    }

    /**
     * pageExposure takes no token or arguments at all, yet it fails like every other stub.
     */
    @Override
    public void pageExposure() throws RemoteException {
        throw new RemoteMethodNotImplementedException("pageExposure");
    }

    @Override
    public void personalSearchAsync(String token, String queryResult, List<String> domains, int count, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("personalSearchAsync");
    }

    @Override
    public void queryPendingAnalysisTasks(String token, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("queryPendingAnalysisTasks");
    }

    @Override
    public void queryUnderstand(String token, String queryRequest, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("queryUnderstand");
    }

    /**
     * No IndexChangeCallback is kept anywhere, and unRegisterIndexChangeListener throws too
     * instead of quietly doing nothing.
     */
    @Override
    public void registerIndexChangeListener(String index, IndexChangeCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("registerIndexChangeListener");
    }

    @Override
    public void rollbackTransfersFiles(String token, String fileId, List<String> uniqueNames) throws RemoteException {
        throw new RemoteMethodNotImplementedException("rollbackTransfersFiles");
    }

    /**
     * The blocking search would hand its result back in SharedMemory; here it throws before any
     * buffer exists.
     */
    @Override
    public SharedMemory search(String token, String searchRequest) throws RemoteException {
        throw new RemoteMethodNotImplementedException("search");
    }

    @Override
    public void searchAsync(String token, String searchRequest, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("searchAsync");
    }

    @Override
    public void setCloudCrawler(String token, List<String> domains) throws RemoteException {
        throw new RemoteMethodNotImplementedException("setCloudCrawler");
    }

    /**
     * setIndexForm takes its version as an int, while the AsyncVersion calls take a string;
     * neither kind is checked here.
     */
    @Override
    public String setIndexForm(String token, String index, String forms, int version) throws RemoteException {
        throw new RemoteMethodNotImplementedException("setIndexForm");
    }

    @Override
    public void setIndexFormAsync(String token, String index, String forms, int version, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("setIndexFormAsync");
    }

    @Override
    public boolean setSearchSwitch(String token, int switchType, boolean on) throws RemoteException {
        throw new RemoteMethodNotImplementedException("setSearchSwitch");
    }

    @Override
    public void startParsing(String token) throws RemoteException {
        throw new RemoteMethodNotImplementedException("startParsing");
    }

    @Override
    public void stopParsing(String token) throws RemoteException {
        throw new RemoteMethodNotImplementedException("stopParsing");
    }

    /**
     * The ParcelFileDescriptor is not closed here, so it stays open and is still the caller's to
     * close after the throw.
     */
    @Override
    public int transfersFileDescriptor(String token, ParcelFileDescriptor file, String uniqueName, String fileId) throws RemoteException {
        throw new RemoteMethodNotImplementedException("transfersFileDescriptor");
    }

    @Override
    public void unRegisterIndexChangeListener(String index, IndexChangeCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("unRegisterIndexChangeListener");
    }

    @Override
    public String update(String token, String index, String json, SharedMemory data) throws RemoteException {
        throw new RemoteMethodNotImplementedException("update");
    }

    @Override
    public void updateAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("updateAsync");
    }

    @Override
    public void updateAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("updateAsyncVersion");
    }

    @Override
    public String updatePart(String token, String index, String json, SharedMemory data) throws RemoteException {
        throw new RemoteMethodNotImplementedException("updatePart");
    }

    @Override
    public void updatePartAsync(String token, String index, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("updatePartAsync");
    }

    @Override
    public void updatePartAsyncVersion(String token, String index, String version, SharedMemory data, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("updatePartAsyncVersion");
    }

    /**
     * The class is concrete, so any method added to ISearchService needs a stub here or this class
     * stops compiling.
     */
    @Override
    public void updatePartAsyncVersionAndSemanticOnline(String token, String index, String version, SharedMemory data, boolean semanticOnline, ISearchResultCallback callback) throws RemoteException {
        throw new RemoteMethodNotImplementedException("updatePartAsyncVersionAndSemanticOnline");
    }
}
