package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder row above FolderActivity's list: "all items" first, then every folder (item type 7),
 * the selected one marked. folderManager is the activity's list view model, which the list
 * fragment beside it shows.
 */
public class FolderHeadFragment extends Fragment {
    /** Pixels the row scrolls for each drag report at one of its edges. */
    private static final int DRAG_SCROLL_PX = 200;

    public ShowListViewModel folderManager;

    public final FolderAdapter folderAdapter = new FolderAdapter();

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folderManager = new ViewModelProvider(requireActivity()).get(ShowListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(folderAdapter);
        refresh();
        return recyclerView;
    }

    /**
     * Reads the folders again on the pool and shows them with the selected one marked.
     */
    public final void refresh() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        String allItems = context.getString(R.string.type_all);
        TaskExecutor.getInstance().execute(() -> {
            ArrayList<WorkSpaceItemEntity> folders = AppDatabase.getInstance(appContext).workSpaceItemDao().getItemsByType(7);
            TaskExecutor.getInstance().post(() -> folderAdapter.setFolders(allItems, folders));
        });
    }

    /**
     * A drag held at the row's left or right edge scrolls the row that way.
     */
    public final void scrollRecycleViewWhenDrag(DragState dragState) {
        if (recyclerView == null || dragState == null) {
            return;
        }
        recyclerView.smoothScrollBy(dragState == DragState.LEFT ? -DRAG_SCROLL_PX : DRAG_SCROLL_PX, 0);
    }

    /**
     * One text per entry: uuid "all_items" for all items, then the folders' uuids and names.
     */
    public static final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
        public final List<String> uuids = new ArrayList<>();

        public final List<String> names = new ArrayList<>();

        public String selectedUuid = "all_items";

        public final void setFolders(String allItemsName, List<WorkSpaceItemEntity> folders) {
            uuids.clear();
            names.clear();
            uuids.add("all_items");
            names.add(allItemsName);
            for (WorkSpaceItemEntity folder : folders) {
                uuids.add(folder.item_uuid);
                names.add(folder.item_name);
            }
            notifyDataSetChanged();
        }

        public final void setSelectedUuid(String uuid) {
            selectedUuid = uuid;
            notifyDataSetChanged();
        }

        @Override
        public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            return new FolderHolder(text);
        }

        @Override
        public void onBindViewHolder(FolderHolder holder, int position) {
            boolean selected = uuids.get(position).equals(selectedUuid);
            holder.text.setText(names.get(position));
            holder.text.setSelected(selected);
            holder.text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }

        @Override
        public int getItemCount() {
            return uuids.size();
        }

        /** A folder entry's text. */
        public static final class FolderHolder extends RecyclerView.ViewHolder {
            public final TextView text;

            public FolderHolder(TextView text) {
                super(text);
                this.text = text;
            }
        }
    }
}
