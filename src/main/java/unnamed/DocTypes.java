package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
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
        return context.getSharedPreferences(filterName, 0).getInt(String.valueOf(index), fallback) == 1;
    }

    /** Stores whether entry index of a filter is checked (see isFilterChecked). */
    public static void saveCheckedState(int index, String filterName, boolean checked) {
        Context context = CollectCenterApplication.baseInstance;
        if (context != null) {
            context.getSharedPreferences(filterName, 0).edit().putInt(String.valueOf(index), checked ? 1 : 0).apply();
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
        return context.getSharedPreferences(filterName, 0).getInt(key, fallback) == 1;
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
            context.getSharedPreferences(filterName, 0).edit().clear().apply();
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
