// Stand-in for the on-device search service SDK's SearchServiceClientBase.
package com.hihonor.searchservice.basic.kit;

import android.os.RemoteException;

import com.hihonor.searchservice.basic.kit.listener.IIndexChangeListener;
import com.hihonor.searchservice.common.model.SwitchType;
import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.smartsearch.dev.index.IndexData;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.SearchRequest;
import com.hihonor.smartsearch.dev.response.CreateResponse;
import com.hihonor.smartsearch.dev.response.DeleteFormResponse;
import com.hihonor.smartsearch.dev.response.DeleteResponse;
import com.hihonor.smartsearch.dev.response.GetFormResponse;
import com.hihonor.smartsearch.dev.response.MigrateResponse;
import com.hihonor.smartsearch.dev.response.SetFormResponse;
import com.hihonor.smartsearch.dev.response.UpdateResponse;

import java.io.File;
import java.util.List;

// The operations a search service client offers: connection, index forms, index data, search and the service's
// switches and reports. The kit's SearchServiceConnection and SearchServiceClient implement them.
public abstract class SearchServiceClientBase {
    public abstract boolean connect();

    public abstract void released();

    public abstract SetFormResponse setIndexForm(String index, List<IndexForm> forms, int version);

    public abstract DeleteFormResponse clearIndexForm(String index);

    public abstract GetFormResponse getIndexForm(String index);

    public abstract CreateResponse insert(String index, List<IndexData> data);

    public abstract CreateResponse insert(String index, String version, List<IndexData> data);

    public abstract UpdateResponse update(String index, List<IndexData> data);

    public abstract UpdateResponse update(String index, String version, List<IndexData> data);

    public abstract UpdateResponse updatePart(String index, List<IndexData> data);

    public abstract UpdateResponse updatePart(String index, String version, List<IndexData> data);

    public abstract UpdateResponse updatePart(String index, String version, List<IndexData> data,
            boolean semanticOnline);

    public abstract DeleteResponse delete(String index, List<IndexData> data);

    public abstract DeleteResponse delete(String index, String version, List<IndexData> data);

    public abstract DeleteResponse deleteByQuery(String index, Query query);

    public abstract DeleteResponse deleteByQuery(String index, String version, Query query);

    public abstract DeleteFormResponse clearIndexData(String index);

    public abstract DeleteFormResponse clearIndexData(String index, String version);

    public abstract MigrateResponse migrateIndex(String index, String fromVersion, String toVersion, boolean keepOld);

    public abstract SearchResponse search(SearchRequest request);

    public abstract boolean isIndexCompatible(String index);

    public abstract boolean setSearchSwitch(SwitchType switchType, boolean on);

    public abstract List<String> getAccessDomains();

    public abstract String hashForFile(File file);

    public abstract void registerIndexChangeListener(String index, IIndexChangeListener listener)
            throws RemoteException;

    public abstract void unRegisterIndexChangeListener(String index, IIndexChangeListener listener)
            throws RemoteException;

    public abstract boolean initSearch(String[] indexes);

    public abstract void setCloudCrawler(String index, List<String> domains) throws RemoteException;

    public abstract List<String> getCloudCrawler(String index);

    public abstract boolean isSupportAbility(int ability);

    public abstract boolean isSupportSearchService();

    public abstract boolean isClipSearchAvailable(String first, String second, String third);

    public abstract void itemClick(String requestId, String docId, String domain, String extra) throws RemoteException;

    public abstract void docClick(String requestId, String docId, int position, String domain) throws RemoteException;

    public abstract void floorExposure(String requestId, String domain) throws RemoteException;

    public abstract void floorOperation(String requestId, String domain, String operation) throws RemoteException;

    public abstract void pageExposure() throws RemoteException;

    public abstract long getServerVersion();

    public abstract String getClientVersion();
}
