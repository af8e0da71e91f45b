/*
 * Immutable pair of a name and a prerequisite id; only the id is null-checked at construction.
 */
package unnamed;

public final class Prerequisite {
    public final String name;
    public final String prerequisiteId;

    public Prerequisite(String name, String prerequisiteId) {
        CommonUtils3.requireNonNullParameter(prerequisiteId, "prerequisiteId");
        this.name = name;
        this.prerequisiteId = prerequisiteId;
    }
}
