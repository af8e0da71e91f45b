/*
 * Supplies the intersection of one map's key set with a matching key set from a second object,
 * choosing the primary or the secondary pair by kind.
 */
package unnamed;

public final class KeySetJoinSupplier implements ValueProvider {
    public final int kind;
    public final KeyMapOwner owner;
    public final KeyMapView outer;

    public KeySetJoinSupplier(KeyMapOwner keyMapOwner, KeyMapView keyMapView, int i) {
        this.kind = i;
        this.owner = keyMapOwner;
        this.outer = keyMapView;
    }

    @Override // unnamed.ValueProvider
    public final Object getValue2() {
        // Kind 0 intersects primaryMap's keys with outer.primaryKeys(). Every other kind uses the
        // secondary map and keys. Both fields are null-checked on each call, not at construction.
        switch (this.kind) {
            case 0: {
                KeyMapOwner this$0 = this.owner;
                CommonUtils3.checkNotNullParameter(this$0, "this$0");
                KeyMapView this$1 = this.outer;
                CommonUtils3.checkNotNullParameter(this$1, "this$1");
                return SetOps.intersect(this$0.primaryMap.keySet(), this$1.primaryKeys());
            }
            default: {
                KeyMapOwner this$02 = this.owner;
                CommonUtils3.checkNotNullParameter(this$02, "this$0");
                KeyMapView this$12 = this.outer;
                CommonUtils3.checkNotNullParameter(this$12, "this$1");
                return SetOps.intersect(this$02.secondaryMap.keySet(), this$12.secondaryKeys());
            }
        }
    }
}
