package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The recycle bin's list, hosted by RecycleActivity: the items flagged is_delete = 1, a row each
 * (ws_item_recycle). A tap selects or unselects a row in the screen's ShowListViewModel and puts
 * it in select mode, whose toolbar restores the selection; the restore's result comes back to
 * this list through the view model's listeners (onDataChanged).
 */
public class ViewOwner extends Fragment {
    private static final String TAG = "RecycleListFragment_TAG";

    public ShowListViewModel listViewModel;

    private final List<WorkSpaceItemEntity> items = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ws_item_recycle, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WorkSpaceItemEntity item = items.get(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(TextUtils.isEmpty(item.item_name) ? item.text : item.item_name);
            row.setChecked(listViewModel.selectedKeys.contains(item.item_uuid));
            row.setOnClickListener(view -> {
                if (!listViewModel.selectedKeys.remove(item.item_uuid)) {
                    listViewModel.selectedKeys.add(item.item_uuid);
                }
                row.setChecked(listViewModel.selectedKeys.contains(item.item_uuid));
                // A selection puts the screen in select mode, where its toolbar offers restore.
                if (!listViewModel.inDeleteMode) {
                    listViewModel.enterDeleteMode();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    private final ListCallback listener = new ListCallback() {
        @Override
        public void onDataChanged(List list) {
            items.clear();
            items.addAll(list);
            // The toolbar's clear reads the screen's current items: in the bin, these rows.
            listViewModel.workspaceItemsLive = new MutableLiveData<>(new ArrayList<>(list));
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onExitSelectMode() {
            // Leaving select mode clears the selection: the rows show no tick.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * The items in the bin (is_delete = 1, not type 7, no device_udid), newest position first,
     * leaving out the given uuids (those a restore is bringing back). Runs on a worker thread.
     */
    public static List<WorkSpaceItemEntity> loadBinItems(Collection<String> leaving) {
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance.getApplicationContext()).getWorkSpaceItemDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT uuid FROM workspace_item WHERE is_delete = 1 AND item_type != 7 AND device_udid is NULL");
        ArrayList<String> uuids = new ArrayList<>();
        Cursor cursor = AppUtils.queryCursor(dao.database, query);
        try {
            while (cursor.moveToNext()) {
                String uuid = cursor.getString(0);
                if (!leaving.contains(uuid)) {
                    uuids.add(uuid);
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return uuids.isEmpty() ? new ArrayList<>() : dao.findItemsByUuids(uuids);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listViewModel = new ViewModelProvider(requireActivity()).get(ShowListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        listViewModel.listenerManager.addListener(listener);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        TaskExecutor.getInstance().execute(() -> {
            List<WorkSpaceItemEntity> binItems = loadBinItems(Collections.emptyList());
            Logger4.info(TAG, "bin items " + binItems.size());
            mainHandler.post(() -> listener.onDataChanged(binItems));
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        listViewModel.listenerManager.removeListener(listener);
    }
}
