/*
 * Shows a bottom sheet with a two-column grid of collections that one or more saved items can be
 * added to. onCreate reads a single item uuid and an item uuid list from the intent, records which
 * collections the current item already belongs to, and wires the three buttons and a close event.
 * While the page is started, collectionObserver receives the full collection list, drops the
 * collections that already hold the item, and submits the rest to the adapter's differ.
 * buildMappings turns the chosen collection uuids into mapping rows that pair each collection with
 * every item. A change of dark mode or orientation closes the page instead of redrawing it.
 */
package com.hihonor.collectcenter.manage.collection;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hihonor.android.view.WindowManagerEx.LayoutParamsEx;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.LayoutIds;
import androidx.activity.EdgeToEdge;
import unnamed.CollectCenterUtils;
import unnamed.DebugLog;
import unnamed.AddCollectionAdapter;
import unnamed.ViewIds;
import unnamed.AppUtils3;
import unnamed.SystemUtils;
import unnamed.Logger4;
import unnamed.EventObserver;
import unnamed.ListChangeCallback;
import unnamed.ImageViewTint;
import unnamed.CollectionViewModel;
import unnamed.AddCollectionClickListener;
import unnamed.EventBus;
import unnamed.ColorRes;
import unnamed.AddCollectionCallback;
import unnamed.CollectManager2;
import unnamed.AddCollectionSheetListener;
import unnamed.CollectionUpdateTask;
import unnamed.ItemSetMappingRow;
import androidx.lifecycle.ViewModelProvider;

public class AddCollectionActivity extends FragmentActivity {

    private static final String TAG = "AddCollectionActivity";
    public ShowListRecycleView memoryListView;
    public View emptyTipLayout;
    public HwTextView noContentText;
    public AddCollectionAdapter collectionAdapter;
    public String memoryUuid;
    public HwTextView addTextView;
    public HwImageView confirmButton;
    /**
     * These are the intent extra keys. The single uuid and the uuid list are read separately, and
     * either may be absent.
     */
    public final String memoryUuidKey = "memory_uuid";
    public final String memoryUuidsKey = "memory_uuids";

    public CollectionViewModel viewModel;

    /**
     * Static, so it is shared by all instances and outlives any one activity.
     */
    public static final HashSet sharedUuids = new HashSet<>();

    // 保存当前已经在的uuid
    public final HashSet existingUuids = new HashSet<>();

    /**
     * Replaced in onCreate by whatever the intent holds, which may be null.
     */
    public ArrayList memoryUuids = new ArrayList<String>();

    public HwBottomSheet bottomSheet;
    public LinearLayout addButtonLayout;
    public HwImageView addIcon;
    public int currentUiMode; // 记录当前的深色模式状态
    public int currentOrientation; // 记录当前的横竖屏状态

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Full-screen flags are reapplied on every configuration change, including ones that do
        // not close the page.
        CollectCenterUtils.updateFullScreenFlag(this);
        int newUiMode = newConfig.uiMode;
        int newOrientation = newConfig.orientation;
        // 检查深色模式和横竖屏状态是否发生变化
        boolean uiModeChanged = currentUiMode != newUiMode;
        boolean orientationChanged =
            currentOrientation != newOrientation;
        // Only a change of uiMode or orientation finishes the page. The stored values are updated
        // before finishing. Any other configuration change keeps the page open.
        if (uiModeChanged || orientationChanged) {
            currentUiMode = newUiMode; // 记录当前的深色模式状态
            currentOrientation = newOrientation;
            CollectCenterUtils.finishSafely(this, TAG);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activity_add_collection);
        CollectCenterUtils.updateFullScreenFlag(this);
        // These baseline values are what onConfigurationChanged compares against.
        currentUiMode = getResources().getConfiguration().uiMode; // 记录当前的深色模式状态
        currentOrientation = getResources().getConfiguration().orientation;
        SystemUtils.enableCutoutMode(this);

