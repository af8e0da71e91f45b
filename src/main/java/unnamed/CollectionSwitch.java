package unnamed;

/**
 * Whether the main list's top row shows the collection strip. Collections are part of every
 * build of the app and nothing turns them off, so the strip is always shown.
 */
public final class CollectionSwitch {

    private CollectionSwitch() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
