package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.ProfileDeviceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The item kinds and sources that the memory list files, filters and groups by.
 */
public final class DocTypes {
    /** from_type of a file that the file observer collected on its own. */
    public static final int FROM_AUTO_COLLECT = 4;
    /** from_type of an item filed by the user into an auto-collect folder. */
    public static final int FROM_MOVED_TO_AUTO_FOLDER = 102;

    /** The two list sources: 0 the quick-collect list, 1 the auto-collect list (ShowListFragment's show types). */
    public static final String[] fromTypeKeys = {"quick_collect", "auto_collect"};
    public static final int[] fromTypeValues = {0, 1};

    /** Names of the file sub_item_types, in sub type order (UiUtils.getDocumentIconResId). */
    public static final String[] names = {"unknown", "pdf", "word", "xls", "ppt", "txt", "html", "rar", "zip", "7z",
            "log", "vcard", "caj", "epub", "cad", "xmind", "keynote", "numbers", "pages"};

    /**
     * The type filter: "all" first, then one item_type each, and last "other", which stands for
     * the item types of getGroupedTypes (1001 is a file that is no real document).
     */
    public static final int[] typeFilterCodes = {1000, 1, 2, 6, 3, 1001};

    /** The time filter: key and day count of each entry, "all" (no limit) first. */
    public static final String[] timeFilterKeys = {"all", "three_day", "one_week", "one_month"};
    public static final int[] timeFilterValues = {0, 3, 7, 30};

    /** The device filter's keys; its entries are the "all" entry, the online devices and "LOCAL". */
    public static final String[] deviceFilterKeys = {"all"};

    private DocTypes() {
    }

    /** Keys and labels of the material type filter (FilterDeviceActivity); codes: typeFilterCodes. */
    public static final String[] TYPE_KEYS = {"all", "document", "image", "text", "video", "other"};
    public static final int[] TYPE_LABELS = {StringResources2.type_all, StringResources2.type_document,
            StringResources2.type_image, StringResources2.type_text, StringResources2.type_video, StringResources2.type_other};

    /** Keys, labels and sub types of the document type filter (FilterDataActivity); "other": addOtherDocTypes. */
    public static final String[] DOC_TYPE_KEYS = {"all", "pdf", "word", "xls", "ppt", "txt", "other"};
    public static final int[] DOC_TYPE_LABELS = {StringResources2.type_all, R.string.filter_doc_pdf, R.string.filter_doc_word,
            R.string.filter_doc_xls, R.string.filter_doc_ppt, R.string.filter_doc_txt, StringResources2.type_other};
    private static final int[] DOC_TYPE_CODES = {1000, 1, 2, 3, 4, 5, 1001};

    /** App labels of source packages already looked up. */
    public static final HashMap<String, String> appLabelCache = new HashMap<>();

    /**
     * The entries of a type filter, each checked as stored by index in that preferences file; a
     * stored state where "all" and a specific entry are both checked, or neither, is reset to "all".
     */
    public static List<FilterItem> buildTypeItems(String filterName, String[] keys, int[] labels) {
        ArrayList<FilterItem> items = new ArrayList<>();
        boolean anyChecked = false;
        for (int i = 0; i < keys.length; i++) {
            FilterItem item = new FilterItem();
            item.key = keys[i];
            item.type = keys == DOC_TYPE_KEYS ? DOC_TYPE_CODES[i] : typeFilterCodes[i];
            item.title = CollectCenterApplication.baseInstance == null ? keys[i]
                    : CollectCenterApplication.baseInstance.getString(labels[i]);
            item.checked = isFilterChecked(i, filterName);
            if (i != 0 && item.checked) {
                anyChecked = true;
            }
            items.add(item);
        }
        if (items.get(0).checked == anyChecked) {
            Context context = CollectCenterApplication.baseInstance;
            if (context != null) {
                context.getSharedPreferences(filterName, Context.MODE_PRIVATE).edit().clear().apply();
            }
            saveCheckedState(0, filterName, true);
            for (int i = 0; i < items.size(); i++) {
                items.get(i).checked = i == 0;
            }
        }
        return items;
    }

