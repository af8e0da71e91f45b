/*
 * Shows filter choices for a document list in one of two forms, picked by the constructor. The
 * panel form, built from an activity, a ShowListViewModel and a root ViewGroup, inflates a panel
 * with time, type and device sections, fades and grows it in with a ValueAnimator and hides it by
 * reversing that animator. applyFilters then turns the panel's selection into a
 * setQuickDeleteFilterType call on the view model. The dialog form, built from an Activity, puts
 * titled check-box sections in a plain Dialog and hands the edited lists to an OnFilterListener.
 * In both forms, index 0 of every list is the "all" entry, which excludes the other entries of its
 * list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

public final class FilterDialog {
    /**
     * The full-screen layer holding the panel; while it is non-null, showPanel treats the panel as
     * present and hides it instead of building a new one.
     */
    public View filterView;
    /**
     * Created once on the first showPanel and then reused: showing plays it forward from 0 to 1,
     * and hidePanel plays it in reverse.
     */
    public ValueAnimator panelAnimator;
    public View panelLayout;
    public ArrayList typeFilterItems;
    public final ShowListViewModel viewModel;
    public final ViewGroup container;
    public final FragmentActivity activity;
    public ArrayList timeFilterItems;
    public ArrayList deviceFilterItems;
    /**
     * Full panel height; applyPanelAnimation scales it by the animated fraction, so the panel
     * grows from 0 to this height.
     */
    public int panelHeight;
    /**
     * One listener per section, shared by every item view of that section; the second argument
     * tells the sections apart (0 time, 1 type, 2 device).
     */
    public final FilterClickListener timeClickListener = new FilterClickListener(this, 0);
    public final FilterClickListener typeClickListener = new FilterClickListener(this, 1);
    public final FilterClickListener deviceClickListener = new FilterClickListener(this, 2);
    /**
     * Cleared by hidePanel and checked by showPanel and hidePanel together with filterView.
     */
    public boolean panelShowing = false;
    /**
     * Set while the animator runs, so that showPanel and hidePanel ignore calls made during an
     * animation.
     */
    public boolean panelAnimating = false;
    /**
     * Registered on the "filter_view_focus_changed" channel when the panel opens and unregistered
     * when it hides.
     */
    public final EventObserver focusListener = new EventObserver(this, 7);

    /**
     * Panel form: the dialog-form fields (owner, listener, dialog, item lists, titles) stay null
     * or unset.
     */
    public FilterDialog(FragmentActivity activity, ShowListViewModel viewModel, ViewGroup rootView) {
        this.activity = activity;
        this.container = rootView;
        this.viewModel = viewModel;
    }

    /** Dialog form, hosted by the filter activities: a type section and a second (source or device) section. */
    public Activity owner;
    public OnFilterListener listener;
    public Dialog dialog;
    public List<FilterItem> typeItems;
    public List<FilterItem> secondItems;
    public String typeTitle;
    public String secondTitle;
    public boolean showTypeOnly;

    /** Confirmations of the dialog form; index 0 of each list is the "all" entry. */
    public interface OnFilterListener {
        void onFilterConfirm(List<FilterItem> typeList, List<FilterItem> secondList);

        void onTypeFilterConfirm(List<FilterItem> typeList);
    }

    /**
     * Dialog form: the panel fields stay null, and only setListener and show use the state this
     * constructor sets.
     */
    public FilterDialog(Activity owner) {
        this.activity = null;
        this.container = null;
        this.viewModel = null;
        this.owner = owner;
    }

    public final void setListener(OnFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog form. The second section is left out when it is empty or showTypeOnly is
     * set; OK then confirms the types alone. Cancelling closes the host activity.
     */
    public final void show() {
        // A Dialog needs a live window, so nothing is shown for a missing or finishing owner.
        if (owner == null || owner.isFinishing()) {
            return;
        }
        // Computed once and captured by the OK handler, so changing showTypeOnly or secondItems
        // later does not change what an open dialog confirms.
        boolean typeOnly = showTypeOnly || secondItems == null || secondItems.isEmpty();
        LinearLayout layout = new LinearLayout(owner);
        layout.setOrientation(LinearLayout.VERTICAL);
        addSection(layout, typeTitle, typeItems);
        if (!typeOnly) {
            addSection(layout, secondTitle, secondItems);
        }
        Button okButton = new Button(owner);
        okButton.setText(android.R.string.ok);
        // The listener receives the same list objects that the check boxes edited in place, so it
        // sees the current ticks without any copying.
        okButton.setOnClickListener(view -> {
            if (listener == null) {
                return;
            }
            if (typeOnly) {
                listener.onTypeFilterConfirm(typeItems);
            } else {
                listener.onFilterConfirm(typeItems, secondItems);
            }
        });
        layout.addView(okButton);
        Dialog newDialog = new Dialog(owner);
        newDialog.setContentView(layout);
        // Back or an outside tap cancels the dialog and also finishes the host activity.
        newDialog.setOnCancelListener(d -> owner.finish());
        dialog = newDialog;
        newDialog.show();
    }

    /** One titled section of check boxes; "all" (index 0) and the other entries exclude each other. */
    private void addSection(LinearLayout layout, String title, List<FilterItem> items) {
        TextView titleView = new TextView(owner);
        titleView.setText(title);
        layout.addView(titleView);
        // A null list still gets its title but no check boxes.
        if (items == null) {
            return;
        }
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            CheckBox box = new CheckBox(owner);
            box.setText(items.get(i).title);
            box.setChecked(items.get(i).checked);
            // Copied into an effectively final local so each click handler keeps its own index.
            int position = i;
            box.setOnClickListener(view -> {
                FilterItem clicked = items.get(position);
                // Ticking "all" unticks every other entry; clicking "all" while it is already
                // ticked leaves it ticked, so it cannot be cleared directly.
                if (position == 0) {
                    for (int k = 0; k < items.size(); k++) {
                        items.get(k).checked = k == 0;
                    }
                } else {
                    // Toggles the entry, then sets "all" to true only when no other entry is
                    // ticked. For example, with [all, A, B] and only "all" ticked, clicking A
                    // gives [false, true, false]; clicking A again gives [true, false, false].
                    clicked.checked = !clicked.checked;
                    boolean anyChecked = false;
                    for (int k = 1; k < items.size(); k++) {
                        anyChecked |= items.get(k).checked;
                    }
                    items.get(0).checked = !anyChecked;
                }
                // A click can change entries other than the clicked one, so every box is
                // refreshed; boxes were added in the same order as items, so the indexes match.
                for (int k = 0; k < boxes.size(); k++) {
                    boxes.get(k).setChecked(items.get(k).checked);
                }
            });
            boxes.add(box);
            layout.addView(box);
        }
    }

    /**
     * Static entry point that forwards an animator update to applyPanelAnimation.
     */
    public static void updatePanelAnimation(FilterDialog filterDialog, ValueAnimator animator) {
        filterDialog.applyPanelAnimation(animator);
    }

    private void applyPanelAnimation(ValueAnimator animator) {
        // The animator runs from 0 to 1 when showing and from 1 to 0 when reversed, so the same
        // code both expands and collapses the panel.
        float progress = (float) animator.getAnimatedValue();
        filterView.setAlpha(progress);
        panelLayout.setAlpha(progress);
        ViewGroup.LayoutParams params = panelLayout.getLayoutParams();
        // For example, with panelHeight 800 and a fraction of 0.5, both views are at half alpha
        // and the panel is 400 pixels tall.
        params.height = (int) ((float) panelHeight * (float) animator.getAnimatedValue());
        panelLayout.setLayoutParams(params);
    }

    /**
     * Setup methods tag each item view with its list position. A missing or non-Integer tag yields
     * -1, which onFilterItemClick rejects as out of range.
     */
    public static int getIntTag(View view) {
        Object obj = view.getTag();
        if (!(obj instanceof Integer)) {
            Logger4.warn("FilterManager", "onTypeFilterClick,tag is not Integer");
            return -1;
        }

        return (Integer) obj;
    }

    /**
     * Null is a no-op and an empty list is left unchanged; otherwise only index 0 ends up enabled.
     */
    public static void selectFirstOnly(List items) {
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            KeyValueHolder holder = (KeyValueHolder) items.get(i);
            if (i == 0) {
                // Select "All"
                holder.enabled = true;
            } else if (holder.enabled) {
                holder.enabled = false;
            }
        }
    }

    public static void onFilterItemClick(ArrayList items, int position, int filterType) {
        // Covers the -1 returned by getIntTag, as well as any empty list.
        if (position < 0 || position >= items.size()) {
            StringHelpers.logWithInt(position, "onFilterClick,invalidate position:", "FilterManager");
            return;
        }
        Logger4.debug("FilterManager", "updateFilterSelected, pos : " + position);

        KeyValueHolder targetItem = (KeyValueHolder) items.get(position);

        // Single choice: clicking an already selected item changes nothing, so exactly one item
        // stays selected once one has been chosen.
        if (filterType == 1) {
            // Single choice: only the clicked item stays selected
            if (targetItem.enabled == false) {
                targetItem.enabled = true;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    KeyValueHolder holder = (KeyValueHolder) items.get(i);
                    if (i != position) {
                        holder.enabled = false;
                    }
                }
            }
        } else {
            // Clicking "all" when it is already selected does nothing, because the rest are
            // already cleared.
            if (position == 0) {
                // Clicked "All"
                if (targetItem.enabled == false) {
                    selectFirstOnly(items);
                }
            } else {
                // Clicked a specific item
                boolean wasSelected = targetItem.enabled;
                // Toggles the clicked item. Turning it on clears "all"; turning off the last
                // selected item brings "all" back. For example, [all, A, B] with only A on:
                // clicking A gives [true, false, false].
                targetItem.enabled = !wasSelected;

                if (wasSelected == false) {
                    // Selecting an item -> Unselect "All"
                    KeyValueHolder allHolder = (KeyValueHolder) items.get(0);
                    allHolder.enabled = false;
                }

                // Check if any item is selected.
                // If all items are unselected -> Select "All"
                // If some items are selected -> The "All" remains unselected

                boolean anySelected = false;
                int size = items.size();
                for (int i = 1; i < size; i++) {
                    KeyValueHolder holder = (KeyValueHolder) items.get(i);
                    if (holder.enabled != false) {
                        anySelected = true;
                        break;
                    }
                }

                if (!anySelected) {
                    // Select "All"
                    KeyValueHolder allHolder = (KeyValueHolder) items.get(0);
                    allHolder.enabled = true;
                }
            }
        }
    }

    private void setupTimeFilterView(ConstraintLayout container) {
        String[] indexNames = DocTypes.timeFilterKeys;
        int[] indexValues = DocTypes.timeFilterValues;
        boolean hasTimeSelected = false;

        // The time items are built only once per instance, from the first four time keys and
        // values; later calls reuse them and only re-derive the selection.
        if (timeFilterItems == null) {
            timeFilterItems = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                KeyValueHolder holder = new KeyValueHolder();
                String nameKey = indexNames[i];
                Resources resources = CollectCenterApplication.baseInstance.getResources();
                String displayName = "";
                // Each label is formatted with its count (3, 1 or 1); if resources are unavailable
                // or a key is unknown, the label is an empty string.
                if (resources != null) {
                    switch (nameKey) {
                        case "three_day":
                            displayName = String.format(resources.getString(StringResources2.filter_time_three_days), 3);
                            break;
                        case "all":
                            displayName = resources.getString(StringResources2.filter_no_limit);
                            break;
                        case "one_month":
                            displayName = String.format(resources.getString(StringResources2.filter_time_one_month), 1);
                            break;
                        case "one_week":
                            displayName = String.format(resources.getString(StringResources2.filter_time_one_week), 1);
                            break;
                        default:
                            break;
                    }
                }
                holder.name = displayName;
                // The stored choice is read per index; hasTimeSelected records whether anything
                // other than "all" was stored, and it is passed to correctFilterSelection with the
                // list.
                holder.enabled = DocTypes.isFilterChecked(i, "time_filter");
                if (i != 0 && holder.enabled) {
                    hasTimeSelected = true;
                }
                holder.index = indexValues[i];
                timeFilterItems.add(holder);
            }

            DocTypes.correctFilterSelection("time_filter", timeFilterItems, hasTimeSelected);
        }

        Group timeFilterGroup = (Group) panelLayout.findViewById(ViewIds.filter_group_time);
        if (timeFilterItems == null || timeFilterItems.isEmpty()) {
            Logger4.debug("FilterManager", "setupTimeFilterView,mFilterTimeItems is null or empty");
            timeFilterGroup.setVisibility(View.GONE);
            return;
        }

        StringBuilder sb = new StringBuilder(" addFilterItems,time filter size : ");
        MessageFormats.logSizeInfo(timeFilterItems, sb, "FilterManager");
        // The view model wins over the stored choice: on every call, an item is selected only when
        // its index equals recentDays, and if no index matches, no time item is selected.
        long recentDays = viewModel.recentDays;

        for (KeyValueHolder timeItem : (ArrayList<KeyValueHolder>) timeFilterItems) {
            timeItem.enabled = (recentDays == timeItem.index);
        }

        timeFilterGroup.setVisibility(View.VISIBLE);
        ArrayList viewIds = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(activity);

        int size = timeFilterItems.size();
        for (int k = 0; k < size; k++) {
            // Inflated without a parent, so the item's layout comes from the container and the
            // Flow rather than from the XML root's layout params.
            View timeItemView = inflater.inflate(LayoutIds.filter_item_view, null);
            ((HwTextView) timeItemView.findViewById(ViewIds.filter_item_text)).setText(((KeyValueHolder) timeFilterItems.get(k)).name);
            timeItemView.setSelected(((KeyValueHolder) timeFilterItems.get(k)).enabled);
            int id = View.generateViewId();
            timeItemView.setId(id);
            viewIds.add(id);
            // The tag is the item's position in timeFilterItems, which getIntTag and
            // refreshItemSelection read back.
            timeItemView.setTag(k);
            timeItemView.setOnClickListener(timeClickListener);
            // Items go into the shared container; the Flow whose ids are set next then arranges
            // them in order.
            container.addView(timeItemView);
        }

        ((Flow) panelLayout.findViewById(ViewIds.time_filter_item_flow)).setReferencedIds(viewIds.stream().mapToInt(new OffsetKeyExtractor(17)).toArray());
    }

    private void setupTypeFilterViews(ConstraintLayout container) {
        // Created once from DocTypes and reused on later opens.
        if (typeFilterItems == null) {
            typeFilterItems = DocTypes.createTypeFilterEntries();
        }

        Group typeFilterGroup = (Group) panelLayout.findViewById(ViewIds.filter_group_type);
        if (typeFilterItems == null || typeFilterItems.isEmpty()) {
            Logger4.debug("FilterManager", "setupTypeFilterViews,mFilterTimeItems is null or empty");
            typeFilterGroup.setVisibility(View.GONE);
            return;
        }

        StringBuilder sb = new StringBuilder(" addFilterItems,type filter size : ");
        MessageFormats.logSizeInfo(typeFilterItems, sb, "FilterManager");

        // A copy, so that anything done to the set below does not touch viewModel.filterTypes.
        HashSet selectedTypes = new HashSet<>(viewModel.filterTypes);

        // With no types in the view model, only "all" is selected.
        if (selectedTypes.isEmpty()) {
            // Default: Select "All"
            KeyValueHolder allItem = (KeyValueHolder) typeFilterItems.get(0);
            allItem.enabled = true;
            int size = typeFilterItems.size();
            for (int i = 1; i < size; i++) {
                KeyValueHolder listener = (KeyValueHolder) typeFilterItems.get(i);
                listener.enabled = false;
            }
        } else {
            // Update specific selections
            boolean anyTypeSelected = false;

            if (typeFilterItems != null && !typeFilterItems.isEmpty()) {
                int size = typeFilterItems.size();
                // Clears every entry except "all" before re-marking.
                for (int i = 1; i < size; i++) {
                    KeyValueHolder listener = (KeyValueHolder) typeFilterItems.get(i);
                    listener.enabled = false;
                }

                // Mark selected types between "All" and the last item
                int startIndex = typeFilterItems.size() - 1;
                // The bound excludes the last entry: only the entries between "all" and the last
                // one are matched by their index.
                for (int i = 1; i < startIndex; i++) {
                    KeyValueHolder listener = (KeyValueHolder) typeFilterItems.get(i);
                    if (selectedTypes.contains(listener.index)) {
                        listener.enabled = true;
                        anyTypeSelected = true;
                    }
                }

                // Each code in DocTypes.typeFilterCodes is passed to a SetCollector over the set,
                // and whatever remains in the set afterwards decides whether the last entry is
                // selected.
                Arrays.stream(DocTypes.typeFilterCodes).boxed().collect(Collectors.toList())
                        .forEach(new SetCollector(selectedTypes, 0));
                if (!selectedTypes.isEmpty()) {
                    ((KeyValueHolder) MessageFormats.getFromEnd(1, typeFilterItems)).enabled = true;
                    anyTypeSelected = true;
                } else {
                    ((KeyValueHolder) MessageFormats.getFromEnd(1, typeFilterItems)).enabled = false;
                }

                // "all" is selected exactly when no other type entry ended up selected.
                if (anyTypeSelected) {
                    KeyValueHolder allItem = (KeyValueHolder) typeFilterItems.get(0);
                    allItem.enabled = false;
                } else {
                    KeyValueHolder allItem = (KeyValueHolder) typeFilterItems.get(0);
                    allItem.enabled = true;
                }
            }
        }

        typeFilterGroup.setVisibility(View.VISIBLE);
        ArrayList filterItemViewIds = new ArrayList();
        LayoutInflater inflater = LayoutInflater.from(activity);

        int size = typeFilterItems.size();
        for (int i = 0; i < size; i++) {
            View typeItem = inflater.inflate(LayoutIds.filter_item_view, null);
            ((HwTextView) typeItem.findViewById(ViewIds.filter_item_text)).setText(((KeyValueHolder) typeFilterItems.get(i)).name);
            typeItem.setSelected(((KeyValueHolder) typeFilterItems.get(i)).enabled);

            int key = View.generateViewId();
            typeItem.setId(key);
            filterItemViewIds.add(key);
            typeItem.setTag(i);
            typeItem.setOnClickListener(typeClickListener);
            container.addView(typeItem);
        }

        ((Flow) panelLayout.findViewById(ViewIds.type_filter_item_flow)).setReferencedIds(filterItemViewIds.stream().mapToInt(new OffsetKeyExtractor(17)).toArray());
    }

    private void setupDeviceFilterViews(ConstraintLayout container) {
        // The device list is built only once. If no online device is found, it stays an empty
        // non-null list, so the group stays hidden for this instance.
        if (deviceFilterItems == null) {
            deviceFilterItems = new ArrayList<>();

            ProfileDeviceManager profileMgr = ProfileDeviceManager.getInstance(CollectCenterApplication.baseInstance);
            List<DeviceInfo> deviceList = profileMgr.getOnlineSupportCCDeviceList();
            if (deviceList.size() != 0) {
                // The layout is "all" first (value null), then one entry per online device (value
                // is its udid), then this device (value "LOCAL").
                KeyValueHolder allItem = new KeyValueHolder();
                allItem.name = DocTypes.resolveLabel(DocTypes.deviceFilterKeys[0]);
                allItem.value = null;
                allItem.enabled = DocTypes.isFilterSelected("ALL");
                deviceFilterItems.add(allItem);
                boolean hasSpecificDevice = false;
                for (int i = 0; i < deviceList.size(); i++) {
                    DeviceInfo dev = deviceList.get(i);
                    KeyValueHolder devItem = new KeyValueHolder();
                    devItem.name = dev.getDevName();
                    devItem.value = dev.getUdidId();
                    devItem.enabled = DocTypes.isFilterSelected(dev.getUdidId());
                    if (devItem.enabled) {
                        hasSpecificDevice = true;
                    }

                    deviceFilterItems.add(devItem);
                }

                KeyValueHolder localItem = new KeyValueHolder();
                localItem.name = CollectCenterApplication.baseInstance.getApplicationContext().getString(StringResources2.this_device);

                localItem.value = "LOCAL";
                localItem.enabled = DocTypes.isFilterSelected("LOCAL");
                if (!hasSpecificDevice) {
                    hasSpecificDevice = localItem.enabled;
                }
                deviceFilterItems.add(localItem);

                // The stored choice must have either "all" or at least one device, but not both.
                // If "all" and hasSpecificDevice are equal (both set or neither), the stored
                // device prefs are reset to ALL=1 and only "all" is enabled.
                if (deviceFilterItems.size() > 0) {
                    boolean allSelected = ((KeyValueHolder) deviceFilterItems.get(0)).enabled;
                    if (allSelected == hasSpecificDevice) {
                        Logger4.info("FilterUtils", "Corrective type data:" + allSelected);
                        AppUtils2.clearPrefs(CollectCenterApplication.baseInstance.getApplicationContext(), "device_filter");
                        AppUtils2.putPrefInt(CollectCenterApplication.baseInstance.getApplicationContext(), "device_filter", "ALL", 1);
                        for (int i = 0; i < deviceFilterItems.size(); i++) {
                            KeyValueHolder filterItem = (KeyValueHolder) deviceFilterItems.get(i);
                            filterItem.enabled = (i == 0);
                        }
                    }
                }
            }
        }

        Group deviceFilterGroup = (Group) panelLayout.findViewById(ViewIds.filter_group_device);
        if (deviceFilterItems == null || deviceFilterItems.isEmpty()) {
            Logger4.debug("FilterManager", "setupDeviceFilterViews,mFilterDeviceItems is null or empty");
            deviceFilterGroup.setVisibility(View.GONE);
            return;
        }

        StringBuilder sb = new StringBuilder(" addFilterItems,type filter size : ");
        MessageFormats.logSizeInfo(deviceFilterItems, sb, "FilterManager");
        // A copy of the view model's device ids; entries are matched against it by value, "LOCAL"
        // included.
        HashSet deviceIds = new HashSet<>(viewModel.filterDevices);

        // With no devices in the view model, only "all" is selected.
        if (deviceIds.isEmpty()) {
            // Default to ALL
            KeyValueHolder allItem = (KeyValueHolder) deviceFilterItems.get(0);
            allItem.enabled = true;

            int size = deviceFilterItems.size();
            for (int j = 1; j < size; j++) {
                KeyValueHolder devItem2 = (KeyValueHolder) deviceFilterItems.get(j);
                devItem2.enabled = false;
            }
        } else {
            // Update specific selections
            int i = 1;
            boolean allDevicesSelected = true;

            int size = deviceFilterItems.size();
            // Each device entry is selected only if its value is in the set. If any entry is
            // missing from the set, the "all" entry keeps its previous state.
            for (; i < size; i++) {
                KeyValueHolder devItem = (KeyValueHolder) deviceFilterItems.get(i);
                if (deviceIds.contains(devItem.value)) {
                    devItem.enabled = true;
                } else {
                    devItem.enabled = false;
                    allDevicesSelected = false;
                }
            }

            // Every device matched: fall back to "All"
            if (allDevicesSelected) {
                // For example, [all, D1, LOCAL] with the set {D1, LOCAL} matches every entry and
                // collapses to "all" alone.
                KeyValueHolder allItem = (KeyValueHolder) deviceFilterItems.get(0);
                allItem.enabled = true;
                int size2 = deviceFilterItems.size();
                for (int k = 1; k < size2; k++) {
                    KeyValueHolder devItem = (KeyValueHolder) deviceFilterItems.get(k);
                    devItem.enabled = false;
                }
            }
        }

        ArrayList viewIds = new ArrayList();
        LayoutInflater inflater = LayoutInflater.from(activity);
        deviceFilterGroup.setVisibility(View.VISIBLE);

        int size = deviceFilterItems.size();
        for (int i = 0; i < size; i++) {
            View item = inflater.inflate(LayoutIds.filter_item_view, null);
            ((HwTextView) item.findViewById(ViewIds.filter_item_text)).setText(((KeyValueHolder) deviceFilterItems.get(i)).name);
            item.setSelected(((KeyValueHolder) deviceFilterItems.get(i)).enabled);
            int key = View.generateViewId();
            item.setId(key);
            viewIds.add(key);
            item.setTag(i);
            item.setOnClickListener(deviceClickListener);
            container.addView(item);
        }

        ((Flow) panelLayout.findViewById(ViewIds.device_filter_item_flow)).setReferencedIds(viewIds.stream().mapToInt(new OffsetKeyExtractor(17)).toArray());
    }

    public final void showPanel() {
        Logger4.debug("FilterManager", " showFilterDialog ");

        // Acts as a toggle: calls during an animation are ignored, and calls while a panel exists
        // hide it instead.
        if (panelAnimating) {
            Logger4.debug("FilterManager", "Filter panel is animating, ignore click");
            return;
        }

        boolean currentlyShowing = panelShowing;
        if (currentlyShowing || filterView != null) {
            hidePanel();
            return;
        }

        // Check consistency
        if (currentlyShowing || filterView != null) {
            Logger4.debug("FilterManager", "Filter panel state inconsistent, ignore click");
            return;
        }

        // Inflate View
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The outer view covers the screen, and its click listener (code 3) handles taps outside
        // the panel.
        filterView = inflater.inflate(LayoutIds.filter_view, null);
        panelLayout = filterView.findViewById(ViewIds.filter_panel_layout);

        filterView.setOnClickListener(new FilterClickListener(this, 3));
        // Giving the panel its own click listener makes it clickable, so taps inside the panel are
        // not delivered to filterView's listener.
        panelLayout.setOnClickListener(new ClickConsumer(0));

        HwButton okBtn = panelLayout.findViewById(ViewIds.ok_buttom);
        HwButton resetBtn = panelLayout.findViewById(ViewIds.reset_btn);

        // Codes 4 and 5 of FilterClickListener are bound to OK and reset.
        okBtn.setOnClickListener(new FilterClickListener(this, 4));
        resetBtn.setOnClickListener(new FilterClickListener(this, 5));

        ConstraintLayout itemsContainer = panelLayout.findViewById(ViewIds.filter_items_container);

        // All three sections add their item views into the same container, in time, type, device
        // order.
        setupTimeFilterView(itemsContainer);
        setupTypeFilterViews(itemsContainer);
        setupDeviceFilterViews(itemsContainer);

        container.addView(filterView);

        Logger4.debug("FilterManager", " expandFilterView ");

        if (panelAnimating) {
            Logger4.debug("FilterManager", "Animation already in progress, ignore expand request");
            return;
        }

        // Set before the focus listener is registered and before the animation task is posted, so
        // clicks made before the animation starts are ignored.
        panelAnimating = true;

        // Register Focus Listener
        EventBus.channel("filter_view_focus_changed").register(focusListener);

        // Set start state
        filterView.setAlpha(0.0f);
        // Both views start invisible, so the panel does not appear at full size before the first
        // animation frame.
        panelLayout.setAlpha(0.0f);
        panelLayout.setTranslationY(0.0f);

        // Built once: a 250 ms fast-out-slow-in animation from 0 to 1, whose updates go through
        // AnimationUpdateRelay. The start is then posted to the panel, so it runs on the UI thread
        // after this call returns.
        if (panelAnimator == null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addUpdateListener(new AnimationUpdateRelay(this, 2));
            animator.addListener(new PanelAnimatorListener(this));
            animator.setDuration(250L);
            animator.setInterpolator(new FastOutSlowInInterpolator());
            panelAnimator = animator;
        }

        // Start the animation from a task posted to the panel
        panelLayout.post(new DeferredTaskRunner(this, 24));
    }

    public final void hidePanel() {
        // Ignored while animating; showPanel relies on this when it toggles.
        if (panelAnimating) {
            Logger4.debug("FilterManager", "Filter panel is animating, ignore hide request");
            return;
        }

        // Unregisters the focus listener before collapsing, so no focus events arrive while the
        // panel closes.
        if (panelShowing || filterView != null) {
            panelShowing = false;
            // Unregister listener
            EventBus.channel("filter_view_focus_changed").unregister(focusListener);

            if (filterView != null) {
                ValueAnimator animator = panelAnimator;
                // Without an animator there is nothing to reverse, and panelAnimating stays false.
                if (animator != null) {
                    panelAnimating = true;
                    animator.reverse();
                }
            }
        } else {
            Logger4.debug("FilterManager", "Filter panel is not showing, ignore hide request");
        }
    }

    /**
     * Converts the current on-screen selection into arguments for viewModel.setQuickDeleteFilterType.
     */
    public final void applyFilters() {
        // Determine selected Time Filter
        ArrayList filters = timeFilterItems;
        // The first enabled time item gives the index; if none is enabled or the list is empty, 0
        // is sent.
        int timeFilterValue = 0;

        if (filters != null && !filters.isEmpty()) {
            int size = timeFilterItems.size();
            for (int i = 0; i < size; i++) {
                KeyValueHolder item = (KeyValueHolder) timeFilterItems.get(i);
                if (item.enabled) {
                    timeFilterValue = item.index;
                    break;
                }
            }
        }

        // Determine selected Types
        HashSet typesToFilter = new HashSet();
        ArrayList items = typeFilterItems;

        if (items != null && !items.isEmpty()) {
            int size = typeFilterItems.size();
            // Index 0 ("all") is skipped, so selecting "all" alone sends an empty set.
            for (int i = 1; i < size; i++) {
                KeyValueHolder typeItem = (KeyValueHolder) typeFilterItems.get(i);
                if (typeItem.enabled) {
                    // The last entry adds no typeId of its own; addGroupedTypes is applied
                    // to the set instead. Since it is the last index, that call sees every typeId
                    // already added.
                    if (i != typeFilterItems.size() - 1) {
                        typesToFilter.add(typeItem.index);
                    } else {
                        DocTypes.addGroupedTypes(typesToFilter);
                    }
                }
            }
        }

        // Determine selected Devices
        HashSet devicesToFilter = new HashSet();
        items = deviceFilterItems;

        if (items != null && !items.isEmpty()) {
            int size = deviceFilterItems.size();
            // Sends the values of the enabled device entries, "LOCAL" included. "all" (index 0,
            // value null) is skipped, so selecting "all" alone sends an empty set.
            int i = 1;
            for (; i < size; i++) {
                KeyValueHolder deviceItem = (KeyValueHolder) deviceFilterItems.get(i);
                if (deviceItem.enabled) {
                    devicesToFilter.add(deviceItem.value);
                }
            }
        }

        // Apply filters to ViewModel
        viewModel.setQuickDeleteFilterType(activity, timeFilterValue, typesToFilter, devicesToFilter, true);
    }

    /**
     * Repaints the selection of the views a Flow references, using each view's tag as an index
     * into items; it needs panelLayout to exist.
     */
    public final void refreshItemSelection(ArrayList items, Flow flowReferencedIds) {
        View container = panelLayout.findViewById(ViewIds.filter_items_container);
        int[] referencedIds = flowReferencedIds.getReferencedIds();
        List<Integer> idList = Arrays.stream(referencedIds).boxed().collect(Collectors.toList());

        for (int id : idList) {
            View view = container.findViewById(id);
            // Referenced ids that are no longer in the container, and views without an Integer
            // tag, are skipped.
            if (view == null) {
                continue;
            }
            Object tag = view.getTag();
            if (!(tag instanceof Integer)) {
                continue;
            }
            KeyValueHolder item = (KeyValueHolder) items.get((Integer) tag);
            view.setSelected(item.enabled);
        }
    }
}
