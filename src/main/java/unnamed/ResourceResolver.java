package unnamed;

import java.util.Collection;

/**
 * Lookup contract keyed by ClassId, ElementKey and Name; implementations decide what an absent
 * entry returns.
 */
public interface ResourceResolver {
    CallableDescriptor3 resolveEntry(ClassId classId);

    Collection findEntries(ElementKey elementKey);

    boolean matchesEntry(ElementKey elementKey, Name name);
}
