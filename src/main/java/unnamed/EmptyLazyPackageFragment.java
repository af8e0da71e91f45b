/*
 * An AnnotatedMemberList that rejects a null storage manager and always reports itself as
 * non-empty.
 */
package unnamed;

public final class EmptyLazyPackageFragment extends AnnotatedMemberList {
    public EmptyLazyPackageFragment(ProviderContext storageManager, ValueProvider3 provider) {
        super(storageManager, provider);
        CommonUtils3.requireNonNullParameter(storageManager, "storageManager");
    }

    @Override // unnamed.AnnotatedMemberList
    public boolean isEmpty() {
        return false;
    }
}
