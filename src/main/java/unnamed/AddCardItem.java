package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One "add" card of a personal-info section. Phone and email cards also collect the stored values
 * of their key; the five lists grow together, so one index names one property in all of them.
 */
public final class AddCardItem {
    public final int iconRes;
    public final int layoutType;
    public final int type;
    public final String title;
    public final List<String> values;
    public List<String> ids = new ArrayList<>();
    public List<String> udids = new ArrayList<>();
    public List<String> keys = new ArrayList<>();
    public List<String> rawValues = new ArrayList<>();

    /**
     * A null values list starts empty.
     */
    public AddCardItem(int iconRes, int layoutType, int type, String title, List<String> values) {
        this.iconRes = iconRes;
        this.layoutType = layoutType;
        this.type = type;
        this.title = title;
        this.values = values == null ? new ArrayList<>() : values;
    }
}
