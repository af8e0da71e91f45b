/*
 * Computes, on each getValue2 call, the owner's members under the default kind and member filters.
 */
package unnamed;

public class LazyOwnerValue implements ValueProvider3 {
    public final OwnerScope owner;

    public LazyOwnerValue(OwnerScope owner) {
        this.owner = owner;
    }

    @Override
    public final Object getValue2() {
        return this.owner.getMembers(KindFilter.DEFAULT, MemberFilter.DEFAULT);
    }
}
