package unnamed;

import java.util.Set;

/**
 * Supplies the union of the scope's names, the source keys and the optional
 * names, or null when there are no optional names.
 */
public class KeySetSupplier implements ValueProvider3 {

    public final NameScope outer;

    public KeySetSupplier(NameScope outer) {
        this.outer = outer;
    }

    /**
     * Computes the value
     *
     * @return The value
     */
    @Override
    public final Object getValue2() {
        Set entrySet;
        SourceHolder[] properties = NameScope.$$delegatedProperties;
        NameScope scope = this.outer;
        CommonUtils3.requireNonNullParameter(scope, "this$0");
        Set optionalNames = scope.getOptionalNames();
        // Without optional names the result is null, not the union of the other two sets.
        if (optionalNames == null) {
            return null;
        } else {
            // Union of the scope names, the source member keys and the optional names, in that
            // order.
            entrySet = CoroutineResult.union(CoroutineResult.union(scope.getNames(), scope.source.members.keySet()), optionalNames);
        }
        return entrySet;
    }

}
