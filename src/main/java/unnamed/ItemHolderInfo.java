/*
 * Holds the state of one settings row, with its title and summary loaded from string resources.
 * Two rows are equal, and hash alike, by key alone.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.Objects;

public class ItemHolderInfo {
    public String key;
    public String name;
    public int count;
    public int level;
    public int index;
    public boolean visible = true;
    public boolean selected;
    public CharSequence title;
    public String summary;
    public String text;
    public Drawable icon;
    public boolean enabled;
    public boolean locked;
    public boolean checked;
    public boolean expanded;
    /** Picks the row layout in the settings adapter. */
    public int viewType;
    public boolean showSwitch;

    public final Context context;

    public ItemHolderInfo(Context context) {
        this.context = context;
    }

    public final void setTitleResId(int titleResId) {
        // The context given to the constructor must be non-null, or this call throws.
        this.title = this.context.getResources().getString(titleResId);
    }

    public final void setSummaryResId(int summaryResId) {
        // -1 means no summary and yields an empty string instead of a resource lookup.
        if (summaryResId == -1) {
            this.summary = "";
        } else {
            this.summary = this.context.getResources().getString(summaryResId);
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Equality requires the exact same class and equal keys, so rows differing only in title
        // or state are equal, and two null keys also count as equal.
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ItemHolderInfo that = (ItemHolderInfo) other;
        return TextUtils.equals(key, that.key);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since it hashes only the key; a null key hashes to 31.
        return Objects.hash(key);
    }
}
