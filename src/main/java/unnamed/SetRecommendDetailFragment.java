/*
 * Shows the items of one collection, whose uuid and name come from the hosting activity's intent,
 * as a one-column list or a staggered grid. onViewCreated wires the views and builds an adapter
 * over a ShowListViewModel shared at activity scope. It then picks the layout from a stored
 * preference and asks the view model to load either a recommended or a normal folder. Updates
 * arrive through listener, which is attached in onStart and detached in onStop and also toggles
 * and stores the layout choice. updateSetRecord writes the set's row through a prepared statement
 * held by the DAO.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * 推荐集详情Fragment
 */
public class SetRecommendDetailFragment extends androidx.fragment.app.Fragment {
    private static final String TAG = "SetRecommendDetailFragment";

    public String setName;
    public String setUuid;

    public ShowListViewModel viewModel;

    /**
     * Current column count, kept in step with adapter.spanCount by updateLayoutManager.
     */
    public int spanCount;
    public StaggeredGridLayoutManager layoutManager;

    public ShowListRecycleView listView;
    public CollectionItemListAdapter adapter;

    public View rootView;
    public HwTextView detailNumView;
    public HwBottomSheet bottomSheet;
    public boolean isRecommend = false;


    public SetRecommendDetailFragment(){
    }

    // 更新当前集合的数据库记录：标志位置1并刷新两个时间戳
    public static void updateSetRecord(SetRecommendDetailFragment fragment) {
        ItemSetUpdater baseDao = AppDatabase.getInstance(CollectCenterApplication.instance.getApplicationContext()).itemSetDao();
        String uuid = fragment.setUuid;
        long currentTimeMillis = System.currentTimeMillis();
        // The two timestamps are read separately and can differ by a millisecond.
        long currentTimeMillis1 = System.currentTimeMillis();
        ItemSetDao itemSetDao = (ItemSetDao) baseDao;
        RoomDatabase database = itemSetDao.database;
        // Throws if called inside a suspending transaction, which Room checks before blocking
        // database work.
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = itemSetDao.updateSetStatement;
        // The DAO's shared statement is borrowed here, so acquire and release must stay paired;
        // the finally block returns it even when the update throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, 1);
        statement.bindLong(2, currentTimeMillis);
        statement.bindLong(3, currentTimeMillis1);
        if (uuid == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, uuid);
        }
        // The update commits only if executeUpdateDelete returns, because endTransaction without
        // setTransactionSuccessful rolls back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * The phone option on a small screen gives a one-column list. Otherwise the column count
     * follows orientation. mode=true builds a new manager; false only changes the
     * span of the existing one.
     */
    public final void updateLayoutManager(boolean phoneLayout, boolean mode) {
        // Does nothing when called before the list view exists.
        if (listView == null) {
            return;
        }
        // A large screen ignores the phone option and always takes the grid branch.
        if (phoneLayout && !ScreenUtils.isLargeScreen(getContext())) {
            spanCount = 1;
            adapter.setLayoutType(LayoutMode.LIST);
        } else {
            boolean isLandscape = getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            spanCount = UiUtils.getUpdateSpanCount(getActivity(), isLandscape);
            adapter.setLayoutType(LayoutMode.STAGGERED);
        }
        adapter.spanCount = spanCount;
        if (mode) {
            // Orientation 1 is StaggeredGridLayoutManager.VERTICAL. With mode false the existing
            // manager is reused, so only its span changes.
            layoutManager = new StaggeredGridLayoutManager(spanCount, 1);
        } else if (layoutManager != null) {
            layoutManager.setSpanCount(spanCount);
        }
        listView.setLayoutManager(layoutManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger4.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger4.info(TAG, "onCreateView");
        // Kept in rootView because onViewCreated finds every child view through it.
        return rootView = inflater.inflate(LayoutIds.fragment_collection_recommend_detail,
                container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item is treated like the home button and finishes the activity.
        if (item == null || item.getItemId() == android.R.id.home) {
            CollectCenterUtils.finishSafely(getActivity(), "SetRecommendDetailFragment");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // viewModel is set only in onViewCreated when the list view exists, so without it no
        // listener is attached; onStop mirrors this for removal.
        if (viewModel != null) {
            viewModel.listenerManager.addListener(listener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel != null) {
            viewModel.listenerManager.removeListener(listener);
        }
    }

    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        Logger4.info(TAG, "onViewCreated");

        // 初始化参数
        String uuid = AppUtils3.safeGetStringExtra(getActivity().getIntent(), "collection_uuid");
        String title = AppUtils3.safeGetStringExtra(getActivity().getIntent(), "collection_name");
        isRecommend = AppUtils3.safeGetBooleanExtra(getActivity().getIntent(), "is_recommend_set", false);
        AppUtils3.safeGetIntExtra(getActivity().getIntent(), "collection_type", 3);
        // Without a uuid no views are wired and viewModel stays null, so no data is loaded.
        if (!TextUtils.isEmpty(uuid)) {
            setUuid = uuid;
            setName = title;
            StringBuilder builder = new StringBuilder("mSetUuid=");
            MiscUtils2.appendAndLog(setUuid, TAG, builder);

            // 初始化底部面板
            if (getActivity() != null && getActivity().getWindow() != null) {
                bottomSheet = (HwBottomSheet) rootView.findViewById(ViewIds.bottom_sheet_main);
                bottomSheet.setDragViewBlurFlags(getActivity(), getActivity().getWindow().getAttributes());
                bottomSheet.setAnimateWhenCreate(true);
                bottomSheet.setAnimateWhenExit(true);
                bottomSheet.setEnableKeyboardListen(false);
                bottomSheet.setIsShrinkToBottom(true);
                bottomSheet.addSheetSlideListener(new SheetSlideListener(this));
            } else {
                Logger4.warn(TAG, "init BottomSheet failed, getActivity is null");
            }

            // 初始化标题栏
            Activity activity = getActivity();
            if (activity != null) {
                HwToolbar toolbar = (HwToolbar) rootView.findViewById(ViewIds.hw_tool_bar);
                if (toolbar != null) {
                    toolbar.setBackgroundColor(getActivity().getColor(ColorRes.custom_collect_main_color));
                    activity.setActionBar(toolbar);
                }
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowHomeEnabled(true);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setTitle("");
                    setHasOptionsMenu(true);
                }
            }

            HwTextView setNameTv = rootView.findViewById(ViewIds.set_name);
            if (setNameTv != null) {
                setNameTv.setText(title);
            }
            detailNumView = (HwTextView) rootView.findViewById(ViewIds.detail_num);

            //一键保存按钮
            HwButton saveButton = (HwButton) rootView.findViewById(ViewIds.save_set_button);
            saveButton.setOnClickListener(new SaveSetClickListener(this));

            // 初始化ListView
            listView = rootView.findViewById(ViewIds.detail_list_view);
            if (listView != null) {
                // Scoped to the activity, so other fragments of the same activity get the same
                // view model instance.
                viewModel = new ViewModelProvider(getActivity()).get(ShowListViewModel.class);
                adapter = new CollectionItemListAdapter(
                        listView,
                        viewModel,
                        0,
                        getActivity(),
                        new DetailAdapterCallback(this)
                );

                listView.setAdapter(adapter);
                adapter.selectable = false;

                // A stored 0 asks for the one-column layout on small screens.
                boolean isPhoneLayout = AppUtils2.getPrefInt(getContext(), "collectcenter", "show_list_view_option") == 0;
                // mode true builds the first layout manager, because none exists yet.
                updateLayoutManager(isPhoneLayout, true);

                View currentView = listView;
                if (currentView != null) {
                    CollectionItemListAdapter currentAdapter = adapter;
                    if (currentAdapter != null) {
                        // Queued on the list view's message queue, so it runs after onViewCreated
                        // returns.
                        currentView.post(new DispatchRunnable6(this, 13));
                    }
                }
            }
        } else {
            Logger4.warn(TAG, "initView: uuid is null");
        }

        // 加载集合数据
        if (viewModel != null) {
            // The intent flag decides which view-model entry point loads the set; both are bound
            // to the view's lifecycle owner.
            if (isRecommend) {
                Logger4.info(TAG, "Loading recommend set data");
                viewModel.enterRecommendFolder(getViewLifecycleOwner(), setUuid, setName);
            } else {
                Logger4.info(TAG, "Loading normal set data");
                viewModel.enterFolder(getViewLifecycleOwner(), setUuid, setName, false);
            }
        }
    }

    public final ListCallback listener = new ListCallback() {
        @Override
        public void setRecommendList(final List items) {
            if (adapter != null) {
                // The differ compares the lists off the main thread and runs the DispatchRunnable4
                // callback once the new list is committed.
                adapter.differ.submitList(items, new DispatchRunnable4(2, this, items));
            }
        }

        @Override
        public void onViewOptionChanged() {
            if (adapter != null) {
                // Stores the opposite of the current layout. A list gives 1 and switches to the
                // grid, and a grid gives 0 and switches to the list on small screens;
                // notifyDataSetChanged then rebinds items for the new layout type.
                int option = adapter.isListLayout() ? 1 : 0;
                AppUtils2.putPrefInt(getContext(), "collectcenter",
                        "show_list_view_option", option);
                updateLayoutManager(option == 0, false);
                adapter.notifyDataSetChanged();
                ReportHelper.reportWindowChange(option == 0 ? 21 : 22,
                        ReportHelper.getWindowType(getActivity()), 0);
            }
        }
    };

}
