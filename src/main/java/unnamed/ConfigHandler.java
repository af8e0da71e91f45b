package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Learning settings: the uuids of the collections whose items are never used to learn new set
 * rules (LabelAndSetTaskManager skips them). Nothing in the app adds to it yet, so every
 * collection is learned from.
 */
public final class ConfigHandler {
    public static final Set<String> learningBlackList = new HashSet<>();

    private ConfigHandler() {
    }
}
