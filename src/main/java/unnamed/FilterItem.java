package unnamed;

import java.util.ArrayList;

/**
 * One entry of the filter dialog of the filter activities: its title, the key its checked state is
 * stored under, the item type it stands for, and for the grouped "others" entry (type 1001) the
 * keys it groups.
 */
public class FilterItem {
    public String title;
    public String key;
    public int type;
    public ArrayList<String> groupKeys = new ArrayList<>();
    public boolean checked;

    public FilterItem() {
    }

    public FilterItem(String title, String key, boolean checked) {
        this.title = title;
        this.key = key;
        this.checked = checked;
    }

    public FilterItem(String title, int type, String key, ArrayList<String> groupKeys, boolean checked) {
        this.title = title;
        this.type = type;
        this.key = key;
        this.groupKeys = groupKeys;
        this.checked = checked;
    }
}
