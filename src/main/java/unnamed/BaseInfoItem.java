package unnamed;

import android.net.Uri;

/**
 * One row of the base info section (name, avatar, relationship): its label, the avatar image
 * where it has one, the shown value, and whether tapping it edits the value.
 */
public final class BaseInfoItem {
    public final String label;
    public Uri image;
    public String value;
    public boolean editable;

    public BaseInfoItem(String label, Uri image, String value, boolean editable) {
        this.label = label;
        this.image = image;
        this.value = value;
        this.editable = editable;
    }
}
