package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.searchservice.common.transport.CommonItem;
import com.hihonor.searchservice.common.transport.GlobalItem;
import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.smartsearch.dev.index.IndexData;
import com.hihonor.smartsearch.dev.querydsl.SearchRequest;
import com.hihonor.smartsearch.dev.response.GetFormResponse;
import com.hihonor.smartsearch.dev.response.Response;
import com.hihonor.smartsearch.dev.response.SearchResponseBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's link to the on-device search service ("SearchKitManager" in the logs): one client for
 * the "com.hihonor.collectcenter" index, and the steps SearchIndexHandler takes to keep that index
 * in step with the workspace items.
 */
public final class AbilityManager {
    private static final String TAG = "SearchKitManager";
    private static final String DOMAIN = "com.hihonor.collectcenter";
    /** The index form version SearchIndexHandler sets (updateIndexForm). */
    private static final int FORM_VERSION = 25;
    /** How many documents one look-up of the whole index reads at most. */
    private static final int MAX_HITS = 10000;

    private static volatile AbilityManager instance;
    private static final SearchIndexBuilder defaultBuilder = new SearchIndexBuilder();

    public SearchServiceClient searchClient;

    public static AbilityManager getInstance() {
        if (instance == null) {
            synchronized (AbilityManager.class) {
                if (instance == null) {
                    instance = new AbilityManager();
                }
            }
        }
        return instance;
    }

    /** Makes the search client once; later calls keep the first one. */
    public final synchronized void initClient(Context context) {
        if (searchClient == null && context != null) {
            searchClient = new SearchServiceClient(context.getApplicationContext());
        }
    }

    /** True when the service holds the index form at the version the app builds. */
    public final boolean ensureIndexForm() {
        if (searchClient == null) {
            Logger4.error(TAG, "ensureIndexForm, client error");
            return false;
        }
        GetFormResponse form = searchClient.getIndexForm(DOMAIN);
        return form != null && form.successful() && form.version() == FORM_VERSION;
    }

    /**
     * The builder that turns an item into index documents: notes (item_type 10) and video excerpts
     * (item_type 14) have their own, every other item the common one.
     */
    public static SearchIndexBuilder getIndexBuilder(WorkSpaceItemEntity entity) {
        if (entity.item_type == 10) {
            if (NoteIndexProvider.sNoteInstance == null) {
                synchronized (NoteIndexProvider.sNoteLock) {
                    if (NoteIndexProvider.sNoteInstance == null) {
                        NoteIndexProvider.sNoteInstance = new NoteIndexProvider(0);
                    }
                }
            }
            return NoteIndexProvider.sNoteInstance;
        }
        if (entity.item_type == 14) {
            if (NoteIndexProvider.sVideoInstance == null) {
                synchronized (NoteIndexProvider.sVideoLock) {
                    if (NoteIndexProvider.sVideoInstance == null) {
                        NoteIndexProvider.sVideoInstance = new NoteIndexProvider(1);
                    }
                }
            }
            return NoteIndexProvider.sVideoInstance;
        }
        return defaultBuilder;
    }

    /** The index documents of the items, each item through its own builder. */
    public final ArrayList convertToIndexData(List entities) {
        ArrayList documents = new ArrayList();
        for (Object object : entities) {
            WorkSpaceItemEntity entity = (WorkSpaceItemEntity) object;
            documents.addAll(getIndexBuilder(entity).buildIndexItems(entity));
        }
        return documents;
    }

    /**
     * Writes the documents to the index and, when the service took them, marks their items as
     * indexed at time.
     */
    public static void updateIndexData(ArrayList indexData, long time) {
        AbilityManager manager = getInstance();
        if (manager.searchClient == null || indexData.isEmpty()) {
            Logger4.warn(TAG, "updateIndexData, client error or nothing to write");
            return;
        }
        Response response = manager.searchClient.update(DOMAIN, indexData);
        if (response == null || !response.successful()) {
            Logger4.warn(TAG, "updateIndexData failed");
            return;
        }
        ArrayList uuids = new ArrayList();
        for (Object document : indexData) {
            uuids.add(((IndexData) document).getAsString(CommonItem.IDENTIFIER));
        }
        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13()).updateIndexTime(uuids, time);
    }

    /** Removes the documents of these uuids from the index; true when the service did. */
    private boolean deleteDocuments(List<String> uuids) {
        if (searchClient == null || uuids == null || uuids.isEmpty()) {
            return false;
        }
        List<IndexData> documents = new ArrayList<>();
        for (String uuid : uuids) {
            documents.add(new GlobalItem().setIdentifier(uuid));
        }
        Response response = searchClient.delete(DOMAIN, documents);
        boolean deleted = response != null && response.successful();
        if (!deleted) {
            Logger4.warn(TAG, "deleteIndex failed");
        }
        return deleted;
    }

    public final void deleteIndexByUuids(List<String> uuids) {
        deleteDocuments(uuids);
    }

    /** The uuids whose documents were removed: all of them, or none when the service refused. */
    public final List<String> filterDeletableUuids(List<String> uuids) {
        return deleteDocuments(uuids) ? uuids : new ArrayList<>();
    }

    /** Rewrites the parent (folder) fields of the items' documents. */
    public final void updateParentIndex(List entities) {
        if (searchClient == null || entities == null || entities.isEmpty()) {
            return;
        }
        List<IndexData> documents = new ArrayList<>();
        for (Object object : entities) {
            WorkSpaceItemEntity entity = (WorkSpaceItemEntity) object;
            documents.addAll(getIndexBuilder(entity).buildParentUpdateItems(entity));
        }
        Response response = searchClient.updatePart(DOMAIN, documents);
        if (response == null || !response.successful()) {
            Logger4.warn(TAG, "updateIndexParent failed");
        }
    }

    /** Every document of the app's index, or null when the service cannot be asked. */
    public final SearchResponseBody searchAllIndex() {
        if (searchClient == null) {
            return null;
        }
        SearchResponse response = searchClient.search(SearchRequest.of(builder -> builder.index(DOMAIN).query(query -> query.matchAll()).size(MAX_HITS)));
        return response == null ? null : response.body();
    }
}
