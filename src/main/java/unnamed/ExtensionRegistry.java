/*
 * Registry that extensions act on: applyExtensions walks a set of extensions and lets each
 * RegistryExtension work on this registry through extend(this), while every other extension type
 * is ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ExtensionRegistry {
    public ItemCreator listener;
    public final ArrayList firstItems = new ArrayList<>();
    public final ArrayList secondItems = new ArrayList<>();
    public final ArrayList thirdItems = new ArrayList<>();
    /**
     * Refers to the same set object as DefaultExtensions.DEFAULT_TYPES, not a copy.
     */
    public final LinkedHashSet defaultSet = DefaultExtensions.DEFAULT_TYPES;

    public final void applyExtensions(Set extensions) {
        // A null set fails with a NullPointerException before any extension runs.
        if (extensions == null) {
            throw new NullPointerException("extensions must not be null");
        }
        for (BaseExtension extension : (Set<BaseExtension>) extensions) {
            if (extension instanceof RegistryExtension) {
                ((RegistryExtension) extension).extend(this);
            }
        }
    }
}
