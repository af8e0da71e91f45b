/*
 * Identifies one generation of a work spec; two ids are equal only when both the spec id string
 * and the generation match.
 */
package unnamed;

public final class WorkGenerationalId {

    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String str, int i) {
        // The spec id must be non-null, and hashCode relies on that.
        CommonUtils3.requireNonNullParameter(str, "workSpecId");
        this.workSpecId = str;
        this.generation = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId other = (WorkGenerationalId) obj;
        if (CommonUtils3.equalsNullSafe(this.workSpecId, other.workSpecId) && this.generation == other.generation) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the spec id hash times 31 plus the generation; spec id "a" (hash 97) with
        // generation 2 gives 97 * 31 + 2 = 3009.
        return Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("WorkGenerationalId(workSpecId=");
        builder.append(this.workSpecId);
        builder.append(", generation=");
        return MiscUtils2.appendIntAndChar(builder, this.generation, ')');
    }
}
