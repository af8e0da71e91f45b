package unnamed;

public final class EqualityComparator extends ObjectId {
    public static final EqualityComparator INSTANCE = new EqualityComparator();

    public EqualityComparator() {
    }

    @Override
    public final boolean equalItems(ExtensionList left, ExtensionList right) {
        ItemSequence2[] entries = left.getEntries();
        ItemSequence2[] entries2 = right.getEntries();
        if (entries.length != entries2.length) {
            return false;
        }
        for (int i = 0; i != entries.length; i++) {
            if (!FileUtils3.x500NamesEqual(entries[i], entries2[i])) {
                return false;
            }
        }
        return true;
    }
}
