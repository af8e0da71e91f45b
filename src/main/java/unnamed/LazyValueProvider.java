/*
 * Value provider that looks up the owner's key in the storage of its context components and
 * returns the result as a list, computed again on every call.
 */
package unnamed;

public class LazyValueProvider implements ValueProvider3 {
    public final DescriptorOwner owner;

    public LazyValueProvider(DescriptorOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object getValue2() {
        int classId = DescriptorOwner.CLASS_ID;
        return CollectionUtils3.toList(this.owner.context.components.storage.lookup(this.owner.key));
    }
}
