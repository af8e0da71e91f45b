package unnamed;

import android.text.TextUtils;

import java.util.function.Predicate;

/**
 * Matches another address entry of the same title: an entry with the given udid is the one being
 * edited and does not count.
 */
public final class DuplicateAddressPredicate implements Predicate<Object> {
    public final String title;
    public final String udid;

    public DuplicateAddressPredicate(String title, String udid) {
        this.title = title;
        this.udid = udid;
    }

    @Override
    public boolean test(Object obj) {
        InfoEntry entry = (InfoEntry) obj;
        return TextUtils.equals(entry.title, title) && !TextUtils.equals(entry.udid, udid);
    }
}
