/*
 * Supplies value equality, hashing and text for any ChainableResult, based on its enabled flag,
 * its result and its options.
 */
package unnamed;

public abstract class TypeProjectionBase implements ChainableResult {
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChainableResult)) {
            return false;
        }
        ChainableResult otherProjection = (ChainableResult) other;
        // Results are compared by identity, while options are compared with equals.
        if (this.isEnabled() != otherProjection.isEnabled()) {
            return false;
        }
        if (this.getResult() != otherProjection.getResult()) {
            return false;
        }
        return this.getOptions().equals(otherProjection.getOptions());
    }

    public final int hashCode() {
        int hash = this.getResult().hashCode();
        // When the options pass TypeChecks.isSimple, the hash ignores the flag and the options and
        // adds 19. Otherwise an enabled projection adds 17, and any other adds the options' hash.
        if (TypeChecks.isSimple(this.getOptions())) {
            return (hash * 31) + 19;
        }
        int hash32 = hash * 31;
        boolean isStar = this.isEnabled();
        return hash32 + (isStar ? 17 : this.getOptions().hashCode());
    }

    public final String toString() {
        // An enabled projection prints as *, an INVARIANT result prints only its options, and any
        // other result prints before its options with a space between them.
        if (this.isEnabled()) {
            return "*";
        }
        if (this.getResult() == Variance.INVARIANT) {
            return this.getOptions().toString();
        }
        return this.getResult() + " " + this.getOptions();
    }
}
