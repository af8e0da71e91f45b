package unnamed;

public interface ItemComparator {
    /**
     * Key for a list; isEquivalent decides whether two lists match.
     */
    String keyOf(ExtensionList extensionList);

    boolean isEquivalent(ExtensionList extensionList, ExtensionList extensionList2);
}