    /**
     * Resets a key-stored filter (see isChecked) to "ALL" alone when "all" and a specific entry are
     * both checked, or neither is.
     */
    public static void updateAllItem(String filterName, List<FilterItem> items, boolean anyChecked) {
        if (items.isEmpty() || items.get(0).checked != anyChecked) {
            return;
        }
        Context context = CollectCenterApplication.baseInstance;
        if (context != null) {
            AppUtils2.clearPrefs(context, filterName);
            AppUtils2.putPrefInt(context, filterName, "ALL", 1);
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).checked = i == 0;
        }
    }

    /**
     * The device filter entries: "all", each online device and last this device ("LOCAL"); empty
     * when no other device is online.
     */
    public static List<FilterItem> buildDeviceItems() {
        ArrayList<FilterItem> items = new ArrayList<>();
        Context context = CollectCenterApplication.baseInstance;
        List<DeviceInfo> devices = ProfileDeviceManager.getInstance(context).getOnlineSupportCCDeviceList();
        if (devices.isEmpty()) {
            return items;
        }
        items.add(new FilterItem(resolveLabel(deviceFilterKeys[0]), null, isFilterSelected("ALL")));
        boolean anyChecked = false;
        for (DeviceInfo device : devices) {
            FilterItem item = new FilterItem(device.getDevName(), device.getUdidId(), isFilterSelected(device.getUdidId()));
            anyChecked |= item.checked;
            items.add(item);
        }
        FilterItem local = new FilterItem(context.getString(StringResources2.this_device), "LOCAL", isFilterSelected("LOCAL"));
        anyChecked |= local.checked;
        items.add(local);
        updateAllItem("device_filter", items, anyChecked);
        return items;
    }

    /** Adds every item type of the material type filter. */
    public static void addAllTypes(Set<Integer> typeSet) {
        for (int i = 1; i < typeFilterCodes.length - 1; i++) {
            typeSet.add(typeFilterCodes[i]);
        }
        addGroupedTypes(typeSet);
    }

    /** Adds the document sub types that the "other" entry of the document filter stands for. */
    public static void addOtherDocTypes(Set<Integer> typeSet) {
        for (int i = 0; i < names.length; i++) {
            if (i < 1 || i > 5) {
                typeSet.add(i);
            }
        }
    }

    public static String getFromTypeName(String key) {
        return key;
    }

    /**
     * Whether entry index of a filter is checked, as stored in the preferences file of that name
     * (key: the index, 1 checked). Nothing stored: only entry 0, the "all" entry, is checked.
     */
    public static boolean isFilterChecked(int index, String filterName) {
        Context context = CollectCenterApplication.baseInstance;
        int fallback = index == 0 ? 1 : 0;
        if (context == null) {
            return fallback == 1;
        }
        return context.getSharedPreferences(filterName, Context.MODE_PRIVATE).getInt(String.valueOf(index), fallback) == 1;
    }

    /** Stores whether entry index of a filter is checked (see isFilterChecked). */
    public static void saveCheckedState(int index, String filterName, boolean checked) {
        Context context = CollectCenterApplication.baseInstance;
        if (context != null) {
            context.getSharedPreferences(filterName, Context.MODE_PRIVATE).edit().putInt(String.valueOf(index), checked ? 1 : 0).apply();
        }
    }

    /**
     * Whether the entry of that key is checked in the preferences file of that name (1 checked).
     * Nothing stored: only "ALL" is checked.
     */
    public static boolean isChecked(String filterName, String key) {
        Context context = CollectCenterApplication.baseInstance;
        int fallback = "ALL".equals(key) ? 1 : 0;
        if (context == null) {
            return fallback == 1;
        }
        return context.getSharedPreferences(filterName, Context.MODE_PRIVATE).getInt(key, fallback) == 1;
    }

    /** Whether the device filter entry of that key (a device id, "ALL" or "LOCAL") is checked. */
    public static boolean isFilterSelected(String key) {
        return isChecked("device_filter", key);
    }

    /**
     * Resets a stored single-index filter when "all" and a specific entry are both checked, or
     * neither is: only entry 0 stays checked.
     */
    public static void correctFilterSelection(String filterName, ArrayList items, boolean hasSelected) {
        if (items.isEmpty() || ((KeyValueHolder) items.get(0)).enabled != hasSelected) {
            return;
        }
        Context context = CollectCenterApplication.baseInstance;
        if (context != null) {
            context.getSharedPreferences(filterName, Context.MODE_PRIVATE).edit().clear().apply();
        }
        saveCheckedState(0, filterName, true);
        for (int i = 0; i < items.size(); i++) {
            ((KeyValueHolder) items.get(i)).enabled = i == 0;
        }
    }

    /** The label of a filter key; "all" is the "All" entry. */
    public static String resolveLabel(String key) {
        Context context = CollectCenterApplication.baseInstance;
        if (context == null) {
            return key;
        }
        return "all".equals(key) ? context.getString(StringResources2.type_all) : key;
    }

    /** The type filter entries (name, item_type code, checked state from "type_filter"). */
    public static ArrayList<KeyValueHolder> createTypeFilterEntries() {
        int[] labels = {StringResources2.type_all, StringResources2.type_document, StringResources2.type_image,
                StringResources2.type_text, StringResources2.type_video, StringResources2.type_other};
        ArrayList<KeyValueHolder> entries = new ArrayList<>();
        for (int i = 0; i < typeFilterCodes.length; i++) {
            KeyValueHolder entry = new KeyValueHolder();
            entry.name = CollectCenterApplication.baseInstance == null ? null
                    : CollectCenterApplication.baseInstance.getString(labels[i]);
            entry.index = typeFilterCodes[i];
            entry.enabled = isFilterChecked(i, "type_filter");
            entries.add(entry);
        }
        return entries;
    }

    /** Adds the item types that the "other" entry of the type filter stands for. */
    public static void addGroupedTypes(Set<Integer> typeSet) {
        typeSet.addAll(Arrays.asList(1001, 4, 5, 8, 9, 10, 12, 13, 14, 16, 17, 18));
    }

    /** File sub_item_types that count as real documents (office, text and e-book files). */
    public static Set<Integer> realDocSubTypes() {
        return new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 12, 13, 16, 17, 18));
    }

    /** Sub types left out when 1001 (files that are no real document) is filtered. */
    public static Set<Integer> getExcludedSubTypes() {
        return realDocSubTypes();
    }

    /** The from_types of the quick-collect list: every source but the auto-collect ones. */
    public static HashSet<Integer> getDefaultFromTypes() {
        HashSet<Integer> types = new HashSet<>();
        for (int i = 0; i <= 18; i++) {
            types.add(i);
        }
        types.add(101);
        types.removeAll(getAutoCollectFromTypes());
        return types;
    }

    /** The from_types of the auto-collect list. */
    public static HashSet<Integer> getAutoCollectFromTypes() {
        return new HashSet<>(getCollectTypes());
    }

    /**
     * The from_types that belong in an auto-collect folder (sub_item_type 4).
     */
    public static Set<Integer> getCollectTypes() {
        return new HashSet<>(Arrays.asList(FROM_AUTO_COLLECT, FROM_MOVED_TO_AUTO_FOLDER));
    }

    public static Set<Integer> getDocTypes() {
        return getCollectTypes();
    }

    /**
     * A folder made from items of these from_types is an auto-collect folder.
     */
    public static Set<Integer> getSpecialFromTypes() {
        return getCollectTypes();
    }
}