        // The view model is scoped to this activity through the provider, so it lives as long as
        // the activity.
        viewModel = (CollectionViewModel) new ViewModelProvider(this).get(CollectionViewModel.class);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window is allowed to lay content into the display cutout area.
        attributes.layoutInDisplayCutoutMode = LayoutParamsEx.getLayoutInDisplayCutoutModeAlways();
        getWindow().setAttributes(attributes);
        LayoutParamsEx layoutParamsEx = new LayoutParamsEx(attributes);
        layoutParamsEx.setDisplaySideMode(1);
        LayoutParamsEx.setDisplayCutoutModeAlways(attributes);
        // Translucent status and navigation bars let the sheet draw behind the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        Window window = getWindow();
        if (window == null) {
            Logger4.warn(TAG, "init BottomSheet failed, getActivity is null");
        } else {
            bottomSheet = (HwBottomSheet) this.findViewById(ViewIds.bottom_sheet_main);
            // 设置BottomSheet的背景模糊模式，BottomSheet的背景模糊范围为背景模糊画笔的模糊范围。
            bottomSheet.setDragViewBlurFlags(this, getWindow().getAttributes());
            bottomSheet.setAnimateWhenCreate(true);
            bottomSheet.setAnimateWhenExit(true);
            bottomSheet.setEnableKeyboardListen(false);
            bottomSheet.setIsShrinkToBottom(true);
            final int alpha = 255;
            int red = 255;
            int green = 255;
            int blue = 255;
            // An opaque white background is applied first, then replaced below by the colour for
            // the current night setting: 45, 45, 45 in night mode and white otherwise.
            bottomSheet.setBackgroundColor(Color.argb(alpha, red, green, blue));
            // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits from the device-type
            // bits before the comparison.
            if ((this.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                red = 45;
                green = 45;
                blue = 45;
                bottomSheet.setBackgroundColor(Color.argb(alpha, red, green, blue));
            } else {
                red = 255;
                green = 255;
                blue = 255;
                bottomSheet.setBackgroundColor(Color.argb(alpha, red, green, blue));
            }
            bottomSheet.addSheetSlideListener(new AddCollectionSheetListener(this));
        }

        getWindow().setNavigationBarColor(getColor(com.hihonor.uikit.hwresources.R.color.magic_card_bg));

        memoryListView = findViewById(ViewIds.add_memory_list_view);
        emptyTipLayout = findViewById(ViewIds.collection_empty_data_tip_layout);
        noContentText = findViewById(ViewIds.no_content_text);
        addButtonLayout = findViewById(ViewIds.ll_add_btn);

        // The grid has two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        collectionAdapter = new AddCollectionAdapter(this, new AddCollectionCallback(this));
        memoryListView.setLayoutManager(layoutManager);
        memoryListView.setAdapter(collectionAdapter);

        // All three buttons use the same listener class with this activity. Each gets its own
        // number: 0 for the add button, 1 for close and 2 for confirm.
        addButtonLayout.setOnClickListener(new AddCollectionClickListener(this, 0));
        findViewById(ViewIds.close_button).setOnClickListener(new AddCollectionClickListener(this, 1));
        confirmButton = findViewById(ViewIds.confirm_button);
        confirmButton.setOnClickListener(new AddCollectionClickListener(this, 2));

        // 处理添加按钮样式
        addIcon = findViewById(ViewIds.iv_add_btn);
        addTextView = findViewById(ViewIds.tv_add_btn);

        // 初始化颜色
        final int translucentWhiteAlpha = (int) (0.86 * 255);
        final int translucentWhiteBase = 255;
        int translucentWhiteColor = Color.argb(translucentWhiteAlpha, translucentWhiteBase,
            translucentWhiteBase, translucentWhiteBase);

        GradientDrawable translucentPink = new GradientDrawable();
        translucentPink.setShape(GradientDrawable.RECTANGLE);
        translucentPink.setColor(getColor(
            com.hihonor.uikit.hwresources.R.color.magic_accent_translucent));
        final int radius = 30;
        // 30 dp is converted to pixels with the screen density and rounded, so at density 3.0 the
        // radius is 90 px.
        translucentPink.setCornerRadius(Math.round(radius * getResources().getDisplayMetrics().density));
        // 直接用新的drawable替换原有的背景
        addButtonLayout.setBackground(translucentPink);
        // 设置图标的tint
        ImageViewTint.setTintList(addIcon, ColorStateList.valueOf(translucentWhiteColor));
        addTextView.setTextColor(getColor(ColorRes.white));

        Intent intent = getIntent();
        // 从intent中获取uuid
        memoryUuid = AppUtils3.safeGetStringExtra(intent, memoryUuidKey);
        DebugLog.log(TAG, "mMemoryUuid: " + memoryUuid);

        // 从intent中获取uuid数组
        memoryUuids = AppUtils3.safeGetStringArrayListExtra(intent, memoryUuidsKey);

        // 观察所有合集类型的数据
        if (viewModel != null) {
            // 观察收藏类型的数据
            viewModel.observeCollectionSource(this);
        }

        String currentUuid = null;
        // The list is used only when it holds exactly one uuid. Otherwise the single uuid extra is
        // used if present. With three uuids in the list and no single extra, no current uuid is
        // set and nothing is filtered out later.
        if (memoryUuids != null && memoryUuids.size() == 1) {
            // 若有一个，则以其为当前uuid
            currentUuid = (String) memoryUuids.get(0);
        } else if (!TextUtils.isEmpty(memoryUuid)) {
            // 否则以单独的uuid为当前uuid
            currentUuid = memoryUuid;
        }
        // 根据uuid获取当前所在的所有合集uuid  收集已存在的合集uuid
        if (!TextUtils.isEmpty(currentUuid)) {
            // Every collection that already contains the current item goes into existingUuids, so
            // the list shown later leaves it out.
            List<ItemSetEntity> existingSets = CollectManager2.instance.getItemSetsByItemUuid(currentUuid);
            for (ItemSetEntity set : existingSets) {
                existingUuids.add(set.uuid);
            }
        }

        // 监听关闭页面事件
        EventBus.get("close_add_collection_activity")
            .observe(closeListener);
    }

