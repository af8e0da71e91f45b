/*
 * Abstract base for the main collection list screen. onCreateView binds the toolbar holder,
 * recycler view, body, empty and content views from the MainView, wires the click, long-click and
 * touch listeners, and then calls the subclass hook onViewCreated. The screen's mode is the
 * recycler view's current mode: 0 is normal, 1 is selecting, and 2 hides the collect menu group
 * but keeps the cancel icon. enterEditMode and exitEditMode change that mode, toggle the menu
 * group and bottom padding, and finish in updateToolbarForMode, which ends by refreshing the title
 * and menu titles. Static helpers build the multi-item drag shadow and the preview intent for a
 * tapped item.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.common.CollectBaseRecycleView;
import com.hihonor.collectcenter.view.common.CollectItemView;
import com.hihonor.collectcenter.view.main.MainView;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public abstract class AbsMainController extends BaseMainFragment implements ClickCallback
{
    private static final String TAG = "AbsMainController";

    /**
     * Assigned in onCreateView; the mode, the selection, the all-selected state and the checked
     * state are all read from this view.
     */
    public CollectBaseRecycleView recyclerView;

    public AppBarHolder toolBar;

    /**
     * Action menu whose items updateMenuVisibility sorts into toolbar and overflow, and whose
     * listener field holds the open more-popup.
     */
    public CollectActionMenu menu;

    public CollectMenuHelper menuHelper;

    public View emptyView;

    public View contentView;

    /**
     * Closed by dismissPopups when set.
     */
    public PopupMenu popupMenu = null;

    public CustomPopupMenu popupWindow = null;

    public ViewGroup bodyView = null;

    public boolean needsRefresh = false;

    /**
     * Each listener below keeps this controller and routes its events back to it.
     */
    public final CollectItemLongClickListener longClickListener = new CollectItemLongClickListener(this);

    public final MainListItemClickListener itemClickListener = new MainListItemClickListener(this);

    public final MenuClickListener selectAllCallback = new MenuClickListener(this);

    /**
     * Click handler for the cancel start icon shown in modes 1 and 2.
     */
    public final ClickDelegate cancelCallback = new ClickDelegate(this);

    /**
     * Returns a shadow builder for a drag of selectedCount items that starts on itemView. With no
     * selection it falls back to a single-view builder, and with no layout manager it returns
     * empty. Otherwise the first bitmap is itemView itself. When more than one item is selected,
     * up to two other visible selected rows go into the second and third bitmaps, and the shadow
     * is told to change transparency when the drop is unacceptable.
     */
    public static Optional<MultiBitmapDragShadowBuilder> buildDragShadow(Context context, CollectBaseRecycleView recyclerView, View itemView, int selectedCount)
    {
        AbstractCollection<Integer> selected = recyclerView.getSelectedView();
        if (selected == null || selected.isEmpty())
        {
            Logger4.error(TAG, "buildHnDragShadow selected view is empty");
            return Optional.of(new MultiBitmapDragShadowBuilder(context, itemView, selectedCount));
        }
        Logger4.info(TAG, "buildHnDragShadow selected view: " + selected.toString());
        List<View> viewFinalList = new LinkedList<>();
        LinearLayoutManager linearLayout = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayout == null)
        {
            Logger4.error(TAG, "buildHnDragShadow error: ");
            return Optional.empty();
        }
        int first = linearLayout.findFirstVisibleItemPosition();
        int last = linearLayout.findLastVisibleItemPosition();
        Logger4.info(TAG, "buildHnDragShadow viewFinal first: " + first + "last: " + last);
        // Only rows on screen are scanned, so selected items scrolled out of view add no extra
        // layer.
        for (int position = first; position <= last; ++position)
        {
            View viewFinal = linearLayout.findViewByPosition(position);
            if (selected.contains(Integer.valueOf(position)))
            {
                viewFinalList.add(viewFinal);
                Logger4.info(TAG, "buildHnDragShadow viewFinal: " + position);
            }
        }
        Logger4.info(TAG, "buildHnDragShadow selectedSize" + selectedCount);
        MultiBitmapDragShadowBuilder builder = new MultiBitmapDragShadowBuilder(context, itemView, selectedCount);
        DisplayMetrics dm = itemView.getContext().getResources().getDisplayMetrics();

        // Each layer is sized from itemView's measured size, so all stacked bitmaps have the same
        // dimensions.
        Bitmap mainBitmap = Bitmap.createBitmap(dm, itemView.getMeasuredWidth(), itemView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas mainCanvas = new Canvas(mainBitmap);
        mainCanvas.setDensity(dm.densityDpi);
        itemView.draw(mainCanvas);
        Bitmap[] bitmapsArray = new Bitmap[3];
        bitmapsArray[0] = mainBitmap;
        if (selectedCount > 1)
        {
            View[] multiDragViews = new View[2];
            int index = 0;
            // Walks the visible selected rows from the bottom up and skips itemView so it is not
            // drawn twice, stopping after two. Example: rows 3..8 visible, selection {4, 6, 7},
            // drag from 6 gives layers [6, 7, 4].
            Iterator<View> iterator = ((LinkedList<View>) viewFinalList).descendingIterator();
            while (iterator.hasNext())
            {
                View currentView = iterator.next();
                if (currentView != itemView)
                {
                    multiDragViews[index] = currentView;
                    index++;
                    if (index > 1)
                    {
                        break;
                    }
                }
            }
            // If itemView is the only visible selected row, slots 1 and 2 stay null and only the
            // main bitmap is set.
            if (multiDragViews[0] != null)
            {
                Bitmap extendBitmap0 = Bitmap.createBitmap(dm, itemView.getMeasuredWidth(), itemView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas extendCanvas0 = new Canvas(extendBitmap0);
                mainCanvas.setDensity(dm.densityDpi);
                multiDragViews[0].draw(extendCanvas0);
                bitmapsArray[1] = extendBitmap0;
            }
            if (multiDragViews[1] != null)
            {
                Bitmap extendBitmap1 = Bitmap.createBitmap(dm, itemView.getMeasuredWidth(), itemView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas extendCanvas1 = new Canvas(extendBitmap1);
                mainCanvas.setDensity(dm.densityDpi);
                multiDragViews[1].draw(extendCanvas1);
                bitmapsArray[2] = extendBitmap1;
            }
            builder.setMultiBitmap(bitmapsArray);
            builder.setNeedChangeTransparentWhenUnacceptable(true);
        }
        return Optional.ofNullable(builder);
    }

    /**
     * Returns a PreviewActivity intent only when the tapped item's type is a preview type. It
     * returns null with no recycler view, with no adapter, when the adapter is not a
     * FullScreenAdapter, or when its items are null. The click_list_data extra holds a fresh
     * entity that carries only the uuid of the first preview-type item whose uuid equals the
     * tapped one.
     */
    public static Intent buildPreviewIntent(Context mContext, int position, RecyclerView recyclerView)
    {
        Logger4.info(TAG, "onClickItem = " + position);
        if (recyclerView == null)
        {
            return null;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null)
        {
            return null;
        }
        List<WorkSpaceItemEntity> mItems = null;
        if (recyclerView.getAdapter() instanceof FullScreenAdapter)
        {
            mItems = ((FullScreenAdapter) recyclerView.getAdapter()).items;
        }
        List<WorkSpaceItemEntity> items = mItems;
        if (items == null)
        {
            return null;
        }
        ArrayList<WorkSpaceItemEntity> newItems = new ArrayList<>();
        // position must be a valid index into the adapter's items.
        WorkSpaceItemEntity clickItem = items.get(position);
        Iterator<WorkSpaceItemEntity> it = items.iterator();
        while (true)
        {
            if (!it.hasNext())
            {
                break;
            }

            WorkSpaceItemEntity nextEntity = it.next();
            // Because the tapped entity matches its own uuid, a preview-type tap always yields
            // exactly one entry, provided its uuid is not null.
            if (ConfigStore.isPreviewType(nextEntity.item_type) && clickItem.item_uuid.equals(nextEntity.item_uuid))
            {
                WorkSpaceItemEntity newEntity = new WorkSpaceItemEntity();
                newEntity.item_uuid = nextEntity.item_uuid;
                newItems.add(newEntity);
                break;
            }
        }
        if (ConfigStore.isPreviewType(clickItem.item_type))
        {
            Intent intent = new Intent(mContext, PreviewActivity.class);
            intent.putParcelableArrayListExtra("click_list_data", newItems);
            return intent;
        }
        else
        {
            return null;
        }
    }

    /**
     * True means the back press was consumed by leaving edit mode, so the caller should not close
     * the screen.
     */
    public final boolean handleBackPressed()
    {
        Logger4.info(TAG, "onBackPressed is EditMode: " + isEditMode());
        if (isEditMode())
        {
            exitEditMode();
            return true;
        }
        return false;
    }

    /**
     * Sets show-as-action flags: 2 is always shown in the toolbar, 0 is never shown and so goes to
     * the more popup. The toolbar limit is 2 for a single column and 5 otherwise. When every item
     * fits, each item is set to always. Exceptions: with a null excludedGroup, the new-group and
     * rename items keep their current flags, and so does the move item while smart sets are
     * supported.
     */
    public final void updateMenuVisibility(String excludedGroup)
    {
        CollectActionMenu collectActionMenu = menu;
        if (collectActionMenu == null)
        {
            return;
        }
        int size = collectActionMenu.items.size();
        int shouldShowActionSpanCount = TabLayoutUtils.getColumnCount(getContext()) <= 1 ? 2 : 5;
        if (size <= shouldShowActionSpanCount)
        {
            for (int idx = 0; idx < menu.items.size(); ++idx)
            {
                MenuItem item = menu.getItem(idx);
                if (excludedGroup != null ||
                        (menu.getItem(idx).getItemId() != ViewIds.collect_menu_create_new_group && menu.getItem(
                                idx).getItemId() != ViewIds.collect_menu_rename))
                {
                    if (item.getItemId() != ViewIds.collect_menu_move ||
                            !CollectionContract.isSupportSmartSet())
                    {
                        item.setShowAsActionFlags(2);
                    }
                }
            }
        }
        else
        {
            List<MenuItem> showItems = new ArrayList<>();
            // Overflow case: every item from the end down to index limit-1 goes to the popup.
            // Example: limit 5 and 7 items sends positions 6, 5 and 4 to the popup and leaves 0 to
            // 3 in the toolbar; limit 2 and 4 items leaves only position 0.
            for (int position = size - 1; position > shouldShowActionSpanCount - 2; position--)
            {
                MenuItem item = menu.getItem(position);
                item.setShowAsActionFlags(0);
                showItems.add(item);
            }
            for (int idx2 = 0; idx2 < size; ++idx2)
            {
                MenuItem item2 = menu.getItem(idx2);
                // Items already sent to the popup are not promoted back. The move item keeps its
                // flag while smart sets are supported.
                if ((item2.getItemId() != ViewIds.collect_menu_move ||
                        !CollectionContract.isSupportSmartSet()) &&
                        !showItems.contains(item2))
                {
                    item2.setShowAsActionFlags(2);
                }
            }
        }
    }

    /**
     * Reapplies the padding for the current mode, because a configuration change can change the
     * padding resources.
     */
    private void changeBottomPadding(Configuration newConfig)
    {
        if (recyclerView == null || menu == null)
        {
            Logger4.info(TAG, "changeBottomPadding mRecyclerView or mMenu is null");
            return;
        }
        if (isEditMode())
        {
            applyBottomPadding(true);
        }
        else
        {
            applyBottomPadding(false);
        }
    }

    /**
     * Closes every popup this screen may have open, including the more-popup that
     * onPopupMenuButtonClicked stores in menu.listener.
     */
    public void dismissPopups()
    {
        PopupMenu popupMenu = this.popupMenu;
        if (popupMenu != null)
        {
            popupMenu.dismiss();
        }
        CustomPopupMenu customPopupMenu = this.popupWindow;
        if (customPopupMenu != null)
        {
            customPopupMenu.dismiss();
        }
        CollectActionMenu collectActionMenu = this.menu;
        if (collectActionMenu != null)
        {
            PopupWindow customPopupMenu2 = collectActionMenu.listener;
            if (customPopupMenu2 != null)
            {
                customPopupMenu2.dismiss();
            }
        }
    }

    /**
     * The more button lists the menu items that the toolbar hides (show-as-action never); picking
     * one runs it like a tap on a shown item.
     */
    @Override
    public void onPopupMenuButtonClicked(View view)
    {
        CollectActionMenu collectActionMenu = this.menu;
        if (collectActionMenu == null)
        {
            return;
        }
        CustomPopupMenu popup = CustomPopupMenu.create(getContext(), view, true);
        ArrayList<CollectMenuItem> hiddenItems = new ArrayList<>();
        for (MenuItem item : collectActionMenu.items)
        {
            CollectMenuItem menuItem = (CollectMenuItem) item;
            if (menuItem.showAsAction == MenuItem.SHOW_AS_ACTION_NEVER)
            {
                // Each popup entry's id is its index in hiddenItems, so the click index maps
                // straight back to the menu item.
                popup.addItem(hiddenItems.size(), 0, menuItem.getTitle());
                hiddenItems.add(menuItem);
            }
        }
        popup.setOnClickListener(index -> {
            popup.dismiss();
            onMenuItemClick(hiddenItems.get(index));
        });
        // Kept on the menu so dismissPopups can close it later.
        collectActionMenu.listener = popup;
        popup.showAt(0, view);
    }

    @Override
    public void onMenuItemClick(CollectMenuItem item)
    {
        onOptionsItemSelected(item);
    }

    public abstract boolean onOptionsItemSelected(MenuItem item);

    /**
     * Puts the toolbar in line with the recycler view's mode. In mode 0 there are no start or end
     * icons and the end view is visible. In mode 1 there is a cancel start icon and a select-all
     * end icon. In mode 2 there is a cancel icon with the menu group hidden. Unknown modes are
     * only logged.
     */
    public void updateToolbarForMode()
    {
        final View.OnClickListener cancelCallback = this.cancelCallback;
        if (toolBar == null)
        {
            return;
        }
        int currentStatus = recyclerView.getCurrentMode();
        switch (currentStatus)
        {
            case 0:
                if (menu != null) {
                    menu.setGroupVisible(ViewIds.collect_group, false);
                }
                applyBottomPadding(false);
                toolBar.setStartIcon(false, null, null);
                toolBar.setEndIcon(false, null, null);
                setToolBarEndViewVisible(true);
                break;
            case 1:
                updateSelectAllItem();
                toolBar.setStartIcon(true, ContextCompat.getDrawable(getContext(), DrawableResourceIds.icon_svg_cancel20), cancelCallback);
                setToolBarEndViewVisible(false);
                break;
            case 2:
                if (menu != null) {
                    menu.setGroupVisible(ViewIds.collect_group, false);
                }
                applyBottomPadding(false);
                toolBar.setStartIcon(true, ContextCompat.getDrawable(getContext(), DrawableResourceIds.icon_svg_cancel20), cancelCallback);
                break;
            default:
                Logger4.info(TAG, "no match mode");
                break;
        }
        // Runs for every mode, including unknown ones, so the title and menu titles always follow
        // the new state.
        updateActionBarTitle();
    }

    /**
     * Shows the filled select-all icon when every item is selected and the outline icon otherwise.
     * Either icon runs selectAllCallback when tapped.
     */
    public final void updateSelectAllItem()
    {
        boolean flag = recyclerView.getIsAllSelect();
        final View.OnClickListener selectAllCallback = this.selectAllCallback;
        if (flag)
        {
            toolBar.setEndIcon(true, ContextCompat.getDrawable(getContext(), DrawableResourceIds
                    .toolbar_selected_all_filled20), selectAllCallback);
        } else
        {
            toolBar.setEndIcon(true, ContextCompat.getDrawable(getContext(), DrawableResourceIds
                    .toolbar_selected_all_normal20), selectAllCallback);
        }
        return;
    }

    /**
     * Only mode 0 switches to mode 1, turning off overscroll, showing the collect group and
     * padding for the bottom menu. From mode 1 or 2 the call only refreshes the toolbar.
     */
    public final void enterEditMode()
    {
        if (recyclerView.getCurrentMode() == 0) {

            recyclerView.setEditStatus(1);
            recyclerView.enableOverScroll(false);
            menu.setGroupVisible(ViewIds.collect_group, true);
            applyBottomPadding(true);

        }
        updateToolbarForMode();
    }

    /**
     * Does nothing unless the recycler view reports edit mode, so the toolbar is refreshed only
     * when the mode actually changes.
     */
    public final void exitEditMode()
    {
        if (recyclerView.getEditModeStatus())
        {
            recyclerView.setEditStatus(0);
            recyclerView.enableOverScroll(true);
            menu.setGroupVisible(ViewIds.collect_group, false);
            applyBottomPadding(false);

            updateToolbarForMode();
        }
    }

    public boolean isEditMode()
    {
        return recyclerView.getEditModeStatus();
    }

    /**
     * Returns the first visible position and its view's top in pixels, so the scroll can be
     * restored later. Example: position 12 scrolled up by 30 px gives (12, -30). Returns null when
     * the view is detached or the layout is not linear. The offset is 0 if the first view is not
     * laid out.
     */
    public final Pair<Integer, Integer> getScrollPosition()
    {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && recyclerView.isAttachedToWindow())
        {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager))
            {
                return null;
            }
            int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            View firstView = layoutManager.findViewByPosition(firstPosition);
            int offset = (firstView != null) ? firstView.getTop() : 0;
            return new Pair<>(firstPosition, offset);
        }
        return null;
    }

    /**
     * Only after a filter does it post a DispatchRunnable7 with the layout manager and kind 0.
     * post queues it on the view's thread rather than running it now.
     */
    public final void refreshRecyclerViewPos(boolean didFilter)
    {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null || !recyclerView2.isAttachedToWindow())
        {
            Logger4.warn(TAG, "refreshRecyclerViewPos recyclerView state error");
            return;
        }
        if (didFilter) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager))
            {
                return;
            }
            this.recyclerView.post(new DispatchRunnable7((LinearLayoutManager) layoutManager, 0));
        }
        else
        {
            return;
        }
    }

    /**
     * In mode 1, or any mode other than 0 and 2, it counts the selected entries whose item_type is
     * not 7 and passes that count to the menu helper. Example: three selected, one of type 7,
     * gives 2. In modes 0 and 2 it restores the normal toolbar and passes 0.
     */
    public final void updateActionBarTitle()
    {
        Logger4.info(TAG, "setActionBarTitle");
        if (recyclerView == null) {
            return;
        }
        int currentMode = recyclerView.getCurrentMode();
        if (currentMode != 0 && this.recyclerView.getCurrentMode() != 2) {

            List<ExportData> browseData = recyclerView.getSelectedDataList(true);
            int selectedCount = 0;
            for (ExportData next : browseData) {
                if (next.item_type != 7) {
                    selectedCount++;
                }
            }
            Logger4.info(TAG, "selectedCount : " + selectedCount);

            // The looked-up text is not used; the toolbar title is set to an empty string.
            if (selectedCount <= 0 && getContext() != null) {
                getContext().getResources().getString(StringResources2.appbar_not_selected_text);
            } else if (getContext() != null) {
                getContext().getResources().getQuantityString(StringResIds.appbar_collect_selected,
                    selectedCount, Integer.valueOf(selectedCount));
            }
            toolBar.setTitle("");

            if (menuHelper != null) {
                menuHelper.updateMenuTitles(selectedCount);
                return;
            }
            Logger4.warn(TAG, "float window edit mode, but mCollectMenuHelper is null");
        } else {
            refreshNormalToolbar();
            if (menuHelper != null) {
                menuHelper.updateMenuTitles(0);
                return;
            }
            Logger4.info(TAG, "setActionBarTitle none edit mode, but mCollectMenuHelper is null");
        }
    }

    public final void setToolBarEndViewVisible(boolean visible)
    {
        if (toolBar == null)
        {
            Logger4.info(TAG, "setToolBarEndViewGone mToolBar is null");
        }
    }

    public abstract boolean canEnterEditMode();

    /**
     * Builds the preview intent, which may be null, and lets the tapped item's holder decide what
     * to do with it. getChildViewHolder throws IllegalArgumentException when v is not a direct
     * child of the recycler view, and that case is only logged.
     */
    public void onItemClick(View v, int position, long id)
    {
        try
        {
            Intent preViewIntent = buildPreviewIntent(getContext(), position, this.recyclerView);
            RecyclerView.ViewHolder holder = this.recyclerView.getChildViewHolder(v);
            if (holder instanceof ItemContentHolder) {
                ((ItemContentHolder) holder).onItemClick(preViewIntent);
            }
        }
        catch (IllegalArgumentException e)
        {
            Logger4.warn(TAG, "onClickItem fail IllegalArgumentException.");
        }
    }

    /**
     * A tap in edit mode (mode 1) applies the state that the touch-down took from the item's check
     * box (recyclerView.checkedState), shows it on the box and recounts the title.
     */
    public void onSelectItem(int position, View v)
    {
        recyclerView.updateSelection(position, v);
        if (v instanceof CollectItemView)
        {
            ((CollectItemView) v).setCheck(recyclerView.checkedState);
        }
        updateActionBarTitle();
    }

    /**
     * Marks the item at position as checked in the edit mode.
     */
    public abstract void onItemChecked(int position, View view);

    public void onCreate(Bundle savedInstanceState)
    {
    }

    public void onDestroy()
    {
    }

    /**
     * Order matters here. The menu reflows first, then visibility is recomputed for the new column
     * count, then padding, a status report and finally the title. Passing null keeps the new-group
     * and rename items from being forced into the toolbar.
     */
    public void onConfigurationChanged(Configuration newConfig)
    {
        CollectActionMenu collectActionMenu = this.menu;
        if (collectActionMenu != null)
        {
            collectActionMenu.onConfigurationChanged(newConfig);
        }
        updateMenuVisibility(null);
        changeBottomPadding(newConfig);
        ReportHelper.reportCurrentStatus(2);
        updateActionBarTitle();
    }

    public abstract void onCreateMenu(Menu menu, MenuInflater inflater);

    /**
     * Binds the screen from the MainView and must run before the mode, menu and title methods,
     * which read recyclerView and toolBar without null checks.
     */
    public void onCreateView(MainView view)
    {
        mainView = view;
        Logger4.info(TAG, "onCreateView");
        // The app bar is looked up by name in the androidhnext package, and the tint is skipped
        // when it is not found.
        View appBarLayout = mainView.findViewById(this.mainView.getResources()
                .getIdentifier("appbar_layout", "id", "androidhnext"));
        if (appBarLayout != null)
        {
            appBarLayout.setBackgroundResource(DrawableResourceIds.drawable_magic_color_bg);
        }
        toolBar = new AppBarHolder(mainView);
        recyclerView = (CollectBaseRecycleView) mainView.findViewById(ViewIds.fullScreen_recycleView);
        bodyView = (ViewGroup) mainView.findViewById(ViewIds.main_body_view);

        recyclerView.setOnItemLongClickListener(longClickListener);
        recyclerView.setOnTouchListener(new NoOpTouchListener(this));
        recyclerView.setOnItemClickListener(itemClickListener);
        recyclerView.addOnItemTouchListener(new TouchInterceptor());
        // The cast expects the default animator. Turning off change animations rebinds updated
        // rows in place without a cross-fade.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        emptyView = mainView.findViewById(ViewIds.collect_empty_view);
        contentView = mainView.findViewById(ViewIds.collect_content_view);

        // The subclass hook runs last, after every field above is set.
        onViewCreated(mainView);


    }

    public abstract void onViewCreated(View view);

    public abstract void onDestroyView();

    public abstract void onResume();

    /**
     * Starts the body fully transparent and fades it in over 500 ms, then runs DispatchRunnable7
     * with kind 1 on this controller.
     */
    public final void fadeInBodyView()
    {
        if (bodyView == null)
        {
            return;
        }
        bodyView.setAlpha(0.0f);
        bodyView.animate().alpha(1.0f).setDuration(500).withEndAction(new DispatchRunnable7(this, 1)).start();
    }

    public abstract void onDataChanged();

    /**
     * Name recorded as EdPoint.previousPageName when another page replaces this one; the main
     * list has none (showMainPage records an empty page name).
     */
    public String getPageName()
    {
        return "";
    }

    /**
     * A snack-bar start shows the main page from its top: the list goes back to its first item.
     */
    public void setNeedScrollTop(boolean needScrollTop)
    {
        if (needScrollTop && recyclerView != null)
        {
            recyclerView.scrollToPosition(0);
        }
    }

    public abstract void refreshNormalToolbar();

    public abstract void refreshContent();

    /**
     * Picks a resource set by device class: foldables first, then lite builds split by whether
     * ro.build.characteristics is tablet, and otherwise the defaults.
     * SpanConfigurator.onConfig(context) runs after every branch.
     */
    public final void configureSpanCount()
    {
        SpanConfigurator configurator = new SpanConfigurator();
        Context context = getContext();
        Resources resources = context.getResources();
        if (HwFoldScreenManagerEx.isFoldable())
        {
            resources.getInteger(IntegerIds.config_port_span_count);
            resources.getInteger(IntegerIds.config_landscape_span_count);
            resources.getInteger(IntegerIds.config_foldable_port_span_count);
            resources.getInteger(IntegerIds.config_foldable_landscape_span_count);
            resources.getDimensionPixelSize(DimenIds.config_vertical_space);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_space);
            resources.getDimensionPixelSize(DimenIds.config_vertical_edge_space);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_edge_space);
        }
        else if (SystemPropertiesEx.getBoolean("ro.build.magic_lite.enable", false) &&
                (!"tablet".equals(SystemPropertiesEx.get("ro.build.characteristics")) ||
                 HwFoldScreenManagerEx.isFoldable()))
        {
            resources.getInteger(IntegerIds.config_lite_phone_port_span_count);
            resources.getInteger(IntegerIds.config_lite_phone_landscape_span_count);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_space);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_space);
            resources.getDimensionPixelSize(DimenIds.config_vertical_edge_space);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_edge_space);
        }
        else if (SystemPropertiesEx.getBoolean("ro.build.magic_lite.enable", false) &&
                "tablet".equals(SystemPropertiesEx.get("ro.build.characteristics")) &&
                !HwFoldScreenManagerEx.isFoldable())
        {
            resources.getInteger(IntegerIds.config_lite_tablet_port_span_count);
            resources.getInteger(IntegerIds.config_lite_tablet_landscape_span_count);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_space);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_space);
            resources.getDimensionPixelSize(DimenIds.config_vertical_edge_space);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_edge_space);
        }
        else
        {
            resources.getInteger(IntegerIds.config_default_port_span_count);
            resources.getInteger(IntegerIds.config_default_landscape_span_count);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_space);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_space);
            resources.getDimensionPixelSize(DimenIds.config_vertical_edge_space);
            resources.getDimensionPixelSize(DimenIds.config_horizontal_edge_space);
            DebugLog.debug("already configed in config(Context)");
        }
        configurator.onConfig(context);
    }

    /**
     * Delegates to UiUtils with the flag; callers pass the mode they are entering, not the current
     * one.
     */
    public final void applyBottomPadding(boolean isEditMode)
    {
        UiUtils.applyRecyclerViewBottomPadding(getContext().getResources(), isEditMode, this.recyclerView);
    }
}
