package unnamed;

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

    private DocTypes() {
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