    /**
     * Registered in onStart and removed in onStop, so list updates reach the adapter only while
     * the page is started.
     */
    public final ListChangeCallback collectionObserver =
        new ListChangeCallback() {
            @Override
            public final void onItemsReset(List list) {
                List newList = list;
                // 过滤掉已包含当前收藏的合集
                if (list != null && !list.isEmpty() && !existingUuids.isEmpty()) {
                    List filteredList = new ArrayList();
                    for (Object obj : list) {
                        ItemSetEntity item = (ItemSetEntity) obj;
                        // With collections A, B and C and existing uuids {B}, the adapter receives
                        // A and C.
                        if (!existingUuids.contains(item.uuid)) {
                            filteredList.add(item);
                        }
                    }
                    newList = filteredList;
                }

                DebugLog.log("AddCollectionAdapter", "submitList" + newList.size() + "    " + newList.toString());
                // The same filtered list is also handed to the update task that goes with the
                // submission.
                collectionAdapter.differ.submitList(newList, new CollectionUpdateTask(AddCollectionActivity.this, newList, 0));
            }
        };

    public final EventObserver closeListener = new EventObserver(this, 1);


    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.get("close_add_collection_activity").removeObserver(closeListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Falls back to a placeholder when the simple class name is empty, which Java returns for
        // anonymous classes.
        String tag = TextUtils.isEmpty(getClass().getSimpleName())
            ? " no tag!"
            : getClass().getSimpleName();
        Logger4.info(TAG, "onStart " + tag);

        viewModel.lock.addListener(collectionObserver);

    }

    @Override
    public final void onStop() {
        super.onStop();

        viewModel.lock.removeListener(collectionObserver);
        // The manager's shared insert listener is cleared every time this page stops.
        CollectManager2.instance.notifyInsertSetListener = null;
    }

    /**
     * Builds one mapping row for each pair of chosen collection and item, so two chosen
     * collections and three item uuids give six rows. The uuid list takes precedence over the
     * single uuid, and if neither is present the result is empty. Every row gets confidence 1.0,
     * mapping type 2 and is_remove 0.
     */
    public final ArrayList<ItemSetMappingRow> buildMappings(ArrayList selectedUuids) {
        ArrayList<ItemSetMappingRow> mappings = new ArrayList<>();

        if (memoryUuids != null && !memoryUuids.isEmpty()) {
            // 多个memoryUuid，双重循环
            for (String setUuid : (ArrayList<String>) selectedUuids) {
                for (String memUuid : (ArrayList<String>) memoryUuids) {
                    ItemSetMappingRow mapping = new ItemSetMappingEntity();
                    mapping.item_uuid = memUuid;
                    mapping.set_uuid = setUuid;
                    mapping.match_confidence = 1.0F;
                    mapping.mapping_type = 2;
                    mapping.is_remove = 0;
                    // The time is read for each row, so rows in one batch may differ by a few
                    // milliseconds. Within one row, the creation and last-verified times are
                    // equal.
                    long now = System.currentTimeMillis();
                    mapping.last_verified_time = mapping.create_time = now;
                    mappings.add(mapping);
                }
            }
        } else if (memoryUuid != null && !memoryUuid.isEmpty()) {
            // 只有一个memoryUuid，单循环
            for (String setUuid : (ArrayList<String>) selectedUuids) {
                ItemSetMappingRow mapping = new ItemSetMappingEntity();
                mapping.item_uuid = memoryUuid;
                mapping.set_uuid = setUuid;
                mapping.match_confidence = 1.0F;
                mapping.mapping_type = 2;
                mapping.is_remove = 0;
                long now = System.currentTimeMillis();
                mapping.last_verified_time = mapping.create_time = now;
                mappings.add(mapping);
            }
        }
        // 其他情况 mappings 为空
        return mappings;
    }
}
