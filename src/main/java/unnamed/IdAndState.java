/*
 * Mutable pair of an id and a state. Equality compares the ids null-safely and the states exactly,
 * and the hash and text forms use the same two fields.
 */
package unnamed;

public final class IdAndState {
    public String id;
    public int state;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdAndState)) {
            return false;
        }
        IdAndState that = (IdAndState) other;
        return CommonUtils3.equalsNullSafe(this.id, that.id) && this.state == that.state;
    }

    @Override
    public final int hashCode() {
        // A null id contributes 0. The state passes through MiscUtils2.decrement before being
        // added to id hash times 31.
        return (this.id == null ? 0 : this.id.hashCode()) * 31 + MiscUtils2.decrement(this.state);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + CollectPreferenceLogger.stateName(this.state) + ")";
    }
}
